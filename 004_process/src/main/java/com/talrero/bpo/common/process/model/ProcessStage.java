/*
 * Joins the stage data holder with the stage interface, adding no members.
 */
package com.talrero.bpo.common.process.model;

public class ProcessStage extends MonProcessStage implements IProcessStage {
				
}
