/*
 * Column names of WMSTEPTRANSITIONDEFINITION rows, each an arrow from a source step to a target
 * step with both endpoints' coordinates.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

public interface WMProcessTransitionDefinition
{
	public static final String PROCESSKEY			="PROCESSKEY";
	public static final String DEPLOYMENTVERSION	="DEPLOYMENTVERSION";
	public static final String LABEL 				="LABEL";
	/**
	 * The column text ends in an underscore, so reading the column as CONDITION would not match
	 * it.
	 */
	public static final String CONDITION    		="CONDITION_";
	public static final String SOURCESTEPID			="SOURCESTEPID";
	public static final String TARGETSTEPID			="TARGETSTEPID";
	public static final String TYPE 				="TYPE";
	public static final String SOURCEX				="SOURCEX";
	public static final String SOURCEY				="SOURCEY";
	public static final String TARGETX				="TARGETX";
	public static final String TARGETY				="TARGETY";
	public static final String LEVELCHANGE			="LEVELCHANGE";
}
