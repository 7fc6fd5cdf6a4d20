package com.talrero.bpo.service.sim;

import com.talrero.bpo.service.monitor.Monitor;
import com.talrero.bpo.service.rules.JmsEventActionBean;
import com.talrero.bpo.service.rules.WebServiceActionBean;

/**
 * This interface defines the methods to support the import of a simulation
 * file into the model repository
 */
public interface ISimulationService {

	/**
	 * Name of service
	 */
	public static final String SERVICE_NAME = "simulation";

	/**
	 * Method to return the list of Process Metric Monitors. To return only
	 * monitors that are being used by Process Models use the method with
	 * arguments (see below).
	 * 
	 * @return	Array containing all Process Metric Monitors.
	 */
	public String[] getProcessMetricMonitors();

	/**
	 * Method to return the list of Process Metric Monitors. If the optional
	 * model parameter is specified, then only monitors that are being used in
	 * the specified Process Model are returned.
	 * 
	 * @param model
	 * 				Name of Model to use when retrieving the Process Metric
	 * 				Monitors. If left blank, then all Process Metric Monitors
	 * 				are returned.
	 * @return	Array containing all Process Metric Monitors.
	 */
	public String[] getProcessMetricMonitors(String model);

	/**
	 * Method to return the list of Process Metric Monitors. If the optional
	 * model parameter is specified, then only monitors that are being used in
	 * the specified Process Model are returned.
	 * 
	 * @param model
	 * 				Name of Model to use when retrieving the Process Metric
	 * 				Monitors. If left blank, then all Process Metric Monitors
	 * 				are returned.
	 * @param processObject
	 * 				System Object containing the model name which the set of 
	 * 				Monitors in will be returned for.
	 * @return	Array containing all Process Metric Monitors.
	 */
	public String[] getProcessMetricMonitors(String model, String processObject);

	/**
	 * Method to return a Monitor to search on its Id
	 * @param monitorId
	 * 				long
	 * @return	Monitor
	 */
	public Monitor getMonitorById(long monitorId);

	/**
	 * Method to return a Monitor to search on its string path
	 * @param monitorPath
	 * 				Search string
	 * @return	Monitor
	 */
	public Monitor getMonitorByStringId(String monitorPath);

	/**
	 * Method to update statistics associated with a Process
	 *
	 * @param path
	 * 				Process path
	 * @param stats
	 * 				Statistics values
	 * @param totalSamples
	 * 				Total number of samples
	 */
	public void updateStats(String path, WSStatsBean stats, long totalSamples);

	/**
	 * Method to flush the Stats Engine
	 */
	public void flushStatsEngine();

	/**
	 * Method to force a process engine routing change
	 */
	public  void forceNewRouting();

	/**
	 * Method to create a set of process models and associate with a monitor
	 * @param xml		String
	 * @param steps		String[]
	 */
	public  void createModelsFromTemplate(String xml, String[] steps);

	/**
	 * Method to add a WebServiceAction to the Rule Engine
	 * @param rsb		WebServiceActionBean
	 */

	public void addWebServiceAction(WebServiceActionBean rsb);

	/**
	 * Method to add an JmsEventAction to the Rule Engine
	 * @param ruleSlaBean		JmsEventActionBean
	 */
	public void addJmsEventAction(JmsEventActionBean ruleSlaBean);

	/**
	 * Method to determine if a node (e.g. signal) is joined to another node (e.g. signal)
	 * @param startSysObject		String
	 * @param startRelativePath		String
	 * @param startProcess			String
	 * @param joinNodeName			String
	 * @param immediate				String
	 * @param timeout				String
	 * @return	boolean
	 */
	public boolean joinExists(String startSysObject, String startRelativePath, String startProcess, String joinNodeName, 
			String immediate, String timeout);

}
