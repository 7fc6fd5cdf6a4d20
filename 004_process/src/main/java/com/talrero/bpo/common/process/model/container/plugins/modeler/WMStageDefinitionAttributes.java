/*
 * Column names of the rows that SELECT_WMSTAGEDEFINITION reads from the stage view. Each stage row
 * carries its own fields plus a start milestone and an end milestone. Each milestone is flattened
 * into five prefixed columns: id, name, type, step id and state.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

public interface WMStageDefinitionAttributes
{
	public static final String STAGEID			= "STAGEID";
	public static final String STAGENAME		= "STAGENAME";
	public static final String DESCRIPTION 		= "DESCRIPTION";
	public static final String PROCESSKEY		= "PROCESSKEY";
	public static final String DEPLOYMENTVERSION= "DEPLOYMENTVERSION";
	public static final String TYPE 			= "TYPE";
	/**
	 * The column text ends in an underscore, like the transition condition column.
	 */
	public static final String CONDITION		= "CONDITION_";
	public static final String DURATION			= "DURATION";
	public static final String STOPTRACKINGONBREACH = "STOPTRACKINGONBREACH";
	
	/**
	 * The start group here and the ENDMILESTONE group below use the same five suffixes.
	 */
	public static final String STARTMILESTONEID 	= "STARTMILESTONEID";
	public static final String STARTMILESTONENAME	= "STARTMILESTONENAME";
	public static final String STARTMILESTONETYPE   = "STARTMILESTONETYPE";
	public static final String STARTMILESTONESTEPID = "STARTMILESTONESTEPID";
	public static final String STARTMILESTONESTATE  = "STARTMILESTONESTATE";
	
	public static final String ENDMILESTONEID 		= "ENDMILESTONEID";
	public static final String ENDMILESTONENAME	= "ENDMILESTONENAME";
	public static final String ENDMILESTONETYPE   	= "ENDMILESTONETYPE";
	public static final String ENDMILESTONESTEPID 	= "ENDMILESTONESTEPID";
	public static final String ENDMILESTONESTATE  	= "ENDMILESTONESTATE";
}
