/*
 * Carries cycle time figures for one stage in public fields with no accessors, and JAXB's default
 * access binds those fields directly. averageCycleTime and mean are separate fields, and nothing
 * ties them together.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "StageCycleTime")
public class StageCycleTime {
    public StageCycleTime() {
    }

    public String stageExtId;
    public long stageMetaId;
    public long stageDimId;
    public String stageName;
    public double averageCycleTime;
    public long maxCycleTime;
    public long minCycleTime;
    public double mean;
    public double stdDev;

}
