/*
 * Count getter and setter shared by the rule-violation result structs.
 */
package com.talrero.bpo.service.improve;

public interface IRuleViolationStruct {
    public int getRuleViolationCount();
    public void setRuleViolationCount(int ruleViolationCount);
}
