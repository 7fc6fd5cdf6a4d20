package com.talrero.bpo.service.processanalytics;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * An array of process instance metadata objects represents the 
 * results from a process instance search query.
 */
@XmlRootElement(name = "SearchProcessInstanceResult")
public class ProcessInstanceSearchData {

	/**
	 * The XML root name SearchProcessInstanceResult is also the name of the common search result
	 * type, so documents of both can look alike.
	 */
	private ProcessInstanceData[] processInstances;
	
	/**
	 * the total number of elements queried from the search operation.
	 */
	private int totalSearchItems;

	/**
	 * Returns the process instances queried
	 * @return
	 */
	public ProcessInstanceData[] getProcessInstances() {
		return processInstances;
	}

	public void setProcessInstances(ProcessInstanceData[] processInstances) {
		this.processInstances = processInstances;
	}

	/**
	 * Retrieves the number of process instances returned from the query.
	 * 
	 * @return total number of metric instances returned
	 */
	public int getTotalSearchItems() {
		// Kept apart from processInstances, so it can differ from the array length. The array
		// itself stays null until set.
		return totalSearchItems;
	}

	public void setTotalSearchItems(int totalSearchItems) {
		this.totalSearchItems = totalSearchItems;
	}
}
