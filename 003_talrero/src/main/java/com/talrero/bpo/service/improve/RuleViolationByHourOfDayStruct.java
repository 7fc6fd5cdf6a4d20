/*
 * Pairs an hour-of-day number with its rule violation count; arrays of it answer the hour-of-day
 * queries of IImproveProcessService. No range is enforced on hourOfDay, and toString prints both
 * fields in braces.
 */
package com.talrero.bpo.service.improve;

public class RuleViolationByHourOfDayStruct implements IRuleViolationStruct {
    private int hourOfDay;
    private int ruleViolationCount;

    public int getHourOfDay() {
        return hourOfDay;
    }

    public void setHourOfDay(int hourOfDay) {
        this.hourOfDay = hourOfDay;
    }

    public int getRuleViolationCount() {
        return ruleViolationCount;
    }

    public void setRuleViolationCount(int ruleViolationCount) {
        this.ruleViolationCount = ruleViolationCount;
    }

    public String toString(){
        return "RuleViolationByHourOfDayStruct{" +
                "hourOfDay=" + hourOfDay +
                ", ruleViolationCount=" + ruleViolationCount +
                '}';
    }

}
