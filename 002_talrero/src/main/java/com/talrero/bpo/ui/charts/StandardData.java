/*
 * Holds one chart point, a value for a category and a series, with its fill, line and symbol
 * colours and a symbol type. Each is a plain field with a getter and a setter that store what they
 * are given without checks.
 */
package com.talrero.bpo.ui.charts;

/**
 * One value of a standard chart (bar, pie, line, ...) per category and series.
 */
public class StandardData extends DataItem implements IStandardData {
	private String _category, _series;
	/**
	 * Typed as Object, so any kind of value is accepted; reading it is left to the caller.
	 */
	private Object _value;
	private String _fillColor, _lineColor, _symbolColor;
	/**
	 * 0 until set, while the text fields start as null.
	 */
	private int _symbolType;

	@Override
	public String getCategory() {
		return _category;
	}

	@Override
	public void setCategory(String value) {
		_category = value;
	}

	@Override
	public String getSeries() {
		return _series;
	}

	@Override
	public void setSeries(String value) {
		_series = value;
	}

	@Override
	public Object getValue() {
		return _value;
	}

	@Override
	public void setValue(Object value) {
		_value = value;
	}

	@Override
	public String getFillColor() {
		return _fillColor;
	}

	@Override
	public void setFillColor(String value) {
		_fillColor = value;
	}

	@Override
	public String getLineColor() {
		return _lineColor;
	}

	@Override
	public void setLineColor(String value) {
		_lineColor = value;
	}

	@Override
	public String getSymbolColor() {
		return _symbolColor;
	}

	@Override
	public void setSymbolColor(String value) {
		_symbolColor = value;
	}

	@Override
	public int getSymbolType() {
		return _symbolType;
	}

	@Override
	public void setSymbolType(int value) {
		_symbolType = value;
	}
}
