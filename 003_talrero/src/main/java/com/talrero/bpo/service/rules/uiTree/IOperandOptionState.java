/*
 * Supplies operand option names for the left and right sides of an expression.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.Collection;

public interface IOperandOptionState {

	public Collection<String> getLeftOperandOptions();

	public Collection<String> getRightOperandOptions(int leftValueType);
}
