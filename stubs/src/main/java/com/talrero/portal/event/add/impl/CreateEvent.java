// Stand-in for the portal's create event: which thing a user created in which container, and the status of the creation.
package com.talrero.portal.event.add.impl;

import com.talrero.portal.event.add.ICreateEvent;
import com.talrero.portal.service.meta2.thing.IThingID;

public class CreateEvent implements ICreateEvent {

	protected IThingID m_containerID;
	protected IThingID m_userID;
	protected int m_status;
	protected IThingID m_createdID;

	public CreateEvent(IThingID containerID, IThingID userID, int status, IThingID createdID) {
		m_containerID = containerID;
		m_userID = userID;
		m_status = status;
		m_createdID = createdID;
	}
}
