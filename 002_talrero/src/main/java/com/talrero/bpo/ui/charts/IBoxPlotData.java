package com.talrero.bpo.ui.charts;

/**
 * This defines the data items required to draw a box plot.
 */
public interface IBoxPlotData extends IChartDataItem {

	/**
	 * Return category value.
	 * 
	 * @return category
	 */
	String getCategory();

	/**
	 * Set category value.
	 * 
	 * @param new_category
	 *            set category value
	 */
	void setCategory(String new_category);

	/**
	 * Return box plot series value.
	 * 
	 * @return series
	 */
	String getSeries();

	/**
	 * Set box plot series value.
	 * 
	 * @param new_series
	 *            new value to set
	 */
	void setSeries(String new_series);

	/**
	 * Return boxplot lowValue value.
	 * 
	 * @return lowValue
	 */
	double getLowValue();

	/**
	 * Set boxplot lowValue value.
	 * 
	 * @param new_lowValue
	 *            new value to set
	 */
	void setLowValue(double new_lowValue);

	/**
	 * Return boxplot Q1Value value.
	 * 
	 * @return Q1Value
	 */
	double getQ1Value();

	/**
	 * Set boxplot Q1Value value.
	 * 
	 * @param new_q1Value
	 *            to set
	 */
	void setQ1Value(double new_q1Value);

	/**
	 * Return boxplot medianValue value.
	 * 
	 * @return medianValue
	 */
	double getMedianValue();

	/**
	 * Set boxplot medianValue value.
	 * 
	 * @param new_medianValue
	 *            to set
	 */
	void setMedianValue(double new_medianValue);

	/**
	 * Return boxplot Q3Value value.
	 * 
	 * @return Q3Value
	 */
	double getQ3Value();

	/**
	 * Set boxplot Q3Value value.
	 * 
	 * @param new_q3Value
	 *            to set
	 */
	void setQ3Value(double new_q3Value);

	/**
	 * Return boxplot highValue value.
	 * 
	 * @return highValue
	 */
	double getHighValue();

	/**
	 * Set boxplot highValue value.
	 * 
	 * @param new_highValue
	 *            to set
	 */
	void setHighValue(double new_highValue);

	/**
	 * Return boxplot outliers value.
	 * 
	 * @return outliers
	 */
	double[] getOutliers();

	/**
	 * Set boxplot outliers value.
	 * 
	 * @param new_outliers
	 *            to set
	 */
	void setOutliers(double[] new_outliers);

}
