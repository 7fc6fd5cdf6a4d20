// Stand-in for the deployer's ACDL asset implementation: the asset type that implements a component.
package com.talrero.deployer.common.acdl;

public class AcdlAssetImplementation {

	private final String type;

	public AcdlAssetImplementation(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
