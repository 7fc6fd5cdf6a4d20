/*
 * Pairs a KPI name with its rule violation count; an array of it answers the KPI query of
 * IImproveProcessService. toString prints the quoted name followed by the count.
 */
package com.talrero.bpo.service.improve;

public class RuleViolationByKpiStruct implements IRuleViolationStruct {

    private String kpi;
    private int ruleViolationCount;

    public String getKpi() {
        return kpi;
    }

    public void setKpi(String kpi) {
        this.kpi = kpi;
    }

    public int getRuleViolationCount() {
        return ruleViolationCount;
    }

    public void setRuleViolationCount(int ruleViolationCount) {
        this.ruleViolationCount = ruleViolationCount;
    }

    public String toString(){
        return "RuleViolationByKpiStruct{" +
                "kpi='" + kpi + '\'' +
                ", ruleViolationCount=" + ruleViolationCount +
                '}';
    }

}
