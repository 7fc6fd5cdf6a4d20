/*
 * Holds the two bounds of a range as Fields and renders them as "begin AND end", the text that
 * follows an SQL BETWEEN operator.
 */
package com.wm.monitor.db.querygeneration;

public class Range
{
    private static final String dayBegin = " 00:00:00";
    private static final String dayEnd = " 23:59:59";

    private Field begin = null;
    private Field end = null;

    public Range(String begin, String end)
    {
        this(new DateTime(begin), new DateTime(end));
    }

    public Range(DateTime begin, DateTime end)
    {
        this(new Field(begin), new Field(end));
    }

    public Range(String singleDay)
    {
        this(new DateTime(singleDay));
    }

    /**
     * Covers the whole day by joining day.getDate() with fixed times: a date D gives bounds D + "
     * 00:00:00" and D + " 23:59:59".
     */
    public Range(DateTime day)
    {
        String singleDate = day.getDate();
        this.begin = new Field(new DateTime(singleDate+dayBegin));
        this.end = new Field(new DateTime(singleDate+dayEnd));
    }

    public Range(Long begin, Long end)
    {
        this(new Field(begin), new Field(end));
    }

    public Range(Field begin, Field end)
    {
        this.begin = begin;
        this.end = end;
    }

    public Field getBegin()
    {
        return begin;
    }

    public Field getEnd()
    {
        return end;
    }

    @Override
    public String toString()
    {
        return begin.toString()+" AND "+end.toString();
    }

}
