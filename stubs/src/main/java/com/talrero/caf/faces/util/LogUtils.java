// Stand-in for the application framework's log: messages by level to java.util.logging.
package com.talrero.caf.faces.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtils {

	public static final int LEVEL_ERROR = 0;
	public static final int LEVEL_INFO = 2;

	private static final Logger logger = Logger.getLogger("com.talrero.caf");
	private static final Level[] levels = { Level.SEVERE, Level.WARNING, Level.INFO, Level.FINE };

	public static void log(int level, String message) {
		logger.log(levels[level], message);
	}
}
