// Stand-in for the integration server's Values: the IData of this program, an ordered list of key/value pairs.
package com.wm.util;

import com.wm.data.IData;
import com.wm.data.IDataCursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class Values implements IData, Serializable {
	private static final long serialVersionUID = 1L;

	private final List<String> keys = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public Values() {
	}

	public Values(Hashtable<?, ?> table) {
		for (Map.Entry<?, ?> e : table.entrySet()) {
			put(String.valueOf(e.getKey()), e.getValue());
		}
	}

	public Object getValue(String key) {
		int i = keys.indexOf(key);
		return (i < 0) ? null : values.get(i);
	}

	/** Replaces the value of the first pair with this key, or adds a pair at the end. */
	public void put(String key, Object value) {
		int i = keys.indexOf(key);
		if (i < 0) {
			keys.add(key);
			values.add(value);
		} else {
			values.set(i, value);
		}
	}

	public void remove(String key) {
		int i = keys.indexOf(key);
		if (i >= 0) {
			keys.remove(i);
			values.remove(i);
		}
	}

	public IDataCursor getCursor() {
		return new Cursor();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < keys.size(); i++) {
			sb.append(i > 0 ? ", " : "").append(keys.get(i)).append('=').append(values.get(i));
		}
		return sb.append('}').toString();
	}

	private class Cursor implements IDataCursor {
		/** Index of the current pair; -1 before the first move. */
		private int pos = -1;

		public boolean next() {
			if (pos + 1 >= keys.size()) {
				return false;
			}
			pos++;
			return true;
		}

		public boolean first() {
			pos = keys.isEmpty() ? -1 : 0;
			return pos == 0;
		}

		public boolean first(String key) {
			int i = keys.indexOf(key);
			if (i < 0) {
				return false;
			}
			pos = i;
			return true;
		}

		public String getKey() {
			return (pos < 0 || pos >= keys.size()) ? null : keys.get(pos);
		}

		public Object getValue() {
			return (pos < 0 || pos >= keys.size()) ? null : values.get(pos);
		}

		public void insertAfter(String key, Object value) {
			pos++;
			keys.add(pos, key);
			values.add(pos, value);
		}

		public void destroy() {
			pos = -1;
		}
	}
}
