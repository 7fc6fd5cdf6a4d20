package com.talrero.bpo.ui.charts;

/**
* This defines the data items required to draw a stock chart.
*/
public interface IStockData extends IChartDataItem {
    
    /**
    * Return Stock category value.
    * @return category
    */
    String getCategory();
    
    /**
    * Set Stock category value.
    * @param new_category category value to set
    */
    void setCategory( String new_category );
    
    /**
    * Return Stock series value.
    * @return series
    */
    String getSeries();
    
    /**
    * Set Stock series value.
    * @param new_series new value to set
    */
    void setSeries( String new_series );
    
    /**
    * Return Stock lowValue value.
    * @return lowValue
    */
    double getLowValue();
    
    /**
    * Set Stock lowValue value.
    * @param new_lowValue new value to set
    */
    void setLowValue( double new_lowValue );
    
    /**
    * Return Stock highValue value.
    * @return highValue
    */
    double getHighValue();
    
    /**
    * Set Stock highValue value.
    * @param new_highValue new value to set
    */
    void setHighValue( double new_highValue );
    
    /**
    * Return Stock openValue value.
    * @return openValue
    */
    double getOpenValue();
    
    /**
    * Set Stock openValue value.
    * @param new_openValue new value to set
    */
    void setOpenValue( double new_openValue );
    
    /**
    * Return Stock closeValue value.
    * @return closeValue
    */
    double getCloseValue();
    
    /**
    *  Set Stock closeValue value.
    * @param new_closeValue new value to set
    */
    void setCloseValue( double new_closeValue );
        
}
