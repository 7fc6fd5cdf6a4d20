/*
 * Contract for plugins that list versioned process ids and build one process by id and version.
 */
package com.talrero.bpo.common.process.model.container.plugins;

import com.talrero.bpo.common.process.model.IProcess;

import java.util.Map;

public interface IProcessBuilder  {

	public IProcess build( String processId, int deploymentVersion);

	public Map<String, Integer> buildSummary();	
	
}
