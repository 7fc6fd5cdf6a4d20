package com.talrero.bpo.service.livepurge;

import com.talrero.bpo.service.livepurge.configuration.PurgeConfiguration;
import com.talrero.bpo.service.livepurge.exception.LivePurgeServiceException;
import com.talrero.bpo.service.livepurge.status.PurgeStatusDTO;

/**
 * Provides basic life cycle of live purge jobs. Additionally provides support
 * to obtain the status of the purge process.
 * 
 */
public interface ILivePurgeService {
	/**
	 * Service name constant. Every operation in this interface declares LivePurgeServiceException,
	 * so callers must handle failure alike for start, stop, terminate, the status query and the
	 * time-filtering check.
	 */
	public final static String SERVICE_NAME = "livePurgeService";

	/**
	 * Start purge process with the given startup configurations.
	 * 
	 * @param purgeConfiguration
	 *            contains all parameters required for purge process execution.
	 * @throws com.talrero.bpo.service.livepurge.exception.LivePurgeServiceException
	 *             if the purge process can not be started.
	 */
	void startPurgeProcess(PurgeConfiguration purgeConfiguration)
			throws LivePurgeServiceException;

	/**
	 * Stop the purge process.
	 * 
	 * @throws com.talrero.bpo.service.livepurge.exception.LivePurgeServiceException
	 *             if the stopping fails.
	 */
	void stopPurgeProcess() throws LivePurgeServiceException;

	/**
	 * Terminates the purge process.
	 * 
	 * @throws LivePurgeServiceException
	 *             if the termination fails.
	 */
	void terminatePurgeProcess() throws LivePurgeServiceException;

	/**
	 * Returns the information about the purge process.
	 * 
	 * @return status information.
	 * @throws com.talrero.bpo.service.livepurge.exception.LivePurgeServiceException
	 *             if the status can't be obtained.
	 */
	public PurgeStatusDTO getPurgeStatus() throws LivePurgeServiceException;

	/**
	 * Indicates if the live purge service supports time filtering.
	 *
	 * @return true if time filtering is supported.
	 * @throws LivePurgeServiceException if the support can't be determined.
	 */
	boolean supportsTimeFiltering() throws LivePurgeServiceException;
}
