package com.talrero.bpo.service.jobmanager;

import com.talrero.bpo.common.service.search.IQuery;

import java.util.Date;

/**
 * Read-only queries over job queues, audit trails and job status.
 */
public interface IJobManagerService {

   public final static String SERVICE_NAME = "jobmanager";

   /**
    * Returns the information about queued jobs.
    */
   public QueueDetail[] getAllJobQueueDetails()
            throws JobManagerServiceException;
   
   /**
    * Queue details limited to one job model.
    */
   public QueueDetail[] getJobQueueDetails(String jobModel)
            throws JobManagerServiceException;
   
   /**
    * A job is identified either by its id or by the pair of job model and file name, and the
    * overloads below follow the same two forms.
    */
   public QueueDetail[] getJobDetails(String jobModel, String fileName)
            throws JobManagerServiceException;
    
    /**
     * Returns the audit details.
     */
   public AuditDetail[] getAllJobAuditDetails()
           throws JobManagerServiceException;   

   public AuditDetail[] getJobAuditDetails(String id)
           throws JobManagerServiceException;
      
   public AuditDetail[] getJobAuditDetails(String jobModel, String fileName)
           throws JobManagerServiceException;
      
   /**
    * Audit details whose time falls between start and end.
    */
   public AuditDetail[] getJobAuditDetails(Date start, Date end)
           throws JobManagerServiceException;

    /**
     * Returns the audit details matching the given query.
     */
   public AuditDetail[] searchJobAuditDetails(IQuery query, int maxResults);

   /**
    * Returns the last known status for the given job.
    *
    * @param id			the job id for the job in question.
    */
   public Status findLastStatusForJob(String id)
            throws JobManagerServiceException;
   
   public Status findLastStatusForJob(String jobModel, String fileName)
            throws JobManagerServiceException;
}
