/*
 * Declares read-only queries over a start and end date that report process sigma values and rule
 * violation counts. Sigma comes back per process or for all processes together. Violation counts
 * are grouped by process, rule, day of week, hour of day, infrastructure or KPI. Each grouped
 * query returns an array of structs that share the count accessors of IRuleViolationStruct.
 */
package com.talrero.bpo.service.improve;

import java.util.Date;

public interface IImproveProcessService {
    public static final String SERVICE_NAME = "improveProcessService";

    public ProcessSigmaStruct getProcessSigmaInfoByProcess(String processId, Date startDate, Date endDate);

    public ProcessSigmaStruct getProcessSigmaInfoAllProcesses(Date startDate, Date endDate);

    public RuleViolationByProcessStruct[] getRuleViolationCountByProcess(Date startDate, Date endDate);

    public RuleViolationByRuleStruct[] getRuleViolationCountByRuleAllProcesses(Date startDate, Date endDate);

    /**
     * The ForProcess variants narrow the same grouping to one process id; the AllProcesses
     * variants take only the date range.
     */
    public RuleViolationByRuleStruct[] getProcessRuleViolationCountByRuleForProcess(String processId, Date startDate, Date endDate);

    public RuleViolationByDayOfWeekStruct[] getRuleViolationCountByDayOfWeekAllProcesses(Date startDate, Date endDate);

    public RuleViolationByDayOfWeekStruct[] getRuleViolationCountByDayOfWeekForProcess(String processId, Date startDate, Date endDate);

    public RuleViolationByHourOfDayStruct[] getRuleViolationCountByHourOfDayAllProcesses(Date startDate, Date endDate);

    public RuleViolationByHourOfDayStruct[] getRuleViolationCountByHourOfDayForProcess(String processId, Date startDate, Date endDate);

    public RuleViolationByInfrastructureStruct[] getRuleViolationCountByInfrastructure(Date startDate, Date endDate);

    public RuleViolationByKpiStruct[] getRuleViolationCountByKpi(Date startDate, Date endDate);
}
