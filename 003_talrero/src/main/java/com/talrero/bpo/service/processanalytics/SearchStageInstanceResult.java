/*
 * Returns the stage instances found by a search together with a total item count. The count is set
 * independently of the array, so it need not equal the array's length.
 */
package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SearchStageInstanceResult")
public class SearchStageInstanceResult {
    public SearchStageInstanceResult() {
    }

    public StageInstanceData[] getStageInstances() {
        return stageInstances;
    }

    /**
     * Stores the caller's array itself, so later writes to its elements show through
     * getStageInstances.
     */
    public void setStageInstances(StageInstanceData[] stageInstances) {
        this.stageInstances = stageInstances;
    }

    public int getTotalSearchItems() {
        return totalSearchItems;
    }

    public void setTotalSearchItems(int totalSearchItems) {
        this.totalSearchItems = totalSearchItems;
    }

    private StageInstanceData[] stageInstances;

    private int totalSearchItems;
}
