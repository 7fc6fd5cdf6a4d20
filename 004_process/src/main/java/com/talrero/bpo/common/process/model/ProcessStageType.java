/*
 * Defines two stage kinds, duration based with ordinal 0 and iteration based with ordinal 1, as
 * singletons registered in a static map and looked up by their byte ordinal. Equality and hash
 * code depend on the ordinal alone.
 */
package com.talrero.bpo.common.process.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProcessStageType implements Serializable {
	public static final ProcessStageType DURATION_BASED;
	public static final ProcessStageType ITERATION_BASED;

	private final String value;
	private final Byte ord;
	private static Map<Byte, ProcessStageType> map = new HashMap<Byte, ProcessStageType>();

	// the constants are created after the map exists, since the constructor registers each one
	static {
		DURATION_BASED = new ProcessStageType("duration_based", new Byte((byte) 0));
		ITERATION_BASED = new ProcessStageType("iteration_based", new Byte((byte) 1));
	}

	private ProcessStageType(String value, Byte ord) {
		this.value = value;
		this.ord = ord;
		map.put(ord, this);
	}

	@Override
	public String toString() {
		return this.value;
	}

	/**
	 * Unboxes the stored Byte; every instance gets a non-null ordinal from the static block.
	 */
	public byte getOrdinalValue() {
		return this.ord;
	}

	public static ProcessStageType getTypeByOrdinalValue(byte ord) {
		// The byte is boxed to match the map's Byte keys; for example, 1 yields ITERATION_BASED
		// and 2 throws.
		ProcessStageType type = (ProcessStageType) map.get(new Byte(ord));
		if (type == null) {
			throw new IllegalArgumentException("ordinal value [" + ord
					+ "] out of range.");
		}
		return type;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Unlike ProcessModelType, equality requires exactly the same class.
		if (o == null || getClass() != o.getClass())
			return false;

		ProcessStageType that = (ProcessStageType) o;

		if (ord != null ? !ord.equals(that.ord) : that.ord != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return ord != null ? ord.hashCode() : 0;
	}
}
