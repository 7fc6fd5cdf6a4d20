package com.talrero.bpo.ui.charts;

/**
 * Internal interface for data items used in drawing PC charts.
 */
public interface IChartDataItem {
  /**
   * Get the destination url to link to chart item.
   * 
   * @return drill down url
   */
  String getDrillDownUrl();

  /**
   * Set the destination url to link to chart item.
   * 
   * @param newDrillDownUrl
   *          drill down url
   */
  void setDrillDownUrl( String newDrillDownUrl );

  /**
   * Get the chart popup tip to display for item.
   * 
   * @return popup text
   */
  String getPopupText();

  /**
   * Set the chart popup tip to display for item.
   * 
   * @param newPopupText
   *          the item of text for pop up window
   */
  void setPopupText( String newPopupText );

  /**
   * Get the color used by chart item.
   * 
   * @return color
   */
  String getColor();

  /**
   * Set the color used by chart item.
   * 
   * @param newColor
   *          color to set
   */
  void setColor( String newColor );

}
