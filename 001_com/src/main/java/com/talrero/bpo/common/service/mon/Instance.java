package com.talrero.bpo.common.service.mon;

import com.talrero.bpo.common.service.IBaseWebService;

/**
 * Remote service for reading process instances: lists, details, steps, logs, errors and stages.
 * Most filters are passed as Strings, so a wrongly formatted value is only caught by the
 * implementation.
 */
public interface Instance extends IBaseWebService {
    /**
     * Changing this string changes the name that any lookup of this service by name must match.
     */
    public final static String SERVICE_NAME = "processInstance";

    /**
     * Returns all matches in one array, capped only by maxRows, with no paging. Many adjacent
     * parameters share a type (String, long, String[]), so passing them in the wrong order still
     * compiles. The order must match every implementation and caller.
     */
    public ProcessInstance[] getList(String modelIDsParams, String[] modelName,
            String statusInstance, String processInstanceID, String[] errState,
            String fromT, String toT, int[] systems, String fromD,
            long lastExecTimeBegin, long lastExecTimeEnd,
            boolean currentCompleted, String containingText,
            String taskPendingStatus, String querySpecificUser,
            String fromProcessInstanceID, CustomDataSearchFilter[] filters,
            int maxRows, boolean searchSubprocesses);

    /**
     * Paged counterpart of getList: startFromPage and pageSize select one window of the matches.
     * The model is given here as a single name plus an id array, whereas getList takes an id
     * String plus a name array. ProcessConstants holds DEF_MAXROWS 200 and DEF_PAGESZ 20.
     */
    public SearchProcessInstanceResult searchInstances(String ProcessName,
            String[] modelIds, String statusInstance, String processInstanceID,
            String[] errState, String fromT, String toT, int[] systems,
            String fromD, long lastExecTimeBegin, long lastExecTimeEnd,
            boolean currentCompleted, String containingText,
            String taskPendingStatus, String querySpecificUser,
            String fromProcessInstanceID, CustomDataSearchFilter[] filters,
            int maxRows, boolean searchSubprocesses, int startFromPage,
            int pageSize);

    /**
     * User define test cases can be added to this method.
     * 
     * @param processInstId
     * @param stepInstId
     * @return Returns String
     */
    public String testString(String processInstId, String stepInstId);

    /**
     * Fetch Process Details.
     * 
     * @param instanceId
     * @param iteration
     * @return Returns ProcessInstance
     */
    public ProcessInstance getDetails(String instanceId, int iteration);

    /**
     * Fetch BPM specific Image Info. If obj passed is a process then the
     * processwide image is fetched. If obj is a step then specific step image
     * is fetched
     * 
     * @param instanceId
     * @param obj
     * @param iteration
     * @return Returns StreamImageObject
     */
    public StreamImageObject getImageInfo(String instanceId, String obj,
            int iteration);

    /**
     * Fetch Steps of a Process Instance. User should specify one of
     * processInstId/ all Task Inst Id.
     * 
     * @param processInstId
     * @param taskInstId
     * @param iteration
     * @return Returns StepInstance[]
     */
    public StepInstance[] getSteps(String processInstId, String taskInstId,
            int iteration);

    /**
     * Fetch activity logs of a Process Instance/ Task Instance.
     * 
     * @param instanceId
     * @param iteration
     * @param taskId
     * @param taskIteration
     * @param fromSource
     * @param maxCount
     * @return Returns ActivityLogInstance[]
     */
    public ActivityLogInstance[] getActivityLogs(String instanceId,
            int iteration, String taskId, int taskIteration,
            String fromSource, int maxCount);

    /**
     * Fetch custom Data of a Process Instance/ Task Instance.
     * 
     * @param instanceId
     * @param iteration
     * @param taskId
     * @param taskIteration
     * @param key
     * @param maxCount
     * @return Returns CustomDataInstance[]
     */
    public CustomDataInstance[] getCustomData(String instanceId, int iteration,
            String taskId, int taskIteration, String key, int maxCount);

    /**
     * Fetch activities of a Process Instance/ Task Instance.
     * 
     * @param instanceId
     * @param iteration
     * @param taskId
     * @param taskIteration
     * @param actionName
     * @param maxCount
     * @return Returns ActionInstance[]
     */
    public ActionInstance[] getActions(String instanceId, int iteration,
            String taskId, int taskIteration, String actionName, int maxCount);

    /**
     * Fetch Process/ Task Errors.
     * 
     * @param processModelName
     * @param system
     * @param errorType
     * @param processState
     * @return Returns ProcessErrorInstance[]
     */
    public ProcessErrorInstance[] getErrors(String processModelName,
            int system, String errorType, int processState);

    /**
     * Fetch Task Details.
     * 
     * @param taskInstId
     * @param iteration
     * @param processInstId
     * @param stepHistoryNumber
     * @param image
     * @param details
     * @param assignment
     * @return Returns StepInstance
     */
    public StepInstance getStepDetails(String taskInstId,
            int iteration, String processInstId, int stepHistoryNumber,
            String image, int details, String assignment);

    /**
     * Fetch Task Details.
     * 
     * @param taskInstId
     * @param iteration
     * @param processInstId
     * @param stepHistoryNumber
     * @param image
     * @param details
     * @return Returns StepInstance
     */
    public StepInstance getStepDetails(String taskInstId,
            int iteration, String processInstId, int stepHistoryNumber,
            String image, int details);

    /**
     * Fetch activity Details of Task
     * 
     * @param taskId
     * @param iteration
     * @param processId
     * @param details
     * @return Returns StepInstance[]
     */
    public StepInstance[] getStepHistory(String taskId, int iteration,
            String processId, int details);

    /**
     * Fetch the field names of a Process model.
     * 
     * @workflow
     */
    public String[] getFieldsForProcess(String modelId);

    /**
     * Fetch Process Instance Custom Id.
     * 
     * @workflow
     */
    public String getInstanceCustomId(String instanceId);

    /**
     * Fetch total no of Process Models/total no of running process Steps/total
     * no of running processes across installation.
     * 
     * @bam
     * @return String
     */
    public String getCounts();

    /**
     * Return Stage Info
     * 
     * @param instanceId parent instance ID
     * @return StageInstance[]
     */
    public StageInstance[] getStages(String instanceId, String stageModelId,
            int stageType);

}
