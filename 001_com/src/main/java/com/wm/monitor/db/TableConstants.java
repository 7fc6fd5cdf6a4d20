/*
 * Collects the database table and column names that the monitoring queries use, in two forms:
 * plain name strings, and Table and Column objects from the querygeneration package. Each section
 * declares a table name string, builds one Table from it, and then builds Column objects from that
 * Table and a column name. Some Columns also take a second name, which often matches one of the
 * decode names near the end. The objects are created once, when the interface is initialized, and
 * every caller then shares the same instances. Because each Column's initializer reads the Table
 * declared above it, a Table has to stay declared before its columns.
 */
package com.wm.monitor.db;

import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Table;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers written
 * here add nothing and every constant is visible to all code. The String and int fields are
 * compile-time constants, so classes that use them compile the values in and need recompiling when
 * a value here changes. The Table and Column objects are read at run time, so this does not apply
 * to them.
 */
public interface TableConstants {

  /*
   * Constants for Table names and Column names used in queries.
   */

  // Custom Fields Table
  static final String TBLNM_PROCASSOC = "PRA_PROCESS_CUSTOM";
  /**
   * Built from the name string above, so the Table object and any text that uses TBLNM_PROCASSOC
   * name the same table. Each PROCASSOC_COL_ constant below is bound to this one Table instance.
   */
  static final Table TBL_PROCASSOC = new Table(TBLNM_PROCASSOC);
                                                      
  /**
   * The column literals in these sections are written out, not taken from the COLNM_ strings
   * further down. The two lists stay in step only because the text matches, so renaming a database
   * column means editing the literal here and the matching COLNM_ string, here COLNM_IID.
   */
  static final Column PROCASSOC_COL_CID = new Column(TBL_PROCASSOC, "INSTANCEID");
  /**
   * CUSTOMID is the same text as COLNM_CUSTOMID and as the column behind PROCRECENT_COL_EID, so a
   * column of this name is used in both the custom and the recent-process table.
   */
  static final Column PROCASSOC_COL_EID = new Column(TBL_PROCASSOC, "CUSTOMID");
  static final Column PROCASSOC_COL_AUDTIME = new Column(TBL_PROCASSOC, "AUDITTIMESTAMP");
  static final Column PROCASSOC_COL_INSERTTIME = new Column(TBL_PROCASSOC, "INSERTTIMESTAMP");
  /**
   * ATRESTTIMESTAMP is used by no other table in this interface; its string form is
   * COLNM_ATRESTTIME near the end of the name list.
   */
  static final Column PROCASSOC_COL_ATRESTTIME = new Column(TBL_PROCASSOC, "ATRESTTIMESTAMP");
  /**
   * SERVERID is declared for most tables here. Each declaration is a separate Column bound to its
   * own table's Table, so one cannot stand in for another even though the text is the same.
   */
  static final Column PROCASSOC_COL_SVRID = new Column(TBL_PROCASSOC, "SERVERID");
  
  // Process
  static final String TBLNM_PROC = "PRA_PROCESS";
  /**
   * Table for PRA_PROCESS. Its columns below cover the instance identity, the parent links,
   * status, process key and model version, plus several two-name forms over AUDITTIMESTAMP, STATUS
   * and PROCESSKEY.
   */
  static final Table TBL_PROC = new Table(TBLNM_PROC);
                                                      
  static final Column PROC_COL_AUDTIME = new Column(TBL_PROC, "AUDITTIMESTAMP");
  static final Column PROC_COL_INSERTTIME = new Column(TBL_PROC, "INSERTTIMESTAMP");
  static final Column PROC_COL_SVRID = new Column(TBL_PROC, "SERVERID");
  /**
   * The PARENT columns (step id, instance id, instance iteration, step iteration, loop iteration
   * and step type) belong to this table. PARENTINSTANCEID and PARENTINSTANCEITERATION also appear
   * in WMCONTROL, and PARENTINSTANCEID and PARENTSTEPTYPE in PRA_PROCESS_RECENT.
   */
  static final Column PROC_COL_PSTEPID = new Column(TBL_PROC, "PARENTSTEPID");
  static final Column PROC_COL_PIID = new Column(TBL_PROC, "PARENTINSTANCEID");
  static final Column PROC_COL_PIITER = new Column(TBL_PROC, "PARENTINSTANCEITERATION");
  /**
   * INSTANCEID and INSTANCEITERATION appear together here and in the recent, step, step loop,
   * transition, logged field, loop logged field, step message, error and control tables. Code that
   * matches rows across these tables by name can rely on that shared spelling.
   */
  static final Column PROC_COL_IID = new Column(TBL_PROC, "INSTANCEID");
  static final Column PROC_COL_IITER = new Column(TBL_PROC, "INSTANCEITERATION");
  static final Column PROC_COL_STEPITER = new Column(TBL_PROC, "PARENTSTEPITERATION");
  static final Column PROC_COL_LOOPITER = new Column(TBL_PROC, "PARENTLOOPITERATION");
  static final Column PROC_COL_STATUS = new Column(TBL_PROC, "STATUS");
  static final Column PROC_COL_PROCKEY = new Column(TBL_PROC, "PROCESSKEY");
  static final Column PROC_COL_MODELVERSION = new Column(TBL_PROC, "MODELVERSION");
  static final Column PROC_COL_PSTEPTYPE = new Column(TBL_PROC, "PARENTSTEPTYPE");
  /**
   * Three-argument form. The column is still AUDITTIMESTAMP, and the third argument,
   * AUDITTIMESTRING, is the same text as COLNM_AUDSTRING in the decode list. What the second name
   * does when a query is built is decided inside Column.
   */
  static final Column PROC_COL_AUDSTRING = new Column(TBL_PROC, "AUDITTIMESTAMP", "AUDITTIMESTRING");
  /**
   * One physical column, AUDITTIMESTAMP, stands behind three Column objects in this table, which
   * differ only in their second name: AUDITTIMESTRING, FIRSTTIMESTRING and LASTTIMESTRING. A query
   * can therefore use the one column under three names.
   */
  static final Column PROC_COL_FIRSTAUDSTRING = new Column(TBL_PROC, "AUDITTIMESTAMP", "FIRSTTIMESTRING");
  static final Column PROC_COL_LASTAUDSTRING = new Column(TBL_PROC, "AUDITTIMESTAMP", "LASTTIMESTRING");
  /**
   * STATUSDECODE and PROCESSKEYDECODE match COLNM_STATDECD and COLNM_PROCKEYDECD in the decode
   * list. The same pairs are declared for PRA_PROCESS_RECENT, and STATUSDECODE again for
   * PRA_PROCESS_STEP, WMDOCUMENT and WMSERVICE.
   */
  static final Column PROC_COL_STATDECD = new Column(TBL_PROC, "STATUS", "STATUSDECODE");
  static final Column PROC_COL_PROCKEYDECD = new Column(TBL_PROC, "PROCESSKEY", "PROCESSKEYDECODE");
  
  // Process Recent
  static final String TBLNM_PROCRECENT = "PRA_PROCESS_RECENT";
  /**
   * PRA_PROCESS_RECENT repeats many PRA_PROCESS column names. Its Columns are bound to this
   * separate Table, though, so a PROC_COL_ constant cannot be swapped for a PROCRECENT_COL_
   * constant even where both name the same column text.
   */
  static final Table TBL_PROCRECENT = new Table(TBLNM_PROCRECENT);
                                                      
  static final Column PROCRECENT_COL_AUDTIME = new Column(TBL_PROCRECENT, "AUDITTIMESTAMP");
  static final Column PROCRECENT_COL_IID = new Column(TBL_PROCRECENT, "INSTANCEID");
  static final Column PROCRECENT_COL_IITER = new Column(TBL_PROCRECENT, "INSTANCEITERATION");
  static final Column PROCRECENT_COL_PROCKEY = new Column(TBL_PROCRECENT, "PROCESSKEY");
  static final Column PROCRECENT_COL_MODELVERSION = new Column(TBL_PROCRECENT, "MODELVERSION");
  static final Column PROCRECENT_COL_STATUS = new Column(TBL_PROCRECENT, "STATUS");
  /**
   * HASPARENT is declared only for this table; its string form is COLNM_HASPARNT.
   */
  static final Column PROCRECENT_COL_HASPARNT = new Column(TBL_PROCRECENT, "HASPARENT");
  static final Column PROCRECENT_COL_PIID = new Column(TBL_PROCRECENT, "PARENTINSTANCEID");
  static final Column PROCRECENT_COL_EID = new Column(TBL_PROCRECENT, "CUSTOMID");
  /**
   * FIRSTTIME and FIRSTSTATUS are real columns in this table. In PRA_PROCESS, by contrast,
   * FIRSTTIMESTRING is only a second name over AUDITTIMESTAMP.
   */
  static final Column PROCRECENT_COL_FIRSTTIME = new Column(TBL_PROCRECENT, "FIRSTTIME");
  static final Column PROCRECENT_COL_FIRSTSTATUS = new Column(TBL_PROCRECENT, "FIRSTSTATUS");
  static final Column PROCRECENT_COL_PSTEPTYPE = new Column(TBL_PROCRECENT, "PARENTSTEPTYPE");
  /**
   * In this table FIRSTTIMESTRING sits over FIRSTTIME, not over AUDITTIMESTAMP as in PRA_PROCESS
   * and PRA_PROCESS_STEP. The same second name therefore reads a different column depending on
   * which table's constant is used.
   */
  static final Column PROCRECENT_COL_FIRSTTIMESTRING = new Column(TBL_PROCRECENT, "FIRSTTIME", "FIRSTTIMESTRING");
  static final Column PROCRECENT_COL_FIRSTSTATDECD = new Column(TBL_PROCRECENT, "FIRSTSTATUS", "FIRSTSTATUSDECODE");
  static final Column PROCRECENT_COL_AUDSTRING = new Column(TBL_PROCRECENT, "AUDITTIMESTAMP", "AUDITTIMESTRING");
  static final Column PROCRECENT_COL_STATDECD = new Column(TBL_PROCRECENT, "STATUS", "STATUSDECODE");
  static final Column PROCRECENT_COL_PROCKEYDECD = new Column(TBL_PROCRECENT, "PROCESSKEY", "PROCESSKEYDECODE");
  
  // Process Step
  static final String TBLNM_PROCSTEP = "PRA_PROCESS_STEP";
  /**
   * Table for PRA_PROCESS_STEP. Steps are named by STEPID and STEPITERATION together with the
   * owning INSTANCEID and INSTANCEITERATION, and ROOTINSTANCEID is held alongside them.
   */
  static final Table TBL_PROCSTEP = new Table(TBLNM_PROCSTEP);
                                                      
  static final Column PROCSTEP_COL_AUDTIME = new Column(TBL_PROCSTEP, "AUDITTIMESTAMP");
  static final Column PROCSTEP_COL_INSERTTIME = new Column(TBL_PROCSTEP, "INSERTTIMESTAMP");
  /**
   * ROOTINSTANCEID is declared only here and in PRA_PROCESS_STEP_LOOP.
   */
  static final Column PROCSTEP_COL_RIID = new Column(TBL_PROCSTEP, "ROOTINSTANCEID");
  static final Column PROCSTEP_COL_IID = new Column(TBL_PROCSTEP, "INSTANCEID");
  static final Column PROCSTEP_COL_IITER = new Column(TBL_PROCSTEP, "INSTANCEITERATION");
  static final Column PROCSTEP_COL_STEPID = new Column(TBL_PROCSTEP, "STEPID");
  static final Column PROCSTEP_COL_STEPITER = new Column(TBL_PROCSTEP, "STEPITERATION");
  static final Column PROCSTEP_COL_USERNM = new Column(TBL_PROCSTEP, "USERNAME");
  static final Column PROCSTEP_COL_ROLENM = new Column(TBL_PROCSTEP, "ROLENAME");
  static final Column PROCSTEP_COL_STATUS = new Column(TBL_PROCSTEP, "STATUS");
  /**
   * SYSTEM is declared here and in the step loop table. SYSTEMDECODE, further down, is a second
   * name over this column for the step table only.
   */
  static final Column PROCSTEP_COL_SYS = new Column(TBL_PROCSTEP, "SYSTEM");
  /**
   * PIPELINE and PIPELINEFLAG are declared here and in WMSERVICE.
   */
  static final Column PROCSTEP_COL_PIPE = new Column(TBL_PROCSTEP, "PIPELINE");
  static final Column PROCSTEP_COL_SVRID = new Column(TBL_PROCSTEP, "SERVERID");
  static final Column PROCSTEP_COL_PIPEFLAG = new Column(TBL_PROCSTEP, "PIPELINEFLAG");
  /**
   * SUBPROCESSKEY also appears in WMSTEPDEFINITION, spelled the same.
   */
  static final Column PROCSTEP_COL_SUBPROCKEY = new Column(TBL_PROCSTEP, "SUBPROCESSKEY");
  static final Column PROCSTEP_COL_MODELVERSION = new Column(TBL_PROCSTEP, "MODELVERSION");
  /**
   * This constant and the next both name EXTERNALID in this table, as two separate Column objects.
   * Code may use either one, so a change to the column name has to be made in both. The same
   * column name is also used by WMSERVICEASSOC.
   */
  static final Column PROCSTEP_COL_EXTERNALID = new Column(TBL_PROCSTEP, "EXTERNALID");
  static final Column PROCSTEP_COL_EXTID = new Column(TBL_PROCSTEP, "EXTERNALID");
  /**
   * As in PRA_PROCESS, AUDITTIMESTAMP appears here under three second names: AUDITTIMESTRING,
   * FIRSTTIMESTRING and LASTTIMESTRING.
   */
  static final Column PROCSTEP_COL_AUDSTRING = new Column(TBL_PROCSTEP, "AUDITTIMESTAMP", "AUDITTIMESTRING");
  static final Column PROCSTEP_COL_FIRSTAUDSTRING = new Column(TBL_PROCSTEP, "AUDITTIMESTAMP", "FIRSTTIMESTRING");
  static final Column PROCSTEP_COL_LASTAUDSTRING = new Column(TBL_PROCSTEP, "AUDITTIMESTAMP", "LASTTIMESTRING");
  static final Column PROCSTEP_COL_STATDECD = new Column(TBL_PROCSTEP, "STATUS", "STATUSDECODE");
  /**
   * SYSTEM with SYSTEMDECODE, which is the same text as COLNM_SYSDECD in the decode list.
   */
  static final Column PROCSTEP_COL_SYSDECD = new Column(TBL_PROCSTEP, "SYSTEM", "SYSTEMDECODE");
                                                      
  // Process Step Loop
  static final String TBLNM_PROCSTEPLOOP = "PRA_PROCESS_STEP_LOOP";
  /**
   * Table for PRA_PROCESS_STEP_LOOP. It carries both the context id trio and the instance and step
   * identity columns, plus LOOPITERATION.
   */
  static final Table TBL_PROCSTEPLOOP = new Table(TBLNM_PROCSTEPLOOP);
                                                      
  /**
   * ROOTCONTEXTID, PARENTCONTEXTID and CONTEXTID appear as a set here and in the transition,
   * logged field, activity log, service, service data, error and control tables. Each set is bound
   * to its own table's Table.
   */
  static final Column PROCSTEPLOOP_COL_RCID = new Column(TBL_PROCSTEPLOOP, "ROOTCONTEXTID");
  static final Column PROCSTEPLOOP_COL_PCID = new Column(TBL_PROCSTEPLOOP, "PARENTCONTEXTID");
  static final Column PROCSTEPLOOP_COL_CID = new Column(TBL_PROCSTEPLOOP, "CONTEXTID");
  static final Column PROCSTEPLOOP_COL_AUDTIME = new Column(TBL_PROCSTEPLOOP, "AUDITTIMESTAMP");
  static final Column PROCSTEPLOOP_COL_IID = new Column(TBL_PROCSTEPLOOP, "INSTANCEID");
  static final Column PROCSTEPLOOP_COL_RIID = new Column(TBL_PROCSTEPLOOP, "ROOTINSTANCEID");
  static final Column PROCSTEPLOOP_COL_IITER = new Column(TBL_PROCSTEPLOOP, "INSTANCEITERATION");
  static final Column PROCSTEPLOOP_COL_STEPID = new Column(TBL_PROCSTEPLOOP, "STEPID");
  static final Column PROCSTEPLOOP_COL_STEPITER = new Column(TBL_PROCSTEPLOOP, "STEPITERATION");
  /**
   * LOOPITERATION is declared here and in PRA_STEP_LOOP_LOGGED_FIELD. PRA_PROCESS instead has
   * PARENTLOOPITERATION.
   */
  static final Column PROCSTEPLOOP_COL_LOOPITER = new Column(TBL_PROCSTEPLOOP, "LOOPITERATION");
  static final Column PROCSTEPLOOP_COL_STATUS = new Column(TBL_PROCSTEPLOOP, "STATUS");
  static final Column PROCSTEPLOOP_COL_SYS = new Column(TBL_PROCSTEPLOOP, "SYSTEM");
  static final Column PROCSTEPLOOP_COL_SVRID = new Column(TBL_PROCSTEPLOOP, "SERVERID");
  static final Column PROCSTEPLOOP_COL_INSERTTIME = new Column(TBL_PROCSTEPLOOP, "INSERTTIMESTAMP");
  /**
   * MSGID is declared for most tables that also carry INSERTTIMESTAMP. Its string form is
   * COLNM_MSGID in the further column names near the end.
   */
  static final Column PROCSTEPLOOP_COL_MSGID = new Column(TBL_PROCSTEPLOOP, "MSGID");
  /**
   * This table declares the same three second names over AUDITTIMESTAMP as the process and step
   * tables, in a different order. Only the names matter, not their order.
   */
  static final Column PROCSTEPLOOP_COL_FIRSTAUDSTRING = new Column(TBL_PROCSTEPLOOP, "AUDITTIMESTAMP", "FIRSTTIMESTRING");
  static final Column PROCSTEPLOOP_COL_LASTAUDSTRING = new Column(TBL_PROCSTEPLOOP, "AUDITTIMESTAMP", "LASTTIMESTRING");
  static final Column PROCSTEPLOOP_COL_AUDSTRING = new Column(TBL_PROCSTEPLOOP, "AUDITTIMESTAMP", "AUDITTIMESTRING");
                                                      
  // Process Step Transition
  static final String TBLNM_PROCTRANS = "PRA_STEP_TRANSITION";
  /**
   * Table for PRA_STEP_TRANSITION. It has the context id trio, the instance identity and a
   * source/target step pair, plus the common timestamp, server and message columns.
   */
  static final Table TBL_PROCTRANS = new Table(TBLNM_PROCTRANS);
                                                     
  static final Column PROCTRANS_COL_RCID = new Column(TBL_PROCTRANS, "ROOTCONTEXTID");
  static final Column PROCTRANS_COL_PCID = new Column(TBL_PROCTRANS, "PARENTCONTEXTID");
  static final Column PROCTRANS_COL_CID = new Column(TBL_PROCTRANS, "CONTEXTID");
  static final Column PROCTRANS_COL_IID = new Column(TBL_PROCTRANS, "INSTANCEID");
  static final Column PROCTRANS_COL_IITER = new Column(TBL_PROCTRANS, "INSTANCEITERATION");
  /**
   * The source step has both an id and an iteration column, SOURCESTEPITERATION, while the target
   * is named by TARGETSTEPID alone. SOURCESTEPID and TARGETSTEPID are the same text as the step
   * transition definition columns.
   */
  static final Column PROCTRANS_COL_SRCSTEPID = new Column(TBL_PROCTRANS, "SOURCESTEPID");
  static final Column PROCTRANS_COL_SRCSTEPITER = new Column(TBL_PROCTRANS, "SOURCESTEPITERATION");
  static final Column PROCTRANS_COL_TGTSTEPID = new Column(TBL_PROCTRANS, "TARGETSTEPID");
  static final Column PROCTRANS_COL_AUDTIME = new Column(TBL_PROCTRANS, "AUDITTIMESTAMP");
  static final Column PROCTRANS_COL_INSERTTIME = new Column(TBL_PROCTRANS, "INSERTTIMESTAMP");
  static final Column PROCTRANS_COL_SVRID = new Column(TBL_PROCTRANS, "SERVERID");
  static final Column PROCTRANS_COL_MSGID = new Column(TBL_PROCTRANS, "MSGID");
  static final Column PROCTRANS_COL_AUDSTRING = new Column(TBL_PROCTRANS, "AUDITTIMESTAMP", "AUDITTIMESTRING");
                                                     
  // Process Data 
  static final String TBLNM_PROCDATA = "PRA_STEP_LOGGED_FIELD";
  /**
   * Table for PRA_STEP_LOGGED_FIELD. A field is named by document name, field name and alias, and
   * its value is held in the typed value columns along with FIELDVALUEFLAG.
   */
  static final Table TBL_PROCDATA = new Table(TBLNM_PROCDATA);
                                                    
  static final Column PROCDATA_COL_RCID = new Column(TBL_PROCDATA, "ROOTCONTEXTID");
  static final Column PROCDATA_COL_PCID = new Column(TBL_PROCDATA, "PARENTCONTEXTID");
  static final Column PROCDATA_COL_CID = new Column(TBL_PROCDATA, "CONTEXTID");
  static final Column PROCDATA_COL_AUDTIME = new Column(TBL_PROCDATA, "AUDITTIMESTAMP");
  static final Column PROCDATA_COL_INSERTTIME = new Column(TBL_PROCDATA, "INSERTTIMESTAMP");
  static final Column PROCDATA_COL_IID = new Column(TBL_PROCDATA, "INSTANCEID");
  static final Column PROCDATA_COL_IITER = new Column(TBL_PROCDATA, "INSTANCEITERATION");
  static final Column PROCDATA_COL_STEPID = new Column(TBL_PROCDATA, "STEPID");
  static final Column PROCDATA_COL_STEPITER = new Column(TBL_PROCDATA, "STEPITERATION");
  static final Column PROCDATA_COL_DOCNM = new Column(TBL_PROCDATA, "DOCUMENTNAME");
  static final Column PROCDATA_COL_FLDNM = new Column(TBL_PROCDATA, "FIELDNAME");
  static final Column PROCDATA_COL_FLDALIAS = new Column(TBL_PROCDATA, "FIELDALIAS");
  static final Column PROCDATA_COL_FLDVALFLAG = new Column(TBL_PROCDATA, "FIELDVALUEFLAG");
  /**
   * STRINGVALUE, NUMBERVALUE and DATEVALUE together form the value column set. The same three
   * names appear in the loop logged field, WMCUSTOMDATA4X and WMSERVICECUSTOMFLDS tables.
   */
  static final Column PROCDATA_COL_STRVAL = new Column(TBL_PROCDATA, "STRINGVALUE");
  static final Column PROCDATA_COL_NUMVAL = new Column(TBL_PROCDATA, "NUMBERVALUE");
  static final Column PROCDATA_COL_DATEVAL = new Column(TBL_PROCDATA, "DATEVALUE");
  /**
   * INPUTFIELD is also declared for the loop logged field and service data tables.
   */
  static final Column PROCDATA_COL_INPUTFIELD = new Column(TBL_PROCDATA, "INPUTFIELD");
  /**
   * This constant and PROCDATA_COL_SVRID both name SERVERID in this table, as two separate Column
   * objects. Code may reference either one, so both have to follow any rename.
   */
  static final Column PROCDATA_COL_SERVERID = new Column(TBL_PROCDATA, "SERVERID");
  static final Column PROCDATA_COL_MSGID = new Column(TBL_PROCDATA, "MSGID");
  static final Column PROCDATA_COL_SVRID = new Column(TBL_PROCDATA, "SERVERID");
  static final Column PROCDATA_COL_AUDSTRING = new Column(TBL_PROCDATA, "AUDITTIMESTAMP", "AUDITTIMESTRING");

  // Loop Data 
  static final String TBLNM_LOOPDATA = "PRA_STEP_LOOP_LOGGED_FIELD";
  /**
   * Table for PRA_STEP_LOOP_LOGGED_FIELD. It has the same field and typed value columns as
   * PRA_STEP_LOGGED_FIELD, but no context id trio, and it adds LOOPITERATION and FIELDVALUE.
   */
  static final Table TBL_LOOPDATA = new Table(TBLNM_LOOPDATA);

  static final Column LOOPDATA_COL_AUDTIME = new Column(TBL_LOOPDATA, "AUDITTIMESTAMP");
  static final Column LOOPDATA_COL_IID = new Column(TBL_LOOPDATA, "INSTANCEID");
  static final Column LOOPDATA_COL_IITER = new Column(TBL_LOOPDATA, "INSTANCEITERATION");
  static final Column LOOPDATA_COL_STEPID = new Column(TBL_LOOPDATA, "STEPID");
  static final Column LOOPDATA_COL_STEPITER = new Column(TBL_LOOPDATA, "STEPITERATION");
  static final Column LOOPDATA_COL_DOCNM = new Column(TBL_LOOPDATA, "DOCUMENTNAME");
  static final Column LOOPDATA_COL_FLDNM = new Column(TBL_LOOPDATA, "FIELDNAME");
  static final Column LOOPDATA_COL_FLDALIAS = new Column(TBL_LOOPDATA, "FIELDALIAS");
  /**
   * FIELDVALUE is declared here and in WMCUSTOMDATA4X. PRA_STEP_LOGGED_FIELD declares only
   * FIELDVALUEFLAG and the typed value columns.
   */
  static final Column LOOPDATA_COL_FLDVAL = new Column(TBL_LOOPDATA, "FIELDVALUE");
  static final Column LOOPDATA_COL_FLDVALFLAG = new Column(TBL_LOOPDATA, "FIELDVALUEFLAG");
  static final Column LOOPDATA_COL_STRVAL = new Column(TBL_LOOPDATA, "STRINGVALUE");
  static final Column LOOPDATA_COL_NUMVAL = new Column(TBL_LOOPDATA, "NUMBERVALUE");
  static final Column LOOPDATA_COL_DATEVAL = new Column(TBL_LOOPDATA, "DATEVALUE");
  static final Column LOOPDATA_COL_INPUTFIELD = new Column(TBL_LOOPDATA, "INPUTFIELD");
  static final Column LOOPDATA_COL_LOOPITER = new Column(TBL_LOOPDATA, "LOOPITERATION");
  static final Column LOOPDATA_COL_INSERTTIME = new Column(TBL_LOOPDATA, "INSERTTIMESTAMP");
  static final Column LOOPDATA_COL_SVRID = new Column(TBL_LOOPDATA, "SERVERID");
  static final Column LOOPDATA_COL_MSGID = new Column(TBL_LOOPDATA, "MSGID");
  static final Column LOOPDATA_COL_AUDSTRING = new Column(TBL_LOOPDATA, "AUDITTIMESTAMP", "AUDITTIMESTRING");

  // Process Filter
  static final String TBLNM_PROCFILTER = "WMPROCESSFILTER";
  /**
   * Table for WMPROCESSFILTER, with three columns: process key, field name and string value. The
   * column names match those used by the process and logged field tables.
   */
  static final Table TBL_PROCFILTER = new Table(TBLNM_PROCFILTER);

  static final Column PROCFILTER_COL_PROCKEY = new Column(TBL_PROCFILTER, "PROCESSKEY");
  static final Column PROCFILTER_COL_FLDNM = new Column(TBL_PROCFILTER, "FIELDNAME");
  static final Column PROCFILTER_COL_STRVAL = new Column(TBL_PROCFILTER, "STRINGVALUE");

  // Document
  static final String TBLNM_DOC = "WMDOCUMENT";
  /**
   * Table for WMDOCUMENT. DOCUMENTID links by name to the DOCUMENTID columns of WMSERVICE4X and
   * WMCONTROL.
   */
  static final Table TBL_DOC = new Table(TBLNM_DOC);

  static final Column DOC_COL_DOCID = new Column(TBL_DOC, "DOCUMENTID");
  static final Column DOC_COL_DOCNM = new Column(TBL_DOC, "DOCUMENTNAME");
  static final Column DOC_COL_ENQTIME = new Column(TBL_DOC, "ENQUEUETIMESTAMP");
  static final Column DOC_COL_DOC = new Column(TBL_DOC, "DOCUMENT");
  static final Column DOC_COL_STATUS = new Column(TBL_DOC, "STATUS");
  static final Column DOC_COL_SVRID = new Column(TBL_DOC, "SERVERID");
  static final Column DOC_COL_AUDTIME = new Column(TBL_DOC, "AUDITTIMESTAMP");
  static final Column DOC_COL_RCID = new Column(TBL_DOC, "ROOTCONTEXTID");
  static final Column DOC_COL_MSGID = new Column(TBL_DOC, "MSGID");
  static final Column DOC_COL_INSERTTIME = new Column(TBL_DOC, "INSERTTIMESTAMP");
  static final Column DOC_COL_AUDSTRING = new Column(TBL_DOC, "AUDITTIMESTAMP", "AUDITTIMESTRING");
  /**
   * ENQUEUETIMESTAMP with ENQUEUEDATETIMESTAMP, the same text as COLNM_ENQDATETIME. It is the only
   * second name in this interface built over an enqueue time rather than the audit time.
   */
  static final Column DOC_COL_ENQDATETIME = new Column(TBL_DOC, "ENQUEUETIMESTAMP", "ENQUEUEDATETIMESTAMP");
  static final Column DOC_COL_STATDECD = new Column(TBL_DOC, "STATUS", "STATUSDECODE");

  // Service Activity Log
  static final String TBLNM_ACTLOG = "WMSERVICEACTIVITYLOG";
  /**
   * Table for WMSERVICEACTIVITYLOG. Entries carry an entry type, a brief and a full message, and
   * the context ids of the service they belong to.
   */
  static final Table TBL_ACTLOG = new Table(TBLNM_ACTLOG);

  static final Column ACTLOG_COL_RCID = new Column(TBL_ACTLOG, "ROOTCONTEXTID");
  static final Column ACTLOG_COL_PCID = new Column(TBL_ACTLOG, "PARENTCONTEXTID");
  static final Column ACTLOG_COL_CID = new Column(TBL_ACTLOG, "CONTEXTID");
  static final Column ACTLOG_COL_AUDTIME = new Column(TBL_ACTLOG, "AUDITTIMESTAMP");
  static final Column ACTLOG_COL_ENTRYTYPE = new Column(TBL_ACTLOG, "ENTRYTYPE");
  static final Column ACTLOG_COL_FULLMSG = new Column(TBL_ACTLOG, "FULLMESSAGE");
  static final Column ACTLOG_COL_BRIEFMSG = new Column(TBL_ACTLOG, "BRIEFMESSAGE");
  /**
   * The column is B2BUSER, whose string form is COLNM_USR.
   */
  static final Column ACTLOG_COL_USR = new Column(TBL_ACTLOG, "B2BUSER");
  static final Column ACTLOG_COL_SVRID = new Column(TBL_ACTLOG, "SERVERID");
  /**
   * PROCESSSTEPCONTEXT is declared only for this table; its string form is COLNM_PROCSTEPCID.
   */
  static final Column ACTLOG_COL_PROCSTEPCID = new Column(TBL_ACTLOG, "PROCESSSTEPCONTEXT");
  static final Column ACTLOG_COL_INSERTTIME = new Column(TBL_ACTLOG, "INSERTTIMESTAMP");
  static final Column ACTLOG_COL_MSGID = new Column(TBL_ACTLOG, "MSGID");
  static final Column ACTLOG_COL_AUDSTRING = new Column(TBL_ACTLOG, "AUDITTIMESTAMP", "AUDITTIMESTRING");

  // Step Message 
  static final String TBLNM_STEPMSG = "PRA_STEP_MESSAGE";
  /**
   * Table for PRA_STEP_MESSAGE. It has the same entry type and message columns as the activity
   * log, but keyed by instance and step instead of context ids.
   */
  static final Table TBL_STEPMSG = new Table(TBLNM_STEPMSG);
                                                    
  static final Column STEPMSG_COL_AUDTIME = new Column(TBL_STEPMSG, "AUDITTIMESTAMP");
  static final Column STEPMSG_COL_ENTRYTYPE = new Column(TBL_STEPMSG, "ENTRYTYPE");
  static final Column STEPMSG_COL_FULLMSG = new Column(TBL_STEPMSG, "FULLMESSAGE");
  static final Column STEPMSG_COL_BRIEFMSG = new Column(TBL_STEPMSG, "BRIEFMESSAGE");
  static final Column STEPMSG_COL_SVRID = new Column(TBL_STEPMSG, "SERVERID");
  static final Column STEPMSG_COL_INSERTTIME = new Column(TBL_STEPMSG, "INSERTTIMESTAMP");
  static final Column STEPMSG_COL_IID = new Column(TBL_STEPMSG, "INSTANCEID");
  static final Column STEPMSG_COL_IITER = new Column(TBL_STEPMSG, "INSTANCEITERATION");
  static final Column STEPMSG_COL_STEPID = new Column(TBL_STEPMSG, "STEPID");
  static final Column STEPMSG_COL_STEPITER = new Column(TBL_STEPMSG, "STEPITERATION");
  /**
   * STEPID with STEPLABEL as its second name. In WMSTEPDEFINITION, STEPLABEL is a real column, so
   * the same name is a second name here and a real column there.
   */
  static final Column STEPMSG_COL_STEPLABEL = new Column(TBL_STEPMSG, "STEPID", "STEPLABEL");
  static final Column STEPMSG_COL_AUDSTRING = new Column(TBL_STEPMSG, "AUDITTIMESTAMP", "AUDITTIMESTRING");

  // Service
  static final String TBLNM_SVC = "WMSERVICE";
  /**
   * Table for WMSERVICE. Besides the context id trio, it carries user, duration, service name,
   * status, error text, pipeline and system data, each data column paired with a flag column.
   */
  static final Table TBL_SVC = new Table(TBLNM_SVC);                                                                  
  
  static final Column SVC_COL_RCID = new Column(TBL_SVC, "ROOTCONTEXTID");
  static final Column SVC_COL_PCID = new Column(TBL_SVC, "PARENTCONTEXTID");
  static final Column SVC_COL_CID = new Column(TBL_SVC, "CONTEXTID");
  static final Column SVC_COL_AUDTIME = new Column(TBL_SVC, "AUDITTIMESTAMP");
  static final Column SVC_COL_USRID = new Column(TBL_SVC, "USERID");
  static final Column SVC_COL_RESUBMIT = new Column(TBL_SVC, "RESUBMITTABLE");
  static final Column SVC_COL_DURATION = new Column(TBL_SVC, "DURATION");
  static final Column SVC_COL_SVCNM = new Column(TBL_SVC, "SERVICENAME");
  static final Column SVC_COL_STATUS = new Column(TBL_SVC, "STATUS");
  static final Column SVC_COL_ERRMSG = new Column(TBL_SVC, "ERRORMESSAGE");
  static final Column SVC_COL_PIPE = new Column(TBL_SVC, "PIPELINE");
  static final Column SVC_COL_PIPEFLAG = new Column(TBL_SVC, "PIPELINEFLAG");
  static final Column SVC_COL_SVRID = new Column(TBL_SVC, "SERVERID");
  static final Column SVC_COL_SYSDATA = new Column(TBL_SVC, "SYSTEMDATA");
  static final Column SVC_COL_SYSDATAFLAG = new Column(TBL_SVC, "SYSTEMDATAFLAG");
  /**
   * CUSTOMCONTEXTID and AUDITEDPARENTID are declared only here; their string forms are COLNM_CCID
   * and COLNM_APCID at the very end of the name list.
   */
  static final Column SVC_COL_CCID = new Column(TBL_SVC, "CUSTOMCONTEXTID");
  static final Column SVC_COL_APCID = new Column(TBL_SVC, "AUDITEDPARENTID");
  static final Column SVC_COL_INSERTTIME = new Column(TBL_SVC, "INSERTTIMESTAMP");
  static final Column SVC_COL_MSGID = new Column(TBL_SVC, "MSGID");
  static final Column SVC_COL_AUDSTRING = new Column(TBL_SVC, "AUDITTIMESTAMP", "AUDITTIMESTRING");
  static final Column SVC_COL_STATDECD = new Column(TBL_SVC, "STATUS", "STATUSDECODE");
  
  // Service Min Max table
  static final String TBLNM_SVC_MINMAX = "WMSERVICE_MIN_MAX";
  /**
   * Table for WMSERVICE_MIN_MAX. Its Column constants have no COL_ infix, unlike every other
   * table's, except the context id constant.
   */
  static final Table TBL_SVC_MINMAX = new Table(TBLNM_SVC_MINMAX);                                                                  
  
  static final Column SVC_MINMAX_COL_CID = new Column(TBL_SVC_MINMAX, "CONTEXTID");
  /**
   * FIRSTTIME, FIRSTSTATUS, LASTTIME, LASTSTATUS and DURATION are real columns in this table.
   * COLNM_LASTTIME and COLNM_LASTSTATUS, which give the last two as strings, sit among the decode
   * names.
   */
  static final Column SVC_MINMAX_FIRSTTIME = new Column(TBL_SVC_MINMAX, "FIRSTTIME");
  static final Column SVC_MINMAX_FIRSTSTATUS = new Column(TBL_SVC_MINMAX, "FIRSTSTATUS");
  static final Column SVC_MINMAX_LASTTIME = new Column(TBL_SVC_MINMAX, "LASTTIME");
  static final Column SVC_MINMAX_LASTSTATUS = new Column(TBL_SVC_MINMAX, "LASTSTATUS");
  static final Column SVC_MINMAX_DURATION = new Column(TBL_SVC_MINMAX, "DURATION");
  
  // Service - 4x
  static final String TBLNM_SVC4 = "WMSERVICE4X";
  /**
   * Table for WMSERVICE4X. It is keyed by ACTIVATIONID and AUDITID, and has no context id columns.
   * The integration, component and adapter names are declared only here.
   */
  static final Table TBL_SVC4 = new Table(TBLNM_SVC4);
                                                 
  static final Column SVC4_COL_ACTID = new Column(TBL_SVC4, "ACTIVATIONID");
  static final Column SVC4_COL_AID = new Column(TBL_SVC4, "AUDITID");
  static final Column SVC4_COL_AUDTYPE = new Column(TBL_SVC4, "AUDITTYPE");
  static final Column SVC4_COL_INTNM = new Column(TBL_SVC4, "INTEGRATIONNAME");
  static final Column SVC4_COL_CMPNTNM = new Column(TBL_SVC4, "COMPONENTNAME");
  static final Column SVC4_COL_ADPTNM = new Column(TBL_SVC4, "ADAPTERNAME");
  static final Column SVC4_COL_ADPTTYPE = new Column(TBL_SVC4, "ADAPTERTYPE");
  static final Column SVC4_COL_DOCID = new Column(TBL_SVC4, "DOCUMENTID");
  static final Column SVC4_COL_ENQTIME = new Column(TBL_SVC4, "ENQUEUETIMESTAMP");
  static final Column SVC4_COL_SVRID = new Column(TBL_SVC4, "SERVERID");
  static final Column SVC4_COL_BRIEFMSG = new Column(TBL_SVC4, "BRIEFMESSAGE");
  static final Column SVC4_COL_FULLMSG = new Column(TBL_SVC4, "FULLMESSAGE");
  static final Column SVC4_COL_AUDTIME = new Column(TBL_SVC4, "AUDITTIMESTAMP");
  /**
   * AUDITTYPE with AUDITTYPEDECODE, the same text as COLNM_AUDTYPEDECD.
   */
  static final Column SVC4_COL_AUDTYPEDECD = new Column(TBL_SVC4, "AUDITTYPE", "AUDITTYPEDECODE");
  static final Column SVC4_COL_AUDSTRING = new Column(TBL_SVC4, "AUDITTIMESTAMP", "AUDITTIMESTRING");
  
  // Custom data - 4x
  static final String TBLNM_CUST4 = "WMCUSTOMDATA4X";
  /**
   * Table for WMCUSTOMDATA4X. AUDITID is its only identity column and is the same text as the
   * AUDITID column of WMSERVICE4X.
   */
  static final Table TBL_CUST4 = new Table(TBLNM_CUST4);
                                                 
  static final Column CUST4_COL_AID = new Column(TBL_CUST4, "AUDITID");
  static final Column CUST4_COL_FLDNM = new Column(TBL_CUST4, "FIELDNAME");
  static final Column CUST4_COL_FLDVAL = new Column(TBL_CUST4, "FIELDVALUE");
  static final Column CUST4_COL_STRVAL = new Column(TBL_CUST4, "STRINGVALUE");
  static final Column CUST4_COL_NUMVAL = new Column(TBL_CUST4, "NUMBERVALUE");
  static final Column CUST4_COL_DATEVAL = new Column(TBL_CUST4, "DATEVALUE");
  static final Column CUST4_COL_AUDTIME = new Column(TBL_CUST4, "AUDITTIMESTAMP");
  static final Column CUST4_COL_AUDSTRING = new Column(TBL_CUST4, "AUDITTIMESTAMP", "AUDITTIMESTRING");

  // Service Data  
  static final String TBLNM_SVCDATA = "WMSERVICECUSTOMFLDS";
  /**
   * Table for WMSERVICECUSTOMFLDS. Field rows carry a name, an alias, an index, a type and the
   * typed value columns, under the context id trio.
   */
  static final Table TBL_SVCDATA = new Table(TBLNM_SVCDATA);
                                                    
  static final Column SVCDATA_COL_RCID = new Column(TBL_SVCDATA, "ROOTCONTEXTID");
  static final Column SVCDATA_COL_PCID = new Column(TBL_SVCDATA, "PARENTCONTEXTID");
  static final Column SVCDATA_COL_CID = new Column(TBL_SVCDATA, "CONTEXTID");
  static final Column SVCDATA_COL_AUDTIME = new Column(TBL_SVCDATA, "AUDITTIMESTAMP");
  static final Column SVCDATA_COL_INSERTTIME = new Column(TBL_SVCDATA, "INSERTTIMESTAMP");
  static final Column SVCDATA_COL_SVRID = new Column(TBL_SVCDATA, "SERVERID");
  static final Column SVCDATA_COL_MSGID = new Column(TBL_SVCDATA, "MSGID");
  static final Column SVCDATA_COL_FLDNM = new Column(TBL_SVCDATA, "FIELDNAME");
  static final Column SVCDATA_COL_FLDALIAS = new Column(TBL_SVCDATA, "FIELDALIAS");
  /**
   * FIELDINDEX is declared only for this table and its second Table instance. FIELDTYPE is also
   * declared for WMCUSTOMFIELDDEFINITION.
   */
  static final Column SVCDATA_COL_FLDINDEX = new Column(TBL_SVCDATA, "FIELDINDEX");
  static final Column SVCDATA_COL_STRVAL = new Column(TBL_SVCDATA, "STRINGVALUE");
  static final Column SVCDATA_COL_NUMVAL = new Column(TBL_SVCDATA, "NUMBERVALUE");
  static final Column SVCDATA_COL_DATEVAL = new Column(TBL_SVCDATA, "DATEVALUE");
  static final Column SVCDATA_COL_FLDTYPE = new Column(TBL_SVCDATA, "FIELDTYPE");
  static final Column SVCDATA_COL_INPUTFIELD = new Column(TBL_SVCDATA, "INPUTFIELD");
  
  // Second Table instance over the same service data table
  
  static final Table TBL_SVCDATA_4AND = new Table(TBLNM_SVCDATA);
  
  /**
   * These Columns are bound to TBL_SVCDATA_4AND, not TBL_SVCDATA. A query that uses both sets
   * therefore refers to two separate Table objects over the one table. The fifteen names repeat
   * the set above one for one, so the lists stay alike only if a column added to one is added to
   * the other.
   */
  static final Column SVCDATA_COL_RCID_4AND = new Column(TBL_SVCDATA_4AND, "ROOTCONTEXTID");
  static final Column SVCDATA_COL_PCID_4AND = new Column(TBL_SVCDATA_4AND, "PARENTCONTEXTID");
  static final Column SVCDATA_COL_CID_4AND = new Column(TBL_SVCDATA_4AND, "CONTEXTID");
  static final Column SVCDATA_COL_AUDTIME_4AND = new Column(TBL_SVCDATA_4AND, "AUDITTIMESTAMP");
  static final Column SVCDATA_COL_INSERTTIME_4AND = new Column(TBL_SVCDATA_4AND, "INSERTTIMESTAMP");
  static final Column SVCDATA_COL_SVRID_4AND = new Column(TBL_SVCDATA_4AND, "SERVERID");
  static final Column SVCDATA_COL_MSGID_4AND = new Column(TBL_SVCDATA_4AND, "MSGID");
  static final Column SVCDATA_COL_FLDNM_4AND = new Column(TBL_SVCDATA_4AND, "FIELDNAME");
  static final Column SVCDATA_COL_FLDALIAS_4AND = new Column(TBL_SVCDATA_4AND, "FIELDALIAS");
  static final Column SVCDATA_COL_FLDINDEX_4AND = new Column(TBL_SVCDATA_4AND, "FIELDINDEX");
  static final Column SVCDATA_COL_STRVAL_4AND = new Column(TBL_SVCDATA_4AND, "STRINGVALUE");
  static final Column SVCDATA_COL_NUMVAL_4AND = new Column(TBL_SVCDATA_4AND, "NUMBERVALUE");
  static final Column SVCDATA_COL_DATEVAL_4AND = new Column(TBL_SVCDATA_4AND, "DATEVALUE");
  static final Column SVCDATA_COL_FLDTYPE_4AND = new Column(TBL_SVCDATA_4AND, "FIELDTYPE");
  static final Column SVCDATA_COL_INPUTFIELD_4AND = new Column(TBL_SVCDATA_4AND, "INPUTFIELD");
  
  // Service Association
  static final String TBLNM_SVCASSOC = "WMSERVICEASSOC";
  /**
   * Table for WMSERVICEASSOC, with three columns: a context id, an external id and a server id.
   */
  static final Table TBL_SVCASSOC = new Table(TBLNM_SVCASSOC);
                                                     
  static final Column SVCASSOC_COL_CID = new Column(TBL_SVCASSOC, "CONTEXTID");
  static final Column SVCASSOC_COL_EXTID = new Column(TBL_SVCASSOC, "EXTERNALID");
  static final Column SVCASSOC_COL_SVRID = new Column(TBL_SVCASSOC, "SERVERID");
 
  // ContextStack
  static final String TBLNM_CONSTACK = "WMCONTEXTSTACK";
  /**
   * Unlike most column names, QID and LVL are declared as strings first and then passed to the
   * Columns below. Each string and its Column therefore share one literal, and changing the string
   * changes both.
   */
  static final String COLNM_QID = "QID";
  static final String COLNM_LVL = "LVL";
  static final Table TBL_CONSTACK = new Table(TBLNM_CONSTACK);
                                                     
  /**
   * The context id column here is a literal, not COLNM_CID, so it follows the usual pattern and
   * only QID and LVL share their string.
   */
  static final Column CONSTACK_COL_QID = new Column(TBL_CONSTACK, COLNM_QID);
  static final Column CONSTACK_COL_CID = new Column(TBL_CONSTACK, "CONTEXTID");
  static final Column CONSTACK_COL_LVL = new Column(TBL_CONSTACK, COLNM_LVL);
                                                    
  // Process Definition
  static final String TBLNM_PROCDEF = "WMPROCESSDEFINITION";
  /**
   * Table for WMPROCESSDEFINITION. A definition is named by process key and model version and
   * carries label, file, path, creator, icon, deployment time and version, and the enabling flags.
   */
  static final Table TBL_PROCDEF = new Table(TBLNM_PROCDEF);
                                                    
  static final Column PROCDEF_COL_PROCKEY = new Column(TBL_PROCDEF, "PROCESSKEY");
  static final Column PROCDEF_COL_PROCLABEL = new Column(TBL_PROCDEF, "PROCESSLABEL");
  static final Column PROCDEF_COL_MODELVERSION = new Column(TBL_PROCDEF, "MODELVERSION");
  static final Column PROCDEF_COL_PROCFILE = new Column(TBL_PROCDEF, "PROCESSFILE");
  static final Column PROCDEF_COL_PROCPATH = new Column(TBL_PROCDEF, "PROCESSPATH");
  static final Column PROCDEF_COL_DESC = new Column(TBL_PROCDEF, "DESCRIPTION");
  static final Column PROCDEF_COL_CREATEDBY = new Column(TBL_PROCDEF, "CREATEDBY");
  static final Column PROCDEF_COL_SINGLESTOP = new Column(TBL_PROCDEF, "SINGLESTOP");
  static final Column PROCDEF_COL_ICON = new Column(TBL_PROCDEF, "ICON");
  static final Column PROCDEF_COL_DEPLTIME = new Column(TBL_PROCDEF, "DEPLOYMENTTIME");
  static final Column PROCDEF_COL_STOPCOUNT = new Column(TBL_PROCDEF, "STOPCOUNT");
  static final Column PROCDEF_COL_ENABLED = new Column(TBL_PROCDEF, "ENABLED");
  static final Column PROCDEF_COL_INSTANCELOGGING = new Column(TBL_PROCDEF, "INSTANCELOGGING");
  /**
   * This constant and PROCDEF_COL_TRACKENABLED both name TRACKINGENABLED in this table, as two
   * separate Column objects. A rename of that column must reach both, and also the two matching
   * COLNM_ strings.
   */
  static final Column PROCDEF_COL_TRACKINGENABLED = new Column(TBL_PROCDEF, "TRACKINGENABLED");
  static final Column PROCDEF_COL_TYPE = new Column(TBL_PROCDEF, "TYPE");
  static final Column PROCDEF_COL_TOOL_VERSION = new Column(TBL_PROCDEF, "TOOLVERSION");
  static final Column PROCDEF_COL_DEPLVERSION = new Column(TBL_PROCDEF, "DEPLOYMENTVERSION");
  static final Column PROCDEF_COL_TRACKENABLED = new Column(TBL_PROCDEF, "TRACKINGENABLED");
  /**
   * DEPLOYMENTTIME with DEPLOYMENTTIMESTAMP, the same text as COLNM_DEPLTMSTMP.
   */
  static final Column PROCDEF_COL_DEPLTMSTMP = new Column(TBL_PROCDEF, "DEPLOYMENTTIME", "DEPLOYMENTTIMESTAMP");
  static final Column PROCDEF_COL_PROCKEYDECD = new Column(TBL_PROCDEF, "PROCESSKEY", "PROCESSKEYDECODE");
                                                    
  // Process Image
  static final String TBLNM_PROCIMG = "WMPROCESSIMAGE";
  /**
   * Table for WMPROCESSIMAGE. It holds the image with its type, width and height per process key,
   * step id, model version and deployment version.
   */
  static final Table TBL_PROCIMG = new Table(TBLNM_PROCIMG);
                                                    
  static final Column PROCIMG_COL_PROCKEY = new Column(TBL_PROCIMG, "PROCESSKEY");
  static final Column PROCIMG_COL_IMG = new Column(TBL_PROCIMG, "PROCESSIMAGE");
  static final Column PROCIMG_COL_TYPE = new Column(TBL_PROCIMG, "TYPE");
  static final Column PROCIMG_COL_WIDTH = new Column(TBL_PROCIMG, "WIDTH");
  static final Column PROCIMG_COL_HEIGHT = new Column(TBL_PROCIMG, "HEIGHT");
  /**
   * STEPID, MODELVERSION and DEPLOYMENTVERSION here use the same spelling as in the step
   * definition and custom field definition tables.
   */
  static final Column PROCIMG_COL_STEPID = new Column(TBL_PROCIMG, "STEPID");
  static final Column PROCIMG_COL_MODELVERSION = new Column(TBL_PROCIMG, "MODELVERSION");
  static final Column PROCIMG_COL_DEPLVERSION = new Column(TBL_PROCIMG, "DEPLOYMENTVERSION");
                                                    
  // Step Definition
  static final String TBLNM_STEPDEF = "WMSTEPDEFINITION";
  /**
   * Table for WMSTEPDEFINITION. Steps are named by process key, model version and step id, and
   * carry label, type, icon geometry, server, component and links to subprocesses and other steps.
   */
  static final Table TBL_STEPDEF = new Table(TBLNM_STEPDEF);
                                                    
  static final Column STEPDEF_COL_PROCKEY = new Column(TBL_STEPDEF, "PROCESSKEY");
  static final Column STEPDEF_COL_MODELVERSION = new Column(TBL_STEPDEF, "MODELVERSION");
  static final Column STEPDEF_COL_STEPID = new Column(TBL_STEPDEF, "STEPID");
  static final Column STEPDEF_COL_STEPLABEL = new Column(TBL_STEPDEF, "STEPLABEL");
  static final Column STEPDEF_COL_TYPE = new Column(TBL_STEPDEF, "TYPE");
  static final Column STEPDEF_COL_ICON = new Column(TBL_STEPDEF, "ICON");
  static final Column STEPDEF_COL_DESC = new Column(TBL_STEPDEF, "DESCRIPTION");
  /**
   * IS_START, IS_STOP and the four ICON_ names contain underscores, and the literals must keep
   * them to match the database columns.
   */
  static final Column STEPDEF_COL_ISSTART = new Column(TBL_STEPDEF, "IS_START");
  static final Column STEPDEF_COL_ISSTOP = new Column(TBL_STEPDEF, "IS_STOP");
  static final Column STEPDEF_COL_ICONX = new Column(TBL_STEPDEF, "ICON_X");
  static final Column STEPDEF_COL_ICONY = new Column(TBL_STEPDEF, "ICON_Y");
  static final Column STEPDEF_COL_ICONW = new Column(TBL_STEPDEF, "ICON_WIDTH");
  static final Column STEPDEF_COL_ICONH = new Column(TBL_STEPDEF, "ICON_HEIGHT");
  static final Column STEPDEF_COL_SVR = new Column(TBL_STEPDEF, "SERVER");
  static final Column STEPDEF_COL_COMP = new Column(TBL_STEPDEF, "COMPONENT");
  static final Column STEPDEF_COL_SUBPROCKEY = new Column(TBL_STEPDEF, "SUBPROCESSKEY");
  static final Column STEPDEF_COL_INLNSTEPID = new Column(TBL_STEPDEF, "INLINESTEPID");
  static final Column STEPDEF_COL_REFSTEPID = new Column(TBL_STEPDEF, "REFSTEPID");
  static final Column STEPDEF_COL_DEPLVERSION = new Column(TBL_STEPDEF, "DEPLOYMENTVERSION");
  /**
   * ICON is declared twice here: as a plain column and with ICONBYTE as its second name. TYPE is
   * likewise given STEPINTTYPE on the next constant.
   */
  static final Column STEPDEF_COL_ICONBYTE = new Column(TBL_STEPDEF, "ICON", "ICONBYTE");
  static final Column STEPDEF_COL_INTTYPE = new Column(TBL_STEPDEF, "TYPE", "STEPINTTYPE");
  
  // Step Transition Definition
  static final String TBLNM_STEPTRANSDEF = "WMSTEPTRANSITIONDEFINITION";
  /**
   * Table for WMSTEPTRANSITIONDEFINITION. A transition is named by process key, source step and
   * target step, and carries coordinates, visual type, type, label, condition, level change and
   * deployment version.
   */
  static final Table TBL_STEPTRANSDEF = new Table(TBLNM_STEPTRANSDEF);
                                                    
  static final Column STEPTRANSDEF_COL_PROCKEY = new Column(TBL_STEPTRANSDEF, "PROCESSKEY");
  static final Column STEPTRANSDEF_COL_SRCSTEPID = new Column(TBL_STEPTRANSDEF, "SOURCESTEPID");
  static final Column STEPTRANSDEF_COL_TGTSTEPID = new Column(TBL_STEPTRANSDEF, "TARGETSTEPID");
  static final Column STEPTRANSDEF_COL_SRCX = new Column(TBL_STEPTRANSDEF, "SOURCEX");
  static final Column STEPTRANSDEF_COL_SRCY = new Column(TBL_STEPTRANSDEF, "SOURCEY");
  static final Column STEPTRANSDEF_COL_TGTX = new Column(TBL_STEPTRANSDEF, "TARGETX");
  static final Column STEPTRANSDEF_COL_TGTY = new Column(TBL_STEPTRANSDEF, "TARGETY");
  static final Column STEPTRANSDEF_COL_VISTYPE = new Column(TBL_STEPTRANSDEF, "VISUALTYPE");
  static final Column STEPTRANSDEF_COL_TYPE = new Column(TBL_STEPTRANSDEF, "TYPE");
  static final Column STEPTRANSDEF_COL_TRANSLABEL = new Column(TBL_STEPTRANSDEF, "LABEL");
  /**
   * The column name is CONDITION_ with the trailing underscore. It is the same text as COLNM_COND
   * and COLNM_STAGE_CONDITION and as the WMSTAGEDEFINITION condition column.
   */
  static final Column STEPTRANSDEF_COL_COND = new Column(TBL_STEPTRANSDEF, "CONDITION_");
  static final Column STEPTRANSDEF_COL_LVLCHG = new Column(TBL_STEPTRANSDEF, "LEVELCHANGE");
  static final Column STEPTRANSDEF_COL_DEPLVERSION = new Column(TBL_STEPTRANSDEF, "DEPLOYMENTVERSION");

  // WMCustomFieldDefinition
  static final String TBLNM_CUSTFIELDDEF = "WMCUSTOMFIELDDEFINITION";
  /**
   * Table for WMCUSTOMFIELDDEFINITION. Custom field definitions are keyed by process key and step
   * id, and describe document type and name, field name, field type, type and alias, per
   * deployment and model version.
   */
  static final Table TBL_CUSTFIELDDEF = new Table(TBLNM_CUSTFIELDDEF);
                                                    
  static final Column CUSTFIELDDEF_COL_PROCKEY = new Column(TBL_CUSTFIELDDEF, "PROCESSKEY");
  static final Column CUSTFIELDDEF_COL_STEPID = new Column(TBL_CUSTFIELDDEF, "STEPID");
  static final Column CUSTFIELDDEF_COL_DOCTYPE = new Column(TBL_CUSTFIELDDEF, "DOCUMENTTYPE");
  static final Column CUSTFIELDDEF_COL_DOCNM = new Column(TBL_CUSTFIELDDEF, "DOCUMENTNAME");
  static final Column CUSTFIELDDEF_COL_FLDNM = new Column(TBL_CUSTFIELDDEF, "FIELDNAME");
  static final Column CUSTFIELDDEF_COL_FLDTYPE = new Column(TBL_CUSTFIELDDEF, "FIELDTYPE");
  static final Column CUSTFIELDDEF_COL_TYPE = new Column(TBL_CUSTFIELDDEF, "TYPE");
  static final Column CUSTFIELDDEF_COL_FLDALIAS = new Column(TBL_CUSTFIELDDEF, "FIELDALIAS");
  static final Column CUSTFIELDDEF_COL_DEPLVERSION = new Column(TBL_CUSTFIELDDEF, "DEPLOYMENTVERSION");
  static final Column CUSTFIELDDEF_COL_MODELVERSION = new Column(TBL_CUSTFIELDDEF, "MODELVERSION");

  // WMStageDefinition
  static final String TBLNM_STAGEDEF = "WMSTAGEDEFINITION";
  /**
   * Table for WMSTAGEDEFINITION. A stage is named by process key and stage id, and carries its
   * name, description, type, condition, duration and a breach flag.
   */
  static final Table TBL_STAGEDEF = new Table(TBLNM_STAGEDEF);
                                                    
  static final Column STAGEDEF_COL_PROCKEY = new Column(TBL_STAGEDEF, "PROCESSKEY");
  static final Column STAGEDEF_COL_STAGENAME = new Column(TBL_STAGEDEF, "STAGENAME");
  static final Column STAGEDEF_COL_DESCRIPTION = new Column(TBL_STAGEDEF, "DESCRIPTION");
  static final Column STAGEDEF_COL_STAGEID = new Column(TBL_STAGEDEF, "STAGEID");
  static final Column STAGEDEF_COL_MODELVERSION = new Column(TBL_STAGEDEF, "MODELVERSION");
  static final Column STAGEDEF_COL_DEPLOYMENTVERSION = new Column(TBL_STAGEDEF, "DEPLOYMENTVERSION");
  static final Column STAGEDEF_COL_TYPE = new Column(TBL_STAGEDEF, "TYPE");
  static final Column STAGEDEF_COL_CONDITION = new Column(TBL_STAGEDEF, "CONDITION_");
  static final Column STAGEDEF_COL_DURATION = new Column(TBL_STAGEDEF, "DURATION");
  static final Column STAGEDEF_COL_STOPTRACKINGONBREACH = new Column(TBL_STAGEDEF, "STOPTRACKINGONBREACH");
  /**
   * Stages have a start and an end milestone. Each is described by the same five suffixes: ID,
   * NAME, TYPE, STEPID and STATE. The two groups mirror each other, so a column added to one is
   * usually matched in the other.
   */
  static final Column STAGEDEF_COL_STARTMILESTONEID = new Column(TBL_STAGEDEF, "STARTMILESTONEID");
  static final Column STAGEDEF_COL_STARTMILESTONENAME = new Column(TBL_STAGEDEF, "STARTMILESTONENAME");
  static final Column STAGEDEF_COL_STARTMILESTONETYPE = new Column(TBL_STAGEDEF, "STARTMILESTONETYPE");
  static final Column STAGEDEF_COL_STARTMILESTONESTEPID = new Column(TBL_STAGEDEF, "STARTMILESTONESTEPID");
  static final Column STAGEDEF_COL_STARTMILESTONESTATE = new Column(TBL_STAGEDEF, "STARTMILESTONESTATE");
  static final Column STAGEDEF_COL_ENDMILESTONEID = new Column(TBL_STAGEDEF, "ENDMILESTONEID");
  static final Column STAGEDEF_COL_ENDMILESTONENAME = new Column(TBL_STAGEDEF, "ENDMILESTONENAME");
  static final Column STAGEDEF_COL_ENDMILESTONETYPE = new Column(TBL_STAGEDEF, "ENDMILESTONETYPE");
  static final Column STAGEDEF_COL_ENDMILESTONESTEPID = new Column(TBL_STAGEDEF, "ENDMILESTONESTEPID");
  static final Column STAGEDEF_COL_ENDMILESTONESTATE = new Column(TBL_STAGEDEF, "ENDMILESTONESTATE");

  // Error
  static final String TBLNM_ERR = "WMERROR";
  /**
   * Table for WMERROR. Errors carry both the context id trio and the instance and step identity
   * columns, plus message, stack trace and service name.
   */
  static final Table TBL_ERR = new Table(TBLNM_ERR);
                                                    
  /**
   * COLNM_SID and COLNM_SITER hold the same text as COLNM_STEPID and COLNM_STEPITER. ERR_COL_SID
   * and ERR_COL_SITER below spell the literals out rather than using these strings.
   */
  static final String COLNM_SID = "STEPID";
  static final String COLNM_SITER = "STEPITERATION";

  static final Column ERR_COL_RCID = new Column(TBL_ERR, "ROOTCONTEXTID");
  static final Column ERR_COL_PCID = new Column(TBL_ERR, "PARENTCONTEXTID");
  static final Column ERR_COL_CID = new Column(TBL_ERR, "CONTEXTID");
  static final Column ERR_COL_AUDTIME = new Column(TBL_ERR, "AUDITTIMESTAMP");
  static final Column ERR_COL_SVRID = new Column(TBL_ERR, "SERVERID");
  /**
   * ERRORMESSAGE is the column name here and in WMSERVICE. COLNM_ERRMSG holds that text, while
   * COLNM_ERROR holds the different string ERRORMSG.
   */
  static final Column ERR_COL_ERRORMSG = new Column(TBL_ERR, "ERRORMESSAGE");
  static final Column ERR_COL_ERRSTACK = new Column(TBL_ERR, "ERRSTACKTRACE");
  static final Column ERR_COL_SVCNM = new Column(TBL_ERR, "SERVICENAME");
  static final Column ERR_COL_MSGID = new Column(TBL_ERR, "MSGID");
  static final Column ERR_COL_INSERTTIME = new Column(TBL_ERR, "INSERTTIMESTAMP");
  static final Column ERR_COL_IID = new Column(TBL_ERR, "INSTANCEID");
  static final Column ERR_COL_IITER = new Column(TBL_ERR, "INSTANCEITERATION");
  static final Column ERR_COL_SID = new Column(TBL_ERR, "STEPID");
  static final Column ERR_COL_SITER = new Column(TBL_ERR, "STEPITERATION");
  static final Column ERR_COL_AUDSTRING = new Column(TBL_ERR, "AUDITTIMESTAMP", "AUDITTIMESTRING");

  // Control
  static final String TBLNM_CON = "WMCONTROL";
  /**
   * Table for WMCONTROL. It has the context ids, the parent and own instance identity, step
   * identity, document, user, server and service names, and the ACTION column.
   */
  static final Table TBL_CON = new Table(TBLNM_CON);
                                                    
  static final Column CON_COL_RCID = new Column(TBL_CON, "ROOTCONTEXTID");
  static final Column CON_COL_PCID = new Column(TBL_CON, "PARENTCONTEXTID");
  static final Column CON_COL_CID = new Column(TBL_CON, "CONTEXTID");
  static final Column CON_COL_AUDTIME = new Column(TBL_CON, "AUDITTIMESTAMP");
  static final Column CON_COL_PIID = new Column(TBL_CON, "PARENTINSTANCEID");
  static final Column CON_COL_PIITER = new Column(TBL_CON, "PARENTINSTANCEITERATION");
  static final Column CON_COL_IID = new Column(TBL_CON, "INSTANCEID");
  static final Column CON_COL_IITER = new Column(TBL_CON, "INSTANCEITERATION");
  static final Column CON_COL_STEPID = new Column(TBL_CON, "STEPID");
  static final Column CON_COL_STEPITER = new Column(TBL_CON, "STEPITERATION");
  static final Column CON_COL_DOCID = new Column(TBL_CON, "DOCUMENTID");
  static final Column CON_COL_DOCNM = new Column(TBL_CON, "DOCUMENTNAME");
  static final Column CON_COL_USERNM = new Column(TBL_CON, "USERNAME");
  static final Column CON_COL_SVRID = new Column(TBL_CON, "SERVERID");
  static final Column CON_COL_SVCNM = new Column(TBL_CON, "SERVICENAME");
  static final Column CON_COL_ACTION = new Column(TBL_CON, "ACTION");
  static final Column CON_COL_INSERTTIME = new Column(TBL_CON, "INSERTTIMESTAMP");
  static final Column CON_COL_MSGID = new Column(TBL_CON, "MSGID");
  /**
   * ACTION with ACTIONDECODE, the same text as COLNM_ACTDECD.
   */
  static final Column CON_COL_ACTDECD = new Column(TBL_CON, "ACTION", "ACTIONDECODE");
  static final Column CON_COL_AUDSTRING = new Column(TBL_CON, "AUDITTIMESTAMP", "AUDITTIMESTRING");
  
  // Deployment Time tmp
  static final String TBLNM_DEPLOYTMP = "DEPLOYMENTTIME_TMP";
  
  // Database version
  static final String TBLNM_DBVERSION = "WMVERSION";
  /**
   * Table for WMVERSION, with three columns: type, version and migrated flag.
   */
  static final Table TBL_DBVERSION = new Table(TBLNM_DBVERSION);

  static final Column VERS_COL_TYPE = new Column(TBL_DBVERSION, "TYPE");
  static final Column VERS_COL_VERS = new Column(TBL_DBVERSION, "DBVERSION");
  static final Column VERS_COL_MIGRATE = new Column(TBL_DBVERSION, "MIGRATED");
  
  // db selection constants
  static final int DBPROCAUD = 0;
  /**
   * DBPROCAUD is 0 and this is 1. The two selections are distinguished only by value, so any added
   * selection needs a value neither of them uses.
   */
  static final int DBSVCAUD = 1;

  /*
   * Column names
   */
  
  static final String COLNM_ACTION = "ACTION";
  /**
   * Plain string forms of column names, kept apart from the Column objects above. They share text
   * with those objects' literals but are not tied to them, so a column rename has to be made here
   * as well. The list runs mostly in alphabetical order of the column text.
   */
  static final String COLNM_ACTID = "ACTIVATIONID";
  static final String COLNM_ADPTNM = "ADAPTERNAME";
  static final String COLNM_ADPTTYPE = "ADAPTERTYPE";
  static final String COLNM_AID = "AUDITID";
  /**
   * AUDITTIMESTAMP is the column that every two-name timestamp constant above is built over,
   * except those over FIRSTTIME and ENQUEUETIMESTAMP.
   */
  static final String COLNM_AUDTIME = "AUDITTIMESTAMP";
  static final String COLNM_AUDTYPE = "AUDITTYPE";
  static final String COLNM_USR = "B2BUSER";
  static final String COLNM_BRIEFMSG = "BRIEFMESSAGE";
  static final String COLNM_COMP = "COMPONENT";
  static final String COLNM_CMPNTNM = "COMPONENTNAME";
  /**
   * CONDITION_ keeps its trailing underscore, and COLNM_STAGE_CONDITION below holds the same text.
   */
  static final String COLNM_COND = "CONDITION_";
  static final String COLNM_CID = "CONTEXTID";
  static final String COLNM_CREATEDBY = "CREATEDBY";
  static final String COLNM_CUSTOMID= "CUSTOMID";
  static final String COLNM_DATEVAL = "DATEVALUE";
  static final String COLNM_INPUTFIELD = "INPUTFIELD";
  static final String COLNM_DBVERSION = "DBVERSION";
  static final String COLNM_DEPLTIME = "DEPLOYMENTTIME";
  /**
   * DEPLOYTIME differs from DEPLOYMENTTIME; the two strings must not be swapped.
   */
  static final String COLNM_DEPLTIMETMP = "DEPLOYTIME";
  static final String COLNM_DEPLVERSION = "DEPLOYMENTVERSION";
  static final String COLNM_DESC = "DESCRIPTION";
  static final String COLNM_DOC = "DOCUMENT";
  static final String COLNM_DOCID = "DOCUMENTID";
  static final String COLNM_DOCNM = "DOCUMENTNAME";
  static final String COLNM_DOCTYPE = "DOCUMENTTYPE";
  static final String COLNM_DURATION = "DURATION";
  static final String COLNM_ENABLED = "ENABLED";
  static final String COLNM_INSTANCELOGGING = "INSTANCELOGGING";
  /**
   * COLNM_TRACKENABLED further down holds the same text, TRACKINGENABLED.
   */
  static final String COLNM_TRACKINGENABLED = "TRACKINGENABLED";
  static final String COLNM_ENQTIME = "ENQUEUETIMESTAMP";
  static final String COLNM_ENQDATETIME = "ENQUEUEDATETIMESTAMP";
  static final String COLNM_ENTRYTYPE = "ENTRYTYPE";
  static final String COLNM_ERRMSG = "ERRORMESSAGE";
  /**
   * ERRORMSG is a different string from ERRORMESSAGE, held by COLNM_ERRMSG just above; the two are
   * not interchangeable.
   */
  static final String COLNM_ERROR = "ERRORMSG";
  static final String COLNM_ERRSTACK = "ERRSTACKTRACE";
  static final String COLNM_EXTID = "EXTERNALID";
  static final String COLNM_FIRSTSTATUS = "FIRSTSTATUS";
  static final String COLNM_FIRSTTIME = "FIRSTTIME";
  static final String COLNM_FLDALIAS = "FIELDALIAS";
  static final String COLNM_FLDNM = "FIELDNAME";
  static final String COLNM_FLDTYPE = "FIELDTYPE";
  static final String COLNM_FLDVAL = "FIELDVALUE";
  static final String COLNM_FLDVALFLAG = "FIELDVALUEFLAG";
  static final String COLNM_FULLMSG = "FULLMESSAGE";
  static final String COLNM_GLOBALDATA = "GLOBALDATA";
  static final String COLNM_GLOBALDATAFLAG = "GLOBALDATAFLAG";
  static final String COLNM_HASPARNT = "HASPARENT";
  static final String COLNM_HEIGHT = "HEIGHT";
  static final String COLNM_ICON = "ICON";
  static final String COLNM_ICONBYTE = "ICONBYTE";
  static final String COLNM_ICONH = "ICON_HEIGHT";
  static final String COLNM_ICONW = "ICON_WIDTH";
  static final String COLNM_ICONX = "ICON_X";
  static final String COLNM_ICONY = "ICON_Y";
  static final String COLNM_INLNSTEPID = "INLINESTEPID";
  /**
   * INSTANCEID, held here as COLNM_IID, is also the literal behind PROCASSOC_COL_CID, while
   * COLNM_CID holds CONTEXTID. The column text, not the constant name, decides which column is
   * meant.
   */
  static final String COLNM_IID = "INSTANCEID";
  static final String COLNM_IITER = "INSTANCEITERATION";
  static final String COLNM_INTNM = "INTEGRATIONNAME";
  static final String COLNM_ISSTART = "IS_START";
  static final String COLNM_ISSTOP = "IS_STOP";
  static final String COLNM_ITERATIONS = "ITERATIONS";
  static final String COLNM_TRANSLABEL = "LABEL";
  static final String COLNM_LVLCHG = "LEVELCHANGE";
  static final String COLNM_MIGRATED = "MIGRATED";
  static final String COLNM_NUMVAL = "NUMBERVALUE";
  static final String COLNM_PCID = "PARENTCONTEXTID";
  static final String COLNM_PIID = "PARENTINSTANCEID";
  static final String COLNM_PIITER = "PARENTINSTANCEITERATION";
  static final String COLNM_PSTEPID = "PARENTSTEPID";
  static final String COLNM_PIPE = "PIPELINE";
  static final String COLNM_PIPEFLAG = "PIPELINEFLAG";
  static final String COLNM_PROCIMAGE = "PROCESSIMAGE";
  static final String COLNM_PROCKEY = "PROCESSKEY";
  static final String COLNM_PROCLABEL = "PROCESSLABEL";
  static final String COLNM_MODELVERSION = "MODELVERSION";
  static final String COLNM_PROCPATH = "PROCESSPATH";
  static final String COLNM_PROCFILE = "PROCESSFILE";
  static final String COLNM_PROCSTEPCID = "PROCESSSTEPCONTEXT";
  static final String COLNM_REFSTEPID = "REFSTEPID";
  static final String COLNM_RESUBMIT = "RESUBMITTABLE";
  static final String COLNM_ROLENM = "ROLENAME";
  static final String COLNM_RCID = "ROOTCONTEXTID";
  static final String COLNM_RIID = "ROOTINSTANCEID";
  static final String COLNM_SVR = "SERVER";
  /**
   * COLNM_SERVERID in the further column names holds the same text, SERVERID.
   */
  static final String COLNM_SVRID = "SERVERID";
  static final String COLNM_SVCNM = "SERVICENAME";
  static final String COLNM_SINGLESTOP = "SINGLESTOP";
  static final String COLNM_SRCSTEPID = "SOURCESTEPID";
  static final String COLNM_SRCX = "SOURCEX";
  static final String COLNM_SRCY = "SOURCEY";
  static final String COLNM_STATUS = "STATUS";
  /**
   * COLNM_SID in the error section holds this same text, STEPID, and COLNM_SITER matches
   * COLNM_STEPITER on the next line.
   */
  static final String COLNM_STEPID = "STEPID";
  static final String COLNM_STEPITER = "STEPITERATION";
  static final String COLNM_PSTEPITER = "PARENTSTEPITERATION";
  static final String COLNM_STEPLABEL = "STEPLABEL";
  static final String COLNM_STEPINTTYPE = "STEPINTTYPE";
  static final String COLNM_LOOPITER = "LOOPITERATION";
  static final String COLNM_PLOOPITER = "PARENTLOOPITERATION";
  static final String COLNM_STOPCOUNT = "STOPCOUNT";
  static final String COLNM_STRVAL = "STRINGVALUE";
  static final String COLNM_SUBPROCKEY = "SUBPROCESSKEY";
  static final String COLNM_SYS = "SYSTEM";
  static final String COLNM_SYSDATA = "SYSTEMDATA";
  static final String COLNM_SYSDATAFLAG = "SYSTEMDATAFLAG";
  static final String COLNM_SRCSTEPITER = "SOURCESTEPITERATION";
  static final String COLNM_TGTSTEPID = "TARGETSTEPID";
  static final String COLNM_TGTX = "TARGETX";
  static final String COLNM_TGTY = "TARGETY";
  static final String COLNM_TIME = "TIME";
  static final String COLNM_TOOLVERSION = "TOOLVERSION";
  /**
   * Same text as COLNM_TRACKINGENABLED.
   */
  static final String COLNM_TRACKENABLED = "TRACKINGENABLED";
  static final String COLNM_TYPE = "TYPE";
  static final String COLNM_USRID = "USERID";
  static final String COLNM_USERNM = "USERNAME";
  static final String COLNM_VISTYPE = "VISUALTYPE";
  static final String COLNM_WIDTH = "WIDTH";
  static final String COLNM_PSTEPTYPE = "PARENTSTEPTYPE";
  static final String COLNM_STAGEID = "STAGEID";
  static final String COLNM_STAGENAME = "STAGENAME";
  /**
   * Same text as COLNM_DESC, and the next constant has the same text as COLNM_COND.
   */
  static final String COLNM_DESCRIPTION = "DESCRIPTION";
  static final String COLNM_STAGE_CONDITION = "CONDITION_";
  static final String COLNM_STOPTRACKINGONBREACH = "STOPTRACKINGONBREACH";
  static final String COLNM_STARTMILESTONEID = "STARTMILESTONEID";
  static final String COLNM_STARTMILESTONENAME = "STARTMILESTONENAME";
  static final String COLNM_STARTMILESTONETYPE = "STARTMILESTONETYPE";
  static final String COLNM_STARTMILESTONESTEPID = "STARTMILESTONESTEPID";
  static final String COLNM_STARTMILESTONESTATE = "STARTMILESTONESTATE";
  static final String COLNM_ENDMILESTONEID = "ENDMILESTONEID";
  static final String COLNM_ENDMILESTONENAME = "ENDMILESTONENAME";
  static final String COLNM_ENDMILESTONETYPE = "ENDMILESTONETYPE";
  static final String COLNM_ENDMILESTONESTEPID = "ENDMILESTONESTEPID";
  static final String COLNM_ENDMILESTONESTATE = "ENDMILESTONESTATE";
  /**
   * ATRESTTIMESTAMP matches the PROCASSOC_COL_ATRESTTIME Column, the only Column over this name.
   */
  static final String COLNM_ATRESTTIME = "ATRESTTIMESTAMP";
  static final String COLNM_CHILD_COUNT = "CHILD_COUNT";
  
  // Decodes
  static final String COLNM_ACTDECD = "ACTIONDECODE";
  /**
   * Most decode names are the second names given to Columns above. For example, AUDITTIMESTRING is
   * the second name over AUDITTIMESTAMP in most tables. LASTSTATUS and LASTTIME, however, are real
   * columns of WMSERVICE_MIN_MAX.
   */
  static final String COLNM_AUDSTRING = "AUDITTIMESTRING";
  static final String COLNM_AUDTYPEDECD = "AUDITTYPEDECODE";
  static final String COLNM_COUNT = "COUNT_COLUMN";
  /**
   * DEPLOYMENTTIMESTAMP is the second name over DEPLOYMENTTIME in WMPROCESSDEFINITION.
   */
  static final String COLNM_DEPLTMSTMP = "DEPLOYMENTTIMESTAMP";
  static final String COLNM_FIRSTSTATDECD = "FIRSTSTATUSDECODE";
  /**
   * FIRSTTIMESTRING is built over AUDITTIMESTAMP for the process, step and step loop tables, but
   * over FIRSTTIME for PRA_PROCESS_RECENT.
   */
  static final String COLNM_FIRSTTIMESTRING = "FIRSTTIMESTRING";
  static final String COLNM_LASTSTATUS = "LASTSTATUS";
  static final String COLNM_LASTSTATDECD = "LASTSTATUSDECODE";
  static final String COLNM_LASTTIME = "LASTTIME";
  static final String COLNM_LASTTIMESTRING = "LASTTIMESTRING";
  static final String COLNM_PROCKEYDECD = "PROCESSKEYDECODE";
  /**
   * STATUSDECODE is the second name over STATUS for PRA_PROCESS, PRA_PROCESS_RECENT,
   * PRA_PROCESS_STEP, WMDOCUMENT and WMSERVICE.
   */
  static final String COLNM_STATDECD = "STATUSDECODE";
  static final String COLNM_SYSDECD = "SYSTEMDECODE";
  static final String COLNM_TMSTRING = "TIMESTRING";
  
  // Further column names
  static final String COLNM_INSERTTIME = "INSERTTIMESTAMP";
  /**
   * MSGID and INSERTTIMESTAMP are declared as Columns for most tables above, so these two strings
   * name columns found across many tables.
   */
  static final String COLNM_MSGID = "MSGID";
  /**
   * Same text as COLNM_SVRID, SERVERID.
   */
  static final String COLNM_SERVERID = "SERVERID";
  static final String COLNM_FLDINDEX = "FIELDINDEX";
  static final String COLNM_CCID = "CUSTOMCONTEXTID";
  /**
   * AUDITEDPARENTID and CUSTOMCONTEXTID, just above, match the WMSERVICE Columns SVC_COL_APCID and
   * SVC_COL_CCID.
   */
  static final String COLNM_APCID = "AUDITEDPARENTID";
  
}
