/*
 * Supplies the English texts for the monitoring database layer as a java.util.ListResourceBundle.
 * A single static two-column table pairs each string key with its text, and getContents hands that
 * table to the ResourceBundle machinery. Callers fetch a text by key through ResourceBundle
 * methods such as getString; a key found neither here nor in a parent bundle raises
 * MissingResourceException. The keys fall into families: numbered log and error messages, status,
 * progress and action labels, step and model type names, audit and filter labels, and time-format
 * patterns. DBMessages_en adds no entries, so an English-locale lookup resolves to this same
 * table.
 */
package com.wm.monitor.common.util;

import java.util.ListResourceBundle;

/**
 * DBMessages
 * This class holds key values and messages used within the dbio 
 * classes.  The format for the message key is [portlet #].[message #].
 * 
 * State messages for instances, events, users, roles are listed below the message tags.
 */

public class DBMessages extends ListResourceBundle {

	/**
	 * Every row is a key and a value, and both are Strings, so getString can cast every value
	 * here. Message values follow java.text.MessageFormat pattern style: {0}, {1} and so on are
	 * filled from arguments in order, and a doubled apostrophe prints as one. For example,
	 * formatting "120.61" with the argument "orderId" gives "orderId found in filter, don't remove
	 * from list". Formatting "120.56" with 1 and 20 gives "pageBegin: 1, pageEnd: 20". Values with
	 * no placeholder, such as "120.602" or "stat2", are plain labels used as they stand.
	 */
	static final Object[][] contents = {
		{"unknownKey", "Unknown Key: [{0}]"},
		{"120.0", "{0}"},
		{"120.1", "in method {0}"},
		{"120.2", "leaving method {0}"},
		{"120.10", "about to request connection from {0}"},
		{"120.11", "using provided connection"},
		{"120.12", "about to release connection from {0}"},
		{"120.13", "no connection returned from pool [{0}]"},
		{"120.14", "failed to remove connection {0}: {1}"},
		{"120.15", "maximum connection retries exceeded - could not make connection to database"},
		{"120.16", "failed to rollback connection {0}: {1}"},
		{"120.17", "no connection provided"},
		{"120.18", "released connection: {0}"},
		{"120.19", "removing connection: {0}"},
		
		{"120.20", "SQL statement: {0}"},
		{"120.21", "max rows for query: {0}"},
		{"120.22", "result set: {0}"},
		{"120.23", "input data: {0}"},
		{"120.24", "action: {0}"},
		{"120.25", "prepared statement: {0}"},
		{"120.26", "invalid SQL statement: {0}.  {1} not allowed."},
		
		{"120.30", "preparing new statement on conn: {0}"},
		{"120.31", "no SQL statement defined"},
		{"120.32", "got connection: {0}"},
		{"120.33", "invalid pool name [{0}]"},
		{"120.34", "encountered errors during connection"},
		{"120.35", "releasing connection back to pool: {0}"},
		{"120.36", "removing connection from pool: {0}"},
		
		{"120.40", "adding [{0}] to batch"},
		
		{"120.50", "no ListInfo provided, generating new one"},
		{"120.51", "number of fields: {0}"},
		{"120.52", "next row"},
		{"120.53", "getting field {0} out of current row"},
		{"120.54", "number of rows: {0}"},
		{"120.55", "currentIndex: {0}"},
		{"120.56", "pageBegin: {0}, pageEnd: {1}"},
		{"120.57", "currentPage: {0}, pageSize: {1}"},
		{"120.58", "field label: {0}, get method: {1}"},
		
		{"120.60", "item added to filter: {0}"},
		{"120.61", "{0} found in filter, don''t remove from list"},
		
		{"120.62", "cannot sort on column {0}"},
		
		{"120.63", "Field type mismatch.  Cannot append BasicLists."},
		{"120.64", "Number of fields in provided data does not match number of columns in list."},
		{"120.65", "Field {0} type does not match column type.  Cannot add row."},
		{"120.66", "Invalid field type {0}.  Cannot create ListInfo."},
		{"120.67", "Error while calling method {0} \n for rs {1} with params {2} \n {3}"},
		
		{"120.200", "**********START**********"},
		{"120.201", "Executing sql: {0}"},
		{"120.202", "***********END***********"},
		
		{"120.300", "Recent status query [{0}]"},
		{"120.301", "Process instance label query [{0}]"},
		{"120.302", "Process model query [{0}]"},
		{"120.303", "Disabled process model query [{0}]"},
		{"120.304", "Process instance query [{0}]"},
		{"120.305", "Process key query [{0}]"},
		{"120.306", "Status count query [{0}]"},
		{"120.307", "Child id query [{0}]"},
		{"120.308", "Parent id and label query [{0}]"},
		{"120.309", "Process image query [{0}]"},
		{"120.310", "Inline image query [{0}]"},
		{"120.311", "Image map query [{0}]"},
		{"120.312", "Statistics query [{0}]"},
		{"120.313", "Instance steps query [{0}]"},
		{"120.314", "Instance custom process data query [{0}]"},
		{"120.315", "All process definitions query [{0}]"},
		{"120.316", "Key definition query [{0}]"},
		{"120.317", "Unused Process model keys query [{0}]"},
		{"120.318", "Unused Models query [{0}]"},
		{"120.319", "Model statistics query [{0}]"},
		{"120.320", "Process model steps query [{0}]"},
		{"120.321", "Logical servers query [{0}]"},
		{"120.322", "Step detail query [{0}]"},
		{"120.323", "Custom field definition query [{0}]"},
		{"120.324", "Failed steps from failed processes query [{0}]"},
		{"120.325", "Failed step query [{0}]"},
		{"120.326", "Conversation ID query [{0}]"},
		{"120.327", "Max Process Iteration query [{0}]"},
		{"120.328", "Process key match query [{0}]"},
		{"120.329", "Activity log query [{0}]"},
		{"120.330", "Process control query [{0}]"},
		{"120.331", "Step control query [{0}]"},
		{"120.332", "Document name query [{0}]"},
		{"120.333", "Field name query [{0}]"},
		
		{"120.350", "Rest service Instance custom process data query [{0}]"},
		{"120.351", "Rest service Instance step loop custom process data query [{0}]"},
		
		{"120.400", "Invalid Field object [{0}].  Can''t determine type."},
		
		{"120.450", "Invalid operator [{0}]."},
		{"120.451", "Invalid arguments [{0}, {1}]."},
		{"120.452", "Invalid argument class type [{0}]."},
		
		{"120.500", "Tried to set left join before left operand was defined."},
		{"120.501", "Tried to set right join before right operand was defined."},
		{"120.502", "Can't join on a non-Column field type."},
		
		{"120.510", "Tried to insert to same column twice."},
		{"120.511", "Tried to use columns associated with different tables in insert."},
		{"120.512", "Object of type [{0}] cannot be used as an insert column."},
		
		{"120.601", "Started"},
		{"120.602", "Completed"},
		{"120.603", "Failed"},
		{"120.604", "Suspended"},
		{"120.605", "Waiting"},
		{"120.606", "Cached"},
		{"120.607", "Expired"},
		{"120.608", "Message"},
		{"120.609", "UserData"},
		{"120.610", "Retries Exceeded"},
		{"120.611", "Stopped"},
		{"120.612", "Resumed"},
        {"120.620", "Activated"},
        {"120.621", "Requeued"},
        {"120.622", "Reassigned"},
		{"120.700", "Process driver insert: {0}"},
		{"120.701", "Child process driver select: {0}"},
		{"120.702", "Child process driver insert: {0}"},
		{"120.703", "Processstep process driver insert: {0}"},
		{"120.704", "arcProcess insert: {0}"},
		{"120.705", "arcProcessStep insert: {0}"},
		{"120.706", "arcCustomProcessData insert: {0}"},
		{"120.707", "arcProcessAssoc insert: {0}"},
		{"120.708", "arcControl insert: {0}"},
		{"120.709", "arcServiceControl insert: {0}"},
		{"120.710", "deleteProcess delete: {0}"},
		{"120.711", "deleteProcessstep delete: {0}"},
		{"120.712", "deleteCustomProcessData delete: {0}"},
		{"120.713", "deleteProcessAssoc delete: {0}"},
		{"120.714", "deleteControl delete: {0}"},
		{"120.715", "deleteServiceControl delete: {0}"},
		{"120.716", "arcDocumentControl insert: {0}"},
		{"120.717", "deleteServiceControl delete: {0}"},
		{"120.718", "Build process driver table for service control: {0}"},
		{"120.719", "Build process driver table for document control: {0}"},
		{"120.720", "Retrieve process driver table for service archiving: {0}"},
		{"120.721", "Build service driver table for archiving process related from service tables: {0}"},
		{"120.722", "arcProcessServices insert: {0}"},
		{"120.723", "arcProcessErrors contextid insert: {0}"},
		{"120.724", "arcProcessErrors parentcontextid insert: {0}"},
		{"120.725", "arcActLogProcess contextid insert: {0}"},
		{"120.726", "arcActLogProcess parentcontextid insert: {0}"},
		{"120.727", "deleteProcessServices delete: {0}"},
		{"120.728", "deleteProcessErrors contextid delete: {0}"},
		{"120.729", "deleteProcessErrors parentcontextid delete: {0}"},
		{"120.730", "deleteActLogProcess contextid delete: {0}"},
		{"120.731", "deleteActLogProcess parentcontextid delete: {0}"},
		{"120.732", "Build service driver table for archiving services: {0}"},
		{"120.733", "arcService insert: {0}"},
		{"120.734", "arcError insert: {0}"},
		{"120.735", "arcActLogService insert: {0}"},
		{"120.736", "deleteService delete: {0}"},
		{"120.737", "deleteErrors delete: {0}"},
		{"120.738", "deleteActLogService delete: {0}"},
		{"120.739", "Retrieve service driver table for archiving of control: {0}"},
		{"120.750", "Insert/Select for building service stack for process related service archiving: {0}"},
		{"120.751", "Result count: {0}"},
		
		{"120.740", "Build service driver table for service 4x: {0}"},
		{"120.741", "arcService4x insert: {0}"},
		{"120.742", "arcCustomData4x insert: {0}"},
		{"120.743", "arcServiceAssoc insert: {0}"},
		{"120.744", "deleteService4x delete: {0}"},
		{"120.745", "deleteCustomData4x delete: {0}"},
		{"120.746", "deleteServiceAssoc delete: {0}"},
		
		{"120.747", "Build service driver table for documents: {0}"},
		{"120.748", "arcDocument insert: {0}"},
		{"120.749", "deleteDocument delete: {0}"},
		
		{"120.752", "arcSession insert: {0}"},
		{"120.753", "arcErrors insert: {0}"},
		{"120.754", "arcTxIn insert: {0}"},
		{"120.755", "arcTxOut insert: {0}"},
		{"120.756", "deleteSession delete: {0}"},
		{"120.757", "deleteErrors delete: {0}"},
		{"120.758", "deleteTxIn delete: {0}"},
		{"120.759", "deleteTxOut delete: {0}"},
		
		{"120.760", "Error in process archiving: {0}"},
		{"120.761", "Error in document archiving: {0}"},
		{"120.762", "Error in service archiving: {0}"},
		{"120.763", "Error in activation archiving: {0}"},
		{"120.764", "Error in server data archiving: {0}"},
		
		{"120.765", "Connection: {0}"},
		{"120.766", "Param values days: {0} toDate: {1} action: {2} status: {3} batchSize: {4}"},
		{"120.767", "Param values days: {0} toDate: {1} action: {2} batchSize: {4}"},
        
        {"120.768", "Updating operation parameters: {0}"},
        
        {"120.769", "Error retrieving db type: {0}"},
        {"120.770", "DB URL: {0}"},
        
        {"120.771", "Cannot create ArcProcessAccess object for archiving: {0}"},
        {"120.772", "Cannot create ArcServiceAccess object for archiving: {0}"},
        {"120.773", "Cannot create ArcServerAccess object for archiving: {0}"},
        {"120.774", "Cannot create ArcDocumentAccess object for archiving: {0}"},
        {"120.775", "Cannot create ArcActivationAccess object for archiving: {0}"},
		
		{"120.800", "Exception in creating excel workbook: {0}"},
		{"120.801", "Adding item: {0}"},
		
		{"120.802", "Model detail query: {0}"},
		{"120.803", "Step detail query: {0}"},
		{"120.804", "Model summary query: {0}"},
		{"120.805", "Model list query: {0}"},
		{"120.806", "Step list query: {0}"},
		{"120.807", "User list query: {0}"},
		{"120.808", "Role list query: {0}"},
		{"120.809", "Instance step detail query: {0}"},
		{"120.810", "Instance summary query: {0}"},
		{"120.811", "BasicList returned from instance summary query: {0}"},
		{"120.812", "ModelRID is: {0}"},
		{"120.813", "BasicList returned from createInstanceRecord: {0}"},
		{"120.814", "SummaryMap returned from getInstanceSummarySet: {0}"},
		{"120.815", "In createInstanceRecord bl is: {0}"},
		{"120.816", "modelRID is: {0} oldModelRID is: {1}"},
		{"120.817", "modelRIDs do not match breaking condition bl is now: {0}"},
		{"120.818", "newRow i: {0} newRow[i] is: {1}"},
		
		{"120.819", "Step summary query: {0}"},
		{"120.820", "BasicList returned from getStepSummary query: {0}"},
		{"120.821", "StepRID is: {0}"},
		{"120.822", "BasicList returned from createStepRecord: {0}"},
		{"120.823", "SummaryMap returned from getStepSummarySet: {0}"},
		{"120.824", "In createStepRecord bl is: {0}"},
		{"120.825", "stepRID is: {0} oldStepRID is: {1}"},
		
		{"120.826", "Instance list query: {0}"},
		{"120.827", "User summary query: {0}"},
		{"120.828", "BasicList returned from user summary query: {0}"},
		{"120.829", "UserRID is: {0}"},
		{"120.830", "BasicList returned from createUserRecord: {0}"},
		{"120.831", "SummaryMap returned from getUserSummarySet: {0}"},
		{"120.832", "In createUserRecord bl is: {0}"},
		{"120.833", "userRID is: {0} oldUserRID is: {1}"},
		{"120.834", "RIDs do not match breaking condition bl is now: {0}"},
		{"120.835", "Role summary query: {0}"},
		{"120.836", "BasicList returned from role summary query: {0}"},
		{"120.837", "RoleRID is: {0}"},
		{"120.838", "BasicList returned from createRoleRecord: {0}"},
		{"120.839", "SummaryMap returned from getRoleSummarySet: {0}"},
		{"120.840", "In createRoleRecord bl is: {0}"},
		{"120.841", "roleRID is: {0} oldRoleRID is: {1}"},
		{"120.842", "Could not initialize ReportAccess object error: {0}"},
		{"120.843", "getModelDetail basiclist: {0}"},
		{"120.844", "getStepDetail basiclist: {0}"},
		{"120.845", "getModelSummary basiclist: {0}"},
		{"120.846", "getModelList basiclist: {0}"},
		{"120.847", "getStepList basiclist: {0}"},
		{"120.848", "getUserList basiclist: {0}"},
		{"120.849", "getRoleList basiclist: {0}"},
		{"120.850", "getInstanceStepDetail basiclist: {0}"},
		{"120.851", "getInstanceList basiclist: {0}"},
		{"120.852", "getInstanceSummary summaryMap: {0}"},
		{"120.853", "getStepSummary summaryMap: {0}"},
		{"120.854", "getUserSummary vector: {0}"},
		{"120.855", "getRoleSummary vector: {0}"},
		{"120.856", "Unable to load data for instance id {0}, model {1}: this model is not in the reporting database.  Please make sure the model was properly deployed."},
		{"120.857", "Unable to load data for step id {2} in instance id {0}, model {1}: this step is not in the reporting database.  Please make sure the step was properly deployed."},
		
		
		{"stat1", "Started"},
		{"stat2", "Completed"},
		{"stat4", "Failed"},
		{"stat8", "Suspended"},
		{"stat16", "Waiting"},
		{"stat32", "Cached"},
		{"stat64", "Expired"},
		{"stat128", "Message"},
		{"stat256", "User Data"},
		{"stat512", "Retries Exceeded"},
		{"stat768", "Unsatisfied Join"},
		{"stat776", "Interrupted"},
		{"stat1024", "Stopped"},
		{"stat2048", "Resumed"},
		
		{"stat4096", "Activated"},
		{"stat8192", "Requeued"},
		{"stat12288", "Revised"},
		{"stat16384", "Reassigned"},
		{"stat32768", "Resubmitted"},
		{"stat32769", "Rejected"},
		
		
		{"stat32770", "In Doubt"},
		{"stat32772", "Retried"},
		{"stat32776", "Activity"},
		{"stat32777", "Resubmitted - ErrorOnly"},
		
		
		{"stat33024", "Task Queued"},
		{"stat33025", "Task Accepted"},
		{"stat33026", "Task Completed"},
		
		{"stat33030", "Failed (Escalated)"},
		
		{"stat0", "Broker (deprecated)"},
		
		{"statUnknown", "Unknown"},
		{"stat33033", "Case Instantiated"},
		
		
		{"stat33030", "Failed Escalated"},
		{"stat101", "Running"},
		{"stat102", "Completed"},
		{"stat106", "Needs Attention"},
		{"stat103", "Cancelled"},
		{"stat104", "Terminated"},
		{"stat107", "Interrupted"},
		{"stat105", "Suspended"},
		{"stat108", "Failed"},
		{"stat109", "Paused"},
		{"stat110", "Redirected"},
		{"stat111", "External Id"},
		
		
		{"120.613", "Begin"},
        {"120.614", "End"},
        {"120.615", "Error"},
        {"120.616", "Message"},
        {"120.617", "UserData"},		
		
		//
		// progress tags
		{"stat4_1", "Begin"},
		{"stat4_2", "End"},
		{"stat4_3", "Message"},
		{"stat4_4", "Error"},
		{"stat4_5", "User Data"},
		{"stat4_6", "Resubmitted"},
		{"stat4_128", "Message"},
		{"stat4_256", "User Data"},
		
		//
		// action tags
		//
		{"act_1", "Service Resubmit"},
		{"act_2", "Document Resubmit"},
		{"act_3", "Process Resubmit"},
		{"act_4", "Process Suspend"},
		{"act_5", "Process Resume"},
		{"act_6", "Process Cancel"},
		{"act_7", "Version Change"},
		
		
		//
		// activity types
		//
		{"steptype1", "Abstract Task"},
		{"steptype2", "Referenced Process"},
		{"steptype3", "webMethods Subprocess"},
		{"steptype4", "Group"},
		{"steptype5", "Text"},
		{"steptype6", "Note"},
		{"steptype7", "Workflow"},
		{"steptype8", "External Task"},
		{"steptype9", "Inline start"},
		{"steptype10", "Inline stop"},
		{"steptype11", "Annotation"},
		{"steptype12", "Boundary Timer Event"},
		{"steptype13", "BPMN Subprocess"},
		{"steptype14", "Call Activity"},
		

		{"steptype30", "Service Task"},
		{"steptype31", "User Task"},
		{"steptype32", "Manual Task"},
		{"steptype33", "Rule Task"},
		
		{"steptype34", "Send Task"},
		{"steptype35", "Receive Task"},
		
		{"steptype40", "Gateway"},
		{"steptype50", "Start Event"},
		{"steptype80", "Intermediate Event"},
		{"steptype110", "End Event"},
		
		{"modeltype1", "Modeler"},
		{"modeltype2", "Workflow"},
		
		//
		// audit logs - user defined tags
		//
		{"al_error", "Error"},
		{"al_message", "Message"},
		{"al_warning", "Warning"},
		
		
		//
		// ListFilter user defined tags
		//
		{"INCLUDEALL_MODELS", "--- all Models ---"},
		{"INCLUDENONE_MODELS", "--- no Models ---"},
		
		{"INCLUDEALL_SERVICES", "--- all Services ---"},
		{"INCLUDENONE_SERVICES", "--- no Services ---"},
		
		{"INCLUDEALL_DOCUMENTS", "--- all Documents ---"},
		{"INCLUDENONE_DOCUMENTS", "--- no Documents ---"},
		
		//
		// time format patterns
		//
		{"timestrMillis", "yyyy-MM-dd HH:mm:ss.SSS zzz"},
		{"timestrSeconds", "yyyy-MM-dd HH:mm:ss zzz"},
		{"timestrMinutes", "yyyy-MM-dd HH:mm zzz"},
		
	};

    
	/************************************************************************
	 * Public methods
	 ************************************************************************/
	
    /////////////////////////////////////////////////////////////////////////
	//	Returns all values for all keys in the bundle.
	/////////////////////////////////////////////////////////////////////////
	public Object[][] getContents() {
		// Returns the static table itself, not a copy, so every DBMessages and DBMessages_en
		// instance reads the same shared array. The values under "timestrMillis", "timestrSeconds"
		// and "timestrMinutes" are java.text.SimpleDateFormat patterns. Each gives year-month-day,
		// then 24-hour time down to milliseconds, seconds or minutes, then the time-zone name.
		return contents;
	}


	
} //end class definition
