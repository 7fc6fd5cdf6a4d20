/*
 * Holds one open-high-low-close record for a stock chart: a category, a series name and four
 * prices. Each value is read and written through an overriding getter/setter pair, and setters
 * store values unchanged.
 */
package com.talrero.bpo.ui.charts;

public class StockData extends DataItem implements IStockData {
	private String _category;
	private String _series;
	/**
	 * Prices start at 0.0 until set, and nothing checks that low is at most open and close, or
	 * that those are at most high.
	 */
	private double _highValue, _lowValue, _openValue, _closeValue;

	@Override
	public String getCategory() {
		return _category;
	}

	@Override
	public void setCategory(String category) {
		_category = category;
	}

	@Override
	public String getSeries() {
		return _series;
	}

	@Override
	public void setSeries(String serie) {
		_series = serie;
	}

	@Override
	public double getHighValue() {
		return _highValue;
	}

	@Override
	public void setHighValue(double highValue) {
		_highValue = highValue;
	}

	@Override
	public double getLowValue() {
		return _lowValue;
	}

	@Override
	public void setLowValue(double lowValue) {
		_lowValue = lowValue;
	}

	@Override
	public double getOpenValue() {
		return _openValue;
	}

	@Override
	public void setOpenValue(double openValue) {
		_openValue = openValue;
	}

	@Override
	public double getCloseValue() {
		return _closeValue;
	}

	@Override
	public void setCloseValue(double closeValue) {
		_closeValue = closeValue;
	}
}
