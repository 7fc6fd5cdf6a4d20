/*
 * Holds one chart point as plain mutable state: a series name, X, Y and bubble values kept as
 * strings, four color strings and an integer symbol type. Each field is read and written through a
 * getter/setter pair that overrides a supertype method. Setters store whatever they are given,
 * with no parsing or checks, so null or non-numeric text passes through unchanged.
 */
package com.talrero.bpo.ui.charts;

public class PlotData extends DataItem implements IPlotData {
	private String _series, _XValue, _YValue, _bubbleValue;
	/**
	 * _outlineColor is reached only through getBubbleOutlineColor and setBubbleOutlineColor; no
	 * accessor pair here carries the plain Outline name.
	 */
	private String _outlineColor, _fillColor, _lineColor, _symbolColor;
	/**
	 * Stays 0 until setSymbolType is called, since Java zero-initializes int fields.
	 */
	private int _symbolType;

	@Override
	public String getSeries() {
		return _series;
	}

	@Override
	public void setSeries(String value) {
		_series = value;
	}

	@Override
	public String getXValue() {
		return _XValue;
	}

	@Override
	public void setXValue(String value) {
		_XValue = value;
	}

	@Override
	public String getYValue() {
		return _YValue;
	}

	@Override
	public void setYValue(String value) {
		_YValue = value;
	}

	@Override
	public String getBubbleValue() {
		return _bubbleValue;
	}

	@Override
	public void setBubbleValue(String value) {
		_bubbleValue = value;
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
	public String getBubbleOutlineColor() {
		return _outlineColor;
	}

	@Override
	public void setBubbleOutlineColor(String value) {
		_outlineColor = value;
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
