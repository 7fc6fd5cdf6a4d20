package com.talrero.optimize.logging;

/**
 * The severities that callers pass to {@link LoggingUtil}.
 */
public enum Level
{
	DEBUG(java.util.logging.Level.FINE),
	WARN(java.util.logging.Level.WARNING),
	ERROR(java.util.logging.Level.SEVERE);

	final java.util.logging.Level julLevel;

	Level(java.util.logging.Level julLevel)
	{
		this.julLevel = julLevel;
	}
}
