package com.talrero.bpo.ui.charts;

/**
* This defines the data items required to draw a standard chart.
*/
public interface IStandardData extends IChartDataItem {
    
    /**
    * Return Chart category value.
    * @return category
    */
    String getCategory();
    
    /**
    * Set Chart category value.
    * @param new_category category value to set
    */
    void setCategory( String new_category );
    
    /**
    * Return Chart series value.
    * @return series
    */
    String getSeries();
    
    /**
    * Set Chart series value.
    * @param new_series new value to set
    */
    void setSeries( String new_series );
    
    /**
    * Return Chart value object.
    * @return value
    */
    Object getValue();
    
    /**
    * Set Chart value.
    * @param new_value new value to set
    */
    void setValue( Object new_value );
    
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
    
}
