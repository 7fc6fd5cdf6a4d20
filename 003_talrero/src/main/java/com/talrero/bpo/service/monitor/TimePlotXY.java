package com.talrero.bpo.service.monitor;

import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This Class is used to hold monitor metric readings. A monitor metric X-Y 
 * value pair represents a time and a reading value.  
 */
@XmlRootElement(name = "TimePlotXY")
public class TimePlotXY {
    /** long representation of time, in milliseconds */
    private long readingTime;

    /** metric value */
    private double reading;

    /** advanced statistics for this metric point. */
    private Stats monitorStats;


    /**
     * No-args Constructor
     */
    public TimePlotXY() {
        super();
        // -1 marks a reading time that has not been set. 0 would be a real instant, the start of
        // the epoch.
        setReadingTime(-1L);
        setReading(0.0);
    }

    /**
     * Sets the reading time
     *
     * @param readingTime
     */
    public void setReadingTime(long readingTime) {
        this.readingTime = readingTime;
    }

    /**
     * Get the reading time
     * @return reading time (long)
     */
    public long getReadingTime() {
        return this.readingTime;
    }

    /**
     * Get the reading time as a Date object
     *
     * @return reading time (as a Date)
     */
    public Date getReadingTimeAsDate() {
        // Builds a new Date on each call. An unset time of -1 gives one millisecond before the
        // epoch, not null.
        return new Date(this.readingTime);
    }

    /**
     * Sets the metric value
     *
     * @param reading -- the recorded metric value
     */
    public void setReading(double reading) {
        this.reading = reading;
    }

    /**
     * Get metric value
     * @return metric value
     */
    public double getReading() {
        return this.reading;
    }

    /**
     * Set the metric statistics beyond the value itself.
     *
     * @param monitorStats -- the advanced statistics for this metric point  (Stats)
     */
    public void setMonitorStats(Stats monitorStats) {
        this.monitorStats = monitorStats;
    }

    /**
     * Get the advanced statistics for this metric point
     * @return monitor statistics (Stats)
     */
    public Stats getMonitorStats() {
        return this.monitorStats;
    }


    /** {@inheritDoc} */
    @Override
    public String toString() {
        // monitorStats is null until set and is then printed as null.
        return "Reading time=" + getReadingTimeAsDate() +
        ", reading=" + reading + 
        ", monitor statistics=" + monitorStats;
    }
}
