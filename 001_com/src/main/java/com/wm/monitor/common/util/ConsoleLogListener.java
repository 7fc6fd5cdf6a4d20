/*
 * Routes web-service client log events to Debug.logDebugPlus as one "category : method : message"
 * line. The Throwable overload also prints the stack trace, which throws NullPointerException if t
 * is null.
 */
package com.wm.monitor.common.util;

import com.talrero.caf.wsclient.logging.ILogListener;

public class ConsoleLogListener implements ILogListener
{	
	/**
	 * @see com.talrero.caf.wsclient.logging.ILogListener#onLogEvent(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void onLogEvent(String category, String method, String message)
	{			
		Debug.logDebugPlus(5, 1501, 119, 
				category + " : " + method + " : " + message);
	}	
	public void onLogEvent(String category, String method, String message, Throwable t)
	{			
		Debug.logDebugPlus(5, 1501, 119, 
				category + " : " + method + " : " + message);
		t.printStackTrace();
	}
}
