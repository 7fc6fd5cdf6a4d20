package com.talrero.optimize.event.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One instance of a dimension: its attribute values by attribute name.
 */
public class Dimension {
	private Map<String, Object> attributes = new LinkedHashMap<String, Object>();

	public Map<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, Object> attributes) {
		this.attributes = attributes;
	}
}
