/*
 * Declares monitoring lookups on service instances: a filtered, sorted and paged list, per-context
 * history, errors, details, activity logs and actions, and the list of service names.
 */
package com.talrero.bpo.common.service.mon;

public interface Service {

    /**
     * Every filter, including numbers such as maxResults and startIndex, arrives as a String, so
     * parsing and empty-value handling belong to the implementation.
     */
    public com.talrero.bpo.common.service.mon.ServiceInstance[] getList(String serverId, String rootContextId, String serviceName, String[] statuses, String resubmittable, String userId, String startDate, String endDate, String duration, String sortField, String sortOrder, String maxResults, String customContextId, String externalId, String errorMessage, String startIndex);

    public com.talrero.bpo.common.service.mon.ServiceInstance[] getHistory(String contextId);

    public com.talrero.bpo.common.service.mon.ErrorInstance[] getErrors(String contextId);

    public com.talrero.bpo.common.service.mon.ServiceInstance getDetails(String contextId);

	public com.talrero.bpo.common.service.mon.ActivityLogInstance[] getActivityLogs(String contextId);

	public com.talrero.bpo.common.service.mon.ActionInstance[] getActions(String contextId);

	public String[] getServiceNames();

}
