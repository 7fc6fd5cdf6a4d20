package com.talrero.bpo.service.monitor;

import java.util.Collection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class has the data required to plot the graph for the monitor.
 * 
 */
@XmlRootElement(name = "KpiInstanceGraphData")
public class MonitorGraphData {
	
    /**
     * JAXB writes this object under the root element name KpiInstanceGraphData, so renaming the
     * class leaves the XML unchanged. Each series is null until its setter is called. The setters
     * store the caller's collection itself, not a copy.
     */
    private Collection<ReadingPlotXY> readings;
    private Collection<ReadingPlotXY> events;
    private Collection<ReadingPlotXY> historicalMeans;
    private Collection<ReadingPlotXY> standardDeviations;

    private Monitor monitor;
    private DisplayAttributes displayAttributes;
    private String uom;
    
    /**
     * Defaults to false. No method in this class sets it, so whoever fills the readings owns the
     * flag.
     */
    private boolean readingsTruncated;

    /**
     * Sets the readings collection
     * 
     * @param pReadings
     */
    public void setReadings(Collection<ReadingPlotXY> pReadings) {
        this.readings = pReadings;
    }

    /**
     * Get the collection of readings
     * 
     * @return readings collection
     */
    public Collection<ReadingPlotXY> getReadings() {
        return readings;
    }
    
    public String getUom() {
		return uom;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	/**
     * Sets the events collection
     * 
     * @param pEvents
     */
    public void setEvents(Collection<ReadingPlotXY> pEvents) {
        this.events = pEvents;
    }

    /**
     * Get the collection of events
     * 
     * @return events collection
     */
    public Collection<ReadingPlotXY> getEvents() {
        return events;
    }

    /**
     * Sets the historical means collection
     * 
     * @param pHistoricalMeans
     */
    public void setHistoricalMeans(Collection<ReadingPlotXY> pHistoricalMeans) {
        this.historicalMeans = pHistoricalMeans;
    }

    /**
     * Get the collection of historical means
     * 
     * @return historical means collection
     */
    public Collection<ReadingPlotXY> getHistoricalMeans() {
        return historicalMeans;
    }

    /**
     * Sets the collection of standard deviations
     * 
     * @param pStandardDeviations
     */
    public void setStandardDeviations(Collection<ReadingPlotXY> pStandardDeviations) {
        this.standardDeviations = pStandardDeviations;
    }

    /**
     * Get the collection of standard deviations
     * 
     * @return standard deviations collection
     */
    public Collection<ReadingPlotXY> getStandardDeviations() {
        return standardDeviations;
    }

    /**
     * Set the monitor on the graph data object.
     * 
     * @param pMonitor
     */
    public void setMonitor(Monitor pMonitor) {
        this.monitor = pMonitor;
    }

    /**
     * Get the monitor associated with the graph data object.
     * 
     * @return monitor
     */
    public Monitor getMonitor() {
        return monitor;
    }

    /**
     * Set the display attributes associated with the graph data object.
     * 
     * @param pDisplayAttributes
     */    
    public void setDisplayAttributes(DisplayAttributes pDisplayAttributes) {
        this.displayAttributes = pDisplayAttributes;
    }
    
    /**
     * Get the display attributes associated with the graph data object.
     * 
     * @return display attributes
     */
    public DisplayAttributes getDisplayAttributes() {
        return displayAttributes;
    }
    
    public boolean isReadingsTruncated() {
		return readingsTruncated;
	}

	public void setReadingsTruncated(boolean readingsTruncated) {
		this.readingsTruncated = readingsTruncated;
	}

	/**
	 * Leaves out uom and readingsTruncated. A series that was never set prints as "null".
	 */
	public String toString() {
        return "Readings=" + this.readings + "\n" + "Events=" + this.events + "\n"
                + "historical means=" + this.historicalMeans + "\n" + "Standard deviations="
                + this.standardDeviations + "\n" + "Monitor=" + this.monitor + "\n" + "Display Attributes=" + this.displayAttributes;
    }
}
