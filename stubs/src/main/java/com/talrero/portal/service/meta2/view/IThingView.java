// Stand-in for the portal API's view of a thing: its id and properties.
package com.talrero.portal.service.meta2.view;

import com.talrero.portal.service.meta2.thing.IThingID;

public interface IThingView {

	IThingID getThingID();

	Object getProperty(String name);
}
