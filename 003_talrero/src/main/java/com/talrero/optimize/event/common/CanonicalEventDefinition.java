package com.talrero.optimize.event.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An event map definition; threshold rules refer to it by name. Its attributes are the facts
 * and the transaction attributes, each keyed by attribute name.
 */
public class CanonicalEventDefinition extends VersionedObject {
	private static final long serialVersionUID = 1L;

	private Map<String, CanonicalFactAttribute> facts = new LinkedHashMap<String, CanonicalFactAttribute>();
	private Map<String, CanonicalGenericAttribute> transactionAttributes = new LinkedHashMap<String, CanonicalGenericAttribute>();

	public Map<String, CanonicalFactAttribute> getFacts() {
		return facts;
	}

	public Map<String, CanonicalGenericAttribute> getTransactionAttributes() {
		return transactionAttributes;
	}
}
