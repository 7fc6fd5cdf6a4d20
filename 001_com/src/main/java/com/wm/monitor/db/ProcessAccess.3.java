package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Data access for process definitions and their images, step definitions and custom field
 * definitions, naming their tables and columns as constants.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants {

    public static final String TABLE_PROCESS_DEF = "WMPROCESSDEFINITION";
    public static final String COL_PROCESS_KEY = "PROCESSKEY";
    /**
     * TYPE is also the column name in WMPROCESSIMAGE, WMSTEPDEFINITION and
     * WMCUSTOMFIELDDEFINITION, so queries joining these tables must qualify it by table.
     */
    public static final String COL_PROCESS_TYPE = "TYPE";
    public static final String COL_PROCESS_LABEL = "PROCESSLABEL";
    public static final String COL_PROCESS_PATH = "PROCESSPATH";
    public static final String COL_DESCRIPTION = "DESCRIPTION";
    public static final String COL_CREATED_BY = "CREATEDBY";
    public static final String COL_SINGLE_STOP = "SINGLESTOP";
    public static final String COL_ICON = "ICON";
    public static final String COL_DEPLOYMENT_TIME = "DEPLOYMENTTIME";
    public static final String COL_STOP_COUNT = "STOPCOUNT";
    public static final String COL_ENABLED = "ENABLED";
    public static final String COL_TRACKING_ENABLED = "TRACKINGENABLED";
    public static final String COL_DEPLOYMENT_VERSION = "DEPLOYMENTVERSION";
    public static final String COL_TOOL_VERSION = "TOOLVERSION";
    public static final String COL_MODEL_VERSION = "MODELVERSION";

    public static final String TABLE_PROCESS_IMAGE = "WMPROCESSIMAGE";
    public static final String COL_PROCESS_IMAGE = "PROCESSIMAGE";
    public static final String COL_STEP_ID = "STEPID";
    public static final String COL_IMAGE_TYPE = "TYPE";
    public static final String COL_IMAGE_WIDTH = "WIDTH";
    public static final String COL_IMAGE_HEIGHT = "HEIGHT";

    public static final String TABLE_STEP_DEF = "WMSTEPDEFINITION";
    public static final String COL_STEP_LABEL = "STEPLABEL";
    public static final String COL_STEP_TYPE = "TYPE";
    public static final String COL_IS_START = "IS_START";
    public static final String COL_IS_STOP = "IS_STOP";
    public static final String COL_ICON_X = "ICON_X";
    public static final String COL_ICON_Y = "ICON_Y";
    public static final String COL_ICON_WIDTH = "ICON_WIDTH";
    public static final String COL_ICON_HEIGHT = "ICON_HEIGHT";
    public static final String COL_SERVER = "SERVER";
    public static final String COL_COMPONENT = "COMPONENT";
    public static final String COL_SUBPROCESSKEY = "SUBPROCESSKEY";
    public static final String COL_INLINESTEPID = "INLINESTEPID";
    public static final String COL_REFSTEPID = "REFSTEPID";

    public static final String TABLE_CUSTOM_FIELD_DEF = "WMCUSTOMFIELDDEFINITION";
    public static final String COL_DOCUMENT_TYPE = "DOCUMENTTYPE";
    public static final String COL_DOCUMENT_NAME = "DOCUMENTNAME";
    public static final String COL_FIELD_ALIAS = "FIELDALIAS";
    public static final String COL_FIELD_NAME = "FIELDNAME";
    public static final String COL_FIELD_TYPE = "FIELDTYPE";
    public static final String COL_CUSTOM_FIELD_TYPE = "TYPE";

    private static final String COLNM_SID = null;

    /**
     * Static, so this table object is shared by every instance of this class.
     */
    static Table tblVersion = new Table(TABLE_PROCESS_DEF);
    /**
     * These static query, column and criterion holders start as null and stay null until assigned,
     * so readers must check before use.
     */
    static Query queryVersion = null;
    static Query queryResubmit = null;

    /**
     * One list held by the class and shared across all instances, not per call.
     */
    private static List<Table> customDataTables = new LinkedList<Table>();

    private static String _sGetWSInstanceList = null;
    private static ListInfo _liGetWSInstanceList = null;

    public static Vector<Column> PROC_SELECT_COLS = null;
    public static Vector<Column> PROCR_SELECT_COLS = null;
    public static Vector<Function> PROC_SELECT_COUNT = null;
    public static Criterion PROC_RECENT_ENTRY = null;
    public static Criterion PROC_CURRENT_STATUS = null;
    public static Criterion PROCASSOC_CURRENT_ID = null;
    public static Criterion PROC_INSTANCE_SUBQUERY = null;


    /**
     * Instance search taking the same filters as the longer overload, for callers that do not
     * supply its extra flag.
     */
    public BasicList getWsInstanceList(String keyword,String[] modelId,String modelName, String customId ,String[] modelVersion,
            String instanceId, String parentInstanceId, int[] status, String recency, Long fromDate, Long toDate,
            boolean groupStepInst, String errorStepId, String reservedForUserId, String reservedForGroup,
            String errorType, com.wm.util.Table customSearchInput, int maxRows, boolean isPartialSearch,
            int serverRownum, int totalProcess) throws SQLException {
        // Forwards every argument in the same order and inserts false for the extra flag of the
        // longer overload, placed between isPartialSearch and serverRownum.
        return getWsInstanceList(keyword, modelId, modelName, customId, modelVersion, instanceId, parentInstanceId,
                status, recency, fromDate, toDate, groupStepInst, errorStepId, reservedForUserId, reservedForGroup,
                errorType, customSearchInput, maxRows, isPartialSearch, false, serverRownum, totalProcess);
    }

}
