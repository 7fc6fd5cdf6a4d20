/*
 * Extends the portal creation event with a principal URI, which the constructor stores and
 * getPrincipalURI returns unchanged.
 */
package com.talrero.bpo.portal.dls;

import com.talrero.portal.event.add.impl.CreateEvent;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.system.IURI;

public class DLSEvent extends CreateEvent
    implements IDLSEvent
{

	public DLSEvent(IThingID containerId, IThingID userId, int status, IThingID createdId, IURI principalURI){
        super(containerId, userId, status, createdId);
        m_principalURI=principalURI;
	}

    public IURI getPrincipalURI(){
    	return m_principalURI;
    }

    
    /**
     * Set only by the constructor; protected, so subclasses can read or replace it.
     */
    protected	IURI 	m_principalURI;
}
