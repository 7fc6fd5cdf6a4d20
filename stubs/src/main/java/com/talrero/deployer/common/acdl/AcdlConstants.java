// Stand-in for the deployer's ACDL constants: the application namespaces an asset can target.
package com.talrero.deployer.common.acdl;

public final class AcdlConstants {

	private AcdlConstants() {
	}

	public enum SAGApplicationNs {
		OPTIMIZE
	}
}
