package com.talrero.bpo.service.system;

/**
 * This bean captures high level metrics relating to Data Handler health
 */

public class DataHandlerHealthInfo extends ApplicationHealthInfo {
	
	/**
	 * Returned by ISystemService.getDataHandlerHealthInfo. The three inbound queue sizes come
	 * first, then the four buffer sizes; each defaults to 0 until set.
	 */
	private int inboundEventQueueSize;
	private int inboundDimensionQueueSize;
	private int inboundEventBundleQueueSize;
	/**
	 * Buffer sizes are stored apart from the inbound queue sizes above, so a caller can tell
	 * queued events from buffered ones.
	 */
	private int eventPersistenceBufferSize;
	private int eventOutboundBufferSize;
	private int eventTemporaryBufferSize;
	private int dimensionOutboundBufferSize;
	/**
	 * @return the inboundEventQueueSize
	 */
	public int getInboundEventQueueSize() {
		// Getters hand back the stored int directly, with no copying or synchronization. Fill the
		// bean completely before sharing it between threads.
		return inboundEventQueueSize;
	}
	/**
	 * @return the inboundDimensionQueueSize
	 */
	public int getInboundDimensionQueueSize() {
		return inboundDimensionQueueSize;
	}
	/**
	 * @return the inboundEventBundleQueueSize
	 */
	public int getInboundEventBundleQueueSize() {
		return inboundEventBundleQueueSize;
	}
	/**
	 * @return the eventPersistenceBufferSize
	 */
	public int getEventPersistenceBufferSize() {
		return eventPersistenceBufferSize;
	}
	/**
	 * @return the eventOutboundBufferSize
	 */
	public int getEventOutboundBufferSize() {
		return eventOutboundBufferSize;
	}
	/**
	 * @return the eventTemporaryBufferSize
	 */
	public int getEventTemporaryBufferSize() {
		return eventTemporaryBufferSize;
	}
	/**
	 * @return the dimensionOutboundBufferSize
	 */
	public int getDimensionOutboundBufferSize() {
		return dimensionOutboundBufferSize;
	}
	/**
	 * @param inboundEventQueueSize the inboundEventQueueSize to set
	 */
	public void setInboundEventQueueSize(int inboundEventQueueSize) {
		// Setters keep whatever value they get, with no bounds check; a negative or stale size
		// passes through unchanged.
		this.inboundEventQueueSize = inboundEventQueueSize;
	}
	/**
	 * @param inboundDimensionQueueSize the inboundDimensionQueueSize to set
	 */
	public void setInboundDimensionQueueSize(int inboundDimensionQueueSize) {
		this.inboundDimensionQueueSize = inboundDimensionQueueSize;
	}
	/**
	 * @param inboundEventBundleQueueSize the inboundEventBundleQueueSize to set
	 */
	public void setInboundEventBundleQueueSize(int inboundEventBundleQueueSize) {
		this.inboundEventBundleQueueSize = inboundEventBundleQueueSize;
	}
	/**
	 * @param eventPersistenceBufferSize the eventPersistenceBufferSize to set
	 */
	public void setEventPersistenceBufferSize(int eventPersistenceBufferSize) {
		this.eventPersistenceBufferSize = eventPersistenceBufferSize;
	}
	/**
	 * @param eventOutboundBufferSize the eventOutboundBufferSize to set
	 */
	public void setEventOutboundBufferSize(int eventOutboundBufferSize) {
		this.eventOutboundBufferSize = eventOutboundBufferSize;
	}
	/**
	 * @param eventTemporaryBufferSize the eventTemporaryBufferSize to set
	 */
	public void setEventTemporaryBufferSize(int eventTemporaryBufferSize) {
		this.eventTemporaryBufferSize = eventTemporaryBufferSize;
	}
	/**
	 * @param dimensionOutboundBufferSize the dimensionOutboundBufferSize to set
	 */
	public void setDimensionOutboundBufferSize(int dimensionOutboundBufferSize) {
		this.dimensionOutboundBufferSize = dimensionOutboundBufferSize;
	}

}
