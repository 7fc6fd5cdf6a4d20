// Stand-in for the deployer's ACDL asset dependency: the id of the asset depended on.
package com.talrero.deployer.common.acdl;

public class AcdlAssetDependency {

	private final String id;

	public AcdlAssetDependency(String id, AcdlConstants.SAGApplicationNs namespace) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
