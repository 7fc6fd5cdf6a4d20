/*
 * Pairs a rule name with its rule violation count; arrays of it answer both by-rule queries of
 * IImproveProcessService. toString prints the quoted name followed by the count.
 */
package com.talrero.bpo.service.improve;

public class RuleViolationByRuleStruct implements IRuleViolationStruct {
    private String ruleName;
    private int ruleViolationCount;

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public int getRuleViolationCount() {
        return ruleViolationCount;
    }

    public void setRuleViolationCount(int ruleViolationCount) {
        this.ruleViolationCount = ruleViolationCount;
    }

    public String toString(){
        return "RuleViolationByRuleStruct{" +
                "ruleName='" + ruleName + '\'' +
                ", ruleViolationCount=" + ruleViolationCount +
                '}';
    }

}
