/*
 * Holds a gauge reading, its label and the lower and upper ends of its scale as plain fields with
 * getters and setters. Nothing checks that the value lies inside the range or that the minimum is
 * below the maximum.
 */
package com.talrero.bpo.ui.charts;

/**
 * The value of a gauge with its label and the gauge's range.
 */
public class GaugeData extends DataItem implements IGaugeData {
	/**
	 * All three are 0 until set.
	 */
	private double _value, _minValue, _maxValue;
	private String _label;

	@Override
	public double getValue() {
		return _value;
	}

	@Override
	public void setValue(double value) {
		_value = value;
	}

	@Override
	public String getLabel() {
		return _label;
	}

	@Override
	public void setLabel(String value) {
		_label = value;
	}

	@Override
	public double getMinValue() {
		return _minValue;
	}

	@Override
	public void setMinValue(double value) {
		_minValue = value;
	}

	@Override
	public double getMaxValue() {
		return _maxValue;
	}

	@Override
	public void setMaxValue(double value) {
		_maxValue = value;
	}
}
