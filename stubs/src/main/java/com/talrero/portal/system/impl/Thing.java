// Stand-in for a thing of the portal (folder, page, portlet, saved object, directory principal): a name, a type, properties, children and access rights.
package com.talrero.portal.system.impl;

import com.talrero.portal.service.meta2.thing.IThingID;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Thing implements IThingID {

	private final Portal portal;
	private final String name;
	private final Thing parent;
	private final int xtypeID;
	final Map<String, Object> properties = new HashMap<String, Object>();
	final List<Thing> children = new CopyOnWriteArrayList<Thing>();
	/** Access rights (bit mask) by principal id. */
	final Map<IThingID, Integer> aces = new ConcurrentHashMap<IThingID, Integer>();

	Thing(Portal portal, String name, Thing parent, int xtypeID) {
		this.portal = portal;
		this.name = name;
		this.parent = parent;
		this.xtypeID = xtypeID;
	}

	public Thing getThing() {
		return this;
	}

	public Portal getMetaContext() {
		return portal;
	}

	public String getName() {
		return name;
	}

	public IThingID getParentID() {
		return parent;
	}

	public int getXTypeID() {
		return xtypeID;
	}

	public synchronized Object getProperty(String key) {
		return properties.get(key);
	}

	Thing addChild(String childName, String xtype) {
		Thing child = new Thing(portal, childName, this, portal.getXTypeID(xtype));
		children.add(child);
		return child;
	}

	/** The name, which is the alias for a thing acquired by alias. */
	public String toString() {
		return name;
	}
}
