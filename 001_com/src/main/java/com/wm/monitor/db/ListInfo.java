/*
 * Describes the columns of a tabular list: a label, a numeric type code and a zero-based position
 * for each, plus, for lists built from a JDBC ResultSet, the reflective ResultSet getter used to
 * read that column. The ResultSet constructor derives each type from the column label by searching
 * the static name lists, then binds getters from static Method fields looked up on the result
 * set's own class. The two array constructors take types either from the classes of a sample row's
 * values or from explicit codes, and bind no getters. Rows can then be checked against the column
 * types with isCompatibleWith. Labels can be swapped in place for web-service names through the
 * wsColumnNames table.
 */
package com.wm.monitor.db;

import com.wm.monitor.common.util.DbMsgUtil;
import com.wm.monitor.common.util.Debug;

import java.lang.reflect.Method;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/** Database column specification for different tabular list display */
  public class ListInfo implements Constants, TableConstants
  {
    /**
     * Column count; every per-column array has this length.
     */
    private int      _numFlds    = 0;
    private String[] _fldLabels  = null;
    private int[]    _fldTypes   = null;
    /**
     * Filled only by the ResultSet constructor and null for lists built from arrays, so call
     * getGetMethod only on ResultSet-built lists.
     */
    private Method[] _getters    = null;
    /**
     * Maps each label to its zero-based column position; it is built once at construction and is
     * not rebuilt by useWsColumnNames.
     */
    private HashMap  _indexes    = null;

    /**
     * Shared by all instances and holding the ResultSet getters that take one int column index.
     * They are reassigned on every ResultSet construction, from that result set's runtime class.
     */
    private static Class[]  INT_PARAM     = null;
    private static Method   GET_STRING    = null;
    private static Method   GET_INT       = null;
    private static Method   GET_LONG      = null;
    private static Method   GET_FLOAT     = null;
    private static Method   GET_TIMESTAMP = null;
    private static Method   GET_BINSTREAM = null;
    
    /**
     * An instance field, so every ListInfo built from a ResultSet starts false and repeats the
     * lookup, replacing the shared static getters.
     */
    private boolean inited = false;

    /**
     * Looks up each getter as a public method of the driver's concrete class. Any exception is
     * logged and swallowed: inited stays false, and any getter not yet reached keeps its earlier
     * value, possibly null, while construction continues.
     */
    private void initializeGetMethods(ResultSet rs)
    {
      try
        {        
          // A single primitive int parameter makes getMethod pick getString(int) and the like, not
          // the overloads that take a column label.
          INT_PARAM     = new Class[1];
          INT_PARAM[0]  = java.lang.Integer.TYPE;
        
          Class rs_class = rs.getClass();
          GET_STRING    = rs_class.getMethod("getString",    INT_PARAM);
          GET_INT       = rs_class.getMethod("getInt",       INT_PARAM);
          GET_LONG      = rs_class.getMethod("getLong",      INT_PARAM);
          GET_FLOAT     = rs_class.getMethod("getFloat",     INT_PARAM);
          GET_TIMESTAMP = rs_class.getMethod("getTimestamp", INT_PARAM);
          GET_BINSTREAM = rs_class.getMethod("getBinaryStream", 
                                             INT_PARAM);
          
          // Reached only when all six lookups succeed.
          inited = true;
        }
      catch (Exception e)
        {
          Debug.logDebug(0, 120, 
            Debug.stackTraceToString(e));
          Debug.logError(31, 119, e.toString());
        }
    }
    
    /**
     * Reads only the column layout from the metadata, not any rows. SQLException from the metadata
     * calls propagates. The body holds the class lock, so two constructions cannot interleave
     * their writes to the static getters with each other's choices.
     */
    public ListInfo(ResultSet rs) throws SQLException
      {
      	synchronized (ListInfo.class)
      	{
      	if(!inited)
      	  initializeGetMethods(rs);

        ResultSetMetaData md = rs.getMetaData();
        // JDBC column numbers are 1-based, hence i+1 below, while the arrays are 0-based.
        _numFlds = md.getColumnCount();
        _fldLabels = new String[_numFlds];
        _fldTypes  = new int[_numFlds];
        _getters   = new Method[_numFlds];
        _indexes   = new HashMap();

        for (int i = 0; i < _numFlds; i++)
          {
            // The label, not the column name, is matched against the type lists, exactly and
            // case-sensitively, so a query alias must be spelled as the lists spell it.
            _fldLabels[i] = md.getColumnLabel(i+1);
            // Example: STATUS gives 2 and getInt, DURATION gives 3 and getLong, and an unlisted
            // label such as PROCESSKEY gives 1 and getString.
            _fldTypes[i]  = selectType(_fldLabels[i]);
            // A time kept as epoch milliseconds, as in WMPROCESS, is read as a long.
            if (_fldTypes[i] == 5 && md.getColumnType(i+1) == java.sql.Types.BIGINT) _fldTypes[i] = 3;
            _getters[i]   = selectGetter(_fldTypes[i]);
            Debug.logDebugPlus(5, 58, 120, 
                               _fldLabels[i], _getters[i]);
            // With duplicate labels the later position overwrites the earlier, so getIndex returns
            // the last column carrying that label.
            _indexes.put(_fldLabels[i], new Integer(i));
          }
      	}
      }

    /**
     * Each type is taken from the class of the sample value in the same position, and a null value
     * gives type 1. The label array is kept rather than copied, so renaming through
     * useWsColumnNames also changes the caller's array.
     */
    public ListInfo(String[] fldLabels, Object[] sampleRow)
      {
        // Mismatched lengths throw before any field is set; a null array throws
        // NullPointerException here.
        if (fldLabels.length != sampleRow.length)
          {
            throw new RuntimeException(DbMsgUtil.msg("120.64"));
          }
        _numFlds    = fldLabels.length;
        _fldLabels  = fldLabels;
        _fldTypes   = new int[_numFlds];
        _indexes    = new HashMap();

        for (int i = 0; i < _numFlds; i++)
        {
          _fldTypes[i] = introspectType(sampleRow[i]);
          _indexes.put(_fldLabels[i], new Integer(i));
        }
      }

    /**
     * Codes outside 1 to 6 throw with the offending code in the message. Both arrays are kept by
     * reference, so later changes by the caller show through.
     */
    public ListInfo(String[] fldLabels, int[] types)
      {
        if (fldLabels.length != types.length)
          {
            throw new RuntimeException(DbMsgUtil.msg("120.64"));
          }
        _numFlds    = fldLabels.length;
        _fldLabels  = fldLabels;
        _fldTypes   = types;
        _indexes    = new HashMap();

        for (int i = 0; i < _numFlds; i++)
        {
          if (_fldTypes[i] < 1 || _fldTypes[i] > 6)
          {
            throw new RuntimeException(DbMsgUtil.msg("120.66", _fldTypes[i] + ""));
          }
          _indexes.put(_fldLabels[i], new Integer(i));
        }
      }

    // Type codes: 1 string, 2 int, 3 long, 4 float, 5 timestamp, 6 binary
    private int introspectType(Object o)
    {
      if (o instanceof Long)
      {
        return 3;
      }

      if (o instanceof Integer)
      {
        return 2;
      }

      if (o instanceof Float)
      {
        return 4;
      }

      if (o instanceof Timestamp)
      {
        return 5;
      }
      
      // java.sql.Date also maps to type 5, the same code as Timestamp.
      if (o instanceof Date)
      {
        return 5;
      }

      // Binary columns hold the byte[] that BasicList reads from their stream. Any other class,
      // including null, Double and Short, falls through to type 1.
      if (o instanceof byte[])
      {
        return 6;
      }

      return 1;
    }

    /**
     * Returns the live array; a caller's changes alter this ListInfo too.
     */
    public String[] getFieldLabels()
    {
        return _fldLabels;
    }

    /**
     * Also the live array; isCompatibleWith and equals read these codes directly.
     */
    public int[] getFieldTypes()
      {
        return _fldTypes;
      }

    /**
     * colIndex is zero-based; an index out of range throws ArrayIndexOutOfBoundsException.
     */
    protected String getFieldLabel(int colIndex)
      {
        return _fldLabels[colIndex];
      }

    protected int getFieldCount()
      {
        return _numFlds;
      }

    protected int getFieldType(int colIndex)
      {
        return _fldTypes[colIndex];
      }

    protected Method getGetMethod(int colIndex)
      {
        return _getters[colIndex];
      }

    /**
     * Returns the zero-based position for an exact label match, or -1 when absent. After
     * useWsColumnNames the original database labels still resolve here, and the new names do not.
     */
    public int getIndex(String colName)
    {
      int idx = -1;

      if (_indexes.containsKey(colName))
      {
        idx = ((Integer)_indexes.get(colName)).intValue();
      }

      return idx;
    }

    /**
     * This overloads rather than overrides Object.equals, so equals(Object) and hash-based
     * collections still compare identity. Only the column count and the type at each position are
     * compared, and labels are ignored: (A int, B long) equals (X int, Y long). A null argument
     * throws NullPointerException.
     */
    public boolean equals(ListInfo other)
    {
        boolean eq = true;
        if (_numFlds == other._numFlds)
          {
            for (int i = 0; i < _numFlds; i++)
              {
                if (_fldTypes[i] != other._fldTypes[i])
                  {
                    eq = false;
                    break;
                  }
              }
          }
        else
          {
            eq = false;
          }

        return eq;
    }

    /**
     * Either returns true or throws; it never returns false. A length mismatch throws first.
     */
    public boolean isCompatibleWith(Object[] row)
    {
      boolean isComp = true;

      // assert same length
      if (_numFlds != row.length)
      {
        throw new RuntimeException(DbMsgUtil.msg("120.64"));
      }

      // assert same types
      for (int i = 0; i < _numFlds; i++)
      {
        // Null cells are accepted for any column type.
        if (row[i] != null)
        {
          int type = introspectType(row[i]);
          if (_fldTypes[i] != type)
          {
            // Example: a column typed 3 holding Integer 7 introspects to 2 and throws; the message
            // carries the 1-based column number, so index 1 reports 2.
            throw new RuntimeException(DbMsgUtil.msg("120.65", (i+1) + ""));
          }
        }
      }

      return isComp;
    }

    /**
     * Public and mutable, these lists are shared by every instance and read by selectType through
     * linear contains calls. An entry added at runtime changes the typing of every later
     * ResultSet-built list, and repeated names such as DEPLOYMENTVERSION do no harm.
     */
    public static final Vector INT_COLS;
    public static final Vector LONG_COLS;
    public static final Vector BIN_COLS;
    public static final Vector TS_COLS;
    public static final Vector FLOAT_COLS;

    static
      {
        Vector ints = new Vector();
        ints.add("ACTION"                );
        ints.add("COUNT_COLUMN"                );
        ints.add("DEPLOYMENTVERSION"     );
        ints.add("ENABLED"               );
        ints.add("ENTRYTYPE"             );
        ints.add("GLOBALDATAFLAG"        );
        ints.add("HEIGHT"                );
        ints.add("FIRSTSTATUS"           );
        ints.add("INSTANCEITERATION"     );
        ints.add("IS_START"              );
        ints.add("IS_STOP"               );
        ints.add("ITERATIONS"            );
        ints.add("LEVELCHANGE"           );
        ints.add("MIGRATED"              );
        ints.add("PARENTINSTANCEITERATION");
        ints.add("PIPELINEFLAG"          );
        ints.add("RESUBMITTABLE"         );
        ints.add("SINGLESTOP"            );
        ints.add("SOURCESTEPITERATION"   );
        ints.add("SOURCEX"               );
        ints.add("SOURCEY"               );
        ints.add("STATUS"                );
        ints.add("STEPITERATION"         );
        ints.add("STOPCOUNT"             );
        ints.add("SESSIONSTATE"          );
        ints.add("AGE"                   );
        ints.add("RPCS"                  );
        ints.add("TXSTATUS"              );
        ints.add("SYSTEM"                );
        ints.add("TARGETX"               );
        ints.add("TARGETY"               );
        ints.add("TYPE"                  );
        ints.add("VISUALTYPE"            );
        ints.add("WIDTH"                 );
        ints.add("TRACKINGENABLED"       );
        ints.add("DEPLOYMENTVERSION"     );

        ints.add("INPUTFIELD"            );
        ints.add("CONDITION_"            );
        ints.add("STOPTRACKINGONBREACH"  );
        ints.add("STARTMILESTONETYPE"    );
        ints.add("STARTMILESTONESTATE"   );
        ints.add("ENDMILESTONETYPE"      );
        ints.add("ENDMILESTONESTATE"     );
        ints.add("AUTO_STEP_QTY"        );
        ints.add("AUTO_STEP_QTY"        );
        ints.add("COPY_RUNTIME_DATA"        );
        ints.add("DATE_RID"                );
        ints.add("DAY_ID"                );
        ints.add("DAY_MONTH"                );
        ints.add("DAY_WEEK"                );
        ints.add("DAY_YEAR"                );
        ints.add("DEPL_DATE_RID"        );
        ints.add("DEPL_TIME_RID"        );
        ints.add("FAIL_TYPE_RID"        );
        ints.add("FAIL_TYPE_STAT"        );
        ints.add("FIRSTSTATUS"            );
        ints.add("HH24"                    );
        ints.add("ID"                    );
        ints.add("ID_LOCK"                );
        ints.add("ID_TYPE"                );
        ints.add("INST_AUTO_STEP_INST_QTY"        );
        ints.add("INST_AUTO_STEP_ITER_QTY"        );
        ints.add("INST_CANC_QTY"        );
        ints.add("INST_COMP_DATE_RID"        );
        ints.add("INST_COMP_TIME_RID"        );
        ints.add("INST_END_DATE_RID"        );
        ints.add("INST_END_TIME_RID"        );
        ints.add("INST_FAIL_DATE_RID"        );
        ints.add("INST_FAIL_TIME_RID"        );
        ints.add("INST_FAIL_TYPE_RID"        );
        ints.add("INST_ITER"            );
        ints.add("INST_RESM_QTY"        );
        ints.add("INST_RSUB_QTY"        );
        ints.add("INST_STEP_INST_QTY"    );
        ints.add("INST_STEP_ITER_QTY"    );
        ints.add("INST_STRT_DATE_RID"    );
        ints.add("INST_STRT_TIME_RID"    );
        ints.add("INST_SUSP_QTY"         );
        ints.add("INST_WF_STEP_INST_QTY");
        ints.add("INST_WF_STEP_ITER_QTY");
        ints.add("LAST_DAYAGG_DATE_RID"     );
        ints.add("LAST_HOURAGG_DATE_RID"     );
        ints.add("LAST_HOURAGG_HOUR24"      );
        ints.add("LASTSTATUS"      );
        ints.add("LOGC_SRVR_QTY"    );
        ints.add("MODEL_CANC_QTY"    );
        ints.add("MODEL_COMP_INST_QTY"             );
        ints.add("MODEL_COMP_ITER_QTY"             );
        ints.add("MODEL_FAIL_INST_QTY"             );
        ints.add("MODEL_FAIL_ITER_QTY"             );
        ints.add("MODEL_RESM_QTY"             );
        ints.add("MODEL_RSUB_QTY"             );
        ints.add("MODEL_STRT_INST_QTY"                 );
        ints.add("MODEL_STRT_ITER_QTY"                 );
        ints.add("MODEL_SUSP_QTY"             );
        ints.add("MI"                  );
        ints.add("MODEL_RID"                );
        ints.add("MODEL_TYPE"             );
        ints.add("MODEL_USER_RID"             );

        ints.add("MONTH_ID" );
        ints.add("MONTH_YEAR" );

        ints.add("MOVE_TO_REPORTING");
        ints.add("PAR_INST_ITER"            );
        ints.add("QTR_ID"   );
        ints.add("QTR_YEAR"               );
        ints.add("ROLE_RID"                 );
        ints.add("STAGE_METADATA"        );
        ints.add("STEP_COMP_DATE_RID"    );
        ints.add("STEP_COMP_QTY"        );
        ints.add("STEP_COMP_TIME_RID"    );
        ints.add("STEP_END_DATE_RID"    );
        ints.add("STEP_END_TIME_RID"    );
        ints.add("STEP_EXCP_QTY"        );
        ints.add("STEP_EXPR_QTY"        );
        ints.add("STEP_FAIL_DATE_RID"    );
        ints.add("STEP_FAIL_QTY"        );
        ints.add("STEP_FAIL_TIME_RID"    );
        ints.add("STEP_FAIL_TYPE_RID"    );
        ints.add("STEP_ITER"         );
        ints.add("STEP_QTY"                );
        ints.add("STEP_RID"                );
        ints.add("STEP_ROLE_RID"    );
        ints.add("STEP_RSUB_QTY"        );
        ints.add("STEP_RTRY_QTY"        );
        ints.add("STEP_STRT_DATE_RID"            );
        ints.add("STEP_STRT_QTY"            );
        ints.add("STEP_STRT_TIME_RID"    );
        ints.add("STEP_TYPE"            );
        ints.add("STEP_USER_RID"        );
        ints.add("STEP_WAIT_DATE_RID"    );
        ints.add("STEP_WAIT_TIME_RID"    );
        ints.add("TIME_RID"                );
        ints.add("TRANSITION_RID"    );
        ints.add("UPDATE_FLAG"            );
        ints.add("UPDATE_INST_ACCUM"    );
        ints.add("UPDATE_INST_HOUR"        );
        ints.add("UPDATE_STEP_ACCUM"    );
        ints.add("UPDATE_STEP_HOUR"        );
        ints.add("USER_RID"                );
        ints.add("WEEK_ID" );
        ints.add("WEEK_YEAR" );
        ints.add("WF_STEP_QTY"            );
        ints.add("YEAR_NUM");
        ints.add("YEAR_ID");
        ints.add("YR_NUM");
        
        ints.add("TIMEID");
        ints.add("LOG_ID");
        ints.add("RTN_STATUS_CD");
        
        INT_COLS = ints;

        // Labels here are read with getLong.
        Vector longs = new Vector();
        longs.add("DURATION");
        longs.add("TIME");
        longs.add("ICON_HEIGHT");
        longs.add("ICON_WIDTH");
        longs.add("ICON_X");
        longs.add("ICON_Y");
        longs.add("BATCH_BEGIN"        );
        longs.add("BATCH_END"        );
        longs.add("DEPL_EPOCH"        );
        longs.add("INST_COMP_EPOCH"        );
        longs.add("INST_FAIL_EPOCH"        );
        longs.add("INST_STRT_EPOCH"        );
        longs.add("LAST_EXTRACT_EPOCH"        );
        longs.add("MIDNITE_EPOCH"        );
        longs.add("STEP_COMP_EPOCH"        );
        longs.add("STEP_FAIL_EPOCH"        );
        longs.add("STEP_STRT_EPOCH"        );
        longs.add("STEP_WAIT_EPOCH"        );
        longs.add("STARTED"  );
        longs.add("COMPLETED");
        longs.add("FAILED");
        longs.add("CANCELED");
        longs.add("SUSPENDED");
        longs.add("RESUMED");
        longs.add("RESUBMITTED");
        longs.add("START_DIFF");

        LONG_COLS = longs;

        // Binary columns are read through getBinaryStream.
        Vector bins = new Vector();
        bins.add("DOCUMENT");
        bins.add("FIELDVALUE");
        bins.add("GLOBALDATA");
        bins.add("ICON");
        bins.add("ICONBYTE");
        bins.add("PIPELINE");
        bins.add("PROCESSIMAGE");
        bins.add("PROCESSFILE");
        bins.add("SYSTEMDATA");

        BIN_COLS = bins;

        // A BIGINT column whose label is in this list is read as a long instead.
        Vector tss = new Vector();
        tss.add("FIRSTTIME");
        tss.add("FIRSTTIMESTRING");
        tss.add("LASTTIME");
        tss.add("LASTTIMESTRING");
        tss.add("AUDITTIMESTAMP");
        tss.add("AUDITTIMESTRING");
        tss.add("DATEVALUE");
        tss.add("DEPLOYMENTTIME");
        tss.add("DEPLOYMENTTIMESTAMP");
        tss.add("DEPLOYTIME");
        tss.add("ENQUEUETIMESTAMP");
        tss.add("ENQUEUEDATETIMESTAMP");

        tss.add("FULL_DATE" );
        tss.add("CTRL_INSERT_DT" );
        tss.add("CTRL_UPDATE_DT" );
        tss.add("INST_STRT_DATE" );
        tss.add("INST_COMP_DATE" );
        tss.add("INST_FAIL_DATE"  );
        tss.add("STEP_STRT_DATE"  );
        tss.add("STEP_COMP_DATE" );
        tss.add("STEP_WAIT_DATE"  );
        tss.add("STEP_FAIL_DATE"  );

        TS_COLS = tss;

        // Float columns are read with getFloat.
        Vector floats = new Vector();
        floats.add("NUMBERVALUE");

        floats.add("INST_COMP_DUR");
        floats.add("INST_FAIL_DUR");
        floats.add("MODEL_COMP_INST_MAX_DUR");
        floats.add("MODEL_COMP_INST_MIN_DUR");
        floats.add("MODEL_COMP_INST_SUM_DUR");
        floats.add("MODEL_COMP_ITER_MAX_DUR");
        floats.add("MODEL_COMP_ITER_MIN_DUR");
        floats.add("MODEL_COMP_ITER_SUM_DUR");
        floats.add("MODEL_FAIL_INST_MAX_DUR"                    );
        floats.add("MODEL_FAIL_INST_MIN_DUR"                    );
        floats.add("MODEL_FAIL_INST_SUM_DUR"                    );
        floats.add("MODEL_FAIL_ITER_MAX_DUR"                    );
        floats.add("MODEL_FAIL_ITER_MIN_DUR"                    );
        floats.add("MODEL_FAIL_ITER_SUM_DUR"                    );
        floats.add("STEP_COMP_DUR"                    );
        floats.add("STEP_COMP_MAX_DUR"                    );
        floats.add("STEP_COMP_MIN_DUR"                    );
        floats.add("STEP_COMP_SUM_DUR"                    );
        floats.add("STEP_EXCP_MAX_DUR"                    );
        floats.add("STEP_EXCP_MIN_DUR"                    );
        floats.add("STEP_EXCP_SUM_DUR"                    );
        floats.add("STEP_EXPR_MAX_DUR"                    );
        floats.add("STEP_EXPR_MIN_DUR"                    );
        floats.add("STEP_EXPR_SUM_DUR"                    );
        floats.add("STEP_FAIL_DUR"                    );
        floats.add("STEP_FAIL_MAX_DUR"                    );
        floats.add("STEP_FAIL_MIN_DUR"                    );
        floats.add("STEP_FAIL_SUM_DUR"                  );
        floats.add("STEP_RTRY_MAX_DUR"                  );
        floats.add("STEP_RTRY_MIN_DUR"                  );
        floats.add("STEP_RTRY_SUM_DUR"                  );
        floats.add("STEP_WAIT_DUR"                  );
        floats.add("SUCCESSRATE");

        floats.add("AVGDURATION");
        floats.add("MINDURATION");
        floats.add("MAXDURATION");
        floats.add("SUMDURATION");

        FLOAT_COLS = floats;
      }

      /**
       * Maps uppercase database labels to web-service field names for useWsColumnNames.
       * ERRORMESSAGE and ERRORMSG map to the same name, so a query returning both ends up with two
       * columns labelled errorMessage.
       */
      public static final Hashtable wsColumnNames;
      static 
      {
        wsColumnNames = new Hashtable();
        wsColumnNames.put("PROCESSKEY", "modelId");
        wsColumnNames.put("ROOTCONTEXTID", "rootContextId");
        wsColumnNames.put("PARENTCONTEXTID", "parentContextId");
        wsColumnNames.put("CONTEXTID", "contextId");
        wsColumnNames.put("AUDITTIMESTAMP", "auditTimestamp");
        wsColumnNames.put("PARENTSTEPID", "parentStepId");
        wsColumnNames.put("PARENTINSTANCEID", "parentInstanceId");
        wsColumnNames.put("STEPID", "stepId");
        wsColumnNames.put("INSTANCEID", "instanceId");
        wsColumnNames.put("PARENTINSTANCEITERATION", "parentInstanceIteration");
        wsColumnNames.put("INSTANCEITERATION", "instanceIteration");
        wsColumnNames.put("STATUS", "statusCode");
        wsColumnNames.put("USERID", "user");
        wsColumnNames.put("DURATION", "duration");
        wsColumnNames.put("SERVICENAME", "serviceName");
        wsColumnNames.put("ERRORMESSAGE", "errorMessage");
        wsColumnNames.put("PIPELINE", "pipeline");
        wsColumnNames.put("SERVERID", "serverId");
        wsColumnNames.put("FULLMESSAGE", "fullMessage");
        wsColumnNames.put("BRIEFMESSAGE", "briefMessage");
        wsColumnNames.put("ERRORMSG", "errorMessage");
        wsColumnNames.put("ERRSTACKTRACE", "errorStack");
      }

    /**
     * Intended usage:
     * 1) create this ListInfo from query
     * 2) replace the corresponding column names with webService-centric names
     * 3) only use this modified ListInfo to create ListData
     */
    public void useWsColumnNames()
    {
        // Renames in place, position by position, so types and getters stay aligned with their
        // columns. Labels with no entry are left as they are.
        for(int i = 0; i < _fldLabels.length; i++)
        {
            String wsColumnName = (String)wsColumnNames.get(_fldLabels[i]);
            // An empty mapping value leaves the label unchanged, just like a missing entry.
            if(wsColumnName != null && !wsColumnName.equals(""))
                _fldLabels[i] = wsColumnName;
        }
    }

    /**
     * The lists are tried in order: int, long, binary, timestamp, float. A label found in several
     * lists takes the first match, and any label not listed, including one in different letter
     * case, becomes 1.
     */
    private int selectType(String colLabel)
    {
      if (INT_COLS.contains(colLabel))
      {
        return 2;
      }

      if (LONG_COLS.contains(colLabel))
      {
        return 3;
      }

      if (BIN_COLS.contains(colLabel))
      {
        return 6;
      }

      if (TS_COLS.contains(colLabel))
      {
        return 5;
      }

      if (FLOAT_COLS.contains(colLabel))
      {
        return 4;
      }

      return 1;
    }

    /**
     * Returns whatever the static field holds at call time, which may be null if the lookup
     * failed. Any code other than 2 to 6 gets GET_STRING.
     */
    private Method selectGetter(int colType)
    {
      if (colType == 6)
      {
        return GET_BINSTREAM;
      }

      if (colType == 5)
      {
        return GET_TIMESTAMP;
      }

      if (colType == 2)
      {
        return GET_INT;
      }

      if (colType == 3)
      {
        return GET_LONG;
      }

      if (colType == 4)
      {
        return GET_FLOAT;
      }
      // If you are still here, then colType must be a String
      return GET_STRING;
    }

    /**
     * Uses no instance state. The seven lowercase labels return 3 (long) and everything else
     * returns -1, including the uppercase forms in LONG_COLS such as STARTED. A null label throws
     * NullPointerException.
     */
    public int getModelListColumnType(String colLabel)
    {
      if (colLabel.equals("started") ||
          colLabel.equals("completed") ||
          colLabel.equals("failed") ||
          colLabel.equals("suspended") ||
          colLabel.equals("resumed") ||
          colLabel.equals("canceled") ||
          colLabel.equals("resubmitted"))
        {
          return 3;
        }

      return -1;
    }

  }
