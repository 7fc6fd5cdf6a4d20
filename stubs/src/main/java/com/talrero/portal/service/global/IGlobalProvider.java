// Stand-in for the portal API's global provider: the current user's locale.
package com.talrero.portal.service.global;

import java.util.Locale;

public interface IGlobalProvider {

	Locale getUserLocale();
}
