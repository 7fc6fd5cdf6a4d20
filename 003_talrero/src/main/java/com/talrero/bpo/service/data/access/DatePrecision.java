package com.talrero.bpo.service.data.access;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Represents the desired date precision or aggregation interval. The precision determines
 * how large the aggregated data (group) without gaps will be. 
 * 
 */
@XmlEnum
public enum DatePrecision {

    /** Data corresponds to a millisecond */
    MILLISECOND,
    
    /** Data corresponds to a second, i.e. majority of the milliseconds are ignored */
    SECOND,
    
    /** Data corresponds to a minute, i.e. majority of the seconds are ignored */
    MINUTE,
    
    /** Data corresponds to an hour, i.e. majority of the minutes are ignored */
    HOUR,
    
    /** Data corresponds to a day, i.e. majority of the hours are ignored */
    DAY,
    
    /** Data corresponds to a month, i.e. majority of the days are ignored */
    MONTH,
    
    /** Data corresponds to a quarter, i.e. majority of the months are ignored */
    QUARTER,
    
    /** Data corresponds to a year, i.e. majority of the months are ignored */
    YEAR
}
