package com.talrero.bpo.service.system;

/**
 * This bean captures high level metrics relating to Controller health
 */

public class ControllerHealthInfo extends ApplicationHealthInfo {
	
	/**
	 * All counts are ints that default to 0, so a metric that was never set reads the same as a
	 * measured zero.
	 */
	private int ruleCount;
	private int ruleInstanceCount;
	private int monitorCount;
	private int kpiCount;
	/**
	 * The queue sizes below are kept apart from the counts above. Being int, each can hold at most
	 * 2147483647.
	 */
	private int inboundKpiQueueSize;
	private int inboundMonitorQueueSize;
	private int statQueueSize;
	private int ruleEvaluationQueueSize;
	
	/**
	 * @return the ruleCount
	 */
	public int getRuleCount() {
		// Fields are neither final nor volatile. Fill the whole bean before handing it to another
		// thread, or a reader there may see some values still at 0.
		return ruleCount;
	}
	/**
	 * @return the ruleInstanceCount
	 */
	public int getRuleInstanceCount() {
		return ruleInstanceCount;
	}
	/**
	 * @return the monitorCount
	 */
	public int getMonitorCount() {
		return monitorCount;
	}
	/**
	 * @return the kpiCount
	 */
	public int getKpiCount() {
		return kpiCount;
	}
	/**
	 * @return the inboundKpiQueueSize
	 */
	public int getInboundKpiQueueSize() {
		return inboundKpiQueueSize;
	}
	/**
	 * @return the inboundMonitorQueueSize
	 */
	public int getInboundMonitorQueueSize() {
		return inboundMonitorQueueSize;
	}
	/**
	 * @return the statQueueSize
	 */
	public int getStatQueueSize() {
		return statQueueSize;
	}
	/**
	 * @return the ruleEvaluationQueueSize
	 */
	public int getRuleEvaluationQueueSize() {
		return ruleEvaluationQueueSize;
	}

	/**
	 * @param ruleCount the ruleCount to set
	 */
	public void setRuleCount(int ruleCount) {
		// Setters store the value as given with no range check, so a negative count is kept
		// unchanged.
		this.ruleCount = ruleCount;
	}
	/**
	 * @param ruleInstanceCount the ruleInstanceCount to set
	 */
	public void setRuleInstanceCount(int ruleInstanceCount) {
		this.ruleInstanceCount = ruleInstanceCount;
	}
	/**
	 * @param monitorCount the monitorCount to set
	 */
	public void setMonitorCount(int monitorCount) {
		this.monitorCount = monitorCount;
	}
	/**
	 * @param kpiCount the kpiCount to set
	 */
	public void setKpiCount(int kpiCount) {
		this.kpiCount = kpiCount;
	}
	/**
	 * @param inboundKpiQueueSize the inboundKpiQueueSize to set
	 */
	public void setInboundKpiQueueSize(int inboundKpiQueueSize) {
		this.inboundKpiQueueSize = inboundKpiQueueSize;
	}
	/**
	 * @param inboundMonitorQueueSize the inboundMonitorQueueSize to set
	 */
	public void setInboundMonitorQueueSize(int inboundMonitorQueueSize) {
		this.inboundMonitorQueueSize = inboundMonitorQueueSize;
	}
	/**
	 * @param statQueueSize the statQueueSize to set
	 */
	public void setStatQueueSize(int statQueueSize) {
		this.statQueueSize = statQueueSize;
	}
	/**
	 * @param ruleEvaluationQueueSize the ruleEvaluationQueueSize to set
	 */
	public void setRuleEvaluationQueueSize(int ruleEvaluationQueueSize) {
		this.ruleEvaluationQueueSize = ruleEvaluationQueueSize;
	}
	
}
