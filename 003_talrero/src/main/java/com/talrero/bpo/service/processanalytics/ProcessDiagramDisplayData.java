/*
 * Carries a process diagram for display: the process XML as one string, an array of per-transition
 * metrics and an array of critical-path strings, each kept in a field and exposed through plain
 * accessors for JAXB serialization.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProcessDiagramDisplayData")
public class ProcessDiagramDisplayData
{
    private String processXml = null;
    ProcessTransitionMetric[] swarmDataArray = null;
    String[] criticalPathArray = null;

    @XmlElement
    public String getProcessXml()
    {
        return processXml;
    }

    public void setProcessXml(String processXml)
    {
        this.processXml = processXml;
    }

    /**
     * JAXB wraps the array in a pathVolumeArray element with one pathVolume element per entry, so
     * the XML names differ from the swarmData property name.
     */
    @XmlElementWrapper (name = "pathVolumeArray")
    @XmlElement (name = "pathVolume")
    public ProcessTransitionMetric[] getSwarmData()
    {
        return swarmDataArray;
    }

    public void setSwarmData(ProcessTransitionMetric[] swarmData)
    {
        this.swarmDataArray = swarmData;
    }


    /**
     * The array appears as a criticalPathArray wrapper holding one criticalPath element per
     * string; the setter stores the caller's array itself.
     */
    @XmlElementWrapper (name = "criticalPathArray")
    @XmlElement (name = "criticalPath")
    public String[] getCriticalPath()
    {
        return criticalPathArray;
    }

    public void setCriticalPath(String[] criticalPath)
    {
        this.criticalPathArray = criticalPath;
    }

}
