// Stand-in for the portal API's list view: one page of thing views.
package com.talrero.portal.service.view;

import java.util.Iterator;

public interface IListView {

	Iterator<?> iterator();
}
