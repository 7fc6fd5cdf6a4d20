/*
 * Pairs a process name with its rule violation count; an array of it answers the by-process query
 * of IImproveProcessService. toString prints the quoted name followed by the count, and a null
 * name prints as 'null'.
 */
package com.talrero.bpo.service.improve;

public class RuleViolationByProcessStruct implements IRuleViolationStruct {
    private String processName;
    private int ruleViolationCount;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public int getRuleViolationCount() {
        return ruleViolationCount;
    }

    public void setRuleViolationCount(int ruleViolationCount) {
        this.ruleViolationCount = ruleViolationCount;
    }

    public String toString(){
        return "RuleViolationByProcessStruct{" +
                "processName='" + processName + '\'' +
                ", ruleViolationCount=" + ruleViolationCount +
                '}';
    }

}
