package com.talrero.bpo.service.eda;

import java.util.Set;

/**
 * Data access layer for the EDA subscription service
 * 
 *
 */
public interface IDataAccessLayer {

	/**
	 * Returns a set containing all the subscribed event types.
	 * 
	 * @return the Set of subscribed event types
	 */
	Set<String> getSubscribedEventTypesFromDB();
	
	/**
	 * Adds an event type to the set of subscribed event types.
	 * 
	 * @param eventType the event type to add
	 */
	void addEventTypeToTable(String eventType);
	
	/**
	 * Removes an event type from the subscribed event types list.
	 * 
	 * @param eventType the event type to remove
	 */
	void removeEventTypeFromTable(String eventType);
}
