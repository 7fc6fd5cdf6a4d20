/*
 * SQL text for reading, enabling and deleting rows of a process model: definitions, images, steps,
 * transitions, custom fields, stages and generation receipts. Each ? is a positional parameter,
 * bound in the order it appears. Selects for one model match PROCESSKEY and DEPLOYMENTVERSION, but
 * the deletes match PROCESSKEY and MODELVERSION. Callers removing rows must therefore pass the
 * model version, not the deployment version.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

public interface Queries
{
	/**
	 * Rows come sorted by key, then by ascending deployment version, so each key's rows arrive
	 * together with the lowest version first. MODELVERSION is returned alongside, which links each
	 * deployment version to its model version.
	 */
	public static final String SELECT_WMPROCESSDEFINITION_VERSIONS = "Select PROCESSKEY, DEPLOYMENTVERSION, MODELVERSION from WMPROCESSDEFINITION " +
																	 "order by PROCESSKEY, DEPLOYMENTVERSION ASC";
	public static final String SELECT_WMPROCESSDEFINITION 	= "Select * from WMPROCESSDEFINITION " +
															  "where PROCESSKEY = ? and DEPLOYMENTVERSION = ?";
	/**
	 * Several keys can come back if more than one definition shares the label.
	 */
	public static final String SELECT_IDS_BY_NAME           = "Select PROCESSKEY from WMPROCESSDEFINITION " +
															  "where PROCESSLABEL = ?";
	public static final String SELECT_WMPROCESSIMAGE 		= "Select * from WMPROCESSIMAGE " +
															  "where PROCESSKEY = ? and DEPLOYMENTVERSION = ?";
	public static final String SELECT_WMSTEPDEFINITION 		= "Select * from WMSTEPDEFINITION " +
															  "where PROCESSKEY = ? and DEPLOYMENTVERSION = ?";
	public static final String SELECT_WMSTEPTRANSITIONDEFINITION ="Select * from WMSTEPTRANSITIONDEFINITION " +
																  "where PROCESSKEY = ? and DEPLOYMENTVERSION = ?";
	public static final String SELECT_WMCUSTOMFIELDDEFINITIONS   ="Select * from WMCUSTOMFIELDDEFINITION " +
																  "where PROCESSKEY = ? and DEPLOYMENTVERSION = ?";
	/**
	 * Sets ENABLED to 0 on every enabled row of the key, whatever its deployment version.
	 */
	public static final String CLEAR_WMPROCESSDEFINITION_ENABLED ="update WMPROCESSDEFINITION set ENABLED = 0 WHERE PROCESSKEY = ? AND ENABLED = 1";
	
	/**
	 * Reads a view rather than a table and filters only on the key, so stage rows of every
	 * deployment version of that process come back.
	 */
	public static final String SELECT_WMSTAGEDEFINITION 	= "Select * from WMSTAGEDEF_VIEW_PET where PROCESSKEY = ?";

	public static final String UPDATE_WMPROCESSDEFINITION_ANALYSIS = "update WMPROCESSDEFINITION set TRACKINGENABLED = ? WHERE PROCESSKEY = ?";
	public static final String UPDATE_WMPROCESSDEFINITION = "update WMPROCESSDEFINITION set ENABLED = ? WHERE PROCESSKEY = ? AND DEPLOYMENTVERSION = ?";
	public static final String DELETE_WMSTEPDEFINITION 	  = "delete from WMSTEPDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?";
	public static final String DELETE_WMPROCESSIMAGE 	  = "delete from WMPROCESSIMAGE where PROCESSKEY = ? AND MODELVERSION = ?";
	public static final String DELETE_WMCUSTOMFIELDDEFINITION = "delete from WMCUSTOMFIELDDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?";
	public static final String DELETE_WMSTEPTRANSITIONDEFINITION = "delete from WMSTEPTRANSITIONDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?";
	public static final String DELETE_WMPROCESSDEFINITION = "delete from WMPROCESSDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?";
	public static final String DELETE_WMGENERATIONRECEIPT = "delete from WMGENERATIONRECEIPT where PROCESSKEY = ? AND MODELVERSION = ?";
	
	public static final String DELETE_WMSTAGEDEFINITION = "delete from WMSTAGEDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?";
}
