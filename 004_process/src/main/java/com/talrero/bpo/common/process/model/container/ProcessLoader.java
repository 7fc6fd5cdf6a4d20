/*
 * Loads process definitions through builder plugins and maintains their stored metadata in the
 * "audit_meta" data source. The constructor registers one ModelerProcessBuilder that shares the
 * given data source manager. load asks each plugin for a summary of versioned ids and builds every
 * entry, while loadProcess returns the first non-null build from a plugin. deleteProcess removes
 * one process model version from seven definition tables in a single transaction, and saveProcess
 * writes the tracking flag. Error definitions are attached only after setErrorMetadataManager has
 * supplied a manager.
 */
package com.talrero.bpo.common.process.model.container;

import com.talrero.bpo.common.process.model.IMonProcess;
import com.talrero.bpo.common.process.model.IProcess;
import com.talrero.bpo.common.process.model.ProcessModelType;
import com.talrero.bpo.common.process.model.container.plugins.IProcessBuilder;
import com.talrero.bpo.common.process.model.container.plugins.modeler.ModelerProcessBuilder;
import com.talrero.bpo.common.process.model.container.plugins.modeler.SQLRuntimeException;
import com.talrero.bpo.common.process.processtracker.ErrorMetadata;
import com.talrero.bpo.common.process.processtracker.IErrorMetadataManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.sql.DataSource;

public class ProcessLoader implements IProcessLoader {

	/**
	 * Builders consulted by load and loadProcess; the constructor fills this set and nothing else
	 * in the class assigns or changes it.
	 */
	private HashSet<IProcessBuilder> processBuilderPlugins;
	private IDataSourceManager dataSources; 
	
	/**
	 * Stays null until setErrorMetadataManager is called; while it is null, loadErrorDefinitions
	 * does nothing.
	 */
	private IErrorMetadataManager errorMetadataManager;

    public ProcessLoader(IDataSourceManager dataSources) {
    	this.dataSources = dataSources;
    	initializeProcessBuilderPlugins();
    }
    
    private void initializeProcessBuilderPlugins() {
    	processBuilderPlugins = new HashSet<IProcessBuilder>();
		
		// The plugin reads through the same data source manager that this loader holds.
		IProcessBuilder modelerProcessBuilder = new ModelerProcessBuilder(dataSources);
		processBuilderPlugins.add(modelerProcessBuilder);		
			
	}
	
	public void setErrorMetadataManager(IErrorMetadataManager errorMetadataManager) {
		this.errorMetadataManager = errorMetadataManager;
	}
    
    public Collection<IProcess> load() {
		Collection<IProcess> results = new ArrayList<IProcess>();
		
		for (Iterator<IProcessBuilder> i = processBuilderPlugins.iterator(); i.hasNext(); ) {
			
			// Each plugin supplies a summary of process ids and versions, then builds each of them
			
			IProcessBuilder processBuilder = (IProcessBuilder) i.next();
			Map summary = processBuilder.buildSummary();
			
			// Summary keys are versioned ids and the values are their deployment versions.
			for (Iterator summit = summary.keySet().iterator(); summit.hasNext();) {
				String id = (String) summit.next();
				Integer version = (Integer) summary.get(id);
				
				// Strip the trailing _version suffix from the id
				String splitID = id.substring(0, id.lastIndexOf('_'));
				
				// Each id needs an underscore: key "claims_3" with value 7 builds "claims" at
				// version 7. An id without '_' makes lastIndexOf return -1, and substring then
				// throws.
				results.add(processBuilder.build( splitID, version.intValue() ) );
			}
		}
				
		return results;
	}
	
	public IProcess loadProcess(String processId, int deploymentVersion) {
		IProcess process = null;
		
		// The loop stops at the first plugin whose build returns non-null; when none does, the
		// method returns null.
		for (Iterator<IProcessBuilder> i = processBuilderPlugins.iterator(); (process == null) && i.hasNext(); ) {
			IProcessBuilder processBuilder = (IProcessBuilder) i.next();
			process = processBuilder.build( processId, deploymentVersion);
		}

		return process;
	}
	
	
	public void deleteProcess(IProcess process) {
		
    	// All deletes go to the data source registered as "audit_meta". Without it the method
    	// throws before any connection is opened.
    	DataSource conFactory = (DataSource) dataSources.getDataSource("audit_meta");
	    
	    if (conFactory == null) {
	    	throw new RuntimeException("No connection factory configured for ["+"audit_meta"+"]");
	    }
	    
	    try {
		    Connection connection = conFactory.getConnection();
					
		    // The caller's auto-commit setting is saved so the finally block can restore it before
		    // the connection closes.
		    boolean autoCommit = connection.getAutoCommit();
			
			try {
				
				PreparedStatement stmt1 = null;
				PreparedStatement stmt2 = null;
				PreparedStatement stmt3 = null;
				PreparedStatement stmt4 = null;
				PreparedStatement stmt5 = null;
				PreparedStatement stmt6 = null;
				PreparedStatement stmt7 = null;
				
				try {
					// Auto-commit is turned off so the seven deletes commit together, or roll back
					// together if any one of them fails.
					connection.setAutoCommit(false);

					// Every delete matches rows by both the process id and its model version, so
					// other model versions of the same process stay in place.
					stmt1 = connection.prepareStatement("delete from WMPROCESSDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?");
					deleteProcessVersionFromTable(stmt1, process.getId(), process.getModelVersion());
					
					stmt2 = connection.prepareStatement("delete from WMCUSTOMFIELDDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?");
					deleteProcessVersionFromTable(stmt2, process.getId(), process.getModelVersion());
					
					stmt3 = connection.prepareStatement("delete from WMPROCESSIMAGE where PROCESSKEY = ? AND MODELVERSION = ?");
					deleteProcessVersionFromTable(stmt3, process.getId(), process.getModelVersion());
					
					stmt4 = connection.prepareStatement("delete from WMSTEPDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?");
					deleteProcessVersionFromTable(stmt4, process.getId(), process.getModelVersion());
					
					stmt5 = connection.prepareStatement("delete from WMSTEPTRANSITIONDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?");
					deleteProcessVersionFromTable(stmt5, process.getId(), process.getModelVersion());
					
					stmt6 = connection.prepareStatement("delete from WMGENERATIONRECEIPT where PROCESSKEY = ? AND MODELVERSION = ?");
					deleteProcessVersionFromTable(stmt6, process.getId(), process.getModelVersion());
					
					stmt7 = connection.prepareStatement("delete from WMSTAGEDEFINITION where PROCESSKEY = ? AND MODELVERSION = ?");
					deleteProcessVersionFromTable(stmt7, process.getId(), process.getModelVersion());
					
					connection.commit();
				} catch (SQLException e) {
					// Rollback undoes any deletes that already ran, and then the exception passes
					// on to the enclosing handler.
					connection.rollback();
					throw e;
				} finally {
					// Restored before closing so the connection goes back with its original commit
					// mode.
					connection.setAutoCommit(autoCommit);
					
					if (stmt1 != null) { stmt1.close(); }
					if (stmt2 != null) { stmt2.close(); }
					if (stmt3 != null) { stmt3.close(); }
					if (stmt4 != null) { stmt4.close(); }
					if (stmt5 != null) { stmt5.close(); }
					if (stmt6 != null) { stmt6.close(); }
					if (stmt7 != null) { stmt7.close(); }
					
					if (connection != null) {
						connection.close();
					}
				}
			
			} catch (SQLException e) {
				connection.rollback();
				connection.close();
			}
			
			return ;
	    } catch (SQLException ex) {
	        throw new SQLRuntimeException(ex);
	    }
	}
	

	/**
	 * Applies the single-process overload to every process in the container, whatever its version.
	 */
	public void loadErrorDefinitions(IProcessVersionContainer processes) {
		for (IProcess process : processes.getAllProcesses()) {
			loadErrorDefinitions(process);	
		}
	}
	
	/**
	 * Loads error definitions from the error metadata manager into the specified process.
	 */
	public void loadErrorDefinitions(IProcess process) {
		// Without a manager the process is left unchanged.
		if (errorMetadataManager != null) {
			Collection<ErrorMetadata> errorDefinitions = errorMetadataManager.getErrorMetadata(process);
			process.addErrorDefinitions(errorDefinitions);
		}
	}

	/**
	 * Binds the id and then the model version to the two placeholders that every delete statement
	 * shares, then runs it; the affected row count is not used.
	 */
	private void deleteProcessVersionFromTable(PreparedStatement stmt, String modelId, String modelVersion) throws SQLException {
		int idx = 1;
		stmt.setString(idx++, modelId);
		stmt.setString(idx++,  modelVersion);
		stmt.executeUpdate();
	}

	/**
	 * Always returns null.
	 */
	public HashMap<Object, Object> update( String processId ) {
		return null;
	}

	public void saveProcess(IMonProcess process) {
		// An Optimize-type process can be saved only while it is disabled; this check runs before
		// any database access.
		if (process.getIsEnabled() && process.getModelType().equals(ProcessModelType.OPTIMIZE)) {
			throw new RuntimeException("Cannot enable an Optimize Process for execution.");
		}

    	DataSource conFactory = (DataSource) dataSources.getDataSource("audit_meta");
    
		// With no "audit_meta" data source configured, nothing is written and no error is raised.
		if (conFactory != null) {
			Connection connection = null;
			PreparedStatement stmt3 = null;
	
			try {
				connection = conFactory.getConnection();
				// Matches by process key alone, so the tracking flag changes on every stored model
				// version of the process.
				stmt3 = connection.prepareStatement("update WMPROCESSDEFINITION set " + 
						"TRACKINGENABLED = ? WHERE PROCESSKEY = ?");
				stmt3.setBoolean(1, process.getTrackingEnabled());
				stmt3.setString(2, process.getId());
				stmt3.executeUpdate();
				// An explicit commit is needed only when the connection has auto-commit off.
				if (!connection.getAutoCommit()) {
					connection.commit();
				}//else: these statements are setAuto(true) and therefore committed
				
			} catch (SQLException ex) {
				
				if (stmt3 != null) {
					try {
						stmt3.close();
					} catch (Exception e) {
						// ignore
					}
				}
				
				if (connection != null) {
					try {
						connection.rollback();
						connection.close();
					} catch (SQLException e) {
						// ignore
					}
				}
				
				throw new SQLRuntimeException(ex); 
				
			} finally {
				try {
					if (stmt3 != null) {
						stmt3.close();
					}
					
					if (connection != null) {
						connection.close();
					}
				} catch (SQLException ex) {
					throw new SQLRuntimeException(ex);
				}
			}
		}
	}

}
