package com.talrero.bpo.service.data.access;

import javax.xml.bind.annotation.XmlEnum;

/**
 * Denotes the interval(s) used to aggregate data by.
 * 
 */
@XmlEnum
public enum AggregationInterval {
    ONE_MINUTE, FIVE_MINUTE, TEN_MINUTE, FIFTEEN_MINUTE, THIRTY_MINUTE, ONE_HOUR, TWO_HOUR, FOUR_HOUR, EIGHT_HOUR, ONE_DAY, ONE_WEEK
}
