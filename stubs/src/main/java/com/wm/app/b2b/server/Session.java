// Stand-in for the integration server's client session: carries the locale of the calling user.
package com.wm.app.b2b.server;

import java.util.Locale;

public class Session {
	private final Locale locale;

	public Session(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}
}
