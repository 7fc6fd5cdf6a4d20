/*
 * Pairs one stage, identified by external id and name, with an error count. The count is a long
 * with no bounds check, so any value, including a negative one, is stored as given.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "StageErrorData")
public class StageErrorData {
    public StageErrorData() {
    }

    public String getStageExtId() {
        return stageExtId;
    }

    public void setStageExtId(String stageExtId) {
        this.stageExtId = stageExtId;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public long getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(long errorCount) {
        this.errorCount = errorCount;
    }

    private String stageExtId;
    private String stageName;
    private long errorCount;
}
