// Stand-in for the integration server's IData factory: makes empty IData objects.
package com.wm.data;

import com.wm.util.Values;

public class IDataFactory {
	public static IData create() {
		return new Values();
	}
}
