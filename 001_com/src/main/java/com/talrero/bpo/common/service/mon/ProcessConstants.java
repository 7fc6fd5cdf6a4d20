/*
 * Groups the integer and string codes shared by the monitoring classes: step, process and resubmit
 * types, definition and product version tags, status codes, severities, actions, systems, sorting,
 * paging defaults, search types and filter modes. Because the fields sit in an interface, they are
 * implicitly public, static and final, and a class that implements it can use them unqualified.
 * The values are plain ints, so the compiler does not stop a code from one group being passed
 * where another group is meant.
 */
package com.talrero.bpo.common.service.mon;

public interface ProcessConstants
{
  /**
   * Step type codes run from 1 to 14 for one set of kinds and from 30 upward for the rest.
   * STEP_TYPE_RULE (33) and STEP_TYPE_GATEWAY (40) sit out of numeric order in this listing.
   */
  public static final int STEP_TYPE_TASK = 1;
  public static final int STEP_TYPE_PROCESS = 2;
  public static final int STEP_TYPE_SUBPROCESS = 3;
  public static final int STEP_TYPE_GROUP = 4;
  public static final int STEP_TYPE_TEXT = 5;
  public static final int STEP_TYPE_NOTE = 6;
  public static final int STEP_TYPE_WORKFLOW = 7;
  public static final int STEP_TYPE_EXTTASK = 8;
  public static final int STEP_TYPE_START_COLL = 9;
  public static final int STEP_TYPE_END_COLL = 10;
  public static final int STEP_TYPE_GATEWAY = 40;
  public static final int STEP_TYPE_RULE = 33;

  public static final String SUBPROCESSKEY_TYPE_BPMN = "_INLINE_";
  public static final String SUBPROCESSKEY_TYPE_DYNAMIC = "_MULTIPLE_";
  public static final int STEP_TYPE_NOTE_NODE = 11;
  public static final int STEP_TYPE_BOUNDARY_TIMER_EVENT = 12;
  public static final int STEP_TYPE_PROCESS_BPMN = 13;
  public static final int STEP_TYPE_CALLACTIVITY = 14;
  public static final int STEP_TYPE_SERVICE = 30;
  public static final int STEP_TYPE_USER = 31;
  public static final int STEP_TYPE_MANUAL = 32;
  public static final int STEP_TYPE_SEND = 34;
  public static final int STEP_TYPE_RECEIVE = 35;
  public static final int STEP_TYPE_START_EVENT = 50;
  public static final int STEP_TYPE_INT_EVENT = 80;
  public static final int STEP_TYPE_END_EVENT = 110;
  public static final int PROC_TYPE_MOD = 1;
  public static final int PROC_TYPE_WF = 2;
  public static final int PROC_TYPE_BAM = 3;
  public static final int PROC_TYPE_IPE = 6;
  /**
   * These three reuse the values 1, 2 and 3 of STEP_TYPE_TASK, STEP_TYPE_PROCESS and
   * STEP_TYPE_SUBPROCESS. A value alone cannot tell the two sets apart, and both sets cannot
   * appear as case labels in one switch.
   */
  public static final int STEP_TYPE_CALL_ACTIVITY = 1;
  public static final int STEP_TYPE_REFERENCE_SUBPROCESS = 2;
  public static final int STEP_TYPE_INLINE_SUBPROCESS = 3;
  public static final int RESUBMIT_TYPE_CLOSEST = 1;
  public static final int RESUBMIT_TYPE_EARLIEST = 2;
  public static final int RESUBMIT_TYPE_RESTART = 3;
  /**
   * These take the consecutive values 1 through 7 in the listed order.
   */
  public static final int PROCDEF_VERSION_601 = 1;
  public static final int PROCDEF_VERSION_61 = 2;
  public static final int PROCDEF_VERSION_615 = 3;
  public static final int PROCDEF_VERSION_65 = 4;
  public static final int PROCDEF_VERSION_70 = 5;
  public static final int PROCDEF_VERSION_71 = 6;
  public static final int PROCDEF_VERSION_80 = 7;
  public static final String PRODUCT_VERSION_601 = "6.0.1";
  public static final String PRODUCT_VERSION_61 = "6.1";
  public static final String PRODUCT_VERSION_615 = "6.1.5";
  public static final String PRODUCT_VERSION_65 = "6.5";
  public static final String PRODUCT_VERSION_70 = "7.0";
  public static final String PRODUCT_VERSION_71 = "7.1";
  public static final String PRODUCT_VERSION_80 = "8.0";
  public static final int STAT_NO_VAL = -1;

  /**
   * The first status codes are single bits from 1 up to 32768, but several are sums of them: 768
   * is 512 plus 256, and 776 adds 8 more. Code that tests a status with & rather than == therefore
   * also matches these combined codes. For example, 776 & 8 equals 8, the STAT_SUSPENDED bit.
   */
  public static final int STAT_STARTED = 1;
  public static final int STAT_ENDED = 2;
  public static final int STAT_FAILED = 4;
  public static final int STAT_SUSPENDED = 8;
  public static final int STAT_WAITING = 16;
  public static final int STAT_CACHED = 32;
  public static final int STAT_EXPIRED = 64;
  public static final int STAT_MESSAGE = 128;
  public static final int STAT_USERDATA = 256;
  public static final int STAT_RETRIES_EXC = 512;
  public static final int STAT_UNSATISFIED = 768;
  public static final int STAT_INTERRUPTED = 776;
  public static final int STAT_CANCELLED = 1024;
  public static final int STAT_RESUMED = 2048;
  public static final int STAT_ACTIVATED = 4096;
  public static final int STAT_REQUEUED = 8192;
  /**
   * 12288 is 8192 plus 4096, so it holds both the STAT_REQUEUED and STAT_ACTIVATED bits.
   */
  public static final int STAT_REVISED = 12288;
  public static final int STAT_REASSIGNED = 16384;
  public static final int STAT_RESUBMITTED = 32768;
  /**
   * From here on, the codes are 32768 plus small offsets, and STAT_QUEUED (33024) is 32768 plus
   * 256. A & test for STAT_RESUBMITTED therefore matches all of them.
   */
  public static final int STAT_REJECTED = 32769;
  public static final int STAT_INDOUBT = 32770;
  public static final int STAT_RETRIED = 32772;
  public static final int STAT_ACTIVITY = 32776;
  public static final int STAT_QUEUED = 33024;
  public static final int STAT_ACCEPTED = 33025;
  public static final int STAT_COMPLETED = 33026;
  public static final int STAT_BROKER = 0;
  /**
   * 6 is 2 plus 4, the bits of STAT_ENDED and STAT_FAILED.
   */
  public static final int STAT_4XRESUBMITTED = 6;
  public static final int STAT_INSTANTIATED = 33033;
  public static final int STAT_FAILED_ESCALATED = 33030;

  /**
   * A separate run of consecutive codes, from 101 to 112, that overlaps none of the STAT_ values.
   */
  public static final int STATIPE_RUNNING = 101;
  public static final int STATIPE_COMPLETED = 102;
  public static final int STATIPE_CANCELLED = 103;
  public static final int STATIPE_TERMINATED = 104;
  public static final int STATIPE_SUSPENDED = 105;
  public static final int STATIPE_NEEDSATTENTION = 106;
  public static final int STATIPE_INTERRUPTED = 107;
  public static final int STATIPE_FAILED = 108;
  public static final int STATIPE_PAUSED = 109;
  public static final int STATIPE_REDIRECTED = 110;
  public static final int STATIPE_EXTERNALID = 111;
  public static final int STATIPE_UPGRADED = 112;

  public static final byte SEVERITY_NORM = 0;
  public static final byte SEVERITY_WARN = 1;
  public static final byte SEVERITY_ERROR = 2;

  public static final int SVC_RESUBMIT = 1;
  public static final int DOC_RESUBMIT = 2;
  public static final int PROC_RESUBMIT = 3;
  public static final int PROC_SUSPEND = 4;
  public static final int PROC_RESUME = 5;
  public static final int PROC_CANCEL = 6;
  public static final int PROC_VERSION_CHANGE = 7;
  public static final int LOG_ERROR = 1;
  public static final int LOG_INFO = 2;
  public static final int LOG_WARNING = 3;
  /**
   * The SYS_ values 1 to 3 equal the PROC_TYPE_MOD, PROC_TYPE_WF and PROC_TYPE_BAM values.
   */
  public static final int SYS_IS = 1;
  public static final int SYS_WF = 2;
  public static final int SYS_BAM = 3;
  public static final String SYSDECD_IS = "PRT";
  public static final String SYSDECD_WF = "WF";
  public static final String SYSDECD_BAM = "PT";

  public static final int SORT_ASC = 0;
  public static final int SORT_DESC = 1;

  /**
   * The 200 here is repeated as a literal in InstanceInputData and ModelSearchCriteria rather than
   * referenced.
   */
  public static final int DEF_MAXROWS = 200;
  public static final int DEF_PAGESZ = 20;

  public static final int SEARCH_TYPE_VOLUME_TOTAL = 1;
  public static final int SEARCH_TYPE_VOLUME_STARTED = 2;
  public static final int SEARCH_TYPE_VOLUME_INPROGRESS = 3;
  public static final int SEARCH_TYPE_VOLUME_COMPLETED = 4;
  public static final int SEARCH_TYPE_CYCLETIME_AVG = 5;
  public static final int SEARCH_TYPE_CYCLETIME_MIN = 6;
  public static final int SEARCH_TYPE_CYCLETIME_MAX = 7;
  public static final int SEARCH_TYPE_DISPAY_NAME = 8;

  public static final int FILTER_STARTS_WITH = 1;
  public static final int FILTER_CONTAINS = 2;
}
