/*
 * Supplies the English message and label text for the monitor code as a standard Java resource
 * bundle, mapping string keys to display strings. The lookup machinery inherited from
 * java.util.ListResourceBundle calls getContents once, when a key is first requested, and builds a
 * key-to-value map from the returned pairs. Callers then read values by key, through
 * ResourceBundle.getBundle with this class's fully qualified name and then getString or getObject.
 * A locale-specific bundle named with a locale suffix would be searched first, with this class as
 * the fallback for keys it lacks. All state is the single static table, so every instance serves
 * the same entries.
 */
package com.wm.monitor.common.util;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class reflectively, so it has to stay public and keep a
 * public no-argument constructor (here the implicit default one). If either is lost, the bundle
 * cannot be found and lookups fail with MissingResourceException.
 */
public class MonMessages extends ListResourceBundle
{

    /**
     * ListResourceBundle calls this method to load its lookup map. It reads index 0 of each row as
     * the String key and index 1 as the value, and throws NullPointerException on a null key or
     * value. When two rows share a key, the later row's value replaces the earlier one in the map.
     * Asking the bundle for a key that is not in the table and not in any parent bundle throws
     * MissingResourceException; there is no silent default.
     */
    public  Object[][] getContents()
    {
        // Returns the shared static array itself, not a copy. The inherited code caches the map it
        // builds from this array, so a later change to an array element does not reach lookups
        // that have already happened.
        return contents;
    }

    /**
     * Each row must be a two-element key/value pair, and every value here is a String, so
     * getString can be used on any key without a ClassCastException. For example,
     * getString("stat2") returns "Completed" and getString("steptype40") returns "Gateway". The
     * key families are "pm." labels and messages, numbered "119." messages, "timestr" date
     * patterns, and "stat", "act_", "steptype" and "modeltype" labels keyed by a number in the key
     * text. Values with {0}, {1} and so on are patterns whose arguments the caller fills in.
     * Doubled apostrophes ('') follow java.text.MessageFormat quoting, so once formatted they
     * print as a single apostrophe around the argument.
     */
    static final Object[][] contents =
    {
	{"pm.task" , "Abstract Task"
},
	{"pm.process" , "webMethods Subprocess"
},
  	{"pm.subprocess" , "Referenced Process"
},
	{"pm.group" , "Group"
},
	{"pm.text" , "Text"
},
	{"pm.note" , "Note"
},
	{"pm.noteNode" , "Annotation"
},
	{"pm.workflow" , "Workflow"
},
	{"pm.externalTask" , "External Task"
},  
	{"pm.startInline" , "Inline start"
},
	{"pm.stopInline" , "Inline stop"
},
	{"pm.gateway" , "Gateway"
},
	{"pm.callActivity" , "Call Activity"
},
	{"pm.container" , "BPMN Subprocess"
},
	{"pm.boundaryTimerEvent" , "Boundary Timer Event"
},
	{"pm.serviceTask" , "Service Task"
},
	{"pm.ruleTask" , "Rule Task"
},
	{"pm.userTask" , "User Task"
},
	{"pm.manualTask" , "Manual Task"
},
	{"pm.receiveTask" , "Receive Task"
},
	{"pm.sendTask" , "Send Task"
},
	{"pm.startEvent" , "Start Event"
},
	{"pm.intEvent" , "Intermediate Event"
},
	{"pm.endEvent" , "End Event"
},
	{"pm.cannotConnectDatabase","Could not create a connection to ProcessAudit JDBC Pool Alias."
},
	{"pm.cannotConnectServiceDatabase","Could not create a connection to ISCoreAudit JDBC Pool Alias."
},
	{"pm.cannotConnectServiceProcessDatabase","Could not create a connection to ISCoreAudit & ProcessAudit JDBC Pool Alias."
},
	{"pm.cannotConnectArchiveDatabase","Could not create a connection to Archiving JDBC Pool Alias."
},
	{"pm.failedGettingInstanceList","Failed getting instance list ({0})"
},
	{"pm.publishProcessControlEvent","Published process control event to Process Runtime."	
},
	{"pm.publishProcessControlEventForInstances", "Published process control event to Process Runtime for instances:"
},
	{"pm.errorPublishingProcessControlEvent","Error in publishing process control event to Process Runtime."	
},
	{"pm.resubmittedPipelineAtStep","Resubmitted pipeline at step: {0}"
},
	{"pm.resubmitPipelineFailed","Resubmission of pipeline failed"	
},
	{"pm.enabledModel","A request to enable process model ''{0}'' has been submitted to Process Runtime." },

	{"pm.disabledModel","A request to disable process model ''{0}'' has been submitted to Process Runtime." },

	{"pm.deletedModel","A request to delete process model ''{0}'' has been submitted to Process Runtime."},

	{"pm.replacedModel","Enabled process model: ''{0}''.\nDisabled process model: ''{1}''"},

	{"pm.couldNotChangeModelState","Could not change enabled state of process model."},

	{"pm.couldNotCreateImage","Could not create process image"},

	{"pm.replacedModelNoLabel","Replaced enabled model."},

	{"pm.errQeryingSteps","Error query process step definition."},

	{"pm.cannotFindProcessModel","Cannot find process model with key: {0}"},

	{"pm.noProcessID","Process Key does not exist"	},

	{"pm.processUpdatedAgainNoImage","Process updated for monitoring since this run. Image is not available for viewing." },

	{"pm.requiredInputMissing","Process key is a required input"},

	{"pm.requiredInputValueMissing","Missing input from pipeline: {0}"},

	{"pm.incorrectValue","Input value is not the correct type: {0}"},

	{"pm.invalidString","Input string has invalid/special characters: {0}"},

	{"pm.invalidStringLength","The length of the input string is invalid: {0}"},

	{"pm.noProcessKey","Process Key does not exist in Process Definition table: {0}"},

	{"pm.noStepID","Process Key and Step ID combination does not exist in Step Definition table: {0}, {1}"},

	{"pm.noFieldName","Process Key, Step ID, Field Name combination does not exist in Custom Field Definition table: {0}, {1}, {2}"},

	{"pm.noInstanceID","ProcessInstanceID does not exist in Process table: {0}"},

	{"pm.noStepInstanceID","ProcessInstanceID and StepID combination does not exist in Process Step table: {0}, {1}"},

	{"pm.serviceException","Service Exception in service: {0}"},

	{"pm.configSaved","Monitor configuration saved."},

	{"pm.reload","Reload Monitor package."},

	{"pm.noConfig","Monitor Configuration file not found."},

	{"pm.errorConfig","Error saving Monitor configuration."},

	{"pm.healthIndicatorGreen","GREEN:Status Green - currently have "},

	{"pm.healthIndicatorYellow","YELLOW:Status Yellow - currently have "},

	{"pm.healthIndicatorRed","RED:Status Red - currently have "},
	
	{"pm.healthIndicatorPartTwo"," instance(s) for a threshold of "},

	{"pm.healthIndicatorPartThree"," instances"},

	{"pm.integrationLogger","Integration Logger"},

	   {"119.0",                               "{0}"                                        
},  

	   {"119.1", 				"Could not create a connection to ProcessAudit JDBC Pool Alias."                              
},  

	   {"119.2",                               "Failed getting instance list ({0})"        
},  

	   {"119.3",                               "Process failed to load ({0})"        
},  

	   {"119.4",                               "Error querying steps ({0})"        
},  

	   {"119.5",                               "Error reading subprocess info ({0})"        
},  

	   {"119.6",                               "Could not load process list {0}"        
},  

	   {"119.7",                               "Cannot find process with key ''{0}''"        
},  

	   {"119.8",                               "Error querying custom fields: {0}"        
},  

	   {"119.9",                               "Error running sql: {0}"        
},  

	   {"119.10",                              "Executing sql: {0}"        
},  

	   {"119.11",                              "Found process name: {0}"        
},  

	   {"119.12",                              "Found total rows: {0}"        
},  

	   {"119.13",                              "Result map is: {0}"        
},  

	   {"119.14",                              "Scheduling cleanup service"                        
},  

	   {"119.15",                              "Required argument ''{0}'' not found"        
},  

	   {"119.16",                              "Could not create process image: {0}"        
},  

	   {"119.17",                              "Error in creating image map: {0}"        
},  

	   {"119.18",                              "Cannot find process: {0}"        
},  

	   {"119.19",                              "Error getting step detail: {0}"        
},  

	   {"119.20",                              "Error getting process model detail: {0}"        
},  

	   {"119.21",                              "No process key in pipeline"        
},  

	   {"119.22",                              "Error in publishing process control event to Process Runtime: {0}"        
},  

	   {"119.23",                              "Error in submitting process control: {0}"        
},  

	   {"119.24",                              "Error in submitting pipeline: {0}"        
},  

	   {"119.25",                              "Exception getting key and label: {0}"        
},  

	   {"119.26",                              "Could not return process label: {0}"        
},  

	   {"119.27",                              "Could not return custom field definitions: {0}"        
},  

	   {"119.28",                              "Error in creating custom query: {0}"        
},  

	   {"119.29",                              "Error in changing enabled state of process model: {0}"        
},  

	   {"119.30",                              "Error in querying for model data: {0}"        
},  

	   {"119.31",                              "Error in converting to table for viewing: {0}"        
},  

	   {"119.32",                              "Could not get model list: {0}"        
},  

	   {"119.33",                              "Could not create server list: {0}"        
},  

	   {"119.34",                              "Could not create Process Access object"                      
},  

	   {"119.35",                              "Could not create step status map: {0}"        
},  

	   {"119.36",                              "Cannot get handle to audit runtime."                     
},  

	   {"119.37",                              "Exception in logging to WmControl: {0}"        
},  

	   {"119.38",                              "Could not retrieve parent name and instanceID: {0}"        
},  

	   {"119.39",                              "Could not create step bounds map: {0}"        
},  

	   {"119.40",                              "Process key is null."                   
},  

	   {"119.41",                              "Setting enableModelID to: {0} and setting disableModelID to: {1}"       
},  

	   {"119.42",                              "Failed in trying to resubmit all: {0}"        
},  

	   {"119.43",                              "Custom Query sql: {0}"        
},  

	   {"119.44",                              "Failed to retrieve a conversation id for this process id: {0}"        
},  

	   {"119.45",                              "Error in retrieving step status annotation: {0}"        
},  

	   {"119.46",                              "Error querying for activity log info: {0}"        
},  

	   {"119.47",                              "Error querying for process control data: {0}"        
},  

	   {"119.48",                              "Error in creating date range string: {0}"        
},  

	   {"119.49",                              "Error querying for step control data: {0}"        
},  

	   {"119.50",                              "Error in creating set of context id''s to query WMSERVICEACTIVITYLOG: {0}"        
},  

	   {"119.51",                              "Error in filtering workflow steps: {0}"        
},  

	   {"119.52",                              "Cannot delete process: {0}"        
},  

	   {"119.53",                              "Error in formatting custom process data: {0}"        
},  

	   {"119.54",                              "Error in creating combo list: {0}"        
},  

	   {"119.55",                              "Error retrieving combo list: {0}"        
},  

	   {"119.56",                              "Error retrieving field names: {0}"        
},  

	   {"119.57",                              "Error retrieving document names: {0}"        
},  

	   {"119.58","Could not create a connection to ISCoreAudit JDBC Pool Alias."   
},  

	   {"119.59",                              "Error in paging basic list: {0}"        
},  

	   {"119.60",                              "Adding custom field: {0} with type: {1}"                  
},  

	   {"119.61",                              "Building view of process with InstanceId: {0} Iteration: {1} ProcessKey: {2} Status {3}"       
},  

	   {"119.62",                              "Submitting process control action: {0}"                        
},  

	   {"119.63",                              "Adding row to instance steps table."                          
},  

	   {"119.64",                              "Adding row to custom field table."                          
},  

	   {"119.65",                              "Querying for inline image with ProcessKey: {0} and StepId: {1}"                  
},  

	   {"119.66",                              "Url for the process image is: {0}"                                         
},  

	   {"119.67",                              "Query for process image with ProcessKey: {0}"                                                       
},  

	   {"119.68",                              "Adding row to image map table."                                                             
},  

	   {"119.69",                              "Row in image map table: {0}"                                                                    
},  

	   {"119.70",                              "Retrieving step data for InstanceId: {0} Iteration: {1} StepId: {2} StepIteration: {3}"  
},  

	   {"119.71",                              "Placing pipeline in the session object."                                               
},  

	   {"119.72",                              "Submitting Control Action to PRT for InstanceId: {0} Iteration: {1} ProcessKey: {2} Action: {3}"          
},  

	   {"119.73",                              "Querying for Step with InstanceId: {0} Iteration: {1} StepId: {2} StepIteration: {3}"       
},  

	   {"119.74",                              "Resubmitting pipeline for InstanceId: {0} StepId: {1}"                                                 
},  

	   {"119.75",                              "Submitting pipeline with IData control object: {0}"                                                           
},  

	   {"119.76",                              "Enabling process with IData control object: {0}"                         
},  

	   {"119.77",                              "Step bounds map: {0}" 
},  

	   {"119.78",                              "Step status map: {0}" 
},  

	   {"119.79",                              "Error in creating audit log object: {0}" 
},  

	   {"119.80",                              "Adding row to activity log table."
},  

	   {"119.81",                              "Error sorting basic list:{0}"
},  

	   {"119.82",                              "Instance ID does not exist."
},  

	   {"119.83",                              "Instance.generateInstanceImage id: {0} nodeID: {1}"
},  

	   {"119.84",                              "Inline bounds map: {0}"                    
},  

	   {"119.85",                              "Generated annotations: {0}"   
},  

	   {"119.86",                              "Generated transitions: {0}"  
},  

	   {"119.87",                              "Image map: {0}"  
},  

	   {"119.88",                              "Process transitions: {0}"   
},  

	   {"119.89",                              "Instance steps: {0}"   
},  

	   {"119.90",                              "ContextID-StepID list: {0}"   
},  

	   {"119.91",                              "StepID-StepName list: {0}"  
},  

	   {"119.92",                              "ContextID list: {0}"   
},  

	   {"119.93",                              "Getting activity messages for contextID: {0} basic list contains: {1}"  
},  

	   {"119.94",                              "Custom data retrieved: {0}"   
},  

	   {"119.95",                              "Errors for instance: {0}"  
},  

	   {"119.96",                              "Control actions for instanceID: {0} actions: {1}"  
},  

	   {"119.97",                              "Instance.getStepBoundsMap modelID: {0} nodeID: {1}"  
},  

	   {"119.98",                              "Instance steps after filtering: {0}"  
},  

	   {"119.99",                              "Field names for instanceID: {0} fields: {1}"  
},  

	   {"119.100",                              "Document names for instanceID: {0} names: {1}"  
},  

	   {"119.101",                              "Services for instanceID: {0} services: {1}"  
},  

	   {"119.102",                              "Transitions for instanceID: {0} transitions: {1}"  
},  

	   {"119.103",                              "Inline hash table: {0}"  
},  

	   {"119.104",                              "StepID hash table:{0}"  
},  

	   {"119.105",                              "Source: {0} Target: {1}"  
},  

	   {"119.106",                              "Step transition definition: {0}"  
},  

	   {"119.107",                              "Results from image map query: {0}"  
},  

	   {"119.108",                              "Step pipeline: {0}"  
},  

	   {"119.109",                              "Global data: {0}"  
},  

	   {"119.110",                              "Activity messages retrieved for step: {0}"  
},  

	   {"119.111",                              "Custom data for instanceID: {0}  stepID: {1}"  
},  

	   {"119.112",                              "Custom data: {0}"  
},  

	   {"119.113",                              "Step control data: {0}"  
},  

	   {"119.114",                              "Step errors: {0}"  
},  

	   {"119.115",                              "Instance step data: {0}"  
},  

	   {"119.116",                              "Step history: {0}"  
},  

	   {"119.117",                              "Details for modelID: {0} details: {1}"  
},  

	   {"119.118",                              "Model names: {0}"  
},  

	   {"119.119",                              "Model list: {0}"  
},  

	   {"119.120",                              "Unused model list: {0}"  
},  

	   {"119.121",                              "Step transition definitions for modelID: {0} definitions: {1}"  
},  

	   {"119.122",                              "Step definitions for modelID: {0} definitions: {1}"  
},  

	   {"119.123",                              "Model steps for modelID: {0} steps: {1}"  
},  

	   {"119.124",                              "StepID-Names query results: {0} modelID {1}"  
},  

	   {"119.125",                              "instance.changeInstanceStatus with instanceID: {0} action: {1}"  
},  

	   {"119.126",                              "instance.resubmitInstanceStep input pipeline: {0}"  
},  

	   {"119.127",                              "Audit log data: {0}"  
},  

	   {"119.128",                              "Resubmitting failed instance with query parameters: processKey: {0} processNameInput: {1}  dateRange: {2} maxRows: {3} sortColumn: {4} sortAscending: {5}"  
},  

	   {"119.129",                              "Custom query instance result: {0}"  
},  

	   {"119.130",                               "Could not retrieve process list: {0}"        
},  

	   {"119.131",                               "Error in saving query: {0}"        
},  

	   {"119.132",                               "Error in load query: {0}"        
},  

	   {"119.133",                               "Error in deleting query: {0}"        
},  

	   {"119.134",                               "Error in retrieving children for instanceid: {0} {1}"        
},  

	   {"119.135",                               "Error canceling child processes: {0}"        
},  

	   {"119.136",                               "Could not find process model with id: {0}"        
},  

	   {"119.137",                               "Error generating unique process instanceid: {0}"        
},  

	   {"119.138",                               "Audit Runtime not available: {0}"        
},  

	   {"119.139",                               "Error creating a new custom process instance: {0}"        
},  

	   {"119.140",                               "Error publishing Audit Logging data: {0}"        
},  

	   {"119.141",                               "SVG, JPG Image files not found : {0}"        
},  

	   {"119.142",                               "Exception during insert in Process Image Table : {0}"        
},  
	   
	   {"119.143",                               "Exception during insert in Process Definition Table : {0}"        
},  
	   
	   {"119.144",                               "Error accessing Task Engine Client.  Validate installation and configuration."
},  
	   
	   {"119.145",                               "Error adding process to cache. Process.  Process for key [{0}] was null."        
},  

	   {"119.146", 				"Task Client Debug"                      
},  
	   
	   {"119.147", 				"Resubmitting process instance with id {0} starting at step {1}"                      
},  
	   
	   {"119.148", 				"No suitable resubmit-enabled step found for instanceId: {0}.  The instance will not be resubmitted."                      
},  
	   
	   {"119.149", 				"Process instance with id {0} was suspended.  Resuming process instance."                      
},  
	   
	   {"119.150", 				"Process instance with id {0} has status of completed.  Resubmitting completed process instance."                      
},  
	   
	   {"119.151", 				"Process instance with id {0} cannot be resubmitted because its status cannot be determined."                      
},  
	   
	   {"119.203",                               "Byte array is null"                        
},  

	   {"119.204",                               "The service {0} has been resubmitted."                              
},  

	   {"119.205",                               "There is no matching remote server alias for {0}."                        
},  

	   {"119.206",                               "The document {0} has been published."                        
},  

	   {"119.207",                               "Can't get handle to audit runtime."                              
},  

	   {"119.208",                               "Could not create Service Access object {0}"                        
},  

	   {"119.209",                               "Could not create Activation Access object {0}"                        
},  

	   {"119.210",                               "Could not create Process Access object {0}"                        
},  

	   {"119.211",                               "Could not get service details {0}"                        
},  

	   {"119.212",                               "Error in determining if service is resubmittable {0}"                        
},  

	   {"119.213",                               "Could not get service details for process steps {0}"                        
},  

	   {"119.214",                               "Could not get historical service details {0}"                        
},  

	   {"119.215",                               "Error converting byte array to IData {0}"                        
},  

	   {"119.216",                               "Error retrieving remote server alias for service resubmission {0}"                        
},  

	   {"119.217",                               "Error executing custom query for services {0}"                        
},  

	   {"119.218",                               "Error in multiresubmission {0}"                        
},  

	   {"119.219",                               "Error executing custom query for activations {0}"                        
},  

	   {"119.220",                               "Could not get activation details {0}"                        
},  

	   {"119.221",                               "Could not get historical activation details {0}"                        
},  

	   {"119.222",                               "Error retrieving list of servers {0}"                        
},  

	   {"119.223",                               "Error retrieving list of service names {0}"                        
},  

	   {"119.224",                               "Could not get services for particular process instance {0}"                        
},  

	   {"119.225",                               "Could not determine if service exists in db {0}"                        
},  

	   {"119.226",                               "Could not retrieve activity messages for process: {0}"                        
},  

	   {"119.227",                               "Error in resubmission of service: {0}"                        
},  

	   {"119.228",                               "Error in document resubmission: {0}"                        
},  

	   {"119.229",                               "Error in publishing to Audit Runtime: {0}"                        
},  

	   {"119.230",                               "Error in retrieving service control actions: {0}"                        
},  

	   {"119.231",                               "Error in retrieving document control actions: {0}"                        
},  

	   {"119.232",                               "Error in resubmitting services: {0}"                        
},  

	   {"119.233",                               "Resubmitted all resubmittable services in result set."                              
},  

	   {"119.234",                               "Resubmitted service ''{0}''"                           
},  

	   {"119.235",                               "Error resubmitting service: {0}"                        
},  

	   {"119.236",                               "Resubmitted documents:<p> {0}"                              
},  

	   {"119.237",                               "Not enough information provided to create audit log entry."  
},  

	   {"119.238",                               "Error: {0} in retrieving document with id: {1}"                  
},  

	   {"119.239",                               "Error publishing resubmitted status: {0}"                        
},  

	   {"119.240",                               "Error submitting and publishing document control: {0}"         
},  

	   {"119.241",                               "Error resubmitting activations: {0}"                        
},  

	   {"119.242",                               "Could not resubmit activation ''{0}''"         
},  

	   {"119.243",                               "Error resubmitting 4x service ''{0}'' with ActivationID ''{1}''"           
},  

	   {"119.244",                               "Document row is: {0}"                        
},  

	   {"119.245",                               "Document pipeline is: {0}"        
},  

	   {"119.246",                               "Calling MonitorUtil.docsubmit and MonitorUtil.publishDocAudit with actid: {0} docName: {1} docid: {2} svrid: {3}"                         
},  

	   {"119.247",                               "Successful publish and logging, calling wm.monitor.pmControl:logActivationStatus to change service status: {0}"  
},  

	   {"119.248",                               "Table of resubmitted documents and services: {0}"   
},  

	   {"119.249",                               "Resubmitted activation ''{0}''"         
},  

	   {"119.250",                               "Error resubmitting documents: {0}"        
},  

	   {"119.251",                               "Error in custom query for documents: {0}"        
},  

	   {"119.252",                               "Error retrieving document details: {0}"        
},  

	   {"119.253",                               "BasicList bl4x: {0}"        
},  

	   {"119.254",                               "Resubmitted activations:<p> {0}"        
},  

	   {"119.255",                               "Logging resubmission to wm.monitor.pmControl:logServiceResubmit with ContextId: {0}"        
},  

	   {"119.256",                               "Error in parsing date: {0}.  Please enter a valid date."        
},  

	   {"119.257",                               "Error retrieving document control actions: {0}"      
},  

	   {"119.258",                               "Error editing document: {0}"       
},  

	   {"119.259",                               "Could not resubmit service ''{0}''"       
},  

	   {"119.260",                               "Resubmitted services:<p> {0}"       
},  

	   {"119.261",                               "No services were eligible for resubmission"       
},  

	   {"119.262",                               "Service ''{0}'' was not found in the database "       
},  

	   {"119.263",                               "Submitted {0} services."       
},  

	   {"119.264",                               "Process QoS data was not returned from Process Engine."       
},  

	   {"119.265",                               "Not authorized for resubmission"       
},  

	   {"119.266",                               "Resubmission error"       
},  

	   {"119.300",                               "Error: archiving was aborted.\nYou must enter a number of days or choose a date for archiving."  
},  

	   {"119.301",                               "Error in archiving: {0}"        
},  

	   {"119.302",                               "Error in creating process archives: {0}"      
},  

	   {"119.303",                               "Error in creating service related process archives: {0}"       
},  

	   {"119.304",                               "Error in copying process driver table to service driver table for archiving service related records: {0}"       
},  

	   {"119.305",                               "Error in deleting driver tables and commiting: {0}"       
},  

	   {"119.306",                               "Processes have been successfully archived into archive tables and deleted from ProcessAudit runtime tables."       
},  

	   {"119.307",                               "Error in creating service archives: {0}"       
},  

	   {"119.308",                               "Error in creating service control archives: {0}"       
},  

	   {"119.309",                               "Error in creating activation archives: {0}"       
},  

	   {"119.310",                               "Services have been successfully archived into archive tables and deleted from ISCoreAudit tables."       
},  

	   {"119.311",                               "Activations have been successfully archived into archive tables and deleted from ISCoreAudit tables."       
},  

	   {"119.312",                               "Error in creating document archives: {0}"       
},  

	   {"119.313",                               "Error in creating document control archives: {0}"       
},  

	   {"119.314",                               "Documents have been successfully archived into archive tables and deleted from ISCoreAudit tables."       
},  

	   {"119.315",                               "Timestamp is: {0}"       
},  

	   {"119.316",                               "Error in creating server archives: {0}"       
},  

	   {"119.317",                               "Server data has been successfully archived into archive tables and deleted from ISCoreAudit tables."       
},  

	   {"119.318",                               "Processes have been successfully deleted from ProcessAudit runtime tables."       
},  

	   {"119.319",                               "Services have been successfully deleted from ISCoreAudit tables."       
},  

	   {"119.320",                               "Activations have been successfully deleted from ISCoreAudit tables."       
},  

	   {"119.321",                               "Documents have been successfully deleted from ISCoreAudit tables."       
},  

	   {"119.322",                               "Server data has been successfully deleted from ISCoreAudit tables."       
},  

	   {"119.323",                               "User does not have permission to archive."       
},  

	   {"119.324",                               "Error in retrieving archiving results: {0}"       
},  

	   {"119.325",                               "Error in updating operation parameters: {0}"       
},  

	   {"119.326",                               "Updated the following parameters:"       
},  

	   {"119.327",                               "Parameter: {0} Value: {1}"       
},  

	   {"119.328",                               "Could not create a connection to Archiving JDBC Pool Alias."
},  

	   {"119.500",                               "Initializing Process Model: {0}"                        
},  
	   {"119.501",                               "Done Initializing Process Model: {0}"                        
},  
	   {"119.502",                               "Invalid Process Model ID: {0}"                        
},  
	   {"119.503",                               "Received new response for this Process Model with new Time Stamp.  Processing..."                        
},  
	   {"119.504",                               "Invalid Object State, two responses received for the same Time Stamp with different command.  This should never happen."                        
},  
	   {"119.505",                               "Received another response for this Process Model.  Processing..."                        
},  
	   {"119.506",                               "Old Response Received.  Time Stamp has expired.  Ignoring..."                        
},  
	   {"119.507",                               "Process Model State successfully changed.  Marking the database..."                        
},  
	   {"119.508",                               "No Model IDs found, nothing to do."                        
},  
	   {"119.509",                               "Wrong response, can't both Enable and Disable the same Process Model."                        
},  
	   {"119.510",                               "Error, Time Stamp is null."                        
},  
	   {"119.511",                               "New Process Model {0} found, establishing State Manager."                        
},  
	   {"119.512",                               "Error, Model ID is set but servers are null."                        
},  
	   {"119.513",                               "Commencing Process Model Enable."                        
},  
	   {"119.514",                               "Commencing Process Model Disable."                        
},  
	   {"119.515",                               "Could not find event: {0}"},
	   {"119.516",                               "Error in loading COM and process models: {0}"},
	   {"119.600",                               "retrieved context {0} from repository"                    
},
	   {"119.601",                               "using previously defined attribute set {0}"                    
},
	   {"119.602",                               "Error instantiating AttributeSet {0}: {1}"                    
},
	   {"119.603",                               "saved attribute set {0} to repository"                    
},
	   {"119.604",                               "Error saving AttributeSet {0} to repository: {1}"                    
},
	   {"119.605",                               "permission {0} defined for {1}"                    
},
	   {"119.606",                               "user permission {0} inherited from {1}"                   
},
	   {"119.607",                               "permission {0} not defined, using Default"                    
},
	   {"119.608",                               "user {0} has admin privileges"                   
},
	   {"119.609",                               "adding {0} to filter"},
	   {"119.610",                               "filter: {0}"},
	   {"119.700",                               "ACL property not equal to ''{0}''; creating Monitor groups and ACLs"                    
},
	   {"119.701",                               "Not performing Broker push (not connected)"                    
},
	   {"119.702",                               "Pushing doctypes to Broker"                    
},
	   {"119.703",                               "Broker push error: {0}"                    
},
	   {"119.704",                               "CDS User Manager running"                    
},
	   {"119.705",                               "CDS User Manager not running"                    
},
	   {"119.706",                               "Setting ACLs with CDS roles"                    
},
	   {"119.707",                               "addMwUsertoMonitorACL: {0}"                    
},
	   {"119.708",                               "Successfully set {1} into {0} ACL"                    
},
	   {"119.709",                               "Failed to set {1} into {0} ACL"                    
},
	   {"119.710",                               "Audit Logging component could not be configured for Integration logger destination ProcessAuditDBDest."},
	   {"119.750",                               "Properties saved, please reload WmMonitor package. \nFor user and password properties, please restart Integration Server."                    
},
	   {"119.751",                               "No monitor configuration file found"                    
},
	   {"119.752",                               "Access Denied. You do not have permission to update this model."                    
},
	   {"119.800",                               "adding default permission ''{0}''"                    
},
	   {"119.801",                               "Required field ''{0}'' not in pipeline."                    
},
	   {"119.802",                               "Required field ''{0}'' is empty."                    
},
	   {"119.803",                               "Invalid entityType value ''{0}'': valid values are ''Group'' and ''User''."                    
},
	   {"119.804",                               "getting permission ''{0}''"                    
},
	   {"119.805",                               "getting preference ''{0}''"                    
},
	   {"119.806",                               "evaluating key ''{0}'' for update"},
	   {"119.807",                               "updating attribute ''{0}'' to ''{1}''"                    
},
	   {"119.808",                               "attribute value is Boolean String"                    
},
	   {"119.809",                               "attribute value is non Boolean String"                    
},
	   {"119.810",                               "attribute value is non String object"                    
},
	   {"119.811",                               "removing permission ''{0}'' from ''{1}''"                    
},
	   {"119.812",                               "removing preference ''{0}'' from ''{1}''"                    
},
	   {"119.813",                               "getting display settings for ''{0}''"                    
},
	   {"119.814",                               "Show model image"                    
},
	   {"119.815",                               "Enable drill down into collapsed steps or referenced models"                    
},
	   {"119.816",                               "Show step status table"                    
},
	   {"119.817",                               "Show custom logged field values"                    
},
	   {"119.818",                               "Enable instance suspend and resume"                    
},
	   {"119.819",                               "Enable service resubmission"                    
},
	   {"119.820",                               "Process Details"                    
},
	   {"119.821",                               "Instance Control"                    
},
	   {"119.822",                               "Service Control"                    
},
	   {"119.823",                               "Updated ''{0}'' configuration."                    
},
	   {"119.824",                               "Show activity messages"                    
},
	   {"119.825",                               "Document Control"                    
},
	   {"119.826",                               "Enable document resubmission"    
},
	   {"119.827",                               "Required field ''{0}'' has invalid value ''{1}''." 
},
	   {"119.828",                               "Could not get calendar for year={0}, month={1}."              
},
	   {"119.829",                               "Archiving"             
},
	   {"119.830",                               "Enable archiving"             
},
	   {"119.831",                               "Enable instance resubmission"             
},
	   {"119.832",                               "Enable modification of data before resubmission"             
},
	   {"119.833",                               "Allow user to edit service data to be resubmitted"             
},
	   {"119.834",                               "Allow user to edit document data to be resubmitted"             
},
	   {"119.835",                               "View images in SVG format"             
},
	   {"119.836",                               "Error determining permissions: {0}"             
},
	   {"119.837",                               "Error setting permissions: {0}"             
},
	   {"119.838",                               "Error removing permissions: {0}"             
},
	   {"119.839",                               "View custom IDs in instance lists"             
},
	   {"119.840",                               "View instance IDs in instance lists"             
},
	   {"119.841",                               "Editing SQL"             
},
	   {"119.842",                               "Allow user to edit SQL queries."             
},
	   {"119.843",                               "---SQL---"             
},
	   {"119.844",                               "Error in retrieving query list: {0}"             
},
	   {"119.900",                               "Could not retrieve any custom fields."},  
	   {"119.901",                               "No process names are available."},  
	   {"119.902",                               "Error in generating annotated process image: {0}"},  
	   {"119.903",                               "Error retrieving steps for instanceID: {0} error: {1}"},  
	   {"119.904",                               "Error retrieving step transitions for instanceID: {0} error: {1}"},  
	   {"119.905",                               "Error in resubmitting step pipeline: {0}"},  
	   {"119.906",                               "Error in retrieving custom data for steps: {0}"},  
	   {"119.907",                               "Error in retrieving step history: {0}"},  
	   {"119.908",                               "Could not create model image: {0}"},  
	   {"119.909",                               "Could not retrieve list of model names."},  
	   {"119.910",                               "Could not retrieve model list: {0}"},  
	   {"119.911",                               "Error in retrieving step transition definition: {0}"},  
	   {"119.912",                               "Error in retrieve step definitions: {0}"},  
	   {"119.913",                               "Could not delete model: {0}"},  
	   {"119.914",                               "Could not retrieve steps for modelID: {0} error: {1}"},  
	   {"119.915",                               "Error in logging control event: {0}"},  
	   {"119.916",                               "Could not retrieve process models: {0}"},
	   {"119.917",                               "Failure in migration from 6.0.1 to 6.1: {0} {1}"},  
	   {"119.918",                               "Expected JPEG frame marker byte 0xff."},  
	   {"119.919",                               "Unexpected JPEG header frame length {0}"},  
	   {"119.920",                               "Ran out of JPEG file without finding dimensions"},  
	   {"119.921",                               "Sheet1"},  
	   {"119.950",                               "String query is: {0}"},  
	   {"119.951",                               "WhereBegin index in query: {0}"},  
	   {"119.952",                               "Constructing KeyValueQuery key: {0} value: {1}"},  
	   {"119.953",                               "CustomQueries object: {0}"},  
	   {"119.954",                               "Retrieving queries for username: {0} type: {1}"},  
	   {"119.955",                               "Retrieving queryName: {0}, for username {1} type {2}"},  
	   {"119.956",                               "Adding query type: {0} queryName: {1} queryObject: {2}"},  
	   {"119.957",                               "Deleting query type: {0} queryName: {1} queryObject: {2}"},  
	   {"119.958",                               "Saving key value query pipeline: {0}"},  
	   {"119.959",                               "Saving string query pipeline: {0}"},  
	   {"119.960",                               "Loading query name: {0} type: {1}"},  
	   {"119.961",                               "Cleared pipeline is: {0}"},  
	   {"119.962",                               "Loaded query is: {0}"},  
	   {"119.963",                               "Loaded key value query is: {0}"},  
	   {"119.964",                               "pipeline is: {0}"},  
	   {"119.965",                               "Loaded string query is: {0}"},  
	   {"119.966",                               "In generateListSQL pipeline is: {0}"},  
	   {"119.967",                               "In activation:getListByQueryName inputFields is: {0}"},  
	   {"119.968",                               "Generated sql: {0}"},  
	   {"119.1000",                             "DEBUG: {0}."},
	   {"119.1001",                             "ERROR: Failed to clone iData"},
	   {"119.1002",                             "ERROR: cannot identify calling DSP"},
	   {"119.1003",                             "pageName is {0}"},
	   {"119.1004",                             "ERROR: cannot build submit button. Data not found in Session"},
	   {"119.1005",                             "ERROR: cannot find IDataEditOut in Session"},
	   {"119.1006",                             "SESSION: BEGIN \n {0} \n END"},
	   {"119.1007",                             "ERROR: in gotoBookmark() - outIData is NULL!"},
	   {"119.1008",                             "ERROR: cannot process String Array field"},
	   {"119.1009",                             "ERROR: cannot process String field"},
	   {"119.1010",                             "ERROR: cannot process String Table field"},
	   {"119.1011",                             "Submit"},
	   {"119.1012",                             "Cancel"},
	   {"119.1013",                             "Done"},
	   {"119.1014",                             "Processes"},
	   {"119.1015",                             "Services"},
	   {"119.1016",                             "Documents"},
	   {"119.1017",                             "Update"},
	   {"119.1018",                             "ERROR: cannot process Date field"},
	   {"119.1019",                             "This pipeline cannot be viewed: {0}"},
	   {"119.1020",                             "This pipeline cannot be viewed: content too large to display"},
	   {"119.1021",                             "ERROR: cannot process {0} field"},
	   {"119.1100",                              "Unable to log ''Resubmitted'' status for activation ''{0}''"},
	   {"119.1101",                              "Unable to resubmit activation ''{0}'' - associated document not found"},
	   {"119.1102",                              "No activations were eligible for resubmission"},
	   {"119.1103",                              "Activation ''{0}'' was not found in the database "},
	   {"119.1104",                              "Error determining if activation exists: {0}"},
	   {"119.1200",                              "Cannot find document ''{0}''"         },
	   {"119.1201",                              "No documents were eligible for resubmission"       },
	   {"119.1202",                              "Could not resubmit document ''{0}''"       },
	   {"119.1203",                              "Resubmitted document ''{0}''"       },
	   {"119.1204",                              "Document ''{0}'' was not found in the database "       },
	   {"119.1205",                              "Target client id: {0}"},
	   {"119.1300",                              "Error in manager service: {0}"},
	   {"119.1400",	                           "Error retrieving model list: {0}"},
	   {"119.1401",	                           "Error retrieving user list: {0}"},
	   {"119.1402",	                           "Error retrieving role list: {0}"},
	   {"119.1403",	                           "Error retrieving step list: {0}"},
	   {"119.1404",	                           "Error retrieving and setting modelRIDSet: {0}"},
	   {"119.1405",	                           "Error retrieving instance list: {0}"},
	   {"119.1406",	                           "Error retrieving instance detail: {0}"},
	   {"119.1407",	                           "Error retrieving instance summary: {0}"},
	   {"119.1408",	                           "Error retrieving model detail: {0}"},
	   {"119.1409",	                           "Error retrieving step detail: {0}"},
	   {"119.1410",	                           "Error retrieving model summary: {0}"},
	   {"119.1411",	                           "Error retrieving role summary: {0}"},
	   {"119.1412",	                           "Error retrieving user summary: {0}"},
	   {"119.1413",	                           "Error retrieving step summary: {0}"},
	   {"119.1414",	                           "Model Name"},
	   {"119.1415",	                           "Model Type"},
	   {"119.1416",	                           "Step Name"},
	   {"119.1417",	                           "Step Type"},
	   {"119.1418",	                           "User Name"},
	   {"119.1419",	                           "Role Name"},
	   {"119.1420",	                           "Time Period"},
	   {"119.1421",	                           "Started"},
	   {"119.1422",	                           "Completed"},
	   {"119.1423",	                           "Failed"},
	   {"119.1424",	                           "Stopped"},
	   {"119.1425",	                           "Suspended"},
	   {"119.1426",	                           "Resumed"},
	   {"119.1427",	                           "Success Rate"},
	   {"119.1428",	                           "Minimum"},
	   {"119.1429",	                           "Maximum"},
	   {"119.1430",	                           "Average"},
	   {"119.1431",	                           "Instance ID"},
	   {"119.1432",	                           "Iteration"},
	   {"119.1433",	                           "Custom ID"},
	   {"119.1434",	                           "Completed Duration"},
	   {"119.1435",	                           "Failed Duration"},
	   {"119.1436",	                           "Total Steps"},
	   {"119.1437",	                           "Automated Steps"},
	   {"119.1438",	                           "Human Steps"},
	   {"119.1439",	                           "Parent Instance ID"},
	   {"119.1440",	                           "Instance Iteration"},
	   {"119.1441",	                           "Step Iteration"},
	   {"119.1442",	                           "Logical Server"},
	   {"119.1443",	                           "Steps"},
	   {"119.1444",	                           "Deployment Date"},
	   {"119.1445",    	                        "TOTALS"},
	   {"119.1446",	                           "Physical Server"},
	   {"119.1447",	                           "Component"},
	   {"119.1448",    	                        "Model Summary Report"},
	   {"119.1449",    	                        "Instance List Report"},
	   {"119.1450",                    	        "This report was exported to: {0}"},
	   {"119.1451",    	                        "Instance Summary Report"},
	   {"119.1452",    	                        "Step Summary Report"},
	   {"119.1453",    	                        "User Summary Report"},
	   {"119.1454",    	                        "Role Summary Report"},
	   {"119.1455",    	                        "Instance Detail Report"},
	   {"119.1456",    	                        "Model Detail Report"},
	   {"119.1457",    	                        "Exception in exporting report: {0}"},
	   {"119.1458",    	                        "Duration"},
	   {"119.1459",	                           "Start Time"},
	   {"119.1460",	                           "Completed Time"},
	   {"119.1461",                            "Report no longer available in session.  Session has expired."},
	   {"119.1462",	                           "Fail Time"},
	   {"119.1463",	                           "Description"},
	   {"119.1464",	                           "All"},
	   {"119.1465",	                           "Resubmitted"},
	   {"119.1466",	                           "NA"},
	   {"119.1500",	                           "Incomplete portal url strings, check portalTransport, portalHost, portalPort in monitor.cnf."
	   },
	   {"119.1501",	                           "Error checking portal privilege: {0}"},
	   //caching cluster messages
	   {"119.1601",                             "Process Instance Cache Loader loaded processInstance {0} from database"},
	   {"119.1602",                             "Process Instance Cache Loader loading from timestamps [{0}] to [{1}]"},
	   {"119.1603",                             "Process Instance Cache Loader loaded {0} processInstances from the database"},
	   {"119.1604",                             "Process instance cache entry created for {0}"},
	   {"119.1605",                             "Querying process instance cache, got result count {0} "},
	   {"119.1606",                             "Error querying cache for process instances {0} "},
	   {"119.1607",                             "Loaded processInstances from database to cache {0}"},
	   {"119.1608",                             "Start to load all to cache from DB"},
	   {"119.1609",                      "Loading all process instances to cache from DB, fromdate {0} to todate {1}"},
	   {"unknownKey", "Unknown Key: [{0}]"},
	   {"timestrMillis", "yyyy-MM-dd HH:mm:ss.SSS zzz" },
	   {"timestrSeconds", "yyyy-MM-dd HH:mm:ss zzz" },
	   {"timestrMinutes", "yyyy-MM-dd HH:mm zzz" },
	   {"submit", "Submit"},
	   {"cancel", "Cancel"},
	   {"done", "Done"},
	   {"update", "Update"},
	   {"procs", "Instances"},
	   {"svcs", "Services"},
	   {"4xsvcs", "Activations"},
      	   {"docs", "Documents"},
	   {"resubmit", "Resubmit"},
	   {"save", "Save"},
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
	   {"stat32777", "Resubmitted - ErrorOnly"},
	   {"stat33024", "Task Queued"},
	   {"stat33025", "Task Accepted"},
	   {"stat33026", "Task Completed"},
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
	   {"stat0", "Broker (deprecated)"},
	   {"stat4_1", "Begin"},
	   {"stat4_2", "End"},
	   {"stat4_3", "Message"},
	   {"stat4_4", "Error"},
	   {"stat4_5", "User Data"},
    	   {"stat4_6", "Resubmitted"},
    	   {"stat4_128", "Message"},
	   {"stat4_256", "User Data"},
	   {"act_1", "Service Resubmit"},
	   {"act_2", "Document Resubmit"},
	   {"act_3", "Process Resubmit"},
	   {"act_4", "Process Suspend"},
	   {"act_5", "Process Resume"},
	   {"act_6", "Process Cancel"},
	   {"act_7", "Version Change"},

	   {"steptype1", "Abstract Task"},
	   {"steptype2", "Process"},
	   {"steptype3", "Subprocess"},
	   {"steptype4", "Group"},
	   {"steptype5", "Text"},
	   {"steptype6", "Note"},
	   {"steptype7", "Workflow"},
	   {"steptype8", "External Task"},
	   {"steptype9", "Inline start"},
	   {"steptype10", "Inline stop"},
	   {"steptype11", "Annotation"},
	   {"steptype12", "Boundary Timer Event"},
	   {"steptype13", "Container"},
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
	{"modeltype3", "External"},
	{"modeltype4", "Integration"},
	{"119.2000", "invokeProcessActions service failed: {0}"},
	{"119.2001", "{0} Process Action execution failed: {1}"},
	{"119.3000","GREEN:Status Green - currently have {0} instance(s) for a threshold of {1} instances"},
	{"119.3001","YELLOW:Status Yellow - currently have {0} instance(s) for a threshold of {1} instances"}
		   // END OF MATERIAL TO LOCALIZE
    };
}
