// Stand-in for the deployer's ACDL asset dependency: the id of the asset depended on, in a namespace.
package com.talrero.deployer.common.acdl;

public class AcdlAssetDependency {

	private final String id;
	private final AcdlConstants.SAGApplicationNs namespace;

	public AcdlAssetDependency(String id, AcdlConstants.SAGApplicationNs namespace) {
		this.id = id;
		this.namespace = namespace;
	}

	public String getId() {
		return id;
	}

	public AcdlConstants.SAGApplicationNs getNamespace() {
		return namespace;
	}
}
