// Stand-in for the data collector's metric type (sum, count, average, ...) of a monitor; 003 only names it as a type.
package com.wm.optimize.webservicedca.operational;

public enum MetricType {
}
