/*
 * Shared constants for the monitor's database layer: audit data-source names, database-type,
 * column-type and image-type codes, status codes, filter keys, model-list keys and command keys.
 * Classes get them by implementing the interface, as ControlAccess and DbUtil do. Because it
 * extends ProcessConstants, implementers also see every constant declared there.
 */
package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;

public interface Constants extends ProcessConstants
{
// CONSTANTS
	public static final String	PROC_AUD				= "ProcessAudit";

	public static final String	SVC_AUD					= "ISCoreAudit";

	// database types
	public static final int	DB_ORACLE				= 1;
	public static final int	DB_SQLSERVER			= 2;
	public static final int	DB_DB2					= 3;
	public static final int	DB_SYBASE				= 4;
	public static final int	DB_MYSQL				= 5;

	// column types
	public static final int	COLTP_STRING			= 1;
	public static final int	COLTP_INT				= 2;
	public static final int	COLTP_LONG				= 3;
	public static final int	COLTP_FLOAT				= 4;
	
	public static final int	COLTP_TIMESTAMP		= 5;
	public static final int	COLTP_BINSTREAM		= 6;

	// image types
	public static final int	IMGTP_JPG				= 1;
	public static final int	IMGTP_SVG				= 2;

	public static final int	STAT_RESUBMITTED_ERRORONLY	= 32777;

	// step status values
	public static final int	STAT4_BEGIN				= 1;
	public static final int	STAT4_END				= 2;
	public static final int	STAT4_MESSAGE			= 3;
	public static final int	STAT4_ERROR				= 4;
	public static final int	STAT4_USERDATA			= 5;
	public static final int	STAT4_RESUBMITTED		= 6;

	public static final int	COMPLETED_UNRESUBMITTED	= 20;
	public static final int	FAILED_UNRESUBMITTED	= 21;

	// used to indicate model or filter should include all or none
	public static final String	FLTR_INCLUDE_ALL		= "INCLUDEALL";
	public static final String	FLTR_INCLUDE_NONE		= "INCLUDENONE";

	public static final String	MDLFLTR_KEY				= "modelFilter";
	public static final String	SVCFLTR_KEY				= "serviceFilter";
	public static final String	DOCFLTR_KEY				= "documentFilter";

	// status types
	public static final String	STATUS_COMPLETED		= "COMPLETED";
	public static final String	STATUS_COMPLETEDFAILED	= "COMPLETED-FAILED";

	public static final String	STATUS_ALL				= "ALL";

	// model list keys
	public static final String	MODLIST_STARTED			= "started";
	public static final String	MODLIST_COMPLETED		= "completed";
	public static final String	MODLIST_FAILED			= "failed";
	public static final String	MODLIST_SUSPENDED		= "suspended";
	public static final String	MODLIST_CANCELED		= "canceled";
	public static final String	MODLIST_RESUMED			= "resumed";
	public static final String	MODLIST_RESUBMITTED		= "resubmitted";

	// command keys
	public static final String	KEY_ENABLE_MID			= "EnableModelID";
	public static final String	KEY_DISABLE_MID			= "DisableModelID";
	public static final String	KEY_ENABLE_TRACK_MID	= "EnableTrackingModelID";
	public static final String	KEY_DISABLE_TRACK_MID	= "DisableTrackingModelID";
	public static final String	KEY_ENABLE_MV			= "EnableModelVersion";
	public static final String	KEY_DISABLE_MV			= "DisableModelVersion";
	public static final String	KEY_ENABLE_TRACK_MV		= "EnableTrackingModelVersion";
	public static final String	KEY_DISABLE_TRACK_MV	= "DisableTrackingModelVersion";
	public static final String	KEY_PID					= "ProcessInstanceID";
	public static final String	KEY_PMV					= "ProcessModelVersion";
	public static final String	KEY_URI					= "UpdateRunningInstances";
	public static final String	KEY_MID					= "ProcessModelID";
	public static final String	KEY_ITERATION			= "ProcessIteration";
	public static final String	KEY_TGT					= "TargetStepID";
	public static final String	KEY_TGT_SITER			= "TargetStepIteration";
	public static final String	KEY_PIPE				= "Pipeline";
	public static final String  KEY_IACTION				= "Action";
	public static final String	KEY_RESTART_PARAMETERS	= "RestartParameters";
	public static final String  KEY_USER_NAME			= "UserName";
}
