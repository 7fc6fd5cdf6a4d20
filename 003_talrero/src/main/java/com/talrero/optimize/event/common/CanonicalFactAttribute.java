package com.talrero.optimize.event.common;

import java.io.Serializable;

/**
 * A fact (measured value) of an event map; rules show and refer to it by its transform name.
 */
public class CanonicalFactAttribute implements ICanonicalEventAttributeType, Serializable {
	private static final long serialVersionUID = 1L;

	private String transformName;

	public String getTransformName() {
		return transformName;
	}

	public void setTransformName(String transformName) {
		this.transformName = transformName;
	}
}
