package com.talrero.bpo.service.rules.uiTree;

/**
 * Used in conjunction with <internal>Expression</internal> to indicate whether or not a set of braces should be added to the expression. Typically these braces should be added unless the expression is the root statement in the rule.
 */
public interface ICompoundExpressionUINodeState {

}
