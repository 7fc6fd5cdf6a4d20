/*
 * Declares access to build details and a liveness call.
 */
package com.talrero.bpo.service.buildData;

public interface IBuildData {
	
	public abstract BuildData getBuildData();

	public abstract void ping();

}
