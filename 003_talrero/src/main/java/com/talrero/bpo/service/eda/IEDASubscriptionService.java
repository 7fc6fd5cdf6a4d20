package com.talrero.bpo.service.eda;

import com.talrero.bpo.service.eda.exception.EDASubscriptionServiceException;

/**
 * <p>
 * Interface for the EDA Subscription Service.
 * </p>
 * 
 *
 */
public interface IEDASubscriptionService {

	/**
	 * Gets a list of all existing event types.
	 * 
	 * @return the event types
	 * @throws EDASubscriptionServiceException
	 *             in case of any error
	 */
	EventTypeBean[] listEventTypes() throws EDASubscriptionServiceException;

	/**
	 * Retrieves the fields of an event from a specified event type.
	 * 
	 * @param eventType
	 *            the event type
	 * @return the fields (could be an empty array if event type is not found or
	 *         event type has no fields)
	 * 
	 * @throws EDASubscriptionServiceException
	 *             in case of any error
	 */
	String[] retrieveEventTypeFields(final String eventType) throws EDASubscriptionServiceException;

	/**
	 * Updates the EDA subscriptions with a new specified list of event types.
	 * This method will remove the existing subscriptions for all event types
	 * that are not contained in the specified list of event types.
	 * 
	 * @param eventTypes
	 *            the event types
	 * @throws EDASubscriptionServiceException
	 *             in case of any error
	 */
	void updateSubscriptions(final String[] eventTypes) throws EDASubscriptionServiceException;
}
