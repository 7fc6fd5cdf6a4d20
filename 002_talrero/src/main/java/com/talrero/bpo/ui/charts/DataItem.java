/*
 * Abstract base holding the drill-down link, popup text and color common to chart items;
 * BoxPlotData extends it and PcDataFactory returns it typed as DataItem. Setters store values
 * unchecked, nulls included.
 */
package com.talrero.bpo.ui.charts;

/**
 * Provide generic set/get operations.
 */
public abstract class DataItem implements IChartDataItem {
  private String drillDownUrl;
  private String popupText;
  private String color;

  @Override
public String getDrillDownUrl() {
    return drillDownUrl;
  }
  @Override
public void setDrillDownUrl( String newDrillDownUrl ) {
    drillDownUrl = newDrillDownUrl;
  }

  @Override
public String getPopupText() {
    return popupText;
  }
  @Override
public void setPopupText( String newPopupText ) {
    popupText = newPopupText;
  }

  @Override
public String getColor() {
    return color;
  }
  @Override
public void setColor( String newColor ) {
    color = newColor;
  }

}
