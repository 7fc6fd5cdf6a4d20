// Stand-in for the integration server's IData cursor: walks the pairs of an IData in order.
package com.wm.data;

public interface IDataCursor {
	boolean next();

	boolean first();

	/** Moves to the first pair with this key; false, and the cursor stays, when there is none. */
	boolean first(String key);

	String getKey();

	Object getValue();

	/** Inserts a pair after the current one (at the start before the first move) and moves to it. */
	void insertAfter(String key, Object value);

	void destroy();
}
