/*
 * Static logging helpers that map the project's Level to a java.util.logging level and write
 * through the Logger named after the caller class's full name. Each call looks that Logger up
 * again by name.
 */
package com.talrero.optimize.logging;

import java.util.logging.Logger;

/**
 * Logging facade: each message goes to the java.util.logging logger named after the calling class.
 */
public final class LoggingUtil
{
	private LoggingUtil()
	{
	}

	public static boolean isDebugEnabled(Class<?> caller)
	{
		return Logger.getLogger(caller.getName()).isLoggable(Level.DEBUG.julLevel);
	}

	public static void logString(Class<?> caller, Level level, String message)
	{
		Logger.getLogger(caller.getName()).log(level.julLevel, message);
	}

	public static void log(Class<?> caller, Level level, String message)
	{
		logString(caller, level, message);
	}

	public static void logException(Class<?> caller, Throwable t)
	{
		// Exceptions are always logged at ERROR (SEVERE), with the throwable's message as text and
		// the throwable attached.
		Logger.getLogger(caller.getName()).log(Level.ERROR.julLevel, t.getMessage(), t);
	}
}
