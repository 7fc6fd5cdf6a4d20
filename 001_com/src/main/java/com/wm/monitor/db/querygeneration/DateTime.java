package com.wm.monitor.db.querygeneration;

import java.text.MessageFormat;

public class DateTime
{
    //
    // the format of a date object
    //
    private static String FORMAT = "{0} {1}";
    /**
     * the date
     */
    private String date = null;
    /**
    * the time
    */
    private String time = "00:00:00";

    /**
     * Creates a DateTime object from the dateTime string
     * @param dateTime the string representation of the date and time
     */
    public DateTime( String dateTime )
    {
        int idxSpace = dateTime.indexOf(' ');
        if( idxSpace > 0 )
        {
            this.date = dateTime.substring(0, idxSpace);
            this.time = dateTime.substring(idxSpace+1);
        }
        else
        {
            this.date = dateTime;
        }
    }

    public String getDate()
    {
        return this.date;
    }

    public String getTime()
    {
        return this.time;
    }

    /**
     * generates the arguments required for the date format
     * @return Object[] with formatting objects
     */
    private Object[] getArgs()
    {
        Object[] args = new Object[2];
        args[0] = this.date;
        args[1] = this.time;
        return( args );
    }

    /**
     * Returns date in formatted string equivalent
     * with format "<date> <time>"
     * @return formatted date as string value
     */
    public String toString()
    {
        return( MessageFormat.format(FORMAT,getArgs()) );
    }

}
