/*
 * Names the tables and columns of a relational schema and builds the Table and Column objects that
 * the query-generation package works with. Plain String constants hold each physical column name
 * once. Each table section then creates one Table from its name string, plus Column objects that
 * pair that Table with one of those names; some also pass a third string such as auditTime or
 * status. The Table and Column fields are not compile-time constants, so the first access to any
 * of them initializes the interface and builds every object in declaration order. The int and
 * String constants, by contrast, are copied into calling classes when those classes are compiled.
 */
package com.wm.monitor.db;

import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Table;

/**
 * All fields are implicitly public, static and final, so none can be reassigned. Initializers run
 * top to bottom, and each Column initializer names its Table by simple name, so a Table must be
 * declared above its columns. Moving a Column above its Table is an illegal forward reference and
 * will not compile.
 */
public interface WsTableConstants {
    // column types
    public static final int COLTP_STRING = 1;

    /**
     * The column-type codes run from 1 to 6 with no gaps or repeats. The same small numbers recur
     * in the other int groups: IMGTP_JPG and DBSVCAUD are also 1. An int alone therefore does not
     * tell which group it belongs to, so compare it only with constants from its own group.
     */
    public static final int COLTP_INT = 2;

    public static final int COLTP_LONG = 3;

    public static final int COLTP_FLOAT = 4;

    public static final int COLTP_TIMESTAMP = 5;

    public static final int COLTP_BINSTREAM = 6;

    /**
     * Only two image-type codes exist, 1 and 2, and a value outside that pair matches neither
     * constant.
     */
    public static final int IMGTP_JPG = 1;

    public static final int IMGTP_SVG = 2;

    /**
     * This group starts at 0 rather than 1. An int field left at Java's default value of 0
     * therefore already equals DBPROCAUD, while DBSVCAUD needs an explicit 1.
     */
    public static final int DBPROCAUD = 0;

    public static final int DBSVCAUD = 1;

    /**
     * ACTION is bound twice on WMCONTROL: bare in CON_COL_ACTION, and with the third string action
     * in CON_COL_ACTDECD. Both objects name the same physical column.
     */
    public static final String COLNM_ACTION = "ACTION";

    public static final String PROC_AUD = "ProcessAudit";

    public static final String SVC_AUD = "ISCoreAudit";

    /**
     * From here on, each constant holds one physical column name that any table section may reuse.
     * These are compile-time String constants, so classes compiled against them keep their own
     * copy of the value. Changing one means recompiling those classes as well as this interface.
     */
    public static final String COLNM_ACTID = "ACTIVATIONID";

    public static final String COLNM_ADPTNM = "ADAPTERNAME";

    public static final String COLNM_ADPTTYPE = "ADAPTERTYPE";

    public static final String COLNM_AID = "AUDITID";

    /**
     * AUDITTIMESTAMP is bound in twelve tables. In every one of them except WMPROCESSASSOC, a
     * second Column object on the same Table also carries the string auditTime, giving two objects
     * for one physical column. Pick between them by field name, since the Table and column name
     * alone do not separate them.
     */
    public static final String COLNM_AUDTIME = "AUDITTIMESTAMP";

    public static final String COLNM_AUDTYPE = "AUDITTYPE";

    public static final String COLNM_USR = "B2BUSER";

    public static final String COLNM_BRIEFMSG = "BRIEFMESSAGE";

    public static final String COLNM_COMP = "COMPONENT";

    public static final String COLNM_CMPNTNM = "COMPONENTNAME";

    /**
     * The trailing underscore is part of the value that STEPTRANSDEF_COL_COND receives; trimming
     * it would bind that Column to a different name.
     */
    public static final String COLNM_COND = "CONDITION_";

    /**
     * CONTEXTID is bound in eleven of the twenty table sections, so changing this value renames
     * the column in all of them at once.
     */
    public static final String COLNM_CID = "CONTEXTID";

    public static final String COLNM_CREATEDBY = "CREATEDBY";

    public static final String COLNM_DATEVAL = "DATEVALUE";

    /**
     * Only WMVERSION binds this name, through VERS_COL_VERS.
     */
    public static final String COLNM_DBVERSION = "DBVERSION";

    public static final String COLNM_DEPLTIME = "DEPLOYMENTTIME";

    /**
     * DEPLOYTIME differs from DEPLOYMENTTIME, the value of COLNM_DEPLTIME. No Column in this file
     * binds it, and the DEPLOYMENTTIME_TMP table further down gets a name string but no Table
     * object.
     */
    public static final String COLNM_DEPLTIMETMP = "DEPLOYTIME";

    public static final String COLNM_DEPLVERSION = "DEPLOYMENTVERSION";

    public static final String COLNM_DESC = "DESCRIPTION";

    public static final String COLNM_DOC = "DOCUMENT";

    public static final String COLNM_DOCID = "DOCUMENTID";

    public static final String COLNM_DOCNM = "DOCUMENTNAME";

    public static final String COLNM_DOCTYPE = "DOCUMENTTYPE";

    public static final String COLNM_DURATION = "DURATION";

    public static final String COLNM_ENABLED = "ENABLED";

    public static final String COLNM_ENQTIME = "ENQUEUETIMESTAMP";

    public static final String COLNM_ENTRYTYPE = "ENTRYTYPE";

    /**
     * ERRORMESSAGE is the error-text column of WMSERVICE. WMERROR instead reads COLNM_ERROR, whose
     * value is ERRORMSG, so the two constants are not interchangeable.
     */
    public static final String COLNM_ERRMSG = "ERRORMESSAGE";

    public static final String COLNM_ERROR = "ERRORMSG";

    public static final String COLNM_ERRSTACK = "ERRSTACKTRACE";

    public static final String COLNM_EXTID = "EXTERNALID";

    public static final String COLNM_FLDALIAS = "FIELDALIAS";

    public static final String COLNM_FLDNM = "FIELDNAME";

    public static final String COLNM_FLDTYPE = "FIELDTYPE";

    public static final String COLNM_FLDVAL = "FIELDVALUE";

    public static final String COLNM_FULLMSG = "FULLMESSAGE";

    public static final String COLNM_GLOBALDATA = "GLOBALDATA";

    public static final String COLNM_HEIGHT = "HEIGHT";

    public static final String COLNM_ICON = "ICON";

    public static final String COLNM_ICONBYTE = "ICONBYTE";

    public static final String COLNM_ICONH = "ICON_HEIGHT";

    public static final String COLNM_ICONW = "ICON_WIDTH";

    public static final String COLNM_ICONX = "ICON_X";

    public static final String COLNM_ICONY = "ICON_Y";

    public static final String COLNM_INLNSTEPID = "INLINESTEPID";

    public static final String COLNM_IID = "INSTANCEID";

    public static final String COLNM_IITER = "INSTANCEITERATION";

    public static final String COLNM_INTNM = "INTEGRATIONNAME";

    public static final String COLNM_ISSTART = "IS_START";

    public static final String COLNM_ISSTOP = "IS_STOP";

    public static final String COLNM_ITERATIONS = "ITERATIONS";

    /**
     * The constant's name ends in TRANSLABEL but its value is just LABEL, the name that
     * STEPTRANSDEF_COL_TRANSLABEL binds.
     */
    public static final String COLNM_TRANSLABEL = "LABEL";

    public static final String COLNM_LVLCHG = "LEVELCHANGE";

    public static final String COLNM_MIGRATED = "MIGRATED";

    public static final String COLNM_NUMVAL = "NUMBERVALUE";

    /**
     * PARENTCONTEXTID and ROOTCONTEXTID are bound in the same eight tables, each alongside
     * CONTEXTID: WMPROCESS, WMPROCESSSTEP, WMPROCESSTRANSITION, WMCUSTOMPROCESSDATA,
     * WMSERVICEACTIVITYLOG, WMSERVICE, WMERROR and WMCONTROL.
     */
    public static final String COLNM_PCID = "PARENTCONTEXTID";

    /**
     * PARENTINSTANCEID and PARENTINSTANCEITERATION are bound only on WMPROCESS and WMCONTROL.
     */
    public static final String COLNM_PIID = "PARENTINSTANCEID";

    public static final String COLNM_PIITER = "PARENTINSTANCEITERATION";

    public static final String COLNM_PSITER = "PARENTSTEPITERATION";
    
    public static final String COLNM_PLITER = "PARENTLOOPITERATION";

    public static final String COLNM_PSTEPID = "PARENTSTEPID";

    public static final String COLNM_PIPE = "PIPELINE";

    public static final String COLNM_PROCIMAGE = "PROCESSIMAGE";

    /**
     * PROCESSKEY is bound on WMPROCESS and on five more tables: WMPROCESSDEFINITION,
     * WMPROCESSIMAGE, WMSTEPDEFINITION, WMSTEPTRANSITIONDEFINITION and WMCUSTOMFIELDDEFINITION.
     */
    public static final String COLNM_PROCKEY = "PROCESSKEY";

    public static final String COLNM_PROCLABEL = "PROCESSLABEL";

    public static final String COLNM_PROCPATH = "PROCESSPATH";

    public static final String COLNM_PROCSTEPCID = "PROCESSSTEPCONTEXT";

    public static final String COLNM_REFSTEPID = "REFSTEPID";

    public static final String COLNM_RESUBMIT = "RESUBMITTABLE";

    public static final String COLNM_ROLENM = "ROLENAME";

    public static final String COLNM_RCID = "ROOTCONTEXTID";

    public static final String COLNM_SVR = "SERVER";

    public static final String COLNM_SVRID = "SERVERID";

    public static final String COLNM_SVCNM = "SERVICENAME";

    public static final String COLNM_SINGLESTOP = "SINGLESTOP";

    public static final String COLNM_SRCSTEPID = "SOURCESTEPID";

    public static final String COLNM_SRCX = "SOURCEX";

    public static final String COLNM_SRCY = "SOURCEY";

    /**
     * STATUS is bound on four tables, and each of them also has a second Column on it carrying
     * status. Only WMPROCESS gives its plain STATUS Column a third string too, stat.
     */
    public static final String COLNM_STATUS = "STATUS";

    public static final String COLNM_STEPID = "STEPID";

    public static final String COLNM_STEPITER = "STEPITERATION";

    public static final String COLNM_STEPLABEL = "STEPLABEL";

    public static final String COLNM_STEPINTTYPE = "STEPINTTYPE";

    public static final String COLNM_STOPCOUNT = "STOPCOUNT";

    public static final String COLNM_STRVAL = "STRINGVALUE";

    public static final String COLNM_SUBPROCKEY = "SUBPROCESSKEY";

    /**
     * SYSTEM is bound only on WMPROCESSSTEP, once bare and once with the string system. It is a
     * different column from SYSTEMDATA on WMSERVICE.
     */
    public static final String COLNM_SYS = "SYSTEM";

    public static final String COLNM_SYSDATA = "SYSTEMDATA";

    public static final String COLNM_SRCSTEPITER = "SOURCESTEPITERATION";

    public static final String COLNM_TGTSTEPID = "TARGETSTEPID";

    public static final String COLNM_TGTX = "TARGETX";

    public static final String COLNM_TGTY = "TARGETY";

    public static final String COLNM_TIME = "TIME";
    
    public static final String COLNM_TRACKENABLED  = "TRACKINGENABLED";

    public static final String COLNM_TYPE = "TYPE";

    public static final String COLNM_USRID = "USERID";

    public static final String COLNM_USERNM = "USERNAME";

    /**
     * VERSION is bound only by PROCDEF_COL_VERSION, whose third string is toolVersion. The version
     * column of WMVERSION uses COLNM_DBVERSION instead.
     */
    public static final String COLNM_VERSION = "VERSION";

    public static final String COLNM_VISTYPE = "VISUALTYPE";

    public static final String COLNM_WIDTH = "WIDTH";

    // column aliases
    public static final String COLNM_ACTDECD = "action";

    /**
     * Most values from here to COLNM_SYSDECD equal strings that Column declarations pass as their
     * third argument. Those declarations spell them as literals, for example auditTime on every
     * *_AUDSTRING Column, rather than naming these constants. Editing a value here therefore does
     * not reach them, and the literals have to be changed by hand to stay equal.
     */
    public static final String COLNM_AUDSTRING = "auditTime";

    public static final String COLNM_AUDTYPEDECD = "auditType";

    public static final String COLNM_COUNT = "COUNT_COLUMN";

    /**
     * deploymentTime matches PROCDEF_COL_DEPLTMSTMP, while PROCDEF_COL_DEPLTIME carries
     * deploymentTimestamp. DEPLOYMENTTIME thus has two Column objects that differ only in that
     * string.
     */
    public static final String COLNM_DEPLTMSTMP = "deploymentTime";

    /**
     * modelName is carried by PROC_COL_PROCKEYDECD and PROCDEF_COL_PROCKEYDECD. The plain
     * PROCESSKEY Column on both of those tables carries modelId instead.
     */
    public static final String COLNM_PROCKEYDECD = "modelName";

    public static final String COLNM_STATDECD = "status";

    public static final String COLNM_SYSDECD = "system";

    // -----------------------------------------------------------------------------
    // TABLES
    // -----------------------------------------------------------------------------

    // ----------------------------- WMPROCESSASSOC ----------------------------------
    public static final String TBLNM_PROCASSOC = "WMPROCESSASSOC";

    /**
     * Each section builds one Table and hands that same instance to every Column of the section,
     * so its Column objects are all given one shared Table rather than separate copies.
     */
    public static final Table TBL_PROCASSOC = new Table(TBLNM_PROCASSOC);

    public static final Column PROCASSOC_COL_CID = new Column(TBL_PROCASSOC, COLNM_CID);

    /**
     * Binds EXTERNALID although the field name ends in EID. WMSERVICEASSOC binds the same column
     * name as SVCASSOC_COL_EXTID.
     */
    public static final Column PROCASSOC_COL_EID = new Column(TBL_PROCASSOC, COLNM_EXTID);

    /**
     * WMPROCESSASSOC has a single AUDITTIMESTAMP Column with no auditTime companion, unlike the
     * tables after it.
     */
    public static final Column PROCASSOC_COL_AUDTIME = new Column(TBL_PROCASSOC, COLNM_AUDTIME);

    // --------------------------- WMPROCESS -------------------------------------
    public static final String TBLNM_PROC = "WMPROCESS";

    public static final Table TBL_PROC = new Table(TBLNM_PROC);

    /**
     * Every Column of WMPROCESS uses the three-argument form. Most of its third strings, such as
     * rootCId here, have no constant in the alias block, so the literal is their only definition
     * in this file.
     */
    public static final Column PROC_COL_RCID = new Column(TBL_PROC, COLNM_RCID, "rootCId");

    public static final Column PROC_COL_PCID = new Column(TBL_PROC, COLNM_PCID, "parCId");

    public static final Column PROC_COL_CID = new Column(TBL_PROC, COLNM_CID, "contextId");

    /**
     * PROC_COL_AUDSTRING further down binds this same AUDITTIMESTAMP column. The two objects
     * differ only in carrying auditTimestamp versus auditTime.
     */
    public static final Column PROC_COL_AUDTIME = new Column(TBL_PROC, COLNM_AUDTIME, "auditTimestamp");

    public static final Column PROC_COL_PSTEPID = new Column(TBL_PROC, COLNM_PSTEPID, "parStepId");

    public static final Column PROC_COL_PIID = new Column(TBL_PROC, COLNM_PIID, "parInstanceId");

    public static final Column PROC_COL_PIITER = new Column(TBL_PROC, COLNM_PIITER, "parInstanceIter");

    public static final Column PROC_COL_IID = new Column(TBL_PROC, COLNM_IID, "instanceId");

    public static final Column PROC_COL_IITER = new Column(TBL_PROC, COLNM_IITER, "instanceIter");

    /**
     * Plain STATUS on WMPROCESS carries stat, while PROC_COL_STATDECD on the same column carries
     * status.
     */
    public static final Column PROC_COL_STATUS = new Column(TBL_PROC, COLNM_STATUS, "stat");

    /**
     * modelId is also the third string of PROCDEF_COL_PROCKEY, so the same string is attached to
     * PROCESSKEY on two different tables.
     */
    public static final Column PROC_COL_PROCKEY = new Column(TBL_PROC, COLNM_PROCKEY, "modelId");

    /**
     * Binds PARENTSTEPITERATION, not the STEPITERATION column that PROCSTEP_COL_STEPITER and
     * CON_COL_STEPITER bind, even though all three fields end in STEPITER.
     */
    public static final Column PROC_COL_STEPITER = new Column(TBL_PROC, COLNM_PSITER, "parentstepIteration");
    
    /**
     * Binds PARENTLOOPITERATION; WMPROCESS is the only table in this file with that column.
     */
    public static final Column PROC_COL_LOOPITER = new Column(TBL_PROC, COLNM_PLITER, "parentloopIteration");

    public static final Column PROC_COL_AUDSTRING = new Column(TBL_PROC, COLNM_AUDTIME, "auditTime");
    
    public static final Column PROC_COL_STATDECD = new Column(TBL_PROC, COLNM_STATUS, "status");
    
    public static final Column PROC_COL_PROCKEYDECD = new Column(TBL_PROC, COLNM_PROCKEY, "modelName");

    // ---------------------------------- WMPROCESSSTEP ---------------------------------------------
    public static final String TBLNM_PROCSTEP = "WMPROCESSSTEP";

    public static final Table TBL_PROCSTEP = new Table(TBLNM_PROCSTEP);

    /**
     * Apart from its last three, the WMPROCESSSTEP Columns use only the two-argument form and
     * carry no third string.
     */
    public static final Column PROCSTEP_COL_RCID = new Column(TBL_PROCSTEP, COLNM_RCID);

    public static final Column PROCSTEP_COL_PCID = new Column(TBL_PROCSTEP, COLNM_PCID);

    public static final Column PROCSTEP_COL_CID = new Column(TBL_PROCSTEP, COLNM_CID);

    public static final Column PROCSTEP_COL_AUDTIME = new Column(TBL_PROCSTEP, COLNM_AUDTIME);

    public static final Column PROCSTEP_COL_IID = new Column(TBL_PROCSTEP, COLNM_IID);

    public static final Column PROCSTEP_COL_IITER = new Column(TBL_PROCSTEP, COLNM_IITER);

    public static final Column PROCSTEP_COL_STEPID = new Column(TBL_PROCSTEP, COLNM_STEPID);

    public static final Column PROCSTEP_COL_STEPITER = new Column(TBL_PROCSTEP, COLNM_STEPITER);

    public static final Column PROCSTEP_COL_USERNM = new Column(TBL_PROCSTEP, COLNM_USERNM);

    public static final Column PROCSTEP_COL_ROLENM = new Column(TBL_PROCSTEP, COLNM_ROLENM);

    public static final Column PROCSTEP_COL_STATUS = new Column(TBL_PROCSTEP, COLNM_STATUS);

    public static final Column PROCSTEP_COL_SYS = new Column(TBL_PROCSTEP, COLNM_SYS);

    public static final Column PROCSTEP_COL_GLOBALDATA = new Column(TBL_PROCSTEP, COLNM_GLOBALDATA);

    /**
     * PIPELINE is bound here and on WMSERVICE, and nowhere else.
     */
    public static final Column PROCSTEP_COL_PIPE = new Column(TBL_PROCSTEP, COLNM_PIPE);

    /**
     * SERVERID is bound on eight tables. WMSTEPDEFINITION instead binds SERVER through COLNM_SVR,
     * which is a different name.
     */
    public static final Column PROCSTEP_COL_SVRID = new Column(TBL_PROCSTEP, COLNM_SVRID);
    
    public static final Column PROCSTEP_COL_AUDSTRING = new Column(TBL_PROCSTEP, COLNM_AUDTIME, "auditTime");
    
    public static final Column PROCSTEP_COL_STATDECD = new Column(TBL_PROCSTEP, COLNM_STATUS, "status");
    
    public static final Column PROCSTEP_COL_SYSDECD = new Column(TBL_PROCSTEP, COLNM_SYS, "system");

    // -------------------------------------- WMPROCESSTRANSITION --------------------------------
    public static final String TBLNM_PROCTRANS = "WMPROCESSTRANSITION";

    public static final Table TBL_PROCTRANS = new Table(TBLNM_PROCTRANS);

    public static final Column PROCTRANS_COL_RCID = new Column(TBL_PROCTRANS, COLNM_RCID);

    public static final Column PROCTRANS_COL_PCID = new Column(TBL_PROCTRANS, COLNM_PCID);

    public static final Column PROCTRANS_COL_CID = new Column(TBL_PROCTRANS, COLNM_CID);

    public static final Column PROCTRANS_COL_IID = new Column(TBL_PROCTRANS, COLNM_IID);

    public static final Column PROCTRANS_COL_IITER = new Column(TBL_PROCTRANS, COLNM_IITER);

    /**
     * SOURCESTEPID and TARGETSTEPID are also bound on WMSTEPTRANSITIONDEFINITION, the only other
     * table holding them.
     */
    public static final Column PROCTRANS_COL_SRCSTEPID = new Column(TBL_PROCTRANS, COLNM_SRCSTEPID);

    public static final Column PROCTRANS_COL_SRCSTEPITER = new Column(TBL_PROCTRANS, COLNM_SRCSTEPITER);

    public static final Column PROCTRANS_COL_TGTSTEPID = new Column(TBL_PROCTRANS, COLNM_TGTSTEPID);

    public static final Column PROCTRANS_COL_AUDTIME = new Column(TBL_PROCTRANS, COLNM_AUDTIME);
 
    public static final Column PROCTRANS_COL_AUDSTRING = new Column(TBL_PROCTRANS, COLNM_AUDTIME, "auditTime");
    
    // -------------------------------------- WMCUSTOMPROCESSDATA --------------------------------

    // the name of table
    public static final String TBLNM_PROCDATA = "WMCUSTOMPROCESSDATA";

    // the table object
    public static final Table TBL_PROCDATA = new Table(TBLNM_PROCDATA);

    // Table specific columns
    public static final Column PROCDATA_COL_RCID = new Column(TBL_PROCDATA, COLNM_RCID);

    public static final Column PROCDATA_COL_PCID = new Column(TBL_PROCDATA, COLNM_PCID);

    public static final Column PROCDATA_COL_CID = new Column(TBL_PROCDATA, COLNM_CID);

    public static final Column PROCDATA_COL_AUDTIME = new Column(TBL_PROCDATA, COLNM_AUDTIME);

    public static final Column PROCDATA_COL_IID = new Column(TBL_PROCDATA, COLNM_IID);

    public static final Column PROCDATA_COL_IITER = new Column(TBL_PROCDATA, COLNM_IITER);

    public static final Column PROCDATA_COL_STEPID = new Column(TBL_PROCDATA, COLNM_STEPID);

    public static final Column PROCDATA_COL_STEPITER = new Column(TBL_PROCDATA, COLNM_STEPITER);

    public static final Column PROCDATA_COL_DOCNM = new Column(TBL_PROCDATA, COLNM_DOCNM);

    /**
     * FIELDALIAS and FIELDNAME are also bound on WMCUSTOMFIELDDEFINITION. WMCUSTOMDATA4X has
     * FIELDNAME but not FIELDALIAS.
     */
    public static final Column PROCDATA_COL_FLDALIAS = new Column(TBL_PROCDATA, COLNM_FLDALIAS);

    public static final Column PROCDATA_COL_FLDNM = new Column(TBL_PROCDATA, COLNM_FLDNM);

    /**
     * FIELDVALUE, STRINGVALUE, NUMBERVALUE and DATEVALUE sit side by side here, and the same four
     * names are bound on WMCUSTOMDATA4X.
     */
    public static final Column PROCDATA_COL_FLDVAL = new Column(TBL_PROCDATA, COLNM_FLDVAL);

    public static final Column PROCDATA_COL_STRVAL = new Column(TBL_PROCDATA, COLNM_STRVAL);

    public static final Column PROCDATA_COL_NUMVAL = new Column(TBL_PROCDATA, COLNM_NUMVAL);

    public static final Column PROCDATA_COL_DATEVAL = new Column(TBL_PROCDATA, COLNM_DATEVAL);
    
    public static final Column PROCDATA_COL_AUDSTRING = new Column(TBL_PROCDATA, COLNM_AUDTIME, "auditTime");
    
    // -------------------------------------- WMDOCUMENT --------------------------------
    public static final String TBLNM_DOC = "WMDOCUMENT";

    /**
     * WMDOCUMENT binds no context-id column. DOCUMENTID is the id name it shares with WMSERVICE4X
     * and WMCONTROL.
     */
    public static final Table TBL_DOC = new Table(TBLNM_DOC);

    public static final Column DOC_COL_DOCID = new Column(TBL_DOC, COLNM_DOCID);

    public static final Column DOC_COL_DOCNM = new Column(TBL_DOC, COLNM_DOCNM);

    /**
     * ENQUEUETIMESTAMP is bound here and on WMSERVICE4X only. It is separate from the
     * AUDITTIMESTAMP column that both tables also bind.
     */
    public static final Column DOC_COL_ENQTIME = new Column(TBL_DOC, COLNM_ENQTIME);

    public static final Column DOC_COL_DOC = new Column(TBL_DOC, COLNM_DOC);

    public static final Column DOC_COL_STATUS = new Column(TBL_DOC, COLNM_STATUS);

    public static final Column DOC_COL_SVRID = new Column(TBL_DOC, COLNM_SVRID);

    public static final Column DOC_COL_AUDTIME = new Column(TBL_DOC, COLNM_AUDTIME);
    
    public static final Column DOC_COL_AUDSTRING = new Column(TBL_DOC, COLNM_AUDTIME, "auditTime");
    
    public static final Column DOC_COL_STATDECD = new Column(TBL_DOC, COLNM_STATUS, "status");
    
    // -------------------------------------- WMSERVICEACTIVITYLOG --------------------------------
    public static final String TBLNM_ACTLOG = "WMSERVICEACTIVITYLOG";

    public static final Table TBL_ACTLOG = new Table(TBLNM_ACTLOG);

    public static final Column ACTLOG_COL_RCID = new Column(TBL_ACTLOG, COLNM_RCID);

    public static final Column ACTLOG_COL_PCID = new Column(TBL_ACTLOG, COLNM_PCID);

    public static final Column ACTLOG_COL_CID = new Column(TBL_ACTLOG, COLNM_CID);

    public static final Column ACTLOG_COL_AUDTIME = new Column(TBL_ACTLOG, COLNM_AUDTIME);

    public static final Column ACTLOG_COL_ENTRYTYPE = new Column(TBL_ACTLOG, COLNM_ENTRYTYPE);

    /**
     * FULLMESSAGE and BRIEFMESSAGE are bound on this table and on WMSERVICE4X, and on no other.
     */
    public static final Column ACTLOG_COL_FULLMSG = new Column(TBL_ACTLOG, COLNM_FULLMSG);

    public static final Column ACTLOG_COL_BRIEFMSG = new Column(TBL_ACTLOG, COLNM_BRIEFMSG);

    /**
     * B2BUSER here, USERID on WMSERVICE, and USERNAME on WMPROCESSSTEP and WMCONTROL are three
     * separate physical names; each table binds only its own.
     */
    public static final Column ACTLOG_COL_USR = new Column(TBL_ACTLOG, COLNM_USR);

    public static final Column ACTLOG_COL_SVRID = new Column(TBL_ACTLOG, COLNM_SVRID);

    /**
     * PROCESSSTEPCONTEXT is bound only on this table.
     */
    public static final Column ACTLOG_COL_PROCSTEPCID = new Column(TBL_ACTLOG, COLNM_PROCSTEPCID);

    public static final Column ACTLOG_COL_AUDSTRING = new Column(TBL_ACTLOG, COLNM_AUDTIME, "auditTime");

    // ------------------------------------- WMSERVICE ----------------------------------------------
    public static final String TBLNM_SVC = "WMSERVICE";

    public static final Table TBL_SVC = new Table(TBLNM_SVC);

    public static final Column SVC_COL_RCID = new Column(TBL_SVC, COLNM_RCID);

    public static final Column SVC_COL_PCID = new Column(TBL_SVC, COLNM_PCID);

    public static final Column SVC_COL_CID = new Column(TBL_SVC, COLNM_CID);

    public static final Column SVC_COL_AUDTIME = new Column(TBL_SVC, COLNM_AUDTIME);

    public static final Column SVC_COL_USRID = new Column(TBL_SVC, COLNM_USRID);

    public static final Column SVC_COL_RESUBMIT = new Column(TBL_SVC, COLNM_RESUBMIT);

    public static final Column SVC_COL_DURATION = new Column(TBL_SVC, COLNM_DURATION);

    public static final Column SVC_COL_SVCNM = new Column(TBL_SVC, COLNM_SVCNM);

    public static final Column SVC_COL_STATUS = new Column(TBL_SVC, COLNM_STATUS);

    public static final Column SVC_COL_ERRMSG = new Column(TBL_SVC, COLNM_ERRMSG);

    public static final Column SVC_COL_PIPE = new Column(TBL_SVC, COLNM_PIPE);

    public static final Column SVC_COL_SVRID = new Column(TBL_SVC, COLNM_SVRID);

    public static final Column SVC_COL_SYSDATA = new Column(TBL_SVC, COLNM_SYSDATA);

    public static final Column SVC_COL_AUDSTRING = new Column(TBL_SVC, COLNM_AUDTIME, "auditTime");
    
    public static final Column SVC_COL_STATDECD = new Column(TBL_SVC, COLNM_STATUS, "status");

    // ---------------------------------- WMSERVICE4X ----------------------------------------------
    public static final String TBLNM_SVC4 = "WMSERVICE4X";

    /**
     * WMSERVICE4X binds no context-id column. Apart from AUDITTIMESTAMP, AUDITID is the only name
     * it shares with WMCUSTOMDATA4X.
     */
    public static final Table TBL_SVC4 = new Table(TBLNM_SVC4);

    public static final Column SVC4_COL_ACTID = new Column(TBL_SVC4, COLNM_ACTID);

    public static final Column SVC4_COL_AID = new Column(TBL_SVC4, COLNM_AID);

    public static final Column SVC4_COL_AUDTYPE = new Column(TBL_SVC4, COLNM_AUDTYPE);

    public static final Column SVC4_COL_INTNM = new Column(TBL_SVC4, COLNM_INTNM);

    public static final Column SVC4_COL_CMPNTNM = new Column(TBL_SVC4, COLNM_CMPNTNM);

    public static final Column SVC4_COL_ADPTNM = new Column(TBL_SVC4, COLNM_ADPTNM);

    public static final Column SVC4_COL_ADPTTYPE = new Column(TBL_SVC4, COLNM_ADPTTYPE);

    public static final Column SVC4_COL_DOCID = new Column(TBL_SVC4, COLNM_DOCID);

    public static final Column SVC4_COL_ENQTIME = new Column(TBL_SVC4, COLNM_ENQTIME);

    public static final Column SVC4_COL_SVRID = new Column(TBL_SVC4, COLNM_SVRID);

    public static final Column SVC4_COL_BRIEFMSG = new Column(TBL_SVC4, COLNM_BRIEFMSG);

    public static final Column SVC4_COL_FULLMSG = new Column(TBL_SVC4, COLNM_FULLMSG);

    public static final Column SVC4_COL_AUDTIME = new Column(TBL_SVC4, COLNM_AUDTIME);
    
    /**
     * Binds AUDITTYPE like SVC4_COL_AUDTYPE above, but carries auditType, the value of
     * COLNM_AUDTYPEDECD.
     */
    public static final Column SVC4_COL_AUDTYPEDECD = new Column(TBL_SVC4, COLNM_AUDTYPE, "auditType");
    
    public static final Column SVC4_COL_AUDSTRING = new Column(TBL_SVC4, COLNM_AUDTIME, "auditTime");

    // -------------------------------------- WMCUSTOMDATA4X ------------------------------------------
    public static final String TBLNM_CUST4 = "WMCUSTOMDATA4X";

    public static final Table TBL_CUST4 = new Table(TBLNM_CUST4);

    public static final Column CUST4_COL_AID = new Column(TBL_CUST4, COLNM_AID);

    public static final Column CUST4_COL_FLDNM = new Column(TBL_CUST4, COLNM_FLDNM);

    public static final Column CUST4_COL_FLDVAL = new Column(TBL_CUST4, COLNM_FLDVAL);

    public static final Column CUST4_COL_STRVAL = new Column(TBL_CUST4, COLNM_STRVAL);

    public static final Column CUST4_COL_NUMVAL = new Column(TBL_CUST4, COLNM_NUMVAL);

    public static final Column CUST4_COL_DATEVAL = new Column(TBL_CUST4, COLNM_DATEVAL);

    public static final Column CUST4_COL_AUDTIME = new Column(TBL_CUST4, COLNM_AUDTIME);
    
    public static final Column CUST4_COL_AUDSTRING = new Column(TBL_CUST4, COLNM_AUDTIME, "auditTime");

    // -------------------------------------- WMSERVICEASSOC -----------------------------------------------
    public static final String TBLNM_SVCASSOC = "WMSERVICEASSOC";

    /**
     * Unlike WMPROCESSASSOC, WMSERVICEASSOC binds no AUDITTIMESTAMP Column, and it adds SERVERID.
     */
    public static final Table TBL_SVCASSOC = new Table(TBLNM_SVCASSOC);

    public static final Column SVCASSOC_COL_CID = new Column(TBL_SVCASSOC, COLNM_CID);

    public static final Column SVCASSOC_COL_EXTID = new Column(TBL_SVCASSOC, COLNM_EXTID);

    public static final Column SVCASSOC_COL_SVRID = new Column(TBL_SVCASSOC, COLNM_SVRID);

    // -------------------------------------- WMCONTEXTSTACK -----------------------------------------------
    public static final String TBLNM_CONSTACK = "WMCONTEXTSTACK";

    /**
     * QID and LVL are declared inside this section rather than with the shared names. As interface
     * fields they are still visible everywhere the other constants are.
     */
    public static final String COLNM_QID = "QID";

    public static final String COLNM_LVL = "LVL";

    public static final Table TBL_CONSTACK = new Table(TBLNM_CONSTACK);

    public static final Column CONSTACK_COL_QID = new Column(TBL_CONSTACK, COLNM_QID);

    public static final Column CONSTACK_COL_CID = new Column(TBL_CONSTACK, COLNM_CID);

    public static final Column CONSTACK_COL_LVL = new Column(TBL_CONSTACK, COLNM_LVL);

    // -------------------------------------- WMPROCESSDEFINITION -----------------------------------------------
    public static final String TBLNM_PROCDEF = "WMPROCESSDEFINITION";

    /**
     * WMPROCESSDEFINITION mixes both constructor forms. Its descriptive columns carry third
     * strings such as modelLabel, while SINGLESTOP, ICON, STOPCOUNT, DEPLOYMENTVERSION and
     * TRACKINGENABLED carry none.
     */
    public static final Table TBL_PROCDEF = new Table(TBLNM_PROCDEF);

    public static final Column PROCDEF_COL_PROCKEY = new Column(TBL_PROCDEF, COLNM_PROCKEY, "modelId");

    public static final Column PROCDEF_COL_PROCLABEL = new Column(TBL_PROCDEF, COLNM_PROCLABEL, "modelLabel");

    public static final Column PROCDEF_COL_PROCPATH = new Column(TBL_PROCDEF, COLNM_PROCPATH, "processPath");

    public static final Column PROCDEF_COL_DESC = new Column(TBL_PROCDEF, COLNM_DESC, "description");

    public static final Column PROCDEF_COL_CREATEDBY = new Column(TBL_PROCDEF, COLNM_CREATEDBY, "createdBy");

    public static final Column PROCDEF_COL_SINGLESTOP = new Column(TBL_PROCDEF, COLNM_SINGLESTOP);

    public static final Column PROCDEF_COL_ICON = new Column(TBL_PROCDEF, COLNM_ICON);

    public static final Column PROCDEF_COL_DEPLTIME = new Column(TBL_PROCDEF, COLNM_DEPLTIME, "deploymentTimestamp");

    public static final Column PROCDEF_COL_STOPCOUNT = new Column(TBL_PROCDEF, COLNM_STOPCOUNT);

    /**
     * ENABLED here carries executionEnabled; it is a different column from TRACKINGENABLED below.
     */
    public static final Column PROCDEF_COL_ENABLED = new Column(TBL_PROCDEF, COLNM_ENABLED, "executionEnabled");

    public static final Column PROCDEF_COL_TYPE = new Column(TBL_PROCDEF, COLNM_TYPE,"modelType");

    public static final Column PROCDEF_COL_VERSION = new Column(TBL_PROCDEF, COLNM_VERSION, "toolVersion");

    public static final Column PROCDEF_COL_DEPLVERSION = new Column(TBL_PROCDEF, COLNM_DEPLVERSION);

    public static final Column PROCDEF_COL_TRACKENABLED  = new Column(TBL_PROCDEF, COLNM_TRACKENABLED); 
    
    public static final Column PROCDEF_COL_DEPLTMSTMP = new Column(TBL_PROCDEF, COLNM_DEPLTIME, "deploymentTime");
    
    public static final Column PROCDEF_COL_PROCKEYDECD = new Column(TBL_PROCDEF, COLNM_PROCKEY, "modelName");

    // ---------------------------------- WMPROCESSIMAGE -------------------------------------------
    public static final String TBLNM_PROCIMG = "WMPROCESSIMAGE";

    /**
     * PROCESSKEY, STEPID, TYPE and DEPLOYMENTVERSION are names this table shares with
     * WMSTEPDEFINITION. PROCESSIMAGE, WIDTH and HEIGHT are bound here alone.
     */
    public static final Table TBL_PROCIMG = new Table(TBLNM_PROCIMG);

    public static final Column PROCIMG_COL_PROCKEY = new Column(TBL_PROCIMG, COLNM_PROCKEY);

    public static final Column PROCIMG_COL_IMG = new Column(TBL_PROCIMG, COLNM_PROCIMAGE);

    public static final Column PROCIMG_COL_TYPE = new Column(TBL_PROCIMG, COLNM_TYPE);

    public static final Column PROCIMG_COL_WIDTH = new Column(TBL_PROCIMG, COLNM_WIDTH);

    public static final Column PROCIMG_COL_HEIGHT = new Column(TBL_PROCIMG, COLNM_HEIGHT);

    public static final Column PROCIMG_COL_STEPID = new Column(TBL_PROCIMG, COLNM_STEPID);

    public static final Column PROCIMG_COL_DEPLVERSION = new Column(TBL_PROCIMG, COLNM_DEPLVERSION);

    // ------------------------------ WMSTEPDEFINITION -----------------------------------------------

    public static final String TBLNM_STEPDEF = "WMSTEPDEFINITION";

    public static final Table TBL_STEPDEF = new Table(TBLNM_STEPDEF);

    public static final Column STEPDEF_COL_PROCKEY = new Column(TBL_STEPDEF, COLNM_PROCKEY);

    public static final Column STEPDEF_COL_STEPID = new Column(TBL_STEPDEF, COLNM_STEPID);

    public static final Column STEPDEF_COL_STEPLABEL = new Column(TBL_STEPDEF, COLNM_STEPLABEL);

    public static final Column STEPDEF_COL_TYPE = new Column(TBL_STEPDEF, COLNM_TYPE);

    public static final Column STEPDEF_COL_ICON = new Column(TBL_STEPDEF, COLNM_ICON);

    public static final Column STEPDEF_COL_DESC = new Column(TBL_STEPDEF, COLNM_DESC);

    public static final Column STEPDEF_COL_ISSTART = new Column(TBL_STEPDEF, COLNM_ISSTART);

    public static final Column STEPDEF_COL_ISSTOP = new Column(TBL_STEPDEF, COLNM_ISSTOP);

    /**
     * ICON_X, ICON_Y, ICON_WIDTH and ICON_HEIGHT are distinct from WIDTH and HEIGHT on
     * WMPROCESSIMAGE, and only this table binds them.
     */
    public static final Column STEPDEF_COL_ICONX = new Column(TBL_STEPDEF, COLNM_ICONX);

    public static final Column STEPDEF_COL_ICONY = new Column(TBL_STEPDEF, COLNM_ICONY);

    public static final Column STEPDEF_COL_ICONW = new Column(TBL_STEPDEF, COLNM_ICONW);

    public static final Column STEPDEF_COL_ICONH = new Column(TBL_STEPDEF, COLNM_ICONH);

    public static final Column STEPDEF_COL_SVR = new Column(TBL_STEPDEF, COLNM_SVR);

    public static final Column STEPDEF_COL_COMP = new Column(TBL_STEPDEF, COLNM_COMP);

    public static final Column STEPDEF_COL_SUBPROCKEY = new Column(TBL_STEPDEF, COLNM_SUBPROCKEY);

    public static final Column STEPDEF_COL_INLNSTEPID = new Column(TBL_STEPDEF, COLNM_INLNSTEPID);

    public static final Column STEPDEF_COL_REFSTEPID = new Column(TBL_STEPDEF, COLNM_REFSTEPID);

    public static final Column STEPDEF_COL_DEPLVERSION = new Column(TBL_STEPDEF, COLNM_DEPLVERSION);

    /**
     * Binds the same ICON column as STEPDEF_COL_ICON. The ICONBYTE constant is only the third
     * argument here, so it never names a physical column in this file.
     */
    public static final Column STEPDEF_COL_ICONBYTE = new Column(TBL_STEPDEF, COLNM_ICON, COLNM_ICONBYTE);

    /**
     * Binds the shared TYPE column, the same one as STEPDEF_COL_TYPE, with STEPINTTYPE passed only
     * as the third string.
     */
    public static final Column STEPDEF_COL_INTTYPE = new Column(TBL_STEPDEF, COLNM_TYPE, COLNM_STEPINTTYPE);

    // ----------------------------- WMSTEPTRANSITIONDEFINITION --------------------------------
    public static final String TBLNM_STEPTRANSDEF = "WMSTEPTRANSITIONDEFINITION";

    public static final Table TBL_STEPTRANSDEF = new Table(TBLNM_STEPTRANSDEF);

    public static final Column STEPTRANSDEF_COL_PROCKEY = new Column(TBL_STEPTRANSDEF, COLNM_PROCKEY);

    public static final Column STEPTRANSDEF_COL_SRCSTEPID = new Column(TBL_STEPTRANSDEF, COLNM_SRCSTEPID);

    public static final Column STEPTRANSDEF_COL_TGTSTEPID = new Column(TBL_STEPTRANSDEF, COLNM_TGTSTEPID);

    /**
     * SOURCEX, SOURCEY, TARGETX and TARGETY are bound on this table only.
     */
    public static final Column STEPTRANSDEF_COL_SRCX = new Column(TBL_STEPTRANSDEF, COLNM_SRCX);

    public static final Column STEPTRANSDEF_COL_SRCY = new Column(TBL_STEPTRANSDEF, COLNM_SRCY);

    public static final Column STEPTRANSDEF_COL_TGTX = new Column(TBL_STEPTRANSDEF, COLNM_TGTX);

    public static final Column STEPTRANSDEF_COL_TGTY = new Column(TBL_STEPTRANSDEF, COLNM_TGTY);

    public static final Column STEPTRANSDEF_COL_VISTYPE = new Column(TBL_STEPTRANSDEF, COLNM_VISTYPE);

    public static final Column STEPTRANSDEF_COL_TYPE = new Column(TBL_STEPTRANSDEF, COLNM_TYPE);

    public static final Column STEPTRANSDEF_COL_TRANSLABEL = new Column(TBL_STEPTRANSDEF, COLNM_TRANSLABEL);

    public static final Column STEPTRANSDEF_COL_COND = new Column(TBL_STEPTRANSDEF, COLNM_COND);

    public static final Column STEPTRANSDEF_COL_LVLCHG = new Column(TBL_STEPTRANSDEF, COLNM_LVLCHG);

    /**
     * Binds DEPLOYMENTVERSION on WMSTEPTRANSITIONDEFINITION. Callers must use this exact field
     * name, because a search for the STEPTRANSDEF_ prefix of its neighbours will not find it.
     */
    public static final Column STETRANSPDEF_COL_DEPLVERSION = new Column(TBL_STEPTRANSDEF, COLNM_DEPLVERSION);

    // ----------------------------- WMCUSTOMFIELDDEFINITION --------------------------------
    public static final String TBLNM_CUSTFIELDDEF = "WMCUSTOMFIELDDEFINITION";

    /**
     * WMCUSTOMFIELDDEFINITION binds three names ending in TYPE: DOCUMENTTYPE, FIELDTYPE and the
     * shared TYPE, each a separate physical column.
     */
    public static final Table TBL_CUSTFIELDDEF = new Table(TBLNM_CUSTFIELDDEF);

    public static final Column CUSTFIELDDEF_COL_PROCKEY = new Column(TBL_CUSTFIELDDEF, COLNM_PROCKEY);

    public static final Column CUSTFIELDDEF_COL_STEPID = new Column(TBL_CUSTFIELDDEF, COLNM_STEPID);

    public static final Column CUSTFIELDDEF_COL_DOCTYPE = new Column(TBL_CUSTFIELDDEF, COLNM_DOCTYPE);

    public static final Column CUSTFIELDDEF_COL_DOCNM = new Column(TBL_CUSTFIELDDEF, COLNM_DOCNM);

    public static final Column CUSTFIELDDEF_COL_FLDNM = new Column(TBL_CUSTFIELDDEF, COLNM_FLDNM);

    public static final Column CUSTFIELDDEF_COL_FLDTYPE = new Column(TBL_CUSTFIELDDEF, COLNM_FLDTYPE);

    public static final Column CUSTFIELDDEF_COL_TYPE = new Column(TBL_CUSTFIELDDEF, COLNM_TYPE);

    public static final Column CUSTFIELDDEF_COL_FLDALIAS = new Column(TBL_CUSTFIELDDEF, COLNM_FLDALIAS);

    public static final Column CUSTFIELDDEF_COL_DEPLVERSION = new Column(TBL_CUSTFIELDDEF, COLNM_DEPLVERSION);

    // --------------------------- WMERROR ----------------------------------------------------
    // the name of table
    public static final String TBLNM_ERR = "WMERROR";

    // the table object
    public static final Table TBL_ERR = new Table(TBLNM_ERR);

    // Table specific columns
    public static final Column ERR_COL_RCID = new Column(TBL_ERR, COLNM_RCID);

    public static final Column ERR_COL_PCID = new Column(TBL_ERR, COLNM_PCID);

    public static final Column ERR_COL_CID = new Column(TBL_ERR, COLNM_CID);

    public static final Column ERR_COL_AUDTIME = new Column(TBL_ERR, COLNM_AUDTIME);

    public static final Column ERR_COL_SVRID = new Column(TBL_ERR, COLNM_SVRID);

    public static final Column ERR_COL_ERRORMSG = new Column(TBL_ERR, COLNM_ERROR);

    public static final Column ERR_COL_ERRSTACK = new Column(TBL_ERR, COLNM_ERRSTACK);

    /**
     * SERVICENAME is bound here, on WMSERVICE and on WMCONTROL.
     */
    public static final Column ERR_COL_SVCNM = new Column(TBL_ERR, COLNM_SVCNM);
    
    public static final Column ERR_COL_AUDSTRING = new Column(TBL_ERR, COLNM_AUDTIME, "auditTime");
    
    // --------------------------- WMCONTROL ----------------------------------------------------
    // the name of table
    public static final String TBLNM_CON = "WMCONTROL";

    // the table object
    public static final Table TBL_CON = new Table(TBLNM_CON);

    // Table specific columns
    public static final Column CON_COL_RCID = new Column(TBL_CON, COLNM_RCID);

    /**
     * WMCONTROL reuses names bound in earlier sections: the context ids, the instance and step ids
     * of WMPROCESS and WMPROCESSSTEP, and DOCUMENTID and DOCUMENTNAME from WMDOCUMENT. Each Column
     * passes TBL_CON, so these objects are distinct from the ones with the same names on those
     * tables.
     */
    public static final Column CON_COL_PCID = new Column(TBL_CON, COLNM_PCID);

    public static final Column CON_COL_CID = new Column(TBL_CON, COLNM_CID);

    public static final Column CON_COL_AUDTIME = new Column(TBL_CON, COLNM_AUDTIME);

    public static final Column CON_COL_PIID = new Column(TBL_CON, COLNM_PIID);

    public static final Column CON_COL_PIITER = new Column(TBL_CON, COLNM_PIITER);

    public static final Column CON_COL_IID = new Column(TBL_CON, COLNM_IID);

    public static final Column CON_COL_IITER = new Column(TBL_CON, COLNM_IITER);

    public static final Column CON_COL_STEPID = new Column(TBL_CON, COLNM_STEPID);

    public static final Column CON_COL_STEPITER = new Column(TBL_CON, COLNM_STEPITER);

    public static final Column CON_COL_DOCID = new Column(TBL_CON, COLNM_DOCID);

    public static final Column CON_COL_DOCNM = new Column(TBL_CON, COLNM_DOCNM);

    /**
     * USERNAME is bound here and on WMPROCESSSTEP.
     */
    public static final Column CON_COL_USERNM = new Column(TBL_CON, COLNM_USERNM);

    public static final Column CON_COL_SVRID = new Column(TBL_CON, COLNM_SVRID);

    public static final Column CON_COL_SVCNM = new Column(TBL_CON, COLNM_SVCNM);

    public static final Column CON_COL_ACTION = new Column(TBL_CON, COLNM_ACTION);
    
    public static final Column CON_COL_ACTDECD = new Column(TBL_CON, COLNM_ACTION, "action");
    
    public static final Column CON_COL_AUDSTRING = new Column(TBL_CON, COLNM_AUDTIME, "auditTime");

    // -------------------------------------------------------------------------
    // TEMP TABLES
    // -------------------------------------------------------------------------
    // DeploymentTime_Tmp table
    public static final String TBLNM_DEPLOYTMP = "DEPLOYMENTTIME_TMP";

    // ------------------------------------------------------------------------------
    // Version Table and columns
    // ------------------------------------------------------------------------------

    // wmversion table
    public static final String TBLNM_DBVERSION = "WMVERSION";

    // the table object
    public static final Table TBL_DBVERSION = new Table(TBLNM_DBVERSION);

    // Table specific columns
    public static final Column VERS_COL_TYPE = new Column(TBL_DBVERSION, COLNM_TYPE);

    /**
     * WMVERSION binds DBVERSION rather than the VERSION column of WMPROCESSDEFINITION. Its TYPE
     * Column, declared just above, uses the shared COLNM_TYPE, which six tables bind, so changing
     * that constant renames the column in all of them.
     */
    public static final Column VERS_COL_VERS = new Column(TBL_DBVERSION, COLNM_DBVERSION);

    /**
     * MIGRATED is bound on this table only.
     */
    public static final Column VERS_COL_MIGRATE = new Column(TBL_DBVERSION, COLNM_MIGRATED);
}
