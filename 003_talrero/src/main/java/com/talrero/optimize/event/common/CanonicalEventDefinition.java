package com.talrero.optimize.event.common;

/**
 * An event map definition; threshold rules refer to it by name.
 */
public class CanonicalEventDefinition extends VersionedObject {
	private static final long serialVersionUID = 1L;
}
