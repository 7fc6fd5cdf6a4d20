/*
 * Integer codes 1 through 7, with the same values as TrackingError's first seven CONDITION_
 * constants.
 */
package com.talrero.bpo.common.service.mon.util;

public class ErrorCondition {
	public static final int CYCLE_TIME = 1;
	public static final int WAIT_TIME = 2;
	public static final int ITERATION = 3;
	public static final int DEADLINE = 4;
	public static final int CUSTOM = 5;
	public static final int SUBPROCESS = 6;
	public static final int OUT_OF_SEQUENCE = 7;
}
