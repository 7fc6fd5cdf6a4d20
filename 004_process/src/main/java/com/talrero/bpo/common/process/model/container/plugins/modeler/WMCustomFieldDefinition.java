/*
 * Column names of WMCUSTOMFIELDDEFINITION rows read through SELECT_WMCUSTOMFIELDDEFINITIONS; each
 * constant's text equals its own name.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

public interface WMCustomFieldDefinition
{
	public static final String PROCESSKEY 			="PROCESSKEY";
	public static final String STEPID				="STEPID";
	public static final String DOCUMENTTYPE 		="DOCUMENTTYPE";
	public static final String DOCUMENTNAME 		="DOCUMENTNAME";
	public static final String FIELDNAME			="FIELDNAME";
	public static final String FIELDTYPE			="FIELDTYPE";
	public static final String TYPE 				="TYPE";
}
