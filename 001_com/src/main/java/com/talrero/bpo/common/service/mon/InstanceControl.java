package com.talrero.bpo.common.service.mon;

import com.talrero.bpo.common.service.IBaseWebService;

/**
 * Remote operations that change or inspect a running instance. A step is identified by four
 * values: instance id, instance iteration, step id and step iteration.
 */
public interface InstanceControl extends IBaseWebService {
    /**
     * 
     * @param instanceID
     *            [String]: instance's id to set status
     * @param processStatus
     *            [String]: new process status to set
     * @return [String]: success or failure string
     */
    public String setStatus(String instanceID, String processStatus);

    /**
     * 
     * @param processInst
     *            [ProcessInstance[]]: associated model, ASPK, Instance ID,
     *            Correlation ID, and Denotation
     * @param msgID
     *            [int]: Message type - Document or Service
     */
    public String[] resubmitAllFailed(ProcessInstance[] processInst,
            int msgID);

    /**
     * type and record are Object, so the compiler checks nothing about them.
     */
    public boolean resubmitStep(String instanceId, int iteration,
            String stepId, int stepIteration, Object type, Object record);

    /**
     * The three getters below take the same four-part step identity as resubmitStep.
     */
    public Object getPipeline(String instanceId, int iteration,
            String stepId, int stepIteration);

    public Object getGlobalData(String instanceId, int iteration,
            String stepId, int stepIteration);

    public Object getPipelineSet(String instanceId, int iteration,
            String stepId, int stepIteration);
}
