/*
 * Column names of WMPROCESSIMAGE rows; PROCESSVERSION maps to the DEPLOYMENTVERSION column that
 * SELECT_WMPROCESSIMAGE filters on.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

public interface WMProcessImageAttributes
{
	public static final String PROCESSKEY	="PROCESSKEY";
	public static final String PROCESSVERSION	="DEPLOYMENTVERSION";
	public static final String PROCESSIMAGE		="PROCESSIMAGE";
	public static final String TYPE 			="TYPE";
	public static final String WIDTH			="WIDTH";
	public static final String HEIGHT 			="HEIGHT";
	public static final String STEPID 			="STEPID";
}
