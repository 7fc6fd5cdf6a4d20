/*
 * Supplies the default English text for the monitoring UI as a Java resource bundle, keyed by
 * strings such as "119.1450", "status.4" or "range.ytd". WsMsgUtil.getBundle uses this class's
 * fully qualified name as the bundle name, caches the loaded bundle per locale, and its label and
 * msg methods look keys up here. Keys made of a prefix, a dot and a code match label(prefix,
 * code): label("status", 4) builds "status.4" and returns "Failed". Entries holding {0}-style
 * placeholders are patterns that the msg overloads pass to MessageFormat.format with the caller's
 * arguments.
 */
package com.talrero.bpo.common.service.mon.util;

import java.util.ListResourceBundle;

/**
 * Any key that label or msg cannot find here makes them fall back to the "unknownKey" entry, so
 * that row has to stay in the table.
 */
public class WsResourceBundle extends ListResourceBundle {
	
	/**
	 * ListResourceBundle calls this to build its key lookup, so every row must be a two-element
	 * pair of a String key and its value. The shared static array itself is returned, not a copy.
	 */
	@Override
	public Object[][] getContents() { return contents; }
		
	/**
	 * Each value here is a String, including the numeric-looking codes. Patterns are read by
	 * MessageFormat: "119.1450" with argument "out.csv" yields "This report was exported to:
	 * out.csv". In "119.1467" the number subformats "00" and "000" pad with zeros, so numeric
	 * arguments 1, 2, 3, 4, 5 give "1d 02:03:04.005". The "status.N" rows map each numeric status
	 * code to a label and are not all powers of two; for example, 768, 776 and 12288 each have
	 * their own entry. "hour.titles" and "minute.titles" are single strings holding 24 and 60
	 * two-digit entries separated by commas.
	 */
	static final Object[][] contents = {
	    {"119.1414", "Model Name"},
	    {"119.1415", "Model Type"},
	    {"119.1416", "Step Name"},
	    {"119.1417", "Step Type"},
	    {"119.1418", "User Name"},
	    {"119.1419", "Role Name"},   
	    
	    {"119.1420", "Time Period"},
	    {"119.1421", "Started"},
	    {"119.1422", "Completed"},
	    {"119.1423", "Failed"},
	    {"119.1424", "Stopped"},
	    {"119.1425", "Suspended"},
	    {"119.1426", "Resumed"},
	    {"119.1427", "Success Rate"},
	    {"119.1428", "Minimum"},
	    {"119.1429", "Maximum"},
	    {"119.1430", "Average"},
	    {"119.1431", "Instance ID"},
	    {"119.1432", "Iteration"},
	    {"119.1433", "Custom ID"},
	    {"119.1434", "Completed Duration"},
	    {"119.1435", "Failed Duration"},
	    {"119.1436", "Total Steps"},
	    {"119.1437", "Automated Steps"},
	    {"119.1438", "Human Steps"},
	    {"119.1439", "Parent Instance ID"},
	    {"119.1440", "Instance Iteration"},
	    {"119.1441", "Step Iteration"},
	    {"119.1442", "Logical Server"},
	    {"119.1443", "Steps"},
	    {"119.1444", "Deployment Date"},
	    {"119.1445", "TOTALS"},
	    {"119.1446", "Physical Server"},
	    {"119.1447", "Component"},
	    
	    {"119.1448", "Model Summary Report"},
	    {"119.1449", "Instance List Report"},
	    
	    {"119.1450", "This report was exported to: {0}"},
	    {"119.1451", "Instance Summary Report"},
	    {"119.1452", "Step Summary Report"},
	    {"119.1453", "User Summary Report"},
	    {"119.1454", "Role Summary Report"},
	    {"119.1455", "Instance Detail Report"},
	    {"119.1456", "Model Detail Report"},
	    {"119.1457", "Exception in exporting report: {0}"},
	    {"119.1458", "Duration"},
	    {"119.1459", "Start Time"},
	    {"119.1460", "Completed Time"},
	    {"119.1461", "Report no longer available in session.  Session has expired."},
	    {"119.1462", "Fail Time"},
	    {"119.1463", "Description"},
	    {"119.1464", "All"},
	    {"119.1465", "Resubmitted"},
	    {"119.1466", "NA"},
	    {"119.1467", "{0}d {1,number,00}:{2,number,00}:{3,number,00}.{4,number,000}"},
	    
	    
	    {"120.13","Could not create a connection to {0} JDBC Pool Alias."},

	    // Logical keys, not actual resource bundle msgs.
	    {"unknownKey", "Unknown Key: [{0}]"},           	// a catch-all message for mis-message-lookups.
	    {"unknownDecode", "Unknown"},                    // for code that translates codes to strings.

	    {"submit", "Submit"},
	    {"cancel", "Cancel"},
	    {"done", "Done"},
	    {"update","Update"},
	    {"procs","Instances"},
	    {"svcs","Services"},
	    {"docs","Documents"},
	    {"resubmit","Resubmit"},	    
	    {"save","Save"},
	    {"all","All"},
	    {"notapplicable","n/a"},
	
	    {"status.1",     "Started"},
	    {"status.2",     "Completed"},
	    {"status.4",     "Failed"},
	    {"status.6",     "Resubmitted"},
	    {"status.8",     "Suspended"},
	    {"status.16",    "Waiting"},
	    {"status.32",    "Cached"},
	    {"status.64",    "Expired"},
	    {"status.128",   "Message"},
	    {"status.256",   "User Data"},
	    {"status.512",   "Retries Exceeded"},
	    {"status.768",   "Unsatisfied Join"},
	    {"status.776",   "Interrupted"},
	    {"status.1024",  "Stopped"},
	    {"status.2048",  "Resumed"},
	    {"status.4096",  "Activated"},
	    {"status.8192",  "Requeued"},
	    {"status.12288", "Revised"},
	    {"status.16384", "Reassigned"},
	    {"status.32768", "Resubmitted"},
	    {"status.32769", "Rejected"},
	    {"status.32770", "In Doubt"},
	    {"status.32772", "Retried"},
	    {"status.32776", "Activity"},
	    {"status.33024", "Task Queued"},
	    {"status.33025", "Task Accepted"},
	    {"status.33026", "Task Completed"},
	    {"status.33030", "Failed (Escalated)"},
	    		{"status.33033", "Case Instantiated"},
	    
	    {"status.101",   "Running"},
	    {"status.102",   "Completed"},
	    {"status.103",   "Cancelled"},
	    {"status.104",   "Terminated"},
	    {"status.105",   "Suspended"},
	    {"status.106",   "Needs Attention"},
	    {"status.107",   "Interrupted"},
	    {"status.108",   "Failed"},
	    {"status.109",   "Paused"},
	    {"status.110",   "Redirected"},
	    
	    {"status.0",     "Broker (deprecated)"},
	    
	    {"action.1",     "Service Resubmit"},
	    {"action.2",     "Document Resubmit"},
	    {"action.3",     "Process Resubmit"},
	    {"action.4",     "Process Suspend"},
	    {"action.5",     "Process Resume"},
	    {"action.6",     "Process Cancel"},
	    {"action.7",     "Version Change"},
	
	    {"steptype.1",   "Task"},
	    {"steptype.2",   "Collapsed Task"},
	    {"steptype.3",   "Referenced Subprocess"},
	    {"steptype.4",   "Group"},
	    {"steptype.5",   "Text"},
	    {"steptype.6",   "Note"},
	    {"steptype.7",   "Workflow"},
	    {"steptype.8",   "External Task"},
	    {"steptype.9",   "Inline start"},
	    {"steptype.10",  "Inline stop"},
	    {"steptype.11",  "Gateway"},
	    {"steptype.12",  "Rule"},
	    
	    {"modeltype.1",  "Modeler"},
	    {"modeltype.2",  "Workflow"},
	    {"modeltype.3",  "Optimize"},
	    
	    {"logtype.1",    "Error"},
	    {"logtype.2",    "Message"},
	    {"logtype.3",    "Warning"},
	    
	    {"range.today",     "Today"},
	    {"range.yesterday", "Yesterday"},
	    {"range.last7",     "Last 7 Days"},
	    {"range.thisweek",  "This week"},
	    {"range.lastweek",  "Last Week"},
	    {"range.thismonth", "This month"},
	    {"range.lastmonth", "Last month"},
	    {"range.ytd",       "Year To Date"},
	    {"range.custom",    "Custom"},
	    
	    {"hour.titles",   "00,01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17,18,19,20,21,22,23"},
	    {"minute.titles", "00,01,02,03,04,05,06,07,08,09,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59"},
	    
	    {"agg.daily",     "Daily"},
	    {"agg.weekly",    "Weekly"},
	    {"agg.monthly",   "Monthly"},
	    {"agg.quarterly", "Quarterly"},
	    {"agg.yearly",    "Yearly"},
	    
	    {"filterby.first", "Start Date"},
	    {"filterby.last", "Date Last Updated"},	
	    
	    {"table.empty",            "No Data Available"}, 
	    {"table.column.lastUpdated", "LAST UPDATED"}, 
	    {"table.column.startDate", "START DATE/TIME"},
	    {"table.column.modelName", "PROCESS NAME"},
	    {"table.column.customId", "PROCESS INSTANCE ID"},    	 
	    {"table.column.status", "STATUS"},  
	    {"table.column.duration", "DURATION"},
	    {"table.column.serviceName", "SERVICE NAME"},
	    {"table.column.serverId", "SERVER ID"},
	    {"table.column.user", "USER"},
	    {"table.column.role", "ROLE"},   
	    
	    {"button.resubmit", "Resubmit"},
	    {"button.editPipe", "Edit Pipeline"},
	    {"button.editGlobalData", "Edit Global Data"},
	    
	    {"search.field.modelIds", "Process:"},
	    {"search.field.statuses", "Status:"},
	    {"search.field.filterOnLast", "Filter By:"},
	    {"search.field.range", "Range:"},
	    {"search.field.fromDate", "Start Date:"},
	    {"search.field.toDate", "End Date:"},
	    {"search.field.stepId", "Step Name:"},
	    {"search.field.errorType", "Error Type:"},
	    {"search.field.user", "User:"},
	    {"search.field.role", "Role:"}
	    
	};
}
