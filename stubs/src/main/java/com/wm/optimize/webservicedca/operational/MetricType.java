// Stand-in for the data collector's metric type of a monitor: how its readings are aggregated.
package com.wm.optimize.webservicedca.operational;

public enum MetricType {
	SUM, COUNT, DELTA, AVERAGE, LAST_VALUE, MAX, MIN, STATE
}
