// Stand-in for the application framework's web-service client log listener.
package com.talrero.caf.wsclient.logging;

public interface ILogListener {

	void onLogEvent(String category, String method, String message);

	void onLogEvent(String category, String method, String message, Throwable t);
}
