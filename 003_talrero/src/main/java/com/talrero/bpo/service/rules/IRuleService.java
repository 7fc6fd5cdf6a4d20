/*
 * Declares the operations of the rule web service, named by SERVICE_NAME: fetching rules and rule
 * instances by id, sequence id, name or monitor, counting and listing violations and problem
 * events, saving, deleting and enabling rules and instances, reading actions and alerts,
 * per-process dashboard metrics such as pie slices and step activity, and rule audit search.
 * Callers pass plain ids, arrays, IQuery objects and time zones and get arrays or single objects
 * back, and single-rule lookups report a missing rule with RuleNotFoundException.
 */
package com.talrero.bpo.service.rules;

import com.talrero.bpo.common.service.IBaseWebService;
import com.talrero.bpo.common.service.mon.ProcessInstance;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.service.monitor.AttributeValues;
import com.talrero.bpo.service.monitor.MonitorNotFoundException;
import com.talrero.bpo.service.rules.intention.InstantRuleCreation;
import com.talrero.bpo.service.rules.uiTree.RuleUITree;
import com.talrero.optimize.event.common.KPI;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public interface IRuleService extends IBaseWebService
{
	public static final String SERVICE_NAME = "rule";

	Rule getBaseRule(long ruleId) throws RuleNotFoundException;

	Rule getRuleBySeqId(long seqId) throws RuleNotFoundException;

	long getBaseRuleId(long ruleId) throws RuleNotFoundException;

	Rule getRuleWithDetails(long ruleId) throws RuleNotFoundException;

	int getRuleViolationCountByRuleInstanceId(long instanceId);

	int getRuleDiagnosisCountByRuleInstanceId(long instanceId);

	RecentRuleViolation[] getRecentRuleViolations(long ruleId) throws RuleNotFoundException;

	RuleViolationFromRange[] getRuleViolationsForRange(long ruleId, Date start, Date end) throws RuleNotFoundException;

	/**
	 * Takes a sequence id rather than a rule id, plus a day count and a time zone. Unlike the
	 * lookups above, it declares no RuleNotFoundException.
	 */
	RuleViolationCount[] getRuleViolationCountByDay(long seqId, int numDays, TimeZone mainTimezone);

	Rule[] getAllRules();

	/**
	 * Although the name says rules, this returns RuleInstance objects for the monitor;
	 * getRulesByIds below likewise returns instances.
	 */
	RuleInstance[] getRulesForMonitor(long monitorId) throws MonitorNotFoundException;

	KPI[] getKpisForRule(Rule rule);

	long[] getRuleInstanceIdsForMonitor(long monitorId) throws MonitorNotFoundException;

	RuleInstance[] getRulesByIds(long[] ruleIds) throws RuleNotFoundException;

	Rule[] searchRules(IQuery query, String sortField, String sortOrder, int startIndex);

	RuleInstance[] getAllRuleInstances(long seqId) throws RuleNotFoundException;

	RuleInstance[] getRuleInstances(long seqId) throws RuleNotFoundException;

	RuleInstance[] searchRuleInstances(long ruleSeqId, IQuery query, int startIndex) throws RuleNotFoundException;

	RuleInstanceCount getRuleInstanceCount(long seqId) throws RuleNotFoundException;

	ProblemEvent[] getCurrentProblems(int nondismissedOpenSticky);

	ProblemEvent[] searchProblemReport(IQuery query, int startIndex);

	/**
	 * These four problem methods take an int type alongside the problem sequence id, so callers
	 * must keep both values for a problem, not only the id.
	 */
	ProblemEvent getProblemEvent(int type, long seqId);

	ProcessInstance[] getContributingInstances(int type, long problemSeqId);

	AttributeValues[] getContributingEvents(int type, long problemSeqId);

	ProblemEvent[] getSimilarProblemEvents(int type, long problemSeqId);

	Rule saveRule(Rule rule) throws RuleSaveException;

	/**
	 * deleteRule and deleteRuleImmediately share the same signature; the batch deleteRules takes
	 * instance ids and declares no checked exception.
	 */
	void deleteRule(long ruleId, String userId) throws RuleNotFoundException;

	void deleteRuleImmediately(long ruleId, String userId) throws RuleNotFoundException;

	void deleteRules(long[] instanceIds, String userId);

	/**
	 * The single-rule enable call throws RuleNotFoundException, while the array and instance
	 * variants declare no checked exception.
	 */
	void enableRule(long ruleId, boolean enable, String userId) throws RuleNotFoundException;

	void enableRules(long[] ruleIds, boolean enable, String userId);

	void backPopulateRule(long ruleId) throws RuleNotFoundException;

	void enableRuleInstance(long seqId, boolean enable, String userId);

	void enableRuleInstances(long[] instanceIds, boolean enabled, String userId);

	/**
	 * Retrieves current problem events for the given rule
	 *
	 * @param ruleId ID of the rule for which problem events are wanted
	 * @return problem events that are current for the given rule
	 */
	Long[] getProblemEvents(long ruleId);

	// problem event actions
	Alert[] getAlerts(long ruleId) throws RuleNotFoundException;

	/**
	 * Overload with no rule id; unlike getAlerts(long), it declares no RuleNotFoundException.
	 */
	Alert[] getAlerts();

	AbstractAction[] getRuleActions(long ruleId) throws RuleNotFoundException;

	RuleUITree getRuleExpression(long rulebaseId) throws RuleNotFoundException;

	AbstractAction[] getAvailableRuleActions();

	String[] getFilterOptions();

	Map<String,String> getRuleFilterNames();

	void resolveRuleInstance(long ruleInstanceId, String userId) throws RuleNotFoundException;

	boolean ruleExists(String ruleDisplayName);

	void saveXMLRule(String xml);

	Rule getBaseRuleByName(String ruleDisplayName) throws RuleNotFoundException;

	RuleInstance getRuleInstance(long ruleInstanceId) throws RuleNotFoundException;

	Rule getRuleBySeqIdWithMonitors(long seqId) throws RuleNotFoundException;

	/**
	 * These process-level lookups take a process name and an admin string; the monitor id getters
	 * return a boxed Long rather than a primitive.
	 */
	ProblemCategory[] getProcessProblems(String processName, String admin);
	Long getVolumeMonitorId (String processName, String admin);
	Long getVelocityMonitorId (String processName, String admin);
	Long getErrorMonitorId (String processName, String admin);

	VisualStepMetric[] getVisualStepMetrics(String processName);

	VisualStepMetric[] getVisualStepMetricsForHappeningNow(String processName, String admin);

	VisualTransitionMetric[] getVisualTransitionMetrics(String processName, String admin, int statusFilter, boolean allInstances);

	PieSlice[] getProcessProblemSummaryPie(String processName);

	/**
	 * Overloaded with and without the admin argument.
	 */
	PieSlice[] getProcessProblemSummaryPie(String processName, String admin);

	PieSlice[] getKPIErrorSummaryPie(String processName);

	PieSlice[] getProcessErrorSummaryPie(String processName);

	PieSlice[] getStepErrorSummaryPie(String processName);

	PieSlice[] getStepTimeSummaryPie(String processName);

	ProcessProgressMetric getProcessProgress(String processName, String admin);

	String[] getCriticalPath(String processName);

	StepActivity[] getTopStepActivity(String processName, int maxResults);

	String getProcessModelXML(String processName);

	Map<String, Double> getRunningCount(String processName);

	/**
	 * Batch form over several rule sequence ids with a date range and the user's time zone, unlike
	 * getRuleViolationCountByDay, which takes one id and a day count.
	 */
	RuleViolationCount[] getRuleViolationCountsForRange(long[] ruleSeqIds, Date startDate, Date endDate, TimeZone userTZ);

	/**
	 * Takes boxed Long ids, the same element type that getProblemEvents returns.
	 */
	ProcessInstance[] getAllContributingInstancesFromBase(int eventType, Long[] seqIds);

	RuleInstance[] getRulesForMonitors(long[] monitorSeqIds) throws MonitorNotFoundException;

	RuleViolationEvent[] getRecentEventsForRange(long[] seqIds, Date start, Date end, int maxToReturn);

	RuleViolationEvent[] getRuleViolationEventsForRange(long[] seqIds, Date start, Date end);

	long[] getAssociatedMonitorIdsForProblem(long problemID);

	long[] getMonitorIdsForRuleInstance(long ruleInstanceID);

	void addInstantRuleCreation(InstantRuleCreation instantRule);

	Long getAverageCycleTime(String processName, String admin);

	RuleAuditSummary[] searchRuleAudit(IQuery query, int startIndex);

	RuleAuditDetail getRuleAuditDetail(long auditSeqId);

	/**
	 * Receives the sample name from the rule definition, a correlation value and the names already
	 * in use, and returns a single String name.
	 */
	String getSampleRuleInstanceName(String ruleDefSampleInstanceName, String correlation, Collection<String> existingNames);

	void invokeManualAction(long ruleInstanceId, long actionId);

	/**
	 * Validates the KPIs of an expression tree passed in directly rather than a saved rule id, and
	 * reports the outcome only as a boolean.
	 */
	boolean validateExpressionKPIs(RuleUITree rule);
}
