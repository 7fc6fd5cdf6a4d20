// Stand-in for the deployer's ACDL asset: a component with id, name, deployable flag, dependencies and implementation.
package com.talrero.deployer.common.acdl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AcdlAsset {

	private final String id;
	private final String name;
	private Boolean deployable;
	private final List<AcdlAssetDependency> dependencies = new ArrayList<AcdlAssetDependency>();
	private AcdlAssetImplementation implementation;

	public AcdlAsset(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Boolean getDeployable() {
		return deployable;
	}

	public void setDeployable(Boolean deployable) {
		this.deployable = deployable;
	}

	public void applyDependency(AcdlAssetDependency dependency) {
		dependencies.add(dependency);
	}

	public List<AcdlAssetDependency> getDependencies() {
		return dependencies;
	}

	public AcdlAssetImplementation getImplementation() {
		return implementation;
	}

	public void setImplementation(AcdlAssetImplementation implementation) {
		this.implementation = implementation;
	}

	/** Assets are identified by their id. */
	public boolean equals(Object obj) {
		return obj instanceof AcdlAsset && Objects.equals(id, ((AcdlAsset) obj).id);
	}

	public int hashCode() {
		return Objects.hashCode(id);
	}
}
