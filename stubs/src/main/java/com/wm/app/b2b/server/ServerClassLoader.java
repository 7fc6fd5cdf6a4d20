// Stand-in for the integration server's class loaders: every package shares the loader of this program.
package com.wm.app.b2b.server;

public class ServerClassLoader {
	public static ClassLoader getPackageLoader(String packageName) {
		return ServerClassLoader.class.getClassLoader();
	}
}
