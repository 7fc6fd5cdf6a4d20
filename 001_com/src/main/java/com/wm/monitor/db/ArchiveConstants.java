/*
 * Defines, as constants, the names of the operation log table, the archive tables, the process,
 * service and batch driver tables, and the columns of each, for building queries. Each table block
 * follows the same pattern: a String table name, a Table built from that name, and Column objects
 * built from that Table plus a column name. Every field here is implicitly public, static and
 * final, and gets its value when the interface is initialized. A class that implements the
 * interface can use the constants unqualified, together with those inherited from TableConstants.
 */
package com.wm.monitor.db;

import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Table;

/**
 * Any class that implements this interface inherits both these constants and TableConstants'
 * constants. A field declared here with the same name as one in TableConstants would hide the
 * inherited one.
 */
public interface ArchiveConstants extends TableConstants
{
	/** Name used to point to the archive db */
	String 	ARCHIVE_DB = "Archiving";
	
	/**
	 * These are exact literal values. COMPLETED is a prefix of COMPLETED-FAILED, so a prefix match
	 * such as LIKE 'COMPLETED%' would match both statuses, while an equality test matches only
	 * one.
	 */
	String 	STATUS_COMPLETED = "COMPLETED";
	String 	STATUS_COMPLETEDFAILED = "COMPLETED-FAILED";
	String 	STATUS_ALL = "ALL";

    /**
     * Column names of the operation log table, for direct table query.
     */
    String COLNM_LOGID = "LOG_ID";
    /**
     * Only the operation log keeps its column names as separate String constants. The bare names
     * can therefore be used on their own in direct queries, and again in the Column objects below,
     * without repeating the literal text.
     */
    String COLNM_OP_CD = "OPERATION_CD";
    String COLNM_PROCNAME = "PROCEDURE_NAME";
    String COLNM_STATUS_CD = "RTN_STATUS_CD";
    String COLNM_EVT_TXT = "EVENT_TEXT";
    String COLNM_CTRL_INSERT_DT = "CTRL_INSERT_DT";
    String COLNM_CTRL_UPDATE_DT = "CTRL_UPDATE_DT";

	
	/** WebMethods archiving operation log table */
    String TBLNM_OP_LOG	  		  		= "OPERATION_LOG";
	/**
	 * The Column objects that follow take this Table instance, not its name. Interface fields are
	 * initialized in textual order, and a field may not refer to a later field by its simple name.
	 * Moving a Column above its Table would therefore fail to compile, and the same holds for
	 * every table block below.
	 */
	Table 	TBL_OP_LOG					= new Table(TBLNM_OP_LOG);
	Column	OPLOG_COL_LOGID				= new Column(TBL_OP_LOG,COLNM_LOGID);
	Column	OPLOG_COL_OP_CD				= new Column(TBL_OP_LOG,COLNM_OP_CD);
	Column	OPLOG_COL_PROCNAME			= new Column(TBL_OP_LOG,COLNM_PROCNAME);
	Column	OPLOG_COL_STATUS_CD			= new Column(TBL_OP_LOG,COLNM_STATUS_CD);
	Column	OPLOG_COL_EVT_TXT			= new Column(TBL_OP_LOG,COLNM_EVT_TXT);
	Column	OPLOG_COL_INSERT_DT			= new Column(TBL_OP_LOG,COLNM_CTRL_INSERT_DT);
	Column	OPLOG_COL_UPDATE_DT			= new Column(TBL_OP_LOG,COLNM_CTRL_UPDATE_DT);

	
	/** WM Archive Proc Association table */
	String	TBLNM_APROCASSOC 			= "ARCHIVE_WMPROCESSASSOC";
	/**
	 * Only three columns are declared for this table: CONTEXTID, EXTERNALID and AUDITTIMESTAMP.
	 */
	Table	TBL_APROCASSOC				= new Table(TBLNM_APROCASSOC);
	Column	APROCASSOC_COL_CID			= new Column(TBL_APROCASSOC,"CONTEXTID");
	Column	APROCASSOC_COL_EID			= new Column(TBL_APROCASSOC,"EXTERNALID");
	Column	APROCASSOC_COL_AUDTIME   	= new Column(TBL_APROCASSOC,"AUDITTIMESTAMP");
	
	
	/** WM Archive Proc table */
	String	TBLNM_APROC 				= "ARCHIVE_WMPROCESS";
	/**
	 * Several column names, such as ROOTCONTEXTID, CONTEXTID and AUDITTIMESTAMP, recur across many
	 * tables. Each occurrence is a separate Column bound to its own Table, so use the constant
	 * whose prefix matches the table being queried.
	 */
	Table	TBL_APROC					= new Table(TBLNM_APROC);
	Column	APROC_COL_RCID				= new Column(TBL_APROC,"ROOTCONTEXTID");
	Column	APROC_COL_PCID				= new Column(TBL_APROC,"PARENTCONTEXTID");
	Column	APROC_COL_CID				= new Column(TBL_APROC,"CONTEXTID");
	Column	APROC_COL_AUDTIME			= new Column(TBL_APROC,"AUDITTIMESTAMP");
	Column	APROC_COL_PIID				= new Column(TBL_APROC,"PARENTINSTANCEID");
	Column	APROC_COL_PIITER			= new Column(TBL_APROC,"PARENTINSTANCEITERATION");
	Column	APROC_COL_PSTEPID			= new Column(TBL_APROC,"PARENTSTEPID");
	Column	APROC_COL_IID				= new Column(TBL_APROC,"INSTANCEID");
	Column	APROC_COL_IITER				= new Column(TBL_APROC,"INSTANCEITERATION");
	Column	APROC_COL_STATUS			= new Column(TBL_APROC,"STATUS");
	Column	APROC_COL_PROCKEY			= new Column(TBL_APROC,"PROCESSKEY");
	
	
	/** WM Archive ProcStep table */
	String	TBLNM_APROCSTEP				= "ARCHIVE_WMPROCESSSTEP";
	/**
	 * Besides the context, instance and step identifiers it shares with the process table, this
	 * block adds USERNAME, ROLENAME, SYSTEM, PIPELINE, GLOBALDATA and SERVERID.
	 */
	Table	TBL_APROCSTEP				= new Table(TBLNM_APROCSTEP);
	Column	APROCSTEP_COL_RCID			= new Column(TBL_APROCSTEP,"ROOTCONTEXTID");
	Column	APROCSTEP_COL_PCID			= new Column(TBL_APROCSTEP,"PARENTCONTEXTID");
	Column	APROCSTEP_COL_CID			= new Column(TBL_APROCSTEP,"CONTEXTID");
	Column	APROCSTEP_COL_AUDTIME		= new Column(TBL_APROCSTEP,"AUDITTIMESTAMP");
	Column	APROCSTEP_COL_IID			= new Column(TBL_APROCSTEP,"INSTANCEID");
	Column	APROCSTEP_COL_IITER			= new Column(TBL_APROCSTEP,"INSTANCEITERATION");
	Column	APROCSTEP_COL_STEPID		= new Column(TBL_APROCSTEP,"STEPID");
	Column	APROCSTEP_COL_STEPITER		= new Column(TBL_APROCSTEP,"STEPITERATION");
	Column	APROCSTEP_COL_USERNM		= new Column(TBL_APROCSTEP,"USERNAME");
	Column	APROCSTEP_COL_ROLENM		= new Column(TBL_APROCSTEP,"ROLENAME");
	Column	APROCSTEP_COL_STATUS		= new Column(TBL_APROCSTEP,"STATUS");		
	Column	APROCSTEP_COL_SYS			= new Column(TBL_APROCSTEP,"SYSTEM");
	Column	APROCSTEP_COL_PIPE			= new Column(TBL_APROCSTEP,"PIPELINE");
	Column	APROCSTEP_COL_GLOBALDATA 	= new Column(TBL_APROCSTEP,"GLOBALDATA");
	Column	APROCSTEP_COL_SVRID		   	= new Column(TBL_APROCSTEP,"SERVERID");
	
	
	/** WM Archive ProcData table */  		
	String	TBLNM_APROCDATA				= "ARCHIVE_WMCUSTOMPROCESSDATA";
	/**
	 * Each row carries a DOCUMENTNAME and FIELDNAME, a FIELDVALUE, and separate STRINGVALUE,
	 * NUMBERVALUE and DATEVALUE columns. Pick the typed column that matches the kind of value
	 * being filtered on.
	 */
	Table	TBL_APROCDATA				= new Table(TBLNM_APROCDATA);
	Column	APROCDATA_COL_RCID			= new Column(TBL_APROCDATA,"ROOTCONTEXTID");
	Column	APROCDATA_COL_PCID			= new Column(TBL_APROCDATA,"PARENTCONTEXTID");
	Column	APROCDATA_COL_CID			= new Column(TBL_APROCDATA,"CONTEXTID");
	Column	APROCDATA_COL_AUDTIME		= new Column(TBL_APROCDATA,"AUDITTIMESTAMP");
	Column	APROCDATA_COL_IID			= new Column(TBL_APROCDATA,"INSTANCEID");
	Column	APROCDATA_COL_IITER			= new Column(TBL_APROCDATA,"INSTANCEITERATION");
	Column	APROCDATA_COL_STEPID		= new Column(TBL_APROCDATA,"STEPID");
	Column	APROCDATA_COL_STEPITER		= new Column(TBL_APROCDATA,"STEPITERATION");
	Column	APROCDATA_COL_DOCNM			= new Column(TBL_APROCDATA,"DOCUMENTNAME");
	Column	APROCDATA_COL_FLDNM			= new Column(TBL_APROCDATA,"FIELDNAME");		
	Column	APROCDATA_COL_FLDVAL		= new Column(TBL_APROCDATA,"FIELDVALUE");
	Column	APROCDATA_COL_STRVAL		= new Column(TBL_APROCDATA,"STRINGVALUE");		
	Column	APROCDATA_COL_NUMVAL		= new Column(TBL_APROCDATA,"NUMBERVALUE");		
	Column	APROCDATA_COL_DATEVAL 		= new Column(TBL_APROCDATA,"DATEVALUE");
	
	
	/** Archive ProcessTrans table */  		
	String	TBLNM_APROCTRANS			= "ARCHIVE_WMPROCESSTRANSITION";
	/**
	 * This table has SOURCESTEPID and SOURCESTEPITERATION columns but only TARGETSTEPID. There is
	 * no target iteration column to select.
	 */
	Table	TBL_APROCTRANS				= new Table(TBLNM_APROCTRANS);
	Column	APROCTRANS_COL_RCID 		= new Column(TBL_APROCTRANS,"ROOTCONTEXTID");
	Column	APROCTRANS_COL_PCID 		= new Column(TBL_APROCTRANS,"PARENTCONTEXTID");
	Column	APROCTRANS_COL_CID 			= new Column(TBL_APROCTRANS,"CONTEXTID");
	Column	APROCTRANS_COL_IID 			= new Column(TBL_APROCTRANS,"INSTANCEID");
	Column	APROCTRANS_COL_IITER		= new Column(TBL_APROCTRANS,"INSTANCEITERATION");
	Column	APROCTRANS_COL_SRCSTEPID	= new Column(TBL_APROCTRANS,"SOURCESTEPID");
	Column	APROCTRANS_COL_SRCSTEPITER	= new Column(TBL_APROCTRANS,"SOURCESTEPITERATION");
	Column	APROCTRANS_COL_TGTSTEPID 	= new Column(TBL_APROCTRANS,"TARGETSTEPID");
	Column	APROCTRANS_COL_AUDTIME   	= new Column(TBL_APROCTRANS,"AUDITTIMESTAMP");
	
	
	/** Archive Document table */  		
	String	TBLNM_ADOC					= "ARCHIVE_WMDOCUMENT";
	/**
	 * Unlike most archive tables here, this one has no context id columns. It is identified by
	 * DOCUMENTID and also carries ENQUEUETIMESTAMP besides AUDITTIMESTAMP.
	 */
	Table	TBL_ADOC					= new Table(TBLNM_ADOC);
	Column	ADOC_COL_DOCID 				= new Column(TBL_ADOC,"DOCUMENTID");
	Column	ADOC_COL_DOCNM				= new Column(TBL_ADOC,"DOCUMENTNAME");
	Column	ADOC_COL_ENQTIME    		= new Column(TBL_ADOC,"ENQUEUETIMESTAMP");
	Column	ADOC_COL_STATUS 			= new Column(TBL_ADOC,"STATUS");
	Column	ADOC_COL_DOC 				= new Column(TBL_ADOC,"DOCUMENT");
	Column	ADOC_COL_SVRID  			= new Column(TBL_ADOC,"SERVERID");
	Column	ADOC_COL_AUDTIME    		= new Column(TBL_ADOC,"AUDITTIMESTAMP");

	
	/** Archive ServiceActivLog table */  					
	String	TBLNM_AACTLOG 				= "ARCHIVE_WMSERVICEACTIVITYLOG";
	/**
	 * Besides the usual context ids, this table has a PROCESSSTEPCONTEXT column, exposed as
	 * AACTLOG_COL_PROCSTEPCID.
	 */
	Table	TBL_AACTLOG					= new Table(TBLNM_AACTLOG);
	Column	AACTLOG_COL_RCID 			= new Column(TBL_AACTLOG,"ROOTCONTEXTID");
	Column	AACTLOG_COL_PCID 			= new Column(TBL_AACTLOG,"PARENTCONTEXTID");
	Column	AACTLOG_COL_CID     		= new Column(TBL_AACTLOG,"CONTEXTID");
	Column	AACTLOG_COL_AUDTIME 		= new Column(TBL_AACTLOG,"AUDITTIMESTAMP");
	Column	AACTLOG_COL_ENTRYTYPE  		= new Column(TBL_AACTLOG,"ENTRYTYPE");
	Column	AACTLOG_COL_FULLMSG 		= new Column(TBL_AACTLOG,"FULLMESSAGE");
	Column	AACTLOG_COL_BRIEFMSG 		= new Column(TBL_AACTLOG,"BRIEFMESSAGE");
	Column	AACTLOG_COL_USR 			= new Column(TBL_AACTLOG,"B2BUSER");
	Column	AACTLOG_COL_SVRID  			= new Column(TBL_AACTLOG,"SERVERID");
	Column	AACTLOG_COL_PROCSTEPCID 	= new Column(TBL_AACTLOG,"PROCESSSTEPCONTEXT");
	
	
	/** Archive Service table */  					
	String	TBLNM_ASVC					= "ARCHIVE_WMSERVICE";
	/**
	 * This is the only archive table here with both DURATION and RESUBMITTABLE columns. Its
	 * PIPELINE column shares its name with the one in the process step table but is a distinct
	 * Column.
	 */
	Table	TBL_ASVC					= new Table(TBLNM_ASVC);
	Column	ASVC_COL_RCID 				= new Column(TBL_ASVC,"ROOTCONTEXTID");
	Column	ASVC_COL_PCID 				= new Column(TBL_ASVC,"PARENTCONTEXTID");
	Column	ASVC_COL_CID  				= new Column(TBL_ASVC,"CONTEXTID");
	Column	ASVC_COL_AUDTIME    		= new Column(TBL_ASVC,"AUDITTIMESTAMP");
	Column	ASVC_COL_USRID  			= new Column(TBL_ASVC,"USERID");
	Column	ASVC_COL_RESUBMIT   		= new Column(TBL_ASVC,"RESUBMITTABLE");
	Column	ASVC_COL_DURATION  			= new Column(TBL_ASVC,"DURATION");
	Column	ASVC_COL_SVCNM 				= new Column(TBL_ASVC,"SERVICENAME");
	Column	ASVC_COL_STATUS  			= new Column(TBL_ASVC,"STATUS");
	Column	ASVC_COL_ERRMSG    			= new Column(TBL_ASVC,"ERRORMESSAGE");
	Column	ASVC_COL_PIPE  				= new Column(TBL_ASVC,"PIPELINE");
	Column	ASVC_COL_SVRID 				= new Column(TBL_ASVC,"SERVERID");
	Column	ASVC_COL_SYSDATA   			= new Column(TBL_ASVC,"SYSTEMDATA");
	
		
	/** Archive Service 4.x table */  
	String	TBLNM_ASVC4					= "ARCHIVE_WMSERVICE4X";
	/**
	 * This table uses ACTIVATIONID and AUDITID instead of context ids. The custom data table below
	 * also has an AUDITID column, giving a shared column name between the two.
	 */
	Table	TBL_ASVC4					= new Table(TBLNM_ASVC4);
	Column	ASVC4_COL_ACTID 			= new Column(TBL_ASVC4,"ACTIVATIONID");
	Column	ASVC4_COL_AID				= new Column(TBL_ASVC4,"AUDITID");
	Column	ASVC4_COL_AUDTYPE    		= new Column(TBL_ASVC4,"AUDITTYPE");
	Column	ASVC4_COL_INTNM 			= new Column(TBL_ASVC4,"INTEGRATIONNAME");
	Column	ASVC4_COL_CMPNTNM 			= new Column(TBL_ASVC4,"COMPONENTNAME");
	Column	ASVC4_COL_ADPTNM   			= new Column(TBL_ASVC4,"ADAPTERNAME");
	Column	ASVC4_COL_ADPTTYPE 			= new Column(TBL_ASVC4,"ADAPTERTYPE");
	Column	ASVC4_COL_DOCID    			= new Column(TBL_ASVC4,"DOCUMENTID");		
	Column	ASVC4_COL_ENQTIME 			= new Column(TBL_ASVC4,"ENQUEUETIMESTAMP");		
	Column	ASVC4_COL_SVRID  			= new Column(TBL_ASVC4,"SERVERID");
	Column	ASVC4_COL_BRIEFMSG   		= new Column(TBL_ASVC4,"BRIEFMESSAGE");
	Column	ASVC4_COL_FULLMSG 			= new Column(TBL_ASVC4,"FULLMESSAGE");
	Column	ASVC4_COL_AUDTIME 			= new Column(TBL_ASVC4,"AUDITTIMESTAMP");
	
	
	/** Archive customdata4x table */  
	String	TBLNM_ACUST4				= "ARCHIVE_WMCUSTOMDATA4X";
	/**
	 * This table holds the same FIELDNAME, FIELDVALUE, STRINGVALUE, NUMBERVALUE and DATEVALUE set
	 * as the process data table, but keyed by AUDITID. It has no context or step columns.
	 */
	Table	TBL_ACUST4					= new Table(TBLNM_ACUST4);
	Column	ACUST4_COL_AID  			= new Column(TBL_ACUST4,"AUDITID");
	Column	ACUST4_COL_FLDNM 			= new Column(TBL_ACUST4,"FIELDNAME");
	Column	ACUST4_COL_FLDVAL     		= new Column(TBL_ACUST4,"FIELDVALUE");
	Column	ACUST4_COL_STRVAL     		= new Column(TBL_ACUST4,"STRINGVALUE");
	Column	ACUST4_COL_NUMVAL   		= new Column(TBL_ACUST4,"NUMBERVALUE");
	Column	ACUST4_COL_DATEVAL 			= new Column(TBL_ACUST4,"DATEVALUE");
	Column	ACUST4_COL_AUDTIME  		= new Column(TBL_ACUST4,"AUDITTIMESTAMP");
	
	
	/** Archive service association table */  
	String	TBLNM_ASVCASSOC				= "ARCHIVE_WMSERVICEASSOC";
	/**
	 * Unlike the process association table, this block declares no AUDITTIMESTAMP column. Any
	 * filter on audit time has to come from another table.
	 */
	Table	TBL_ASVCASSOC				= new Table(TBLNM_ASVCASSOC);
	Column	ASVCASSOC_COL_CID  			= new Column(TBL_ASVCASSOC,"CONTEXTID");
	Column	ASVCASSOC_COL_EXTID 		= new Column(TBL_ASVCASSOC,"EXTERNALID");
	Column	ASVCASSOC_COL_SVRID    		= new Column(TBL_ASVCASSOC,"SERVERID");
		
	/** Archive Error table */  
	String 	TBLNM_AERR				= "ARCHIVE_WMERROR";
	/**
	 * The column names here are ERRORMSG and ERRSTACKTRACE, not ERRORMESSAGE as in the service
	 * table. Use these exact constants rather than retyping the literal names.
	 */
	Table  TBL_AERR   		= new Table(TBLNM_AERR);
	Column AERR_COL_RCID 	= new Column(TBL_AERR,"ROOTCONTEXTID");
	Column AERR_COL_PCID 	= new Column(TBL_AERR,"PARENTCONTEXTID");
	Column AERR_COL_CID  	= new Column(TBL_AERR,"CONTEXTID");
	Column AERR_COL_AUDTIME = new Column(TBL_AERR,"AUDITTIMESTAMP");
	Column AERR_COL_SVRID	= new Column(TBL_AERR,"SERVERID");
	Column AERR_COL_ERRORMSG	= new Column(TBL_AERR,"ERRORMSG");
	Column AERR_COL_ERRSTACK	= new Column(TBL_AERR,"ERRSTACKTRACE");
	Column AERR_COL_SVCNM	= new Column(TBL_AERR,"SERVICENAME");
	
	/** Archive Control table */  
	String TBLNM_ACON		= "ARCHIVE_WMCONTROL";
	/**
	 * This table combines process identifiers (instance, step and iterations) with document, user,
	 * server and service names. Its ACTION column appears in no other table here.
	 */
	Table  TBL_ACON  = new Table(TBLNM_ACON);
	Column ACON_COL_RCID = new Column(TBL_ACON,"ROOTCONTEXTID");
	Column ACON_COL_PCID = new Column(TBL_ACON,"PARENTCONTEXTID");
	Column ACON_COL_CID  = new Column(TBL_ACON,"CONTEXTID");
	Column ACON_COL_AUDTIME = new Column(TBL_ACON,"AUDITTIMESTAMP");
	Column ACON_COL_PIID = new Column(TBL_ACON,"PARENTINSTANCEID");
	Column ACON_COL_PIITER = new Column(TBL_ACON,"PARENTINSTANCEITERATION");
 	Column ACON_COL_IID = new Column(TBL_ACON,"INSTANCEID");
 	Column ACON_COL_IITER = new Column(TBL_ACON,"INSTANCEITERATION");
 	Column ACON_COL_STEPID = new Column(TBL_ACON,"STEPID");
 	Column ACON_COL_STEPITER = new Column(TBL_ACON,"STEPITERATION");
 	Column ACON_COL_DOCID = new Column(TBL_ACON,"DOCUMENTID");
 	Column ACON_COL_DOCNM = new Column(TBL_ACON,"DOCUMENTNAME");
 	Column ACON_COL_USERNM = new Column(TBL_ACON,"USERNAME");
 	Column ACON_COL_SVRID = new Column(TBL_ACON,"SERVERID");
 	Column ACON_COL_SVCNM = new Column(TBL_ACON,"SERVICENAME");
 	Column ACON_COL_ACTION = new Column(TBL_ACON,"ACTION");
 	
 	
 	/** WM ProcessDriver IS table */
 	String TBLNM_PROCDT = "WMPROCESS_DRIVER";
 	/**
 	 * The driver table names carry no ARCHIVE_ prefix, unlike the archive tables above.
 	 */
 	Table TBL_PROCDT = new Table(TBLNM_PROCDT);
 	Column PROCDT_COL_IID = new Column(TBL_PROCDT, "INSTANCEID");
 	Column PROCDT_COL_CID = new Column(TBL_PROCDT, "CONTEXTID");
 	Column PROCDT_COL_DOCID = new Column(TBL_PROCDT, "DOCUMENTID");
 	Column PROCDT_COL_STEPID = new Column(TBL_PROCDT, "STEPID");
 	Column PROCDT_COL_AUDTIME = new Column(TBL_PROCDT, "AUDITTIMESTAMP");
 	
 	
 	/** WMServiceDriver IS table */
 	String TBLNM_SVCDT = "WMSERVICE_DRIVER";
 	/**
 	 * This table mixes the context and instance ids of the newer tables with the ACTIVATIONID and
 	 * AUDITID keys of the 4.x tables.
 	 */
 	Table TBL_SVCDT = new Table(TBLNM_SVCDT);
 	Column SVCDT_COL_RCID = new Column(TBL_SVCDT, "ROOTCONTEXTID");
 	Column SVCDT_COL_PCID = new Column(TBL_SVCDT, "PARENTCONTEXTID");
 	Column SVCDT_COL_CID = new Column(TBL_SVCDT, "CONTEXTID");
 	Column SVCDT_COL_IID = new Column(TBL_SVCDT, "INSTANCEID");
 	Column SVCDT_COL_STEPID = new Column(TBL_SVCDT, "STEPID");
 	Column SVCDT_COL_DOCID = new Column(TBL_SVCDT, "DOCUMENTID");
 	Column SVCDT_COL_ACTID = new Column(TBL_SVCDT, "ACTIVATIONID");
 	Column SVCDT_COL_AID = new Column(TBL_SVCDT, "AUDITID");
 	Column SVCDT_COL_AUDTIME = new Column(TBL_SVCDT, "AUDITTIMESTAMP");
 	
 	
 	/** WM BatchDriver IS table */
 	public String TBLNM_BATCHDT = "WMBATCH_DRIVER";
 	/**
 	 * The public modifier on these fields is implicit in an interface, so they are the same as the
 	 * unmarked constants above. This table declares no AUDITTIMESTAMP column.
 	 */
 	public Table TBL_BATCHDT = new Table(TBLNM_BATCHDT);
 	public Column BATCHDT_COL_DOCID = new Column(TBL_BATCHDT, "DOCUMENTID");
 	public Column BATCHDT_COL_ACTID = new Column(TBL_BATCHDT, "ACTIVATIONID");
 	public Column BATCHDT_COL_CID = new Column(TBL_BATCHDT, "CONTEXTID");
 	public Column BATCHDT_COL_AID = new Column(TBL_BATCHDT, "AUDITID");
 	public Column BATCHDT_COL_IID = new Column(TBL_BATCHDT, "INSTANCEID");
 	
}
