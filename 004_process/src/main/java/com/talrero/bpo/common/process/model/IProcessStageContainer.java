/*
 * Holds stages keyed by id. In MonProcess, adding a stage with an existing id replaces the old
 * one, and contains checks steps, not stages.
 */
package com.talrero.bpo.common.process.model;

import java.io.Serializable;
import java.util.Map;

public interface IProcessStageContainer extends Serializable
{
    public Map<String, IProcessStage> getProcessStages() ;
    public IProcessStage getProcessStageById(String id) ;
 	public void addProcessStage(IProcessStage processStage);
	public void removeProcessStage(String id) ;
	public boolean contains(String id);

}
