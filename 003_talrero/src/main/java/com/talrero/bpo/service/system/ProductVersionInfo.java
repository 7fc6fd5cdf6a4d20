package com.talrero.bpo.service.system;

import java.util.Date;

/**
 * Holds build details for display or comparison. Every field may be null or 0 until its setter is
 * called.
 */
public class ProductVersionInfo {

	/**
	 * setReleaseType accepts any string, so a release type is not limited to these two values.
	 */
	public static final String RELEASE_TYPE_GA = "GA";
	public static final String RELEASE_TYPE_FCS = "FCS";

	private String version;
	/**
	 * Defaults to 0 when never set.
	 */
	private long buildNumber;
	private Date buildDate;
	private String patchLevel;
	private String fixInfo;
	private String releaseType;
	
	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	/**
	 * @return the buildNumber
	 */
	public long getBuildNumber() {
		return buildNumber;
	}
	/**
	 * @param buildNumber the buildNumber to set
	 */
	public void setBuildNumber(long buildNumber) {
		this.buildNumber = buildNumber;
	}
	/**
	 * @return the buildDate
	 */
	public Date getBuildDate() {
		return buildDate;
	}
	/**
	 * @param buildDate the buildDate to set
	 */
	public void setBuildDate(Date buildDate) {
		// The Date reference is stored without copying. A caller that later changes its Date also
		// changes the date this bean reports.
		this.buildDate = buildDate;
	}
	/**
	 * @return the patchLevel
	 */
	public String getPatchLevel() {
		return patchLevel;
	}
	/**
	 * @param patchLevel the patchLevel to set
	 */
	public void setPatchLevel(String patchLevel) {
		this.patchLevel = patchLevel;
	}
	/**
	 * @return the fixInfo
	 */
	public String getFixInfo() {
		return fixInfo;
	}
	/**
	 * @param fixInfo the fixInfo to set
	 */
	public void setFixInfo(String fixInfo) {
		this.fixInfo = fixInfo;
	}
	/**
	 * @return the releaseType
	 */
	public String getReleaseType() {
		return releaseType;
	}
	/**
	 * @param releaseType the releaseType to set
	 */
	public void setReleaseType(String releaseType) {
		this.releaseType = releaseType;
	}
	

}
