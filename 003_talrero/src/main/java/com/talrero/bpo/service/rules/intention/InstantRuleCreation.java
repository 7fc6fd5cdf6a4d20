/*
 * Holds the settings for creating a rule as a plain mutable bean: a monitor id, three flags, a
 * RuleExpression body and several strings. Each is read and written through its own getter and
 * setter, with no checks and no defaults. Until set, the id is 0, the flags are false and the
 * object fields are null.
 */
package com.talrero.bpo.service.rules.intention;

/**
 * This class represent rule creation information.
 */
public class InstantRuleCreation {

    private long monitorID;
    private boolean applyToAll;
    private boolean backPopulation;
    private boolean aggregate;
    /**
     * Typed as the abstract RuleExpression, so it can hold any of its subclasses, such as the
     * normality, reading value or trend bodies in this package.
     */
    private RuleExpression ruleExpression;
    private String author;
    private String name;
    private String displayName;
    private String alertUser;
    private String action;

    /**
     * The display name accessors are final, so a subclass can override the other accessors but not
     * these two.
     */
    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getMonitorID() {
        return monitorID;
    }

    public void setMonitorID(long monitorID) {
        this.monitorID = monitorID;
    }

    public boolean isApplyToAll() {
        return applyToAll;
    }

    public void setApplyToAll(boolean applyToAll) {
        this.applyToAll = applyToAll;
    }

    public boolean isAggregate() {
        return aggregate;
    }

    public void setAggregate(boolean aggregate) {
        this.aggregate = aggregate;
    }

    public boolean isBackPopulation() {
        return backPopulation;
    }

    public void setBackPopulation(boolean backPopulation) {
        this.backPopulation = backPopulation;
    }

    public RuleExpression getRuleExpression() {
        return ruleExpression;
    }

    public void setRuleExpression(RuleExpression ruleExpression) {
        this.ruleExpression = ruleExpression;
    }

    public String getAlertUser() {
        return alertUser;
    }

    public void setAlertUser(String alertUser) {
        this.alertUser = alertUser;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
