package com.talrero.bpo.service.buildData;

import java.io.Serializable;

/**
 * Build number, version, fix level and a description of the host, as IBuildData hands them out.
 */
public class BuildData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String buildNumber;
	private String version;
	private String fix;
	private String desc;

	public String getBuildNumber() {
		return buildNumber;
	}

	public void setBuildNumber(String buildNumber) {
		this.buildNumber = buildNumber;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFix() {
		return fix;
	}

	public void setFix(String fix) {
		this.fix = fix;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
