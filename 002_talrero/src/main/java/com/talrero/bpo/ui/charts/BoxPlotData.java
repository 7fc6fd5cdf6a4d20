package com.talrero.bpo.ui.charts;

/**
 * Plain holder for one box of a box plot. The setters store values as given and never check that
 * low, Q1, median, Q3 and high are in ascending order.
 */
public class BoxPlotData extends DataItem implements IBoxPlotData {

	private String category;
	private String series;
	private double lowValue;
	private double q1Value;
	private double medianValue;
	private double q3Value;
	private double highValue;
	/**
	 * Stays null until setOutliers is called, while the numeric fields start at 0.0.
	 */
	private double[] outliers;

	public String getCategory() {
		return this.category;
	}

	/**
	 * @param new_category
	 *            The category to set.
	 */
	public void setCategory(String new_category) {
		this.category = new_category;
	}

	public String getSeries() {
		return this.series;
	}

	/**
	 * @param new_series
	 *            The series to set.
	 */
	public void setSeries(String new_series) {
		this.series = new_series;
	}

	public double getLowValue() {
		return this.lowValue;
	}

	/**
	 * @param new_lowValue
	 *            The lowValue to set.
	 */
	public void setLowValue(double new_lowValue) {
		this.lowValue = new_lowValue;
	}

	public double getQ1Value() {
		return this.q1Value;
	}

	/**
	 * @param new_q1Value
	 *            The q1Value to set.
	 */
	public void setQ1Value(double new_q1Value) {
		this.q1Value = new_q1Value;
	}

	public double getMedianValue() {
		return this.medianValue;
	}

	/**
	 * @param new_medianValue
	 *            The medianValue to set.
	 */
	public void setMedianValue(double new_medianValue) {
		this.medianValue = new_medianValue;
	}

	public double getQ3Value() {
		return this.q3Value;
	}

	/**
	 * @param new_q3Value
	 *            The q3Value to set.
	 */
	public void setQ3Value(double new_q3Value) {
		this.q3Value = new_q3Value;
	}
	
	public double getHighValue() {
		return this.highValue;
	}

	/**
	 * @param new_highValue
	 *            The highValue to set.
	 */
	public void setHighValue(double new_highValue) {
		this.highValue = new_highValue;
	}

	public double[] getOutliers() {
		return this.outliers;
	}

	/**
	 * @param new_outliers
	 *            The outliers to set.
	 */
	public void setOutliers(double[] new_outliers) {
		// Keeps the caller's array itself, so later changes to its elements show through
		// getOutliers.
		this.outliers = new_outliers;
	}

}
