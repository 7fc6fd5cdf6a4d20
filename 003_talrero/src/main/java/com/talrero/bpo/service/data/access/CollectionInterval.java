package com.talrero.bpo.service.data.access;

/**
 * The collection interval represents the elapsed time before historical data
 * is stored or updated.
 * 
 */
public enum CollectionInterval {

    /** One minute interval */
    ONE_MINUTE,
    
    /** Five minute interval */
    FIVE_MINUTES,
    
    /** Ten minute interval */
    TEN_MINUTES,
    
    /** Fifteen minute interval */
    FIFTEEN_MINUTES,
    
    /** Thirty minute interval */
    THIRTY_MINUTES,
    
    /** One hour interval */
    ONE_HOUR,
    
    /** Two hours interval */
    TWO_HOURS,
    
    /** Four hours interval */
    FOUR_HOURS,
    
    /** Eight hours interval */
    EIGHT_HOURS;

    
    /**
     * Converts the given collection interval into an enum value.
     * 
     * @param collectionInterval the collection interval in milliseconds
     * 
     * @return a value of the enum
     * 
     * @throws IllegalArgumentException if the given collection interval cannot
     *         be mapped to a value of the enum
     */
    public static CollectionInterval valueOf(long collectionInterval) throws IllegalArgumentException {

        // This is checked before the int cast below because the cast would wrap larger values onto
        // valid cases. For example, 4295027296 (2^32 + 60000) would cast to 60000 and be read as
        // ONE_MINUTE.
        if (collectionInterval > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("No collection interval has been defined for value [" 
                    + collectionInterval + "].");
        }

        CollectionInterval result;
        // The cases are milliseconds. For example, 60000 is one minute and 28800000 is 8 × 3600000
        // for eight hours. Negative and unlisted values reach the default and throw.
        switch ((int) collectionInterval) {
        case 60000:
            result = ONE_MINUTE;
            break;
        case 300000:
            result = FIVE_MINUTES;
            break;
        case 600000:
            result = TEN_MINUTES;
            break;
        case 900000:
            result = FIFTEEN_MINUTES;
            break;
        case 1800000:
            result = THIRTY_MINUTES;
            break;
        case 3600000:
            result = ONE_HOUR;
            break;
        case 7200000:
            result = TWO_HOURS;
            break;
        case 14400000:
            result = FOUR_HOURS;
            break;
        case 28800000:
            result = EIGHT_HOURS;
            break;
        default:
            throw new IllegalArgumentException("No collection interval has been defined for value [" 
                    + collectionInterval + "].");
        }

        return result;
    }
}
