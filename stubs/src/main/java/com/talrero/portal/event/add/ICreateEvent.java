// Stand-in for the portal API's event that a thing was created.
package com.talrero.portal.event.add;

import com.talrero.rtl.event.IEvent;

public interface ICreateEvent extends IEvent {
}
