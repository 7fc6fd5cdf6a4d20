/*
 * Class whose only state is a private int rule id, with no methods.
 */
package com.talrero.bpo.service.rules;

public class RuleViolationHistory {
    private int ruleId;
}
