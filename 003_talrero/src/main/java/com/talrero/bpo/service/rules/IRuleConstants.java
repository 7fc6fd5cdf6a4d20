/*
 * Shared string constants for the rule domain: names of rule record types, labels of rule and
 * rule-filter fields, display labels for the three kinds of rule, markers for audit entries, and
 * the delimiter that lets one alert carry several users. Rule.getAlert relies on
 * ALERT_GROUP_DELIMITER; the others are plain values that callers compare against or display.
 */
package com.talrero.bpo.service.rules;

/**
 * 
 * Constants related to rules
 */
public interface IRuleConstants
{
    /**
     * Record type labels. TYPE_RULE_FILTER holds the same text as FIELD_RULE_FILTER, so comparing
     * by value alone cannot tell this type name from that field label.
     */
    public static final String  TYPE_RULE_DEFINITION  = "Rule Definition";
    public static final String  TYPE_RULE_INSTANCE    = "Rule Instance";
    public static final String  TYPE_RULE_FILTER      = "Rule Filter";
    
    public static final String  FIELD_RULE            = "Rule";
    public static final String  FIELD_RULE_NAME       = "Rule Name";
    public static final String  FIELD_RULE_DISPLAY_NAME= "Rule Display Name";
    public static final String  FIELD_DERIVED_NAME    = "Derived Name";
    public static final String  FIELD_SEVERITY        = "Severity";
    public static final String  FIELD_DESCRIPTION     = "Description";
    public static final String  FIELD_ENABLEMENT      = "Enabled";
    public static final String  FIELD_INSTANCE_ENABLEMENT = "Instance Enabled";
    public static final String  FIELD_RULE_TYPE       = "Rule Type";
    public static final String  FIELD_STICKY          = "Sticky";
    public static final String  FIELD_SIX_SIGMA       = "Contributes to Six Sigma";
    public static final String  FIELD_SLA_ON          = "SLA";
    public static final String  FIELD_SLA_CUSTOMER    = "Customer";
    public static final String  FIELD_REMINDER_INTERVAL = "Reminder Interval";
    public static final String  FIELD_IN_COMPLIANCE   = "In Compliance";
    public static final String  FIELD_ACTIONS         = "Actions";
    public static final String  FIELD_ALERTS          = "Alerts";
    public static final String  FIELD_EXPRESSION      = "Rule Expression";
    public static final String  FIELD_INTERVALS_BEFORE_TRUE = "Intervals Before True";
    
    public static final String  FIELD_RULE_FILTER     = "Rule Filter";
    public static final String  FIELD_RULE_FILTER_NAME= "Rule Filter Name";
    public static final String  FIELD_RULE_FILTER_DISPLAY_NAME = "Rule Filter Display Name";
    public static final String  FIELD_RULE_FILTER_DESC= "Rule Filter Description";
    
    public static final String  FIELD_RESOLUTION      = "Resolution";
    public static final String  FIELD_DIMENSION_DEFINITION = "Dimension Definition";
    
    public static final String  USER_SYSTEM           = "SYSTEM";
    
    /**
     * Labels for the kinds of rule; by the javadoc in Rule they line up with Rule.NOTEVENTRULE
     * (0), THRESHOLDRULE (1) and EVENTRULE (2).
     */
    public static final String  TYPE_NOTEVENTRULE     = "KPI";
    public static final String  TYPE_THRESHOLDRULE    = "Threshold";
    public static final String  TYPE_EVENTRULE        = "Event";
    
    public static final String  AUDIT_RECORD_ADDED    = "(Added)";
    public static final String  AUDIT_RECORD_REMOVED  = "(Removed)";
    public static final String  AUDIT_RECORD_EMPTY    = "(Empty)";
    
    public static final String  ALERT_GROUPED_USERS   = "Grouped Users";
    /**
     * Rule.getAlert splits an alert's user id on this comma and compares each piece exactly, so
     * "u1,u2" matches "u2", but "u1, u2" yields " u2", which does not match.
     */
    public static final String  ALERT_GROUP_DELIMITER = ",";
}
