package com.talrero.bpo.ui.charts;

/**
* This defines the data items required to draw a plot.
*/
public interface IPlotData extends IChartDataItem {
    
    /**
    * Return Plot series value.
    * @return series
    */
    String getSeries();
    
    /**
    * Set Plot series value.
    * @param new_series new value to set
    */
    void setSeries( String new_series );
    
    /**
    * Return x-value.
    * @return xValue
    */
    String getXValue();
    
    /**
    * Set x-value.
    * @param new_xValue new value to set
    */
    void setXValue( String new_xValue );
    
    /**
    * Return y-value.
    * @return yValue
    */
    String getYValue();
    
    /**
    * Set y-value.
    * @param new_yValue new value to set
    */   
    void setYValue( String new_yValue );

    /**
    * Return bubble-value.
    * @return bubbleValue
    */
    String getBubbleValue();
    
    /**
    * Set bubble-value.
    * @param new_bubbleValue new value to set
    */
    void setBubbleValue( String new_bubbleValue );

    /**
    * Return series fill color.
    * @return fillColor
    */
    String getFillColor();
    
    /**
    * Set series fill color value.
    * @param new_fillColor new value to set
    */    
    void setFillColor( String new_fillColor );

    /**
    * Return series line color.
    * @return LineColor
    */
    String getLineColor();
    
    /**
    * Set series line color value.
    * @param new_lineColor new value to set
    */
    void setLineColor( String new_lineColor );

    /**
    * Return series symbol color.
    * @return symbolColor
    */
    String getSymbolColor();
    
    /**
    * Set series symbol color value.
    * @param new_symbolColor new value to set
    */
    void setSymbolColor( String new_symbolColor );

    /**
    * Return series symbol type.
    * @return symbolType
    */
    int getSymbolType();
    
    /**
    * Set series symbol type value.
    * @param new_symbolType new value to set
    */
    void setSymbolType( int new_symbolType );
    
    /**
    * @return Bubble outline color.
    */
    String getBubbleOutlineColor();
    
    /** 
    * Set the outline color for bubbles.
    * @param new_bubbleOutlineColor the outline color
    */
    void setBubbleOutlineColor( String new_bubbleOutlineColor );
    
}
