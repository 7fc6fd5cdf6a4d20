package com.talrero.bpo.service.rules.intention;

/**
 * What an intentional rule expression watches: a KPI or an event.
 */
public enum RuleExpressionType {
    KPI,
    EVENT
}
