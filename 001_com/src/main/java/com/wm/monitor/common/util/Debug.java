/*
 * Static wrappers that send journal entries through JournalLogger at fixed severity levels. Each
 * level has four overloads: no argument, an argument array, one argument and two arguments. The
 * array form calls JournalLogger's level-specific method; the others pass the level constant to
 * JournalLogger.log. logDebugPlus raises the debug level by a caller-given amount, and
 * stackTraceToString turns a throwable into text for use as a log argument.
 */
package com.wm.monitor.common.util;

import com.wm.util.JournalLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 *
 * Convenience methods for writing server journal log entries
 */
public class Debug {
	/**
	 * Severity levels passed to JournalLogger; debug levels above DEBUG come from logDebugPlus.
	 */
	public final static int CRITICAL  = 0;
	public final static int ERROR     = 1;
	public final static int WARNING   = 2;
	public final static int DEBUG     = 4;

	/**
	 * Module identifiers for the module argument. MonitorException logs under DB, and PkgUtil
	 * builds message keys from the same value as MON.
	 */
	public final static int MON       = 119;
	public final static int DB        = 120;
	public final static int JJY        = 1000;

	// critical calls
		
	public static void logCritical(int code, int module) {
		JournalLogger.log(code, module, CRITICAL, null);
	}
	
	public static void logCritical(int code, int module, Object[] args) {
		JournalLogger.logCritical(code, module, args);
	}
		
	public static void logCritical(int code, int module, Object arg1) {
		JournalLogger.log(code, module, CRITICAL, arg1);
	}
		
	public static void logCritical(int code, int module, Object arg1, Object arg2) {
		JournalLogger.log(code, module, CRITICAL, arg1, arg2);
	}
	
	// error calls
		
	public static void logError(int code, int module) {
		JournalLogger.log(code, module, ERROR, null);
	}
	
	public static void logError(int code, int module, Object[] args) {
		JournalLogger.logError(code, module, args);
	}
		
	public static void logError(int code, int module, Object arg1) {
		JournalLogger.log(code, module, ERROR, arg1);
	}
		
	public static void logError(int code, int module, Object arg1, Object arg2) {
		JournalLogger.log(code, module, ERROR, arg1, arg2);
	}
	
	// warning calls
		
	public static void logWarning(int code, int module) {
		JournalLogger.log(code, module, WARNING, null);
	}
	
	public static void logWarning(int code, int module, Object[] args) {
		JournalLogger.logWarning(code, module, args);
	}
		
	public static void logWarning(int code, int module, Object arg1) {
		JournalLogger.log(code, module, WARNING, arg1);
	}
		
	public static void logWarning(int code, int module, Object arg1, Object arg2) {
		JournalLogger.log(code, module, WARNING, arg1, arg2);
	}
	
	// debug calls
	
	public static void logDebug(int code, int module) {
		JournalLogger.log(code, module, DEBUG, null);
	}

	public static void logDebug(int code, int module, Object[] args) {
		JournalLogger.logDebug(code, module, args);
	}

	public static void logDebug(int code, int module, Object arg1) {
		JournalLogger.log(code, module, DEBUG, arg1);
	}

	public static void logDebug(int code, int module, Object arg1, Object arg2) {
		JournalLogger.log(code, module, DEBUG, arg1, arg2);
	}
	
	// debug calls with an extra debug level

	public static void logDebugPlus(int lev, int code, int module) {
		// The level is DEBUG plus lev, so lev 2 logs at level 6, and lev 0 makes the same call as
		// logDebug(code, module).
		JournalLogger.log(code, module, DEBUG+lev, null);
	}

	public static void logDebugPlus(int lev, int code, int module, Object[] args) {
		// Unlike the other array overloads, the level is passed explicitly, already raised by lev.
		JournalLogger.logDebugPlus(DEBUG+lev, code, module, args);
	}

	public static void logDebugPlus(int lev, int code, int module, Object arg1) {
		JournalLogger.log(code, module, DEBUG+lev, arg1);
	}

	public static void logDebugPlus(int lev, int code, int module, Object arg1, Object arg2) {
		JournalLogger.log(code, module, DEBUG+lev, arg1, arg2);
	}
	
	public static String stackTraceToString(Throwable t) {
		StringWriter sw = new StringWriter();
		// printStackTrace writes the trace and its causes into sw, which then holds the full text
		// returned.
		t.printStackTrace(new PrintWriter(sw, true));
		return sw.toString();
	}	
	
}
