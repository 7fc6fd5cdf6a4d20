// Stand-in for the IP address helper: joins a host and a port, putting an IPv6 address in brackets.
package com.softwareag.net;

public class IPAddressUtil {

	public static String concatHostAndPortString(String host, int port) {
		if (host.indexOf(':') >= 0 && !host.startsWith("[")) {
			host = "[" + host + "]";
		}
		return host + ":" + port;
	}
}
