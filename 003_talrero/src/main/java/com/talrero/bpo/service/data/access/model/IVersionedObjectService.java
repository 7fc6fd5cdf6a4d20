/*
 * Base contract for services over versioned objects. It fetches a hierarchy, a canonical event
 * definition or a dimension definition by name and version, and adds an event map, returning a
 * CanonicalEventDefinition. IEventService extends it.
 */
package com.talrero.bpo.service.data.access.model;

import com.talrero.bpo.common.service.IBaseWebService;
import com.talrero.optimize.event.common.CanonicalEventDefinition;
import com.talrero.optimize.event.common.DimensionDefinition;
import com.talrero.optimize.event.common.Hierarchy;

public interface IVersionedObjectService extends IBaseWebService
{
    public Hierarchy getHierarchy(String name, int version);

    public CanonicalEventDefinition getCanonicalEventDefinition(String name, int version);

    public DimensionDefinition getDimensionDefinition(String name, int version);

    public CanonicalEventDefinition addEventMap(CanonicalEventDefinition addedMap);

}
