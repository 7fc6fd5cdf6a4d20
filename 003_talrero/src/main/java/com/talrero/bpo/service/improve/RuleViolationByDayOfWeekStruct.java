/*
 * Pairs a day-of-week number with its rule violation count; arrays of it answer the day-of-week
 * queries of IImproveProcessService. No range is enforced on dayOfWeek, and toString prints both
 * fields in braces.
 */
package com.talrero.bpo.service.improve;

public class RuleViolationByDayOfWeekStruct implements IRuleViolationStruct {

    private int dayOfWeek;
    private int ruleViolationCount;

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public int getRuleViolationCount() {
        return ruleViolationCount;
    }

    public void setRuleViolationCount(int ruleViolationCount) {
        this.ruleViolationCount = ruleViolationCount;
    }

    public String toString(){
        return "RuleViolationByDayOfWeekStruct{" +
                "dayOfWeek=" + dayOfWeek +
                ", ruleViolationCount=" + ruleViolationCount +
                '}';
    }

}
