/*
 * Column names of the WMPROCESSDEFINITION rows returned by the selects in Queries. Most constants
 * equal their column text, but some do not. TRACKING_ENABLED, LOGGING_LEVEL, LOG_TRANSITIONS and
 * ENABLE_RESUBMISSION map to column text without the underscore, so look columns up by the
 * constant, never by its name.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

public interface WMProcessDefinitionAttributes
{
	public static final String PROCESSKEY			="PROCESSKEY";
	public static final String TYPE 				="TYPE";
	public static final String PROCESSLABEL			="PROCESSLABEL";
	public static final String PROCESSPATH			="PROCESSPATH";
	public static final String DESCRIPTION 			="DESCRIPTION";
	public static final String CREATEDBY 			="CREATEDBY";
	public static final String SINGLESTOP 			="SINGLESTOP";
	public static final String DEPLOYMENTTIME		="DEPLOYMENTTIME";
	public static final String STOPCOUNT 			="STOPCOUNT";
	public static final String ENABLED 				="ENABLED";
	public static final String INSTANCELOGGING      ="INSTANCELOGGING";
	/**
	 * Maps to the DEPLOYMENTVERSION column, the one the selects filter on together with
	 * PROCESSKEY.
	 */
	public static final String VERSION              ="DEPLOYMENTVERSION";
	public static final String MODELVERSION         ="MODELVERSION";
	public static final String TRACKING_ENABLED     ="TRACKINGENABLED";
	public static final String LOGGING_LEVEL        ="LOGGINGLEVEL";
	public static final String LOG_TRANSITIONS      ="LOGTRANSITIONS";
	public static final String ENABLE_RESUBMISSION  ="ENABLERESUBMISSION";
	public static final String THRESHOLD_NUMBER     ="THRESHOLD_NUMBER";
}
