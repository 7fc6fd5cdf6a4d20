package com.talrero.bpo.service.eda;

import java.util.Map;

/**
 * Interface to adapt the subscribed events to the optimize event format
 * 
 *
 */
public interface IEDAEventsAdapter {

	/**
	 * Adapts an Event to a common data structure suited for optimize
	 * 
	 * @param edaEvent
	 *            the EDA event
	 * @param parent
	 *            the parent value for the adapted event
	 */
	void adaptEDAEvent(Object edaEvent, Map<String, Object> parent);
}
