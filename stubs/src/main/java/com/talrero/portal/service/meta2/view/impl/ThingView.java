// Stand-in for the portal's thing view: reads the properties of a thing as they were stored.
package com.talrero.portal.service.meta2.view.impl;

import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.service.meta2.view.IThingView;

public class ThingView implements IThingView {

	private final IThingID thingID;

	public ThingView(IThingID thingID) {
		this.thingID = thingID;
	}

	public IThingID getThingID() {
		return thingID;
	}

	public Object getProperty(String name) {
		return thingID.getThing().getProperty(name);
	}
}
