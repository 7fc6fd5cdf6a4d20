/*
 * Declares the process analytics web service contract, named processanalytics. Each query takes a
 * process model or instance id and, in most cases, a time window given as long start and end
 * values. It returns a data holder, or a list of them, for diagrams, metrics, instances, steps,
 * stages, errors and rule violations. The metric and component queries declare the checked
 * SQLException, so their callers must handle it.
 */
package com.talrero.bpo.service.processanalytics;

import com.talrero.bpo.common.service.IBaseWebService;
import com.talrero.bpo.common.service.mon.SearchProcessInstanceResult;
import com.talrero.bpo.service.rules.ProblemEvent;

import java.sql.SQLException;
import java.util.List;

public interface IProcessAnalyticsService extends IBaseWebService {
	
	/**
	 * Name of the process analytics service.
	 */
	public static final String SERVICE_NAME = "processanalytics";

	/**
	 * Interval lengths counted in minutes: 60 is one hour and 240 is four hours.
	 */
	public static final long STATS_INTERVAL_1_HOUR = 60;
	public static final long STATS_INTERVAL_4_HOUR = 240;

	/**
	 * Day and week lengths in minutes: 1440 is 24 × 60, 10080 is 7 × 1440 and 40320 is 4 × 10080.
	 */
	public static final long STATS_INTERVAL_1_DAY = 1440;
	public static final long STATS_INTERVAL_1_WEEK = 10080;
	public static final long STATS_INTERVAL_4_WEEK = 40320;
	
	/**
	 * Check if the service is available.
	 * 
	 * @return true if service is available, false otherwise
	 */
	boolean pingService();
	
	ProcessDiagramDisplayData getProcessDiagramDisplayData(String processModelExtId, String projectExtId, 
			int metricsDuration, long startTime, long endTime);
	
	/**
	 * Two overloads: this one takes an explicit interval, and the next one omits it.
	 */
	ProcessMetricData getProcessMetricData(String modelId, 
			long startTime, long endTime, long interval) throws SQLException;
	ProcessMetricData getProcessMetricData(String modelId, 
			long startTime, long endTime) throws SQLException;
	
	ProcessComponentData getProcessComponentData(String modelId, 
			long startTime, long endTime) throws SQLException;
	
	/**
	 * Returns ProcessInstanceSearchData, whose XML root is named SearchProcessInstanceResult,
	 * while getProcessInstanceData below returns the common SearchProcessInstanceResult type.
	 */
	ProcessInstanceSearchData getProcessInstanceSearchResult(String modelId, 
			long startTime, long endTime, int status, int limit); 
	SearchProcessInstanceResult getProcessInstanceData(String processModelExtId, long minProcessTime,
			long maxProcessTime, int statusField, int numCounterReturn, int start); 
	
	StepInstanceData getStepInstanceData(String processInstanceId, String stepId, int status, long minStepTime,
			long maxStepTime, int maxResults);
	
	List<ProblemEvent> getProcessRuleViolations(String modelId, String instanceId, long minTime, long maxTime, boolean getActualValues, int maxViolations); 
	
	List<ProcessErrorData> getProcessErrorData(String modelId, 
			long startTime, long endTime, int status);
	List<StageVolumeData> getStageVolumeData(String modelId, long minTime, long maxTime, int rollUpMins);
	
	List<StageErrorData> getStageErrorData(String modelId, long minTime, long maxTime, int status);
	List<StageInstanceData> getStageInstancesForProcessInstanceId(String instanceId);
	SearchStageInstanceResult getStageInstances(String modelId, String stageId, long minProcessTime,
			long maxProcessTime, String status, int maxResults);
	
	List<StageCycleTime> getStageCycleTimes(String modelId, long minTime, long maxTime, long intervalMins);
	List<StageMetricData> getStageMetricData(String modelId, long startTime, long endTime, long interval);
	
	List<StageDefinition> getStageDefinitions(String modelId, int deploymentId);
	/**
	 * Overload of getStageDefinitions without a deployment id.
	 */
	List<StageDefinition> getStageDefinitions(String modelId);
	
	ProcessIntrinsicStats getProcessIntrinsicMetricStats(String modelId, long minTime, long maxTime);

}
