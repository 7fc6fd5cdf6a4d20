/*
 * A bag of per-stage metrics serialized as StageMetricData through its public fields, which JAXB
 * binds directly by default. Unassigned fields read as 0, null or false.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement (name="StageMetricData")
public class StageMetricData {

    public long stageMetaId;
    public String stageExtId;
    public String stageName;
    public int stageType;
    public long volumeStarted;
    public long volumeRunning;
    public long volumeCompleted;
    public long volumeIncomplete;
    public long volumeBreached;
    public long cycleTimeAverage;

    public String stageDescription;
    public String startMilestone;
    public String endMilestone;
    public int condition;
    public long conditionDuration;
    public boolean cancelOnBreach;
}
