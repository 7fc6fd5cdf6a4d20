package com.talrero.bpo.service.system;

import com.talrero.bpo.common.service.IBaseWebService;

/**
 * This interface defines the methods to monitor Controller health
 */
public interface ISystemService extends IBaseWebService {

	/**
	 * Name of service
	 */
	public static final String SERVICE_NAME = "systemHealth";
	
	/**
	 * This method returns the Rule and Monitor information for a Controller
	 * application.
	 * @return ControllerHealthInfo
	 */
	public ControllerHealthInfo getControllerHealthInfo();

	/**
	 * This method returns the Metric and Dimension information for a Data Handler
	 * application.
	 * @return	DataHandlerHealthInfo
	 */
	public DataHandlerHealthInfo getDataHandlerHealthInfo();

	
	/**
	 * Sends a test email to the specified address
	 */
	public void sendTestEmail(String emailAddress, String subject, String body);

	/**
	 * Refresh the configuration within the application
	 */
	public void refreshConfiguration();


}
