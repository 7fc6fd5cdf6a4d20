package com.wm.monitor.common.util;

/**
 * Inherits getContents unchanged, so English lookups return exactly the base bundle's strings.
 */
public class DBMessages_en extends DBMessages {
    
	/**
	 * English bundle; uses the key/values defined in DBMessages.
	 */

} //end class definition
