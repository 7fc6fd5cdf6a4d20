/*
 * Holds steps keyed by id and picks out entry steps. MonProcess implements it, and
 * IProcessStructuralStep extends it so an inline step can hold steps of its own.
 */
package com.talrero.bpo.common.process.model;

import java.io.Serializable;
import java.util.HashMap;

public interface IProcessStepContainer extends Serializable
{
    public HashMap<String, IProcessStep> getProcessSteps();
    public IProcessStep getProcessStepById(String id);
	public void addProcessStep(IProcessStep processStep);
	public void removeProcessStep(String id);
	public IProcessStep[] getEntrySteps();
	public boolean contains(String id);
}
