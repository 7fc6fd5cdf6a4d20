// Stand-in for the portal runtime's file helper: resolves "webroot:" locations (the web root is the working directory) and file URLs.
package com.talrero.rtl.util;

import java.io.File;
import java.io.IOException;

public class FileUtil {

	private static final String WEBROOT = "webroot:";

	public static String getRealLocation(String location) throws IOException {
		if (location.startsWith(WEBROOT)) {
			return new File(System.getProperty("user.dir"), location.substring(WEBROOT.length())).getCanonicalPath();
		}
		return location;
	}

	public static String ensureFileProtocol(String location) {
		return location.startsWith("file:") ? location : new File(location).toURI().toString();
	}
}
