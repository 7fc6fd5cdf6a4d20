package com.wm.monitor.db;

import com.talrero.bpo.common.service.mon.ProcessConstants;
import com.wm.monitor.db.querygeneration.Column;
import com.wm.monitor.db.querygeneration.Criterion;
import com.wm.monitor.db.querygeneration.Function;
import com.wm.monitor.db.querygeneration.PSParameter;
import com.wm.monitor.db.querygeneration.Query;
import com.wm.monitor.db.querygeneration.Table;
import java.util.Arrays;
import java.util.Vector;

/**
 * Shared static select-column lists and criteria used for process, step, loop,
 * custom data and definition queries, built from the table constants.
 */
public class ProcessAccess extends SingleAccess implements Constants, TableConstants, ProcessConstants
{
	// Column definitions for process table
	public static Vector<Column> PROC_SELECT_COLS = null;
	public static Vector<Column> PROCR_SELECT_COLS = null;
	public static Vector<Function> PROC_SELECT_COUNT = null;
	public static Criterion PROC_RECENT_ENTRY = null;
	public static Criterion PROC_CURRENT_STATUS = null;
	public static Criterion PROCASSOC_CURRENT_ID = null;
	public static Criterion PROC_INSTANCE_SUBQUERY = null;

	// Column definitions for step table
	public static Vector<Column> STEP_SELECT_COLS = null;
	public static Criterion STEP_CURRENT_STATUS = null;
	public static Criterion STEP_MAX_STEP_ITER = null;
	public static Criterion STEP_STATUS = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY2 = null;
	public static Criterion STEP_LOOPITERATION = null;
	public static Criterion STEP_INSTANCE_STATUS = null;
	public static Criterion STEP_MIN_TIME = null;

	public static Vector<Column> STEPLOOP_SELECT_COLS = null;
	public static Criterion STEP_INSTANCE_STATUS_DEPLOY_ALL = null;

	// Column definitions for loop tables
	public static Vector<Column> CUSTLOOP_SELECT_COLS = null;

	public static Vector<Column> RS_CUSTLOOP_SELECT_COLS = null;

	private static Criterion TRANS_CURRENT = null;
	private static Criterion TRANS_CURRENT_STEP = null;

	public static Vector<Column> TRANSPROC_COLS = null;
	public static Vector<Column> CUSTPROC_SELECT_COLS = null;

	public static Vector<Column> RS_CUSTPROC_SELECT_COLS = null;

	// Definition related
	public static Vector<Column> PROCDEF_SELECT_COLS = null;
	public static Vector<Column> STEPDEF_SELECT_COLS = null;

	public static Vector<Column> STAGEDEF_SELECT_COLS = null;

	private static Vector<Column> STEPTRANS_COLS = null;
	public static Vector<Column> CUSTDEF_SELECT_COLS = null;

	/**
	 * Builds the shared select columns and criteria.
	 */
	private void initialize()
	{
		// Initialize all our table constants
		initializeTableConstants() ;

		// Setup select fields
		Column[] p_array1 = {PROC_COL_AUDTIME,    PROC_COL_AUDSTRING,  PROC_COL_PIID,    PROC_COL_PIITER,
							 PROC_COL_IID,        PROC_COL_IITER,      PROC_COL_STATUS,  PROC_COL_STATDECD,
							 PROC_COL_PROCKEY,    PROC_COL_PROCKEYDECD,
							 PROC_COL_STEPITER,
                             PROC_COL_LOOPITER};
		// Each array is copied into a new Vector, so the list can grow or shrink, unlike the
		// fixed-size Arrays.asList view. These fields are shared statics, so any change is seen by
		// every query that uses them. They stay null until initialize() runs, and each run
		// replaces them.
		PROC_SELECT_COLS = new Vector<Column>(Arrays.asList(p_array1)) ;

		// Setup select fields for Recent Process
		Column[] pr_array = {PROCRECENT_COL_AUDTIME,    PROCRECENT_COL_AUDSTRING,  PROCRECENT_COL_PIID, PROCRECENT_COL_IID,
							 PROCRECENT_COL_EID,        PROCRECENT_COL_STATUS,     PROCRECENT_COL_PROCKEY };

		PROCR_SELECT_COLS = new Vector<Column>(Arrays.asList(pr_array)) ;

		// Count of recent process instances
		Function p_func1 = new Function("COUNT", PROCRECENT_COL_IID);
		Function[] p_array2 = {p_func1};
		PROC_SELECT_COUNT = new Vector<Function>(Arrays.asList(p_array2));

		// Recent entries: audit time at or after a parameter
		PROC_RECENT_ENTRY = new Criterion(PROCRECENT_COL_AUDTIME, ">=", new PSParameter());

		// Prepare latest audit time per instance id query
		Table p_tbl1 = new Table("PRA_PROCESS");
		Column p_col1 = new Column(p_tbl1, "AUDITTIMESTAMP");
		Column p_col2 = new Column(p_tbl1, "INSTANCEID");

		// Table (Inner)
		Query p_qry1 = new Query();
		p_qry1.addSelectFunction("MAX", p_col1);
		p_qry1.addFromTable(p_tbl1);
		// Correlated subquery: the outer instance id selects the inner rows, so only the row at
		// that instance's latest audit time matches. Rows with the same latest timestamp all
		// match.
		p_qry1.addWhereCriterion(PROC_COL_IID, "=", p_col2);
		PROC_CURRENT_STATUS = new Criterion(PROC_COL_AUDTIME, "=", p_qry1);

		// Prepare latest audit time per context id query
		Table pa_tbl1 = new Table("PRA_PROCESS_CUSTOM");
		Column pa_col1 = new Column(pa_tbl1, "AUDITTIMESTAMP");
		Column pa_col2 = new Column(pa_tbl1, "CONTEXTID");

		// Table (Inner)
		Query pa_qry1 = new Query();
		pa_qry1.addSelectFunction("MAX", pa_col1);
		pa_qry1.addFromTable(pa_tbl1);
		// The inner custom table's context id is matched to the outer process instance id. The
		// outer criterion then keeps the custom row at that latest time.
		pa_qry1.addWhereCriterion(PROC_COL_IID, "=", pa_col2);
		PROCASSOC_CURRENT_ID = new Criterion(PROCASSOC_COL_AUDTIME, "=", pa_qry1);

		// Setup select fields
		Column[] ps_array = {PROCSTEP_COL_AUDTIME, PROCSTEP_COL_AUDSTRING, PROCSTEP_COL_IID,
							 PROCSTEP_COL_IITER,   PROCSTEP_COL_STEPID,    PROCSTEP_COL_STEPITER,
							 PROCSTEP_COL_STATUS,  PROCSTEP_COL_USERNM,    PROCSTEP_COL_ROLENM,
							 PROCSTEP_COL_SYS};
		STEP_SELECT_COLS = new Vector<Column>(Arrays.asList(ps_array)) ;

		// Prepare step status information
		// Get maximum audit time based on instance, step, iteration and pipeline flag
		// Table (Inner)
		Table ps_tbl1 = new Table("PRA_PROCESS_STEP");
		Column ps_col1 = new Column(ps_tbl1, "AUDITTIMESTAMP");
		Column ps_col2 = new Column(ps_tbl1, "INSTANCEID");
		Column ps_col3 = new Column(ps_tbl1, "STEPID");
		Column ps_col4 = new Column(ps_tbl1, "STEPITERATION");
		Column ps_col5 = new Column(ps_tbl1, "PIPELINEFLAG");

		Query ps_qry1 = new Query();
		ps_qry1.addSelectFunction("MAX", ps_col1);
		ps_qry1.addFromTable(ps_tbl1);
		// Latest row per instance, step, step iteration and pipeline flag. Each pipeline flag
		// value keeps its own latest row, so one step iteration can return more than one row.
		ps_qry1.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col2);
		ps_qry1.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col3);
		ps_qry1.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", ps_col4);
		ps_qry1.addWhereCriterion(PROCSTEP_COL_PIPEFLAG, "=", ps_col5);
		STEP_CURRENT_STATUS = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry1);

		// Prepare step status information
		// Get maximum STEPITERATION based on instance and step
		// Table (Inner)
		Table ps_tblMI = new Table("PRA_PROCESS_STEP");
		Column ps_col6 = new Column(ps_tblMI, "INSTANCEID");
		Column ps_col7 = new Column(ps_tblMI, "STEPID");
		Column ps_col8 = new Column(ps_tblMI, "STEPITERATION");

		// Keeps only rows of the highest step iteration of each step. Every audit row of that
		// iteration still matches, so pair this with a time criterion to get one row.
		Query ps_qryMI = new Query();
		ps_qryMI.addSelectFunction("MAX", ps_col8);
		ps_qryMI.addFromTable(ps_tblMI);
		ps_qryMI.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col6);
		ps_qryMI.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col7);
		STEP_MAX_STEP_ITER = new Criterion(PROCSTEP_COL_STEPITER, "=", ps_qryMI);


		// Get smallest audit time based on instance, step,
		// step iteration and instance iteration
		// Table (Inner)
		Table ps_tbl2 = new Table("PRA_PROCESS_STEP");
		Column ps_col21 = new Column(ps_tbl2, "AUDITTIMESTAMP");
		Column ps_col222 = new Column(ps_tbl2, "INSTANCEID");
		Column ps_col232 = new Column(ps_tbl2, "STEPID");
		Column ps_col242 = new Column(ps_tbl2, "STEPITERATION");
		Column ps_col252 = new Column(ps_tbl2, "INSTANCEITERATION");

		// MIN rather than MAX picks the earliest audit row of each step iteration within an
		// instance iteration.
		Query ps_qry2 = new Query();
		ps_qry2.addSelectFunction("MIN", ps_col21);
		ps_qry2.addFromTable(ps_tbl2);
		ps_qry2.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col222);
		ps_qry2.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col232);
		ps_qry2.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", ps_col242);
		ps_qry2.addWhereCriterion(PROCSTEP_COL_IITER, "=", ps_col252);
		STEP_MIN_TIME = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry2);



		// Prepare step status information
		// Get maximum audit time based on instance, step ***** WITHOUT  iteration and pipeline flag *******
		// Table (Inner)
		Table ps_tbla = new Table("PRA_PROCESS_STEP");
		Column ps_cola = new Column(ps_tbla, "AUDITTIMESTAMP");
		Column ps_colb = new Column(ps_tbla, "INSTANCEID");
		Column ps_colc = new Column(ps_tbla, "STEPID");


		// With no iteration or pipeline flag in the correlation, this returns one latest row per
		// instance and step across all iterations.
		Query ps_qry11 = new Query();
		ps_qry11.addSelectFunction("MAX", ps_cola);
		ps_qry11.addFromTable(ps_tbla);
		ps_qry11.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_colb);
		ps_qry11.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_colc);
		STEP_STATUS = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry11);

		// Prepare step status information
		// Get instance definition information and the max version used for that instance
		// Table (Inner)
		Table ps_tbl12A = new Table("WMSTEPDEFINITION");
		Table ps_tbl12B = new Table("PRA_PROCESS_RECENT");
		Table ps_tbl12C = new Table("WMPROCESSDEFINITION");
		Table ps_tbl12D = new Table("PRA_PROCESS_STEP");

		Column ps_col12A = new Column(ps_tbl12A, "DEPLOYMENTVERSION");
		Column ps_col13A = new Column(ps_tbl12C,"PROCESSKEY"); // Process Definition Table
		Column ps_col14A = new Column(ps_tbl12B,"PROCESSKEY"); // Recent Table
		Column ps_col15A = new Column(ps_tbl12B, "INSTANCEID");
		Column ps_col16A = new Column(ps_tbl12B, "FIRSTTIME");
		Column ps_col17A = new Column(ps_tbl12C, "DEPLOYMENTTIME");
		Column ps_col18A = new Column(ps_tbl12C, "DEPLOYMENTVERSION");
		Column ps_col19A = new Column(ps_tbl12D, "AUDITTIMESTAMP"); // Step Table
		Column ps_col20A = new Column(ps_tbl12D, "STEPID");

		Query ps_qry12A = new Query();
		ps_qry12A.addSelectFunction("MAX", ps_col12A);    // STEPDEFINITION
		ps_qry12A.addFromTable(ps_tbl12A);
		ps_qry12A.addFromTable(ps_tbl12B);
		ps_qry12A.addFromTable(ps_tbl12C);

		// The only parameter is the instance id. The result is the highest deployment version
		// whose process definition was deployed strictly before the instance's first time. For
		// example, with versions 1, 2 and 3 deployed before, between and after that time, this
		// yields 2. A version deployed at exactly the first time is excluded.
		ps_qry12A.addWhereCriterion(ps_col13A, "=", ps_col14A);
		ps_qry12A.addWhereCriterion(ps_col15A, "=", new PSParameter());
		ps_qry12A.addWhereCriterion(ps_col12A, "=", ps_col18A);
		ps_qry12A.addWhereCriterion(ps_col17A, "<", ps_col16A);


		STEP_INSTANCE_STATUS_DEPLOY = new Criterion(STEPDEF_COL_DEPLVERSION, "=", ps_qry12A);

		// Same as the query above, except the deployment time is compared with the step's own
		// audit time for the outer step id, not with the instance's first time. This gives the
		// version in effect when that step ran.
		Query ps_qry12B = new Query();
		ps_qry12B.addSelectFunction("MAX",ps_col12A);    // STEPDEFINITION
		ps_qry12B.addFromTable(ps_tbl12A);
		ps_qry12B.addFromTable(ps_tbl12B);
		ps_qry12B.addFromTable(ps_tbl12C);
		ps_qry12B.addFromTable(ps_tbl12D);
		ps_qry12B.addWhereCriterion(ps_col13A, "=", ps_col14A);
		ps_qry12B.addWhereCriterion(ps_col15A, "=", new PSParameter());
		// Correlates the step table's instance id with the recent table's instance, which is bound
		// by the parameter above.
		ps_qry12B.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col15A);
		ps_qry12B.addWhereCriterion(ps_col12A, "=", ps_col18A);
		ps_qry12B.addWhereCriterion(ps_col17A, "<", ps_col19A);
		ps_qry12B.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col20A);
		STEP_INSTANCE_STATUS_DEPLOY2 = new Criterion(STEPDEF_COL_DEPLVERSION, "=", ps_qry12B);

		// Has no deployment-time bound, so it yields the highest step definition version for the
		// instance's process whenever it was deployed. Still needs the instance id parameter
		// bound.
		Query ps_qry_all = new Query();
		ps_qry_all.addSelectFunction("MAX",ps_col12A);    // STEPDEFINITION
		ps_qry_all.addFromTable(ps_tbl12A);
		ps_qry_all.addFromTable(ps_tbl12B);
		ps_qry_all.addWhereCriterion(ps_col13A, "=", ps_col14A);
		ps_qry_all.addWhereCriterion(ps_col15A, "=", new PSParameter());
		STEP_INSTANCE_STATUS_DEPLOY_ALL = new Criterion(STEPDEF_COL_DEPLVERSION, "=", ps_qry_all);


		// Prepare step status information
		// Get maximum audit time based on instance, step, instance iteration and step iteration
		// Table (Inner)
		Table ps_tbl12 = new Table("PRA_PROCESS_STEP");
		Column ps_col12 = new Column(ps_tbl12, "AUDITTIMESTAMP");
		Column ps_col22 = new Column(ps_tbl12, "INSTANCEID");
		Column ps_col32 = new Column(ps_tbl12, "STEPID");
		Column ps_col42 = new Column(ps_tbl12, "INSTANCEITERATION");
		Column ps_col52 = new Column(ps_tbl12, "STEPITERATION");

		// Latest row per instance, step, instance iteration and step iteration. Unlike
		// STEP_CURRENT_STATUS, instance iteration replaces the pipeline flag in the correlation.
		Query ps_qry12 = new Query();
		ps_qry12.addSelectFunction("MAX", ps_col12);
		ps_qry12.addFromTable(ps_tbl12);
		ps_qry12.addWhereCriterion(PROCSTEP_COL_IID, "=", ps_col22);
		ps_qry12.addWhereCriterion(PROCSTEP_COL_STEPID, "=", ps_col32);
		ps_qry12.addWhereCriterion(PROCSTEP_COL_IITER, "=", ps_col42);
		ps_qry12.addWhereCriterion(PROCSTEP_COL_STEPITER, "=", ps_col52);
		STEP_INSTANCE_STATUS = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qry12);


		// Prepare instance information
		// Get latest instance information based on the audit time
		// Table (Inner)
		Table ps_tbl_wmproc = new Table("PRA_PROCESS");
		Column ps_col_aud  = new Column(ps_tbl_wmproc, "AUDITTIMESTAMP");
		Column ps_col_iid  = new Column(ps_tbl_wmproc, "INSTANCEID");

		// Same latest-row-per-instance shape as PROC_CURRENT_STATUS, built on its own table and
		// column objects.
		Query ps_qry_wmproc = new Query();
		ps_qry_wmproc.addSelectFunction("MAX", ps_col_aud);
		ps_qry_wmproc.addFromTable(ps_tbl_wmproc);
		ps_qry_wmproc.addWhereCriterion(PROC_COL_IID, "=", ps_col_iid);
		PROC_INSTANCE_SUBQUERY = new Criterion(PROC_COL_AUDTIME, "=", ps_qry_wmproc);

		// Prepare transition status information
		// Get maximum iteration based on instance
		// Table (Inner)
		Table ps_tbl3 = new Table("PRA_STEP_TRANSITION");
		Column ps_col13 = new Column(ps_tbl3, "INSTANCEID");
		Column ps_col23 = new Column(ps_tbl3, "INSTANCEITERATION");

		// Keeps only transitions of the instance's highest instance iteration, so transitions from
		// earlier instance iterations drop out.
		Query ps_qry3 = new Query();
		ps_qry3.addSelectFunction("MAX", ps_col23);
		ps_qry3.addFromTable(ps_tbl3);
		ps_qry3.addWhereCriterion(PROCTRANS_COL_IID, "=", ps_col13);
		TRANS_CURRENT = new Criterion(PROCTRANS_COL_IITER, "=", ps_qry3);

		// Prepare step transition status information
		// Get maximum source step iteration based on instance, source step and target step
		// Table (Inner)
		Table ps_tbl4 = new Table("PRA_STEP_TRANSITION");
		Column ps_col14 = new Column(ps_tbl4, "SOURCESTEPITERATION");
		Column ps_col24 = new Column(ps_tbl4, "INSTANCEID");
		Column ps_col34 = new Column(ps_tbl4, "SOURCESTEPID");
		Column ps_col44 = new Column(ps_tbl4, "TARGETSTEPID");

		// Highest source step iteration for each instance, source and target pair, so a repeated
		// transition keeps only its latest pass.
		Query ps_qry4 = new Query();
		ps_qry4.addSelectFunction("MAX", ps_col14);
		ps_qry4.addFromTable(ps_tbl4);
		ps_qry4.addWhereCriterion(PROCTRANS_COL_IID, "=", ps_col24);
		ps_qry4.addWhereCriterion(PROCTRANS_COL_SRCSTEPID, "=", ps_col34);
		ps_qry4.addWhereCriterion(PROCTRANS_COL_TGTSTEPID, "=", ps_col44);
		TRANS_CURRENT_STEP = new Criterion(PROCTRANS_COL_SRCSTEPITER, "=", ps_qry4);

		// Setup select fields
		Column[] psloop_array = {PROCSTEPLOOP_COL_AUDTIME, PROCSTEPLOOP_COL_IID, PROCSTEPLOOP_COL_IITER,
							 PROCSTEPLOOP_COL_STEPID,   PROCSTEPLOOP_COL_STEPITER,    PROCSTEPLOOP_COL_STATUS,
							 PROCSTEPLOOP_COL_SYS};
		STEPLOOP_SELECT_COLS = new Vector<Column>(Arrays.asList(psloop_array)) ;

		// Get maximum loop iteration based on instance and step
		Table ps_tbloop1 = new Table("PRA_PROCESS_STEP_LOOP");
		Column ps_colloopi = new Column(ps_tbloop1, "LOOPITERATION");
		Column ps_coloopi = new Column(ps_tbloop1, "INSTANCEID");
		Column ps_coloops = new Column(ps_tbloop1, "STEPID");


		// Takes the highest loop iteration recorded for an instance and step in the loop table.
		Query ps_qryloop1 = new Query();
		ps_qryloop1.addSelectFunction("MAX", ps_colloopi);
		ps_qryloop1.addFromTable(ps_tbloop1);
		ps_qryloop1.addWhereCriterion(PROCSTEPLOOP_COL_IID, "=", ps_coloopi);
		ps_qryloop1.addWhereCriterion(PROCSTEPLOOP_COL_STEPID, "=", ps_coloops);
		STEP_LOOPITERATION = new Criterion(PROCSTEP_COL_AUDTIME, "=", ps_qryloop1);

		///////////////////////////////////////////////////
		// custom step data

		Column[] cpd_array = {PROCDATA_COL_STEPID, 			PROCDATA_COL_STEPITER, 		PROCDATA_COL_IITER,
							  PROCDATA_COL_DOCNM,   		PROCDATA_COL_FLDNM,			PROCDATA_COL_FLDALIAS,
							  PROCDATA_COL_STRVAL,			PROCDATA_COL_NUMVAL,		PROCDATA_COL_DATEVAL,
							  PROCDATA_COL_AUDTIME,			PROCDATA_COL_INPUTFIELD};
		CUSTPROC_SELECT_COLS = new Vector<Column>(Arrays.asList(cpd_array)) ;

		// Same as CUSTPROC_SELECT_COLS plus the audit string and server id, kept as a separate
		// list so the shorter list is unchanged.
		Column[] cpd_array_rs = {PROCDATA_COL_STEPID, 			PROCDATA_COL_STEPITER, 		PROCDATA_COL_IITER,
				  PROCDATA_COL_DOCNM,   		PROCDATA_COL_FLDNM,			PROCDATA_COL_FLDALIAS,
				  PROCDATA_COL_STRVAL,			PROCDATA_COL_NUMVAL,		PROCDATA_COL_DATEVAL,
				  PROCDATA_COL_AUDTIME,			PROCDATA_COL_AUDSTRING,		PROCDATA_COL_INPUTFIELD,	PROCDATA_COL_SERVERID};
		RS_CUSTPROC_SELECT_COLS = new Vector<Column>(Arrays.asList(cpd_array_rs)) ;

		// Setup transition select fields
		Column[] tp_array = {PROCTRANS_COL_IID, 			PROCTRANS_COL_IITER, 			PROCTRANS_COL_SRCSTEPID,
							 PROCTRANS_COL_SRCSTEPITER, 	PROCTRANS_COL_TGTSTEPID, 		PROCTRANS_COL_AUDTIME,
							 PROCTRANS_COL_AUDSTRING};
		TRANSPROC_COLS = new Vector<Column>(Arrays.asList(tp_array)) ;


		// custom loop data
		Column[] lpd_array = {LOOPDATA_COL_STEPID, 			LOOPDATA_COL_STEPITER, 		LOOPDATA_COL_IITER,	LOOPDATA_COL_LOOPITER,
				  LOOPDATA_COL_DOCNM,   		LOOPDATA_COL_FLDNM,			LOOPDATA_COL_FLDALIAS,
				  LOOPDATA_COL_STRVAL,			LOOPDATA_COL_NUMVAL,		LOOPDATA_COL_DATEVAL,
				  LOOPDATA_COL_AUDTIME,			LOOPDATA_COL_INPUTFIELD};
		CUSTLOOP_SELECT_COLS = new Vector<Column>(Arrays.asList(lpd_array)) ;


		// Same as CUSTLOOP_SELECT_COLS plus the audit string.
		Column[] lpd_array_rs = {LOOPDATA_COL_STEPID, 			LOOPDATA_COL_STEPITER, 		LOOPDATA_COL_IITER,	LOOPDATA_COL_LOOPITER,
								  LOOPDATA_COL_DOCNM,   		LOOPDATA_COL_FLDNM,			LOOPDATA_COL_FLDALIAS,
								  LOOPDATA_COL_STRVAL,			LOOPDATA_COL_NUMVAL,		LOOPDATA_COL_DATEVAL,
								  LOOPDATA_COL_AUDTIME,			LOOPDATA_COL_AUDSTRING,		LOOPDATA_COL_INPUTFIELD};
			RS_CUSTLOOP_SELECT_COLS = new Vector<Column>(Arrays.asList(lpd_array_rs)) ;
		
		// Setup select fields for definitions
		Column[] pd_array = {PROCDEF_COL_PROCKEY,   PROCDEF_COL_PROCKEYDECD,	PROCDEF_COL_PROCLABEL,
							 PROCDEF_COL_MODELVERSION,   PROCDEF_COL_PROCPATH,	PROCDEF_COL_DESC,
							 PROCDEF_COL_CREATEDBY,  PROCDEF_COL_DEPLTIME,		PROCDEF_COL_ENABLED,
							 PROCDEF_COL_INSTANCELOGGING,
							 PROCDEF_COL_TRACKINGENABLED,
							 PROCDEF_COL_TYPE,       PROCDEF_COL_DEPLTMSTMP,   PROCDEF_COL_DEPLVERSION,
							 PROCDEF_COL_TRACKENABLED};
		PROCDEF_SELECT_COLS = new Vector<Column>(Arrays.asList(pd_array)) ;

		Column[] sd_array = {STEPDEF_COL_PROCKEY,   STEPDEF_COL_STEPID,       STEPDEF_COL_STEPLABEL,
							 STEPDEF_COL_DESC,      STEPDEF_COL_TYPE,         STEPDEF_COL_INTTYPE,
							 STEPDEF_COL_ICON,      STEPDEF_COL_ICONBYTE,     STEPDEF_COL_ICONX,
							 STEPDEF_COL_ICONY,     STEPDEF_COL_ICONW,        STEPDEF_COL_ICONH,
							 STEPDEF_COL_SUBPROCKEY,STEPDEF_COL_INLNSTEPID,   STEPDEF_COL_REFSTEPID,
							 STEPDEF_COL_COMP}; 
		STEPDEF_SELECT_COLS = new Vector<Column>(Arrays.asList(sd_array)) ;

		Column[] stg_array = {STAGEDEF_COL_PROCKEY, 						STAGEDEF_COL_STAGENAME, 							STAGEDEF_COL_DESCRIPTION, 
							 STAGEDEF_COL_STAGEID, 							STAGEDEF_COL_MODELVERSION, 							STAGEDEF_COL_DEPLOYMENTVERSION,
							 STAGEDEF_COL_TYPE, 							STAGEDEF_COL_CONDITION, 							STAGEDEF_COL_DURATION,
							 STAGEDEF_COL_STOPTRACKINGONBREACH,             STAGEDEF_COL_STARTMILESTONEID,                      STAGEDEF_COL_STARTMILESTONENAME,
							 STAGEDEF_COL_STARTMILESTONETYPE,               STAGEDEF_COL_STARTMILESTONESTEPID,                  STAGEDEF_COL_STARTMILESTONESTATE,
							 STAGEDEF_COL_ENDMILESTONEID,                   STAGEDEF_COL_ENDMILESTONENAME,                      STAGEDEF_COL_ENDMILESTONETYPE,
							 STAGEDEF_COL_ENDMILESTONESTEPID,               STAGEDEF_COL_ENDMILESTONESTATE};
		STAGEDEF_SELECT_COLS = new Vector<Column>(Arrays.asList(stg_array)) ;
		
		
		// Held in a private list, unlike the other definition lists, so it can be read only from
		// within this class.
		Column[] st_array = {STEPTRANSDEF_COL_PROCKEY,    STEPTRANSDEF_COL_SRCSTEPID,  STEPTRANSDEF_COL_TGTSTEPID,
							 STEPTRANSDEF_COL_SRCX,       STEPTRANSDEF_COL_SRCY,       STEPTRANSDEF_COL_TGTX,
							 STEPTRANSDEF_COL_TGTY,       STEPTRANSDEF_COL_VISTYPE,    STEPTRANSDEF_COL_TYPE,
							 STEPTRANSDEF_COL_TRANSLABEL, STEPTRANSDEF_COL_COND,       STEPTRANSDEF_COL_LVLCHG,
							 STEPTRANSDEF_COL_DEPLVERSION};
		STEPTRANS_COLS = new Vector<Column>(Arrays.asList(st_array)) ;

		Column[] cd_array = {CUSTFIELDDEF_COL_PROCKEY, CUSTFIELDDEF_COL_STEPID, CUSTFIELDDEF_COL_DOCNM,
							 CUSTFIELDDEF_COL_FLDNM,   CUSTFIELDDEF_COL_FLDTYPE};
		CUSTDEF_SELECT_COLS = new Vector<Column>(Arrays.asList(cd_array)) ;
	}

}
