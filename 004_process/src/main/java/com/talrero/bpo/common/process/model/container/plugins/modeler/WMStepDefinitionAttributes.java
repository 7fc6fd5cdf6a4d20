/*
 * Column names of WMSTEPDEFINITION rows: a step's identity and label, its start and stop flags,
 * and its icon bytes with the position and size values that ProcessStepIcon holds.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

public interface WMStepDefinitionAttributes
{
	public static final String PROCESSKEY			="PROCESSKEY";
	public static final String DEPLOYMENTVERSION	="DEPLOYMENTVERSION";
	public static final String STEPID 				="STEPID";
	public static final String STEPLABEL			="STEPLABEL";
	public static final String TYPE 				="TYPE";
	public static final String ICON 				="ICON";
	public static final String DESCRIPTION 			="DESCRIPTION";
	public static final String IS_START 			="IS_START";
	public static final String IS_STOP 				="IS_STOP";
	public static final String ICON_X				="ICON_X";
	public static final String ICON_Y				="ICON_Y";
	public static final String ICON_WIDTH			="ICON_WIDTH";
	public static final String ICON_HEIGHT			="ICON_HEIGHT";
}
