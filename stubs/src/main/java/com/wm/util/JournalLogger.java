// Stand-in for the integration server's journal log: writes entries to java.util.logging under this class's name.
package com.wm.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Severity 0 is critical, 1 error, 2 warning, 3 info, 4 debug; higher numbers are finer debug
 * levels. An entry reads "[module.code] arguments".
 */
public class JournalLogger {
	private static final Logger LOG = Logger.getLogger(JournalLogger.class.getName());

	public static void log(int code, int module, int severity, Object arg) {
		write(severity, code, module, new Object[] {arg});
	}

	public static void log(int code, int module, int severity, Object arg1, Object arg2) {
		write(severity, code, module, new Object[] {arg1, arg2});
	}

	public static void logCritical(int code, int module, Object[] args) {
		write(0, code, module, args);
	}

	public static void logError(int code, int module, Object[] args) {
		write(1, code, module, args);
	}

	public static void logWarning(int code, int module, Object[] args) {
		write(2, code, module, args);
	}

	public static void logDebug(int code, int module, Object[] args) {
		write(4, code, module, args);
	}

	public static void logDebugPlus(int severity, int code, int module, Object[] args) {
		write(severity, code, module, args);
	}

	private static void write(int severity, int code, int module, Object[] args) {
		Level level = (severity <= 1) ? Level.SEVERE : (severity == 2) ? Level.WARNING : (severity == 3) ? Level.INFO
				: (severity == 4) ? Level.FINE : (severity == 5) ? Level.FINER : Level.FINEST;
		if (LOG.isLoggable(level)) {
			StringBuilder sb = new StringBuilder("[").append(module).append('.').append(code).append(']');
			for (int i = 0; args != null && i < args.length; i++) {
				sb.append(i > 0 ? ", " : " ").append(args[i]);
			}
			LOG.log(level, sb.toString());
		}
	}
}
