/*
 * Collects the string, int and byte constants that the portlet code shares: page and portlet
 * aliases, user-profile and notification attribute names, keys for editor state, codes for server
 * availability and process model type, and image file names. No code runs here. Classes use the
 * values by referring to the interface or by implementing it. Every alias, key and file name is
 * plain text, so changing a value changes what every user of that constant points to. Several
 * constants hold the same value; each such case is noted where it occurs.
 */
package com.talrero.bpo.ui.portlet;

/**
 * Fields of an interface are implicitly public, static and final, so each string and number here
 * is a compile-time constant that the compiler copies into the classes that read it; after you
 * change a value, recompile those classes or they keep the old one.
 */
public interface BamPortletConstants {
	
	// roles
	public static final String OPTIMIZE_ROLE_ALIAS = "role.webm.apps.fabric.users";
	
	// page aliases
	public static final String PAGE_ALIAS_ADD_ENVIRONMENT = "webm.apps.config.add.env";
	/**
	 * Page aliases share dotted prefixes such as webm.apps.mon, webm.apps.config and
	 * webm.apps.rule.admin, and this block is sorted by constant name rather than by prefix.
	 */
	public static final String PAGE_ALIAS_ANALYTICS_OVERVIEW = "webm.apps.mon.overview";
	/**
	 * This constant holds the alias ending in assets.list, while PAGE_ALIAS_DISCOVERED_ASSETS
	 * holds the one ending in assets.discovery, so choose by the value and not by the name.
	 */
	public static final String PAGE_ALIAS_ASSET_DISCOVERY = "webm.apps.config.mon.assets.list";
	public static final String PAGE_ALIAS_ASSET_EXTRACTION = "webm.apps.config.admin.assetextraction";
	public static final String PAGE_ALIAS_CREATE_RULE = "webm.apps.mon.rule.create";
	public static final String PAGE_ALIAS_DATABASE_POOL_CONFIGURATION = "webm.apps.config.db";
	public static final String PAGE_ALIAS_DEFINE_ENVIRONMENTS = "webm.apps.config.env";
	public static final String PAGE_ALIAS_DEPLOY_CONFIGURATION_FILES = "webm.apps.config.env.deploy";
	public static final String PAGE_ALIAS_DIAGNOSTICS = "webm.apps.admin.diagnostics";
	public static final String PAGE_ALIAS_DIMENSIONS = "webm.apps.config.kpi.dimension";
	public static final String PAGE_ALIAS_DISCOVERED_ASSETS = "webm.apps.config.mon.assets.discovery";
	public static final String PAGE_ALIAS_EDA_SUBSCRIPTION = "webm.apps.config.admin.edasubscription";
	public static final String PAGE_ALIAS_INTELLIGENT_LINKS = "webm.apps.config.kpi.intellinks";
	public static final String PAGE_ALIAS_JOB_AUDIT = "webm.apps.config.admin.job.audit";
	public static final String PAGE_ALIAS_JOB_QUEUE = "webm.apps.config.admin.job.queue";
	public static final String PAGE_ALIAS_KPI_BUSINESS_DATA = "webm.apps.config.kpi.biz.data";
	public static final String PAGE_ALIAS_KPI_HIERARCHIES = "webm.apps.config.kpi.hierarchy";
	public static final String PAGE_ALIAS_KPI_INSTANCE_DELETION = "webm.apps.config.admin.kpiinstdelete";
	public static final String PAGE_ALIAS_KPI_INSTANCE_DETAIL = "webm.apps.mon.kpiinst.graph";
	public static final String PAGE_ALIAS_KPI_SUMMARY = "webm.apps.mon.kpi.summary";
	public static final String PAGE_ALIAS_KPI_SYSTEM_DATA = "webm.apps.config.kpi.sys.data";
	public static final String PAGE_ALIAS_LIVE_PURGE = "webm.apps.config.admin.livepurge";
	public static final String PAGE_ALIAS_MONITORED_COMPONENTS = "webm.apps.config.mon.components.list";
	public static final String PAGE_ALIAS_OVERVIEW_CONFIGURATION = "webm.apps.overview.config.list";
	public static final String PAGE_ALIAS_PROBLEMS = "webm.apps.mon.problem.report";
	public static final String PAGE_ALIAS_PROBLEM_DETAIL = "webm.apps.mon.problem.event.detail";
	public static final String PAGE_ALIAS_PROCESS_ANALYTICS = "webm.apps.mon.biz.analytics";
	public static final String PAGE_ALIAS_PROCESS_DASHBOARDS = "webm.apps.mon.process.dashboards";
	public static final String PAGE_ALIAS_RULES = "webm.apps.rule.admin.list";
	public static final String PAGE_ALIAS_RULE_AUDIT = "webm.apps.rule.admin.audit.list";
	public static final String PAGE_ALIAS_RULE_DETAIL = "webm.apps.mon.rule.detail";
	public static final String PAGE_ALIAS_RULE_FILTERS = "webm.apps.rule.admin.filter.list";
	public static final String PAGE_ALIAS_RULE_FILTER_DIMENSIONS = "webm.apps.rule.admin.filter.dimensions";
	public static final String PAGE_ALIAS_RULE_HISTORY = "webm.apps.mon.rule.history";
	public static final String PAGE_ALIAS_RULE_INSTANCES = "webm.apps.rule.admin.instance.list";
	public static final String PAGE_ALIAS_RULE_SUMMARY = "webm.apps.mon.rule.summary";
	public static final String PAGE_ALIAS_SERVERS = "webm.apps.config.ws.locations";
	/**
	 * The task-level six sigma alias carries the extra .task segment; the shorter alias without it
	 * belongs to PAGE_ALIAS_SIX_SIGMA_SUMMARY_PROCESS.
	 */
	public static final String PAGE_ALIAS_SIX_SIGMA_SUMMARY = "webm.apps.mon.biz.six.sigma.task";
	public static final String PAGE_ALIAS_SIX_SIGMA_SUMMARY_PROCESS = "webm.apps.mon.biz.six.sigma";
	/**
	 * This is the only alias in the block outside the webm.apps prefix, so any grouping of aliases
	 * by that prefix leaves it out.
	 */
	public static final String PAGE_ALIAS_SYSTEM_INFORMATION = "webm.optimize.sysinfo";
	
	/**
	 * Aliases of the item editors; most end in a .detail or .edit segment that follows the alias
	 * of the list they belong to, for example webm.apps.config.kpi.dimension and
	 * webm.apps.config.kpi.dimension.detail.
	 */
	public static final String PAGE_ALIAS_EDIT_DATABASE_POOL = "webm.apps.config.env.db.pool";
	public static final String PAGE_ALIAS_EDIT_DIMENSION = "webm.apps.config.kpi.dimension.detail";
	public static final String PAGE_ALIAS_EDIT_ENVIRONMENT = "webm.apps.config.env.detail";
	public static final String PAGE_ALIAS_EDIT_EVENT_MAP = "webm.apps.config.kpi.data.event.map";
	public static final String PAGE_ALIAS_EDIT_HIERARCHY = "webm.apps.config.kpi.hierarchy.detail";
	public static final String PAGE_ALIAS_EDIT_INTELLIGENT_LINK = "webm.apps.config.kpi.intellink.detail";
	public static final String PAGE_ALIAS_EDIT_KPI = "webm.apps.config.kpi.kpi.detail";
	public static final String PAGE_ALIAS_EDIT_MONITORED_COMPONENT = "webm.apps.config.mon.component.edit";
	public static final String PAGE_ALIAS_EDIT_OVERVIEW_CONFIGURATION = "webm.apps.overview.config.detail";
	public static final String PAGE_ALIAS_EDIT_RULE = "webm.apps.rule.admin.detail";
	public static final String PAGE_ALIAS_EDIT_RULE_EXPRESSION = "webm.apps.rule.admin.expression";
	public static final String PAGE_ALIAS_EDIT_RULE_FILTER = "webm.apps.rule.admin.filter.detail";
	public static final String PAGE_ALIAS_PROCESS_INSTANCES = "webm.apps.mon.biz.process.instance.list";
	
	/**
	 * Each instance and step view has a _BAM and a _BPMS alias, and the caller picks one by
	 * constant name; the step detail pair is the exception noted below.
	 */
	public static final String PAGE_ALIAS_PROCESS_INSTANCE_DETAIL_BAM = "webm.apps.mon.biz.process.instance.bamdetail";
	public static final String PAGE_ALIAS_PROCESS_INSTANCE_DETAIL_BPMS = "webm.apps.mon.biz.process.instance.detail";
	/**
	 * This value is the same "bamedit" alias that PAGE_ALIAS_PROCESS_STEP_EDIT_BAM holds, so both
	 * constants lead to one page, and a test for equality against either value also matches the
	 * other.
	 */
	public static final String PAGE_ALIAS_PROCESS_STEP_DETAIL_BAM = "webm.apps.mon.biz.process.step.bamedit";
	public static final String PAGE_ALIAS_PROCESS_STEP_DETAIL_BPMS = "webm.apps.mon.biz.process.step.detail";
	public static final String PAGE_ALIAS_PROCESS_STEP_EDIT_BAM = "webm.apps.mon.biz.process.step.bamedit";
	public static final String PAGE_ALIAS_PROCESS_STEP_EDIT_BPMS = "webm.apps.mon.biz.process.step.edit";
	
	public static final String PAGE_ALIAS_PROCESS_CONFIGURATION = "webm.apps.config.process.list";
	public static final String PAGE_ALIAS_PROCESS_EDIT = "webm.apps.config.process.detail";
	/**
	 * The standard and custom error aliases differ only by the .custom segment, add.error versus
	 * add.custom.error, while editing an existing error uses edit.error.
	 */
	public static final String PAGE_ALIAS_PROCESS_STANDARD_ERROR = "webm.apps.config.process.add.error";
	public static final String PAGE_ALIAS_PROCESS_CUSTOM_ERROR = "webm.apps.config.process.add.custom.error";
	public static final String PAGE_ALIAS_PROCESS_ERROR_EDIT = "webm.apps.config.process.edit.error";
	
	// portlet aliases
	public static final String PORTLET_ALIAS_EDIT_RULE = "webm.apps.rule.admin.detail.portlet";
	/**
	 * Each portlet alias is its page alias with ".portlet" appended: PAGE_ALIAS_EDIT_KPI
	 * "webm.apps.config.kpi.kpi.detail" becomes "webm.apps.config.kpi.kpi.detail.portlet". The
	 * rule and overview editors follow the same pattern, but the strings are separate, so renaming
	 * one side means editing the other to keep them in step.
	 */
	public static final String PORTLET_ALIAS_EDIT_KPI = "webm.apps.config.kpi.kpi.detail.portlet";
	public static final String PORTLET_ALIAS_EDIT_OVERVIEW = "webm.apps.overview.config.detail.portlet";
	
	
	
	// user profile and notification attributes
	public static final String PAP_FIRST_NAME = "firstName";
	public static final String PAP_LAST_NAME = "lastName";
	public static final String PAP_NOTIFICATION_ALIAS = "pap.user.notifications";
	/**
	 * The notification attribute names come in pairs of value and encoding for the email, pager
	 * and mobile-text channels, while the instant-message channel has three (type, name and
	 * encoding), nine names in all.
	 */
	public static final String NOTIFICATION_EMAIL_ATTR = "notifEmail";
	public static final String NOTIFICATION_EMAILENCODING_ATTR = "notifEmailEncoding";
	public static final String NOTIFICATION_PAGER_ATTR = "notifPager";
	public static final String NOTIFICATION_PAGERENCODING_ATTR = "notifPagerEncoding";
	public static final String NOTIFICATION_MOBILE_ATTR = "notifMobileText";
	public static final String NOTIFICATION_MOBILEENCODING_ATTR = "notifMobileEncoding";
	public static final String NOTIFICATION_IMTYPE_ATTR = "notifImType";
	public static final String NOTIFICATION_IMNAME_ATTR = "notifImName";
	public static final String NOTIFICATION_IMENCODING_ATTR = "notifImEncoding";
	
	/**
	 * Each key's value spells its own constant name, so a text search finds both. The keys form
	 * groups for the rule editor, the rule expression editor, the KPI editor and the event map
	 * editor, each with its own return and cancel URL keys so that the editors' entries stay
	 * apart.
	 */
	public static final String RULEEDITOR_RULE = "RULEEDITOR_RULE";
	public static final String RULEEDITOR_RULEINSTANCES = "RULEEDITOR_RULEINSTANCES";
	public static final String RULEEDITOR_ALERTS = "RULEEDITOR_ALERTS";
	public static final String RULEEDITOR_UPDATE = "RULEEDITOR_UPDATE";
	public static final String RULEEDITOR_RETURN_URL = "RULEEDITOR_RETURN_URL";
    public static final String RULEEDITOR_CANCEL_URL = "RULEEDITOR_CANCEL_URL";
    public static final String RULEEDITOR_EXP_RULE = "RULEEDITOR_EXP_RULE";
    public static final String RULEEDITOR_EXP_RETURN_URL = "RULEEDITOR_EXP_RETURN_URL";
    public static final String RULEEDITOR_EXP_RETURN_METHOD = "RULEEDITOR_EXP_RETURN_METHOD";
    public static final String KPIEDITOR_RETURN_URL = "KPIEDITOR_RETURN_URL";
    public static final String KPIEDITOR_CANCEL_URL = "KPIEDITOR_CANCEL_URL";
    public static final String EVENTMAPEDITOR_RETURN_URL = "EVENTMAPEDITOR_RETURN_URL";
    public static final String EVENTMAPEDITOR_CANCEL_URL = "EVENTMAPEDITOR_CANCEL_URL";
    
    /**
     * These two keys follow the same self-named rule as the editor keys above.
     */
    public static final String PROCESSMODEL_INFO = "PROCESSMODEL_INFO";
    public static final String SERVER_TYPE = "SERVER_TYPE";

    /**
     * Server availability codes. BOTH_AVAILABLE equals OPTIMIZE_AVAILABLE | IS_AVAILABLE (1 | 2 =
     * 3). NO_SERVER_AVAILABLE is -1, which in two's complement has every bit set, so a bitwise
     * test against 1 or 2 would also pass for it; comparing with == keeps the four states apart.
     */
    public static final int NO_SERVER_AVAILABLE =-1;
    public static final int OPTIMIZE_AVAILABLE  = 1;
    public static final int IS_AVAILABLE = 2;
    public static final int BOTH_AVAILABLE = 3;
    
    /**
     * Unlike the self-named keys, this value is "PROCESSMODEL_TRACKINGEXTENSIONS", which differs
     * from the constant's name, so code that reads or writes the literal text must use that
     * string.
     */
    public static final String PROCESSMODEL_TRACKINGERRORS = "PROCESSMODEL_TRACKINGEXTENSIONS";
    public static final String EMPTY_STRING = "";
    public static final String COMMA_STRING = ",";
    public static final String SPACE_STRING = " "; 
    /**
     * These are Strings, not booleans; they equal what Boolean.toString returns, so compare them
     * with equals against String.valueOf(flag).
     */
    public static final String TRUE  = "true";
    public static final String FALSE = "false";
    /**
     * Three more self-named keys. Each differs from the editor-specific RULEEDITOR_, KPIEDITOR_
     * and EVENTMAPEDITOR_ return URL keys, so their entries never collide.
     */
    public static final String RETURN_URL = "RETURN_URL";
    public static final String STEP_RETURN_URL = "STEP_RETURN_URL";
    public static final String EVENTS_RETURN_URL = "EVENTS_RETURN_URL";
    
    
    /**
     * The model type codes are bytes, with -1 meaning no type. The run skips 5 (1, 2, 3, 4, 6), so
     * code that maps a code by range or by array index must not assume that every value from 1 to
     * 6 is defined.
     */
    public static final byte NO_MODEL_TYPE           = -1;
    public static final byte PRT_MODEL_TYPE          = 1;
    public static final byte WORKFLOW_MODEL_TYPE     = 2;
    public static final byte UNORCHESTRATED_MODEL_TYPE = 3;
    public static final byte INTEGRATION_MODEL_TYPE = 4;
    public static final byte IPE_MODEL_TYPE = 6;
    /**
     * This field has no modifiers, but as an interface field it is still public, static and final
     * like the rest.
     */
    String SUFFIX = ".java";
    
	/**
	 * Icon values are bare file names with no directory part; most follow the Icon_Name.gif
	 * pattern, and the exceptions are noted below.
	 */
	public static final String ICON_BLANK       = "dot.gif";
	public static final String ICON_BLANK16     = "Icon_Blank16.gif";
	public static final String ICON_STATUS_NO_DATA = "Status_NoData.gif";
	public static final String ICON_STATUS_COLUMN = "Icon_StatusColumn.gif";
	/**
	 * The normal, violation and abnormal statuses map to the green, red and yellow status files,
	 * in that order.
	 */
	public static final String ICON_STATUS_NORMAL = "Status_Green.gif";
	public static final String ICON_STATUS_VIOLATION  = "Status_Red.gif";
	public static final String ICON_STATUS_ABNORMAL  = "Status_Yellow.gif";
	public static final String ICON_STATUS_GREEN_CHECK = "Status_GreenCheck.gif";
	public static final String ICON_RULE_VIOLATION  = "Icon_RuleViolation.gif";
	public static final String ICON_RULE   = "Icon_Rule.gif";
	public static final String ICON_RULE_DISABLED = "Icon_Rule_Gray.gif";
	public static final String ICON_MONITOR = "Icon_MonitorDetail.gif";
	public static final String ICON_REPORTS = "Icon_Reports.gif";
	public static final String ICON_SIX_SIGMA = "Icon_SixSigma.gif";
	public static final String ICON_DETAIL    = "Icon_ViewDetail.gif";
	public static final String ICON_INSTANCE_DETAIL    = "Icon_InstanceDetail.gif";
	public static final String ICON_CONFIGURED   = "Icon_Configured.gif";
	public static final String ICON_NOT_CONFIGURED  = "Icon_NotConfigured.gif";
	/**
	 * ICON_ACTIVE and ICON_INACTIVE reuse the configured and not-configured files, so an active
	 * row and a configured row show the same image.
	 */
	public static final String ICON_ACTIVE   = "Icon_Configured.gif";
	public static final String ICON_INACTIVE = "Icon_NotConfigured.gif";
	public static final String ICON_ENABLED  = "Icon_Enabled.gif";
	public static final String ICON_DISABLED  = "Icon_Disabled.gif";
	public static final String ICON_ENABLE_ALL  = "Icon_EnableAll.gif";
	/**
	 * Enable-all and select-all each have a _Disabled file; disable-all and deselect-all have no
	 * disabled variant.
	 */
	public static final String ICON_ENABLE_ALL_DISABLED  = "Icon_EnableAll_Disabled.gif";
	public static final String ICON_DISABLE_ALL  = "Icon_DisableAll.gif";
	public static final String ICON_FINGERPRINT   = "Icon_Fingerprint.gif";
	public static final String ICON_FINGERPRINT_CRITICAL = "Icon_CriticalFingerprint.gif";
	public static final String ICON_DESELECT_ALL = "Icon_DeselectAll.gif";
	public static final String ICON_SELECT_ALL = "Icon_SelectAll.gif";
	public static final String ICON_SELECT_ALL_DISABLED = "Icon_SelectAll_Disabled.gif";
	public static final String ICON_PROCESS_ANALYTICS = "Icon_ProcessAnalytics.gif";
	public static final String ICON_SLA_VIOLATION  = "Icon_SLAViolation.gif";
	public static final String ICON_SLA   = "Icon_SLA.gif";
	/**
	 * The rule and SLA icons each come as a set of three: plain, violation, and a gray file for
	 * the disabled state.
	 */
	public static final String ICON_SLA_DISABLED = "Icon_SLA_Gray.gif";
	public static final String ICON_RUN_REPORT    = "Icon_RunReport.gif";
	
	public static final String ICON_COPY   = "Icon_Copy.gif";
	public static final String ICON_CUT = "Icon_Cut.gif";
	public static final String ICON_CUT14 = "Icon_Cut14.gif";
	public static final String ICON_DRILLDOWN   = "Icon_Drill.gif";
	public static final String ICON_EDIT   = "Icon_Edit.gif";
	public static final String ICON_CALENDAR   = "Icon_Calendar.gif";
	/**
	 * The delete icon and its hover file use lowercase, hyphenated names instead of the Icon_
	 * pattern, so a name built from that pattern would not find them.
	 */
	public static final String ICON_DELETE   = "delete.gif";
	public static final String ICON_DELETE_HOVER = "delete-hover.gif";
	public static final String ICON_ERROR   = "Icon_Error.gif";
	public static final String ICON_FOLDER  = "Icon_Folder.gif";
	public static final String ICON_INFO    = "Icon_Info.gif";
	public static final String ICON_LOCKED  = "Icon_Locked.gif";
	public static final String ICON_OPEN    = "Icon_Open.gif";
	public static final String ICON_PASTE   = "Icon_Paste.gif";
	public static final String ICON_RESUBMIT = "Icon_Resubmit.gif";
	public static final String ICON_ROLLBACK = "Icon_Rollback.gif";
	public static final String ICON_SAVE    = "Icon_Save.gif";
	public static final String ICON_UNLOCKED   = "Icon_Unlocked.gif";
	public static final String ICON_WARNING  = "Icon_Warning.gif";
	public static final String ICON_MENU = "Icon_Menu.gif";
	/**
	 * The hover constant names the same file as ICON_MENU, so switching between the two shows no
	 * visible change.
	 */
	public static final String ICON_MENU_HOVER = "Icon_Menu.gif";
	
	
	
	public static final String ICON_KEY_ACTUAL_READING = "Key_ActualReading.gif";
	public static final String ICON_KEY_AVERAGE_READING = "Key_AverageReading.gif";
	public static final String ICON_KEY_RULE_VIOLATION  = "Key_RuleViolation.gif";
	public static final String ICON_KEY_STANDARD_DEVIATION = "Key_StandardDeviation.gif";
	
	/**
	 * The monitor tree node uses Icon_Instance.gif, not a file named after monitors.
	 */
	public static final String ICON_TREE_MONITOR = "Icon_Instance.gif";
	public static final String ICON_TREE_PROCESS   = "Icon_Process.gif";
	public static final String ICON_TREE_STEP   = "Icon_Process_Step.gif";
	public static final String ICON_TREE_STAGE   = "Icon_Process_Stage.gif";
	public static final String ICON_TREE_DIMENSION  = "Icon_Dimension.gif";
	public static final String ICON_TREE_KPI  = "Icon_Kpi.gif";
	public static final String ICON_TREE_FILTER   = "Icon_Filter.gif";
	/**
	 * Same file as ICON_FOLDER, so folders look alike inside and outside trees.
	 */
	public static final String ICON_TREE_FOLDER  = "Icon_Folder.gif";
	/**
	 * These three tree icons use a T- prefix instead of Icon_.
	 */
	public static final String ICON_TREE_VIRTUAL_SERVICE  = "T-VirtualService.gif";
	public static final String ICON_TREE_INFRASTRUCTURE  = "T-Infrastructure.gif";
	public static final String ICON_TREE_INFRA_COMPONENT   = "T-Component.gif";
	
	/**
	 * There are sixteen trend files, paired by strength: each level and slope state has a plain
	 * and a Way file, and each mean or trend state has a plain and a Longer file.
	 */
	public static final String ICON_TREND_ABOVE_NORMAL = "Trend_AboveNormal.gif";
	public static final String ICON_TREND_WAY_ABOVE_NORMAL = "Trend_WayAboveNormal.gif";
	public static final String ICON_TREND_BELOW_NORMAL = "Trend_BelowNormal.gif";
	public static final String ICON_TREND_WAY_BELOW_NORMAL = "Trend_WayBelowNormal.gif";
	public static final String ICON_TREND_ABOVE_MEAN = "Trend_StayingAboveMean.gif";
	public static final String ICON_TREND_LONGER_ABOVE_MEAN = "Trend_StayingLongerAboveMean.gif";
	public static final String ICON_TREND_BELOW_MEAN = "Trend_StayingBelowMean.gif";
	public static final String ICON_TREND_LONGER_BELOW_MEAN = "Trend_StayingLongerBelowMean.gif";
	public static final String ICON_TREND_UPWARD_TREND = "Trend_StayingInUpwardTrend.gif";
	public static final String ICON_TREND_LONGER_UPWARD_TREND = "Trend_StayingLongerInUpwardTrend.gif";
	public static final String ICON_TREND_DOWNWARD_TREND = "Trend_StayingInDownwardTrend.gif";
	public static final String ICON_TREND_LONGER_DOWNWARD_TREND = "Trend_StayingLongerInDownwardTrend.gif";
	/**
	 * The four slope files follow the four level files above: above normal, way above, below
	 * normal and way below.
	 */
	public static final String ICON_TREND_SLOPE_ABOVE_NORMAL = "Trend_SlopeAboveNormal.gif";
	public static final String ICON_TREND_SLOPE_WAY_ABOVE_NORMAL = "Trend_SlopeWayAboveNormal.gif";
	public static final String ICON_TREND_SLOPE_BELOW_NORMAL = "Trend_SlopeBelowNormal.gif";
	public static final String ICON_TREND_SLOPE_WAY_BELOW_NORMAL = "Trend_SlopeWayBelowNormal.gif";
	
}
