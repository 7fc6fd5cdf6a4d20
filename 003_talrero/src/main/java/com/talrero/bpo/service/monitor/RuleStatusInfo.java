/*
 * Records the rule status of a monitor: compliance, association, SLA and enabled flags, plus
 * arrays of customer and severity strings. MonitorSummary wraps one instance and forwards its rule
 * getters and setters here. The add methods treat each array as a duplicate-free list that grows
 * by one element per new value, while the set methods replace the whole array with no checks.
 */
package com.talrero.bpo.service.monitor;

import java.util.Arrays;

public class RuleStatusInfo {
  
  // is Rule out of compliance
  private boolean ruleOutOfCompliance;
  
  // is Rule Associated
  private boolean ruleAssociated;

 
  // is Rule SLA On
  private boolean ruleSLAOn;
  
  
  //  Stores customers which are associated with the Rule.
  private String[] ruleCustomers;
  
  // Stores severities of rules.
  private String[] ruleSeverities;
  
  //  Stores  Is Rule Enabled
  private boolean ruleEnabledOn;
  
 

  
  public boolean isRuleOutOfCompliance() {
    return this.ruleOutOfCompliance;
  }
  
  public void setRuleOutOfCompliance(boolean ruleOutOfCompliance) {
    this.ruleOutOfCompliance = ruleOutOfCompliance;
  }
 
  public boolean isRuleAssociated() {
    return this.ruleAssociated;
  }
  
  public void setRuleAssociated(boolean ruleAssociated) {
    this.ruleAssociated = ruleAssociated;
  }  
  
  public String[] getRuleCustomers() {
    return this.ruleCustomers;
  }
  
  public void setRuleCustomers(String[] ruleCustomers) {
    this.ruleCustomers = ruleCustomers;
  }

  /**
   * Ignores null or blank input and any value already present by exact, case-sensitive equals;
   * otherwise it appends the value to a new array one element longer. The array must already be
   * set, since it starts null. Example: ["A"] plus "B" gives ["A","B"], while adding "A" or "  "
   * leaves it unchanged.
   */
  public void addRuleCustomer(String customer)
  {
    if ((customer == null) || (customer.trim().length() == 0))
        return;

    for (String ruleCustomer : this.ruleCustomers)
    {
        if (customer.equals(ruleCustomer))
            return;
    }
    
    String[] newCustomers = new String[this.ruleCustomers.length+1];
    int i = 0;
    for (String ruleCustomer : this.ruleCustomers)
        newCustomers[i++] = ruleCustomer;
    newCustomers[i++] = customer;
    
    this.ruleCustomers = newCustomers;
}
  
  public String[] getRuleSeverities() {
    return this.ruleSeverities;
  }
  
  public void setRuleSeverities(String[] ruleSeverities) {
    this.ruleSeverities = ruleSeverities;
  }
  
  /**
   * Works like addRuleCustomer on the severity array; blankness is tested on the trimmed value but
   * the untrimmed string is stored, so " High" and "High" both become entries.
   */
  public void addRuleSeverity(String severity)
  {
    if ((severity == null) || (severity.trim().length() == 0))
        return;

    for (String ruleSeverity : this.ruleSeverities)
    {
        if (severity.equals(ruleSeverity))
            return;
    }
    
    String[] newSeverities = new String[this.ruleSeverities.length+1];
    int i = 0;
    for (String ruleSeverity : this.ruleSeverities)
        newSeverities[i++] = ruleSeverity;
    newSeverities[i++] = severity;
    
    this.ruleSeverities = newSeverities;
}
  
  public boolean isRuleSLAOn() {
    return this.ruleSLAOn;
  }

  public void setRuleSLAOn(boolean ruleSLAOn) {
    this.ruleSLAOn = ruleSLAOn;
  }

  public boolean isRuleEnabledOn() {
    return this.ruleEnabledOn;
  }

  public void setRuleEnabledOn(boolean ruleEnabledOn) {
    this.ruleEnabledOn = ruleEnabledOn;
  }    
  
  
  public RuleStatusInfo()
  {   
  }

  /**
   * Arrays are wrapped with Arrays.asList so their contents print; a null array prints as null.
   */
  public String toString() {
    return "RuleStatusInfo{"
            + "ruleOutOfCompliance=" + ruleOutOfCompliance
            + ", ruleAssociated=" + ruleAssociated
            + ", ruleSLAOn=" + ruleSLAOn
            + ", ruleCustomers=" + (ruleCustomers==null ? null : Arrays.asList(ruleCustomers))
            + ", ruleSeverities=" + (ruleSeverities==null ? null : Arrays.asList(ruleSeverities))
            + ", ruleEnabledOn=" + ruleEnabledOn + '}';
  }  
}
