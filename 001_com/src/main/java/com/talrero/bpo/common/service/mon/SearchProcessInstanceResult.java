/*
 * Carries a process instance search result: the matched ProcessInstance array and two separate
 * totals, for BAM and BPM items. Being Serializable and a JAXB root element, it can be sent as
 * serialized Java data or as XML.
 */
package com.talrero.bpo.common.service.mon;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SearchProcessInstanceResult implements Serializable {

	private static final long serialVersionUID = 1348123687441664659L;

    /**
     * Starts as an empty array so a fresh result reports no instances rather than null; a setter
     * call with null undoes that.
     */
    private com.talrero.bpo.common.service.mon.ProcessInstance[] processInstances = new com.talrero.bpo.common.service.mon.ProcessInstance[0];
    private int totalBAMSearchItems;
    private int totalBPMSearchItems;

    public ProcessInstance[] getProcessInstances() {
        return processInstances;
    }

    public void setProcessInstances(ProcessInstance[] processInstances) {
        this.processInstances = processInstances;
    }

    public int getTotalBAMSearchItems() {
        return totalBAMSearchItems;
    }

    public void setTotalBAMSearchItems(int totalBAMSearchItems) {
        this.totalBAMSearchItems = totalBAMSearchItems;
    }

    public int getTotalBPMSearchItems() {
        return totalBPMSearchItems;
    }

    public void setTotalBPMSearchItems(int totalBPMSearchItems) {
        this.totalBPMSearchItems = totalBPMSearchItems;
    }
}
