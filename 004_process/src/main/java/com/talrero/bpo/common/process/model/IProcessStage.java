/*
 * Adds byte constants in pairs valued 0 and 1: less or greater than, step or process operation,
 * started or completed, and disabled or enabled.
 */
package com.talrero.bpo.common.process.model;

public interface IProcessStage extends IMonProcessStage
{
	public static final byte LESS_THAN = 0;
	public static final byte GREATER_THAN = 1;

	public static final byte STEP_OPERATION = 0;
	public static final byte PROCESS_OPERATION = 1;


	public static final byte STARTED = 0;
	public static final byte COMPLETED = 1;

	public static final byte DISABLED = 0;
	public static final byte ENABLED = 1;
}
