package com.talrero.bpo.service.livepurge.configuration;

import java.io.Serializable;

/**
 * This configuration class models the available configuration settings.
 * 
 */
public class PurgeConfiguration implements Serializable {
	private static final long serialVersionUID = 0L;

	/**
	 * Schema Constant to include or exclude the Process_Audit schema.
	 */
	public static final int SCHEMA_PROCESS_AUDIT = 1;

	/**
	 * Schema Constant to include or exclude the Process_Tracker schema.
	 */
	public static final int SCHEMA_PROCESS_TRACKER = 2;

	/**
	 * Schema Constant to include or exclude the Analysis schema.
	 */
	public static final int SCHEMA_ANALYSIS = 4;

	/**
	 * Null when built by a constructor that omits this argument; the no-arg constructor sets an
	 * empty array.
	 */
	private String[] processModelIDFilter;

	/**
	 * The array containing the schema constants to include or exclude them from
	 * a purge operation.
	 * 
	 * @see #SCHEMA_PROCESS_TRACKER
	 * @see #SCHEMA_PROCESS_AUDIT
	 * @see #SCHEMA_ANALYSIS 
	 */
	private int[] schemata = new int[0];

	/** Time limit at which data gets deleted from the database. */
	private long retentionDate;

	/** Sleep time after each DELETE statement */
	private int sleepTimePerStatement;

	/** The time limit of a delete batch */
	private long batchTimeBox;

	/**
	 * Defines the maximum number of deleted rows per delete statement.
	 */
	private int deleteRowsPerStatementLimit;

	/** The settings for the process tracker schema. */
	private ProcessTrackerPurgeConfiguration processTrackerConf;

	private AnalysisPurgeConfiguration analysisConfiguration;

	/**
	 * If true, the operation log will be purged.
	 */
	private boolean purgeOperationLog = true;

	/**
	 * Fills every nested object and the filter array, so the getters do not return null on an
	 * instance built this way. schemata stays an empty array, which selects no schema.
	 */
	public PurgeConfiguration() {
		analysisConfiguration = new AnalysisPurgeConfiguration();
		processTrackerConf = new ProcessTrackerPurgeConfiguration();
		processModelIDFilter = new String[0];
	}

	/**
	 * analysisConfiguration stays null with this form, and getAnalysisConfiguration then returns
	 * null.
	 */
	public PurgeConfiguration(int[] schemata, long retentionDate, int sleepTimePerStatement, long batchTimeBox,
			int deleteRowsPerStatementLimit, String[] processModelIDFilter, ProcessTrackerPurgeConfiguration processTrackerConf) {
		// Arrays are stored as given, so later changes by the caller show through.
		this.schemata = schemata;
		this.retentionDate = retentionDate;
		this.sleepTimePerStatement = sleepTimePerStatement;
		this.batchTimeBox = batchTimeBox;
		this.deleteRowsPerStatementLimit = deleteRowsPerStatementLimit;
		this.processModelIDFilter = processModelIDFilter;
		this.processTrackerConf = processTrackerConf;
	}

	/**
	 * processModelIDFilter stays null with this form, while analysisConfiguration gets its
	 * defaults.
	 */
	public PurgeConfiguration(int[] schemata, long retentionDate, int sleepTimePerStatement, long batchTimeBox,
			int deleteRowsPerStatementLimit, ProcessTrackerPurgeConfiguration processTrackerConf) {
		this.schemata = schemata;
		this.retentionDate = retentionDate;
		this.sleepTimePerStatement = sleepTimePerStatement;
		this.batchTimeBox = batchTimeBox;
		this.deleteRowsPerStatementLimit = deleteRowsPerStatementLimit;
		this.processTrackerConf = processTrackerConf;
		analysisConfiguration = new AnalysisPurgeConfiguration();
	}

    /**
     * purgeOperationLog keeps its default of true with this form.
     */
    public PurgeConfiguration(int[] schemata, long retentionDate, int sleepTimePerStatement, long batchTimeBox,
                              int deleteRowsPerStatementLimit, String[] processModelIDFilter,
                              ProcessTrackerPurgeConfiguration processTrackerConf,
                              AnalysisPurgeConfiguration analysisConfiguration) {
        this.schemata = schemata;
        this.retentionDate = retentionDate;
        this.sleepTimePerStatement = sleepTimePerStatement;
        this.batchTimeBox = batchTimeBox;
        this.deleteRowsPerStatementLimit = deleteRowsPerStatementLimit;
        this.processModelIDFilter = processModelIDFilter;
        this.processTrackerConf = processTrackerConf;
        this.analysisConfiguration = analysisConfiguration;
    }

	/**
	 * processModelIDFilter stays null with this form.
	 */
	public PurgeConfiguration(int[] schemata, long retentionDate, int sleepTimePerStatement, long batchTimeBox,
			int deleteRowsPerStatementLimit, ProcessTrackerPurgeConfiguration processTrackerConf,
			AnalysisPurgeConfiguration analysisConfiguration, boolean isPurgeOperationLog) {
		this.schemata = schemata;
		this.retentionDate = retentionDate;
		this.sleepTimePerStatement = sleepTimePerStatement;
		this.batchTimeBox = batchTimeBox;
		this.deleteRowsPerStatementLimit = deleteRowsPerStatementLimit;
		this.processTrackerConf = processTrackerConf;
		this.analysisConfiguration = analysisConfiguration;
		purgeOperationLog = isPurgeOperationLog;
	}

	/**
	 * Returns a copy, so callers cannot change the stored selection. A null schemata yields an
	 * empty array.
	 */
	public int[] getSchemata() {
		int[] result = new int[0];
		if (schemata != null) {
			result = schemata.clone();
		}
		return result;
	}

	/**
	 * Checks if the given schema is selected for purging.
	 *
	 * @param schema the schema to check for.
	 *
	 * @return true, if the schema is selected.
	 */
	public boolean isSchemaSelected(int schema){
        // Entries are matched as whole values, not as bits. With schemata {1, 4}, SCHEMA_ANALYSIS
        // (4) is selected, but a single entry of 5 would select neither 1 nor 4. A null schemata
        // selects nothing.
        boolean selected = false;
        if (schemata != null) {
            for(int selectedSchema: schemata){
                if(schema == selectedSchema) {
                    selected = true;
                    break;
                }
            }

        }
        return selected;
    }

	public long getRetentionDate() {
		return retentionDate;
	}

	public int getSleepTimePerStatement() {
		return sleepTimePerStatement;
	}

	public long getBatchTimeBox() {
		return batchTimeBox;
	}

	public int getDeleteRowsPerStatementLimit() {
		return deleteRowsPerStatementLimit;
	}

	public ProcessTrackerPurgeConfiguration getProcessTrackerConf() {
		return processTrackerConf;
	}

	public void setSchemata(int[] schemata) {
		// Stored without copying, unlike getSchemata, which returns a copy.
		this.schemata = schemata;
	}

	public void setRetentionDate(long retentionDate) {
		this.retentionDate = retentionDate;
	}

	public void setSleepTimePerStatement(int sleepTimePerStatement) {
		this.sleepTimePerStatement = sleepTimePerStatement;
	}

	public void setBatchTimeBox(long batchTimeBox) {
		this.batchTimeBox = batchTimeBox;
	}

	public void setDeleteRowsPerStatementLimit(int deleteRowsPerStatementLimit) {
		this.deleteRowsPerStatementLimit = deleteRowsPerStatementLimit;
	}

	public void setProcessTrackerConf(ProcessTrackerPurgeConfiguration processTrackerConf) {
		this.processTrackerConf = processTrackerConf;
	}

	public AnalysisPurgeConfiguration getAnalysisConfiguration() {
		return analysisConfiguration;
	}

	public void setAnalysisConfiguration(AnalysisPurgeConfiguration analysisConfiguration) {
		this.analysisConfiguration = analysisConfiguration;
	}

	public boolean isPurgeOperationLog() {
		return purgeOperationLog;
	}

	public void setPurgeOperationLog(boolean purgeOperationLog) {
		this.purgeOperationLog = purgeOperationLog;
	}

	public String[] getProcessModelIDFilter() {
		// Returns the stored array itself, which is null when the constructor used did not set it.
		return processModelIDFilter;
	}

	public void setProcessModelIDFilter(String[] processModelIDFilter) {
		this.processModelIDFilter = processModelIDFilter;
	}
}
