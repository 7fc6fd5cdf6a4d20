package com.talrero.optimize.event.common;

/**
 * A KPI definition; rules and monitors refer to it by name.
 */
public class KPI extends VersionedObject {
	private static final long serialVersionUID = 1L;
}
