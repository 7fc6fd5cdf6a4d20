// Stand-in for the integration server's ValuesEmulator: reads and writes the pairs of an IData by key.
package com.wm.data;

import com.wm.util.Values;

public class ValuesEmulator {
	public static Object get(IData data, String key) {
		return ((Values) data).getValue(key);
	}

	public static String getString(IData data, String key) {
		Object value = get(data, key);
		return (value == null) ? null : value.toString();
	}

	public static void put(IData data, String key, Object value) {
		((Values) data).put(key, value);
	}

	public static void remove(IData data, String key) {
		((Values) data).remove(key);
	}
}
