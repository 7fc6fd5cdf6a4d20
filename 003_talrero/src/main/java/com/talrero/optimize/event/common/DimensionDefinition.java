package com.talrero.optimize.event.common;

/**
 * The definition of a dimension type (by name and revision) whose instances are Dimensions.
 */
public class DimensionDefinition extends VersionedObject {
	private static final long serialVersionUID = 1L;
}
