/*
 * Pairs an infrastructure name with its rule violation count; an array of it answers the
 * infrastructure query of IImproveProcessService. toString quotes the name, so a null
 * infrastructure prints as 'null', and it shows both fields.
 */
package com.talrero.bpo.service.improve;

public class RuleViolationByInfrastructureStruct implements IRuleViolationStruct {
    private String infrastructure;
    private int ruleViolationCount;

    public String getInfrastructure() {
        return infrastructure;
    }

    public void setInfrastructure(String infrastructure) {
        this.infrastructure = infrastructure;
    }

    public int getRuleViolationCount() {
        return ruleViolationCount;
    }

    public void setRuleViolationCount(int ruleViolationCount) {
        this.ruleViolationCount = ruleViolationCount;
    }

    public String toString(){
        return "RuleViolationByInfrastructureStruct{" +
                "infrastructure='" + infrastructure + '\'' +
                ", ruleViolationCount=" + ruleViolationCount +
                '}';
    }

}
