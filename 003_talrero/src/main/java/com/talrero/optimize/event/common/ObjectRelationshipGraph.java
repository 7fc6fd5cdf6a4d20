package com.talrero.optimize.event.common;

/**
 * Named only as a type (field, parameter or result) by the classes of this part.
 */
public class ObjectRelationshipGraph {
}
