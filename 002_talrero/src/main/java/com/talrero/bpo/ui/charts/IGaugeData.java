package com.talrero.bpo.ui.charts;

/**
 * This defines the data items required to draw a gauge plot.
 */
public interface IGaugeData {

	/**
	 * Return value.
	 * 
	 * @return Value.
	 */
	public double getValue();

	/**
	 * Set Value.
	 * 
	 * @param new_value
	 *            Value
	 */
	public void setValue(double new_value);

	/**
	 * Return label.
	 * 
	 * @return label
	 */
	public String getLabel();

	/**
	 * Set Label.
	 * 
	 * @param new_label
	 *            Value set label
	 */
	public void setLabel(String new_label);

	/**
	 * Return minValue.
	 * 
	 * @return minValue
	 */
	public double getMinValue();

	/**
	 * Set minValue.
	 * 
	 * @param new_minValue
	 *            minValue value
	 */
	public void setMinValue(double new_minValue);

	/**
	 * Return maxValue.
	 * 
	 * @return maxValue
	 */
	public double getMaxValue();

	/**
	 * Set maxValue value.
	 * 
	 * @param new_maxValue
	 *            maxValue
	 */
	public void setMaxValue(double new_maxValue);

}
