// Stand-in for the deployer's ACDL composite asset: name, display name, runtime version, namespace, build data and components.
package com.talrero.deployer.common.acdl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AcdlCompositeAsset {

	private String name;
	private String displayName;
	private String runtimeVersion;
	private AcdlConstants.SAGApplicationNs targetNamespace;
	private final Map<String, String> buildData = new LinkedHashMap<String, String>();
	private final List<AcdlAsset> assets = new ArrayList<AcdlAsset>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getRuntimeVersion() {
		return runtimeVersion;
	}

	public void setRuntimeVersion(String runtimeVersion) {
		this.runtimeVersion = runtimeVersion;
	}

	public AcdlConstants.SAGApplicationNs getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(AcdlConstants.SAGApplicationNs targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public void applyBuildDatum(String key, String value) {
		buildData.put(key, value);
	}

	public Map<String, String> getBuildData() {
		return buildData;
	}

	public void addAsset(AcdlAsset asset) {
		assets.add(asset);
	}

	public List<AcdlAsset> getAssets() {
		return assets;
	}
}
