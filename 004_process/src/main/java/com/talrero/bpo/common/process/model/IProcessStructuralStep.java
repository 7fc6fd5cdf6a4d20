/*
 * A step that is also a step container; MonProcess casts inline-process steps to this type.
 */
package com.talrero.bpo.common.process.model;

public interface IProcessStructuralStep extends IProcessStep, IProcessStepContainer
{
	
}
