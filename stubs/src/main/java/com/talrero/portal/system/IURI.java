// Stand-in for the portal API's resource URI; its text is toString().
package com.talrero.portal.system;

public interface IURI {
}
