package com.wm.monitor.common.util;

/**
 * Chained entry of IDataCoderHash.
 */
final class IDataCoderHashEntry
{
	/**
	 * hc holds key.hashCode() as it was at insertion. next links entries in the same bucket.
	 */
	int hc;
	Object key;
	int value;
	IDataCoderHashEntry next;
}
