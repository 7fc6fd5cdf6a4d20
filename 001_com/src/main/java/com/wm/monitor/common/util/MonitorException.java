/*
 * ServiceException that logs a stack trace to the journal under module DB when created, except
 * when wrapping a MonitorException, which has already logged.
 */
package com.wm.monitor.common.util;

import com.wm.app.b2b.server.ServiceException;

public class MonitorException extends ServiceException {
	public MonitorException(String s) {
		super(s);
		Debug.logDebug(Debug.CRITICAL, Debug.DB, Debug.stackTraceToString(this));
	}
    
    public MonitorException(Throwable t) {
    	super(t);
    	if (!(t instanceof MonitorException))
    		Debug.logDebug(Debug.CRITICAL, Debug.DB, Debug.stackTraceToString(t));
    }
    
    public MonitorException(Throwable t, String message) {
    	// Only the message reaches the superclass; t is logged but not kept as the cause.
    	super(message);
    	if (!(t instanceof MonitorException))
    		Debug.logDebug(Debug.CRITICAL, Debug.DB, Debug.stackTraceToString(t));
    }
}
