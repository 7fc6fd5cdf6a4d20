/*
 * A step that gathers other steps as members, tested with isMember.
 */
package com.talrero.bpo.common.process.model;

import java.util.Collection;

public interface IProcessStepGroup extends IProcessStep
{
	public void addStep(IProcessStep step);
	public Collection getSteps();
	public boolean isMember(IProcessStep step);
}
