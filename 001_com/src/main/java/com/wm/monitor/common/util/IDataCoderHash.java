package com.wm.monitor.common.util;

/**
 * Unsynchronized hash from keys to int values.
 */
final class IDataCoderHash
{
	/**
	 * Starts with 113 buckets and grows at most once; see rehashed.
	 */
	IDataCoderHashEntry[] hash = new IDataCoderHashEntry[113];
	int count = 0;
	boolean rehashed = false;
	
	void put(Object k, int v)
	{
		// do the hash
		IDataCoderHashEntry[] h = this.hash;
		// The hash code is stored in each entry and compared before the key itself.
		int hc = k.hashCode();
		int idx = (hc & 0x7FFFFFFF) % h.length;
		// strings are compared by value, other keys by identity
		boolean useEqMethod = false;
		if (k instanceof String) {
			useEqMethod = true;
		}
		// see if its already there
		if (useEqMethod) {
			for (IDataCoderHashEntry e = h[idx] ; e != null ; e = e.next) {
				if ((e.hc == hc) && e.key.equals(k)) {
					e.value = v;
					return;
				}
			}
		} else {
			for (IDataCoderHashEntry e = h[idx] ; e != null ; e = e.next) {
				if ((e.hc == hc) && (e.key == k)) {
					e.value = v;
					return;
				}
			}
		}

		// Grows only once, when count reaches the table length: 113 becomes (113 << 4) + 1 = 1809
		// buckets. After that, chains only get longer.
		if (count >= h.length && !rehashed) {
			rehash();
			rehashed = true;
			// The index must be taken against the new table, because h still refers to the old
			// one.
			idx = (hc & 0x7FFFFFFF) % hash.length;
		}
		
		// not there, add it
		IDataCoderHashEntry e = new IDataCoderHashEntry();
		e.hc = hc;
		e.key = k;
		e.value = v;
		e.next = hash[idx];
		hash[idx] = e;
		count++;
	}

	/**
	 * Returns -1 for a missing key, so a stored -1 cannot be told apart from absence.
	 */
	int get(Object key)
	{
		// do the hash
		IDataCoderHashEntry[] h = this.hash;
		int hc = key.hashCode();
		final int idx = (hc & 0x7FFFFFFF) % h.length;
		// strings are compared by value, other keys by identity
		boolean useEqMethod = false;
		if (key instanceof String) {
			useEqMethod = true;
		}
		// see if its already there
		if (useEqMethod) {
			for (IDataCoderHashEntry e = h[idx] ; e != null ; e = e.next) {
				if ((e.hc == hc) && e.key.equals(key)) {
					return e.value;
				}
			}
		} else {
			for (IDataCoderHashEntry e = h[idx] ; e != null ; e = e.next) {
				if ((e.hc == hc) && e.key == key) {
					return e.value;
				}
			}
		}

		return -1;
	}

	/**
	 * Increases the capacity of and internally reorganizes this
	 * hashtable. It is called once, when the number of keys
	 * reaches the initial capacity.
	 */
	 protected void rehash()
	 {
	        int oldCapacity = hash.length;
	        IDataCoderHashEntry[] oldTable = hash;

	        int newCapacity = (oldCapacity << 4) + 1;
	        IDataCoderHashEntry[] newTable = new IDataCoderHashEntry[newCapacity];

	        hash = newTable;

	        for (int i = oldCapacity ; i-- > 0 ;) {
	            for (IDataCoderHashEntry old = oldTable[i] ; old != null ; ) {
	                IDataCoderHashEntry e = old;
	                old = old.next;

	                // Uses key.hashCode() again. This matches the stored hc only while the key's
	                // hash code stays the same.
	                int index = (e.key.hashCode() & 0x7FFFFFFF) % newCapacity;
	                e.next = newTable[index];
	                newTable[index] = e;
	            }
	        }
	    }
}
