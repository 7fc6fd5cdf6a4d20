package com.wm.monitor.common.util;

/**
 * English bundle; all entries are inherited from MonMessages.
 *
 */
public class MonMessages_en extends MonMessages{

}
