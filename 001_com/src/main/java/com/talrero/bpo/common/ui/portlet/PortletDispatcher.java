/*
 * Builds portal page URLs that open a target portlet with its parameters, often alongside a
 * close-button portlet whose origination parameter leads back to the calling page, and then either
 * redirects the Faces response to them or hands them to a legacy controller bean. Each instance
 * works in one of two modes, chosen by its constructor: a legacy BasePortletBean, or a
 * FacesContext used by the methods whose names end in _caf and by the public URL getters. forward
 * and getUrl switch on a byte destination code, read aliases and ids from the caller's property
 * map, and delegate to one private builder per destination and mode. Return targets are kept as
 * crumbs, a map stored in a portal context from a millisecond-based key to a URL; the key travels
 * as the originationUrl parameter and getCrumb turns it back into the URL.
 */
package com.talrero.bpo.common.ui.portlet;

import com.talrero.caf.portlet.PortletURLFactory;
import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.bizPolicy.impl.ContextFactory;
import com.talrero.portal.service.portlet.IPortletURL;
import com.talrero.portal.service.portlet.impl.BasePortletBean;
import com.talrero.portal.system.IURI;
import com.talrero.portal.system.PortalSystem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.faces.context.FacesContext;

/**
 * Utility class for consistently generating and performing forwards to various
 * portlets/pages throughout the application.
 */
public class PortletDispatcher {

    /**
     * Set only by the bean constructor and stays null otherwise; forward, getCrumb and the private
     * URL helpers test it for null to choose the legacy path, so it also serves as the mode flag.
     */
    private BasePortletBean legacyPortlet = null;
    /**
     * Set only by the Faces constructor and stays null in legacy mode; every _caf builder and
     * public URL getter passes it to PortletURLFactory, and the forwarding builders redirect
     * through its external context.
     */
    private FacesContext facesContext = null;


    /************************************************************************************
     * ENUMERATIONS
     ***********************************************************************************/

    public static final byte FWD_DOCUMENT_DETAIL = 0;
    /**
     * These destination codes are the values forward and getUrl accept. Codes 7 and 8 have no
     * constant, so forward((byte) 7, props) reaches the default branch and throws a
     * RuntimeException whose message is "Illegal value: 7".
     */
    public static final byte FWD_EVENT_DETAIL = 1;
    public static final byte FWD_INSTANCE_DETAIL = 2;
    public static final byte FWD_KPI_SUMMARY = 3;
    public static final byte FWD_MONITOR_DETAIL = 4;
    public static final byte FWD_PROCESS_ANALYTICS = 5;
    public static final byte FWD_REPORTS = 6;
    public static final byte FWD_RULE_ADMIN_COPY = 9;
    public static final byte FWD_RULE_ADMIN_CREATE = 10;
    public static final byte FWD_RULE_ADMIN_EDIT = 11;
    public static final byte FWD_RULE_AUDIT_DETAIL = 12;
    public static final byte FWD_RULE_DETAIL = 13;
    public static final byte FWD_RULE_FILTER_CREATE = 14;
    public static final byte FWD_RULE_FILTER_EDIT = 15;
    public static final byte FWD_RULE_HISTORY = 16;
    public static final byte FWD_RULE_INSTANCES = 17;
    public static final byte FWD_RULE_SUMMARY = 18;
    public static final byte FWD_SIX_SIGMA = 19;
    public static final byte FWD_STEP_DETAIL = 20;
    public static final byte FWD_SERVICE_DETAIL = 21;
    public static final byte FWD_MODEL_DETAIL = 22;


    /************************************************************************************
     * PROPERTIES/CONSTANTS
     ***********************************************************************************/

    // common properties
    public static final String PROP_INIT_ACTION = "initAction";

    // monitor properties
    public static final String PROP_MONITOR_ID = "monitorId";
    /**
     * The value type under this key depends on the reader: fwdKpiSummary and fwdKpiSummary_caf
     * expect a comma-separated String, while getKpiSummaryUrl casts it to long[].
     */
    public static final String PROP_MONITOR_IDS = "monitorIds"; // used for more than one monitor
    /**
     * Monitor detail sends this value together with endTime only when both are present; otherwise
     * the target portlet gets only the initAction setDefaultTimeRange.
     */
    public static final String PROP_MONITOR_RANGE_MILLIS = "rangeMillis";
    /**
     * Each page, portlet and close-button alias triple names the page used as the base URL, the
     * portlet that shows the data, and the portlet that receives the origination crumb pointing
     * back to the caller.
     */
    public static final String PROP_MONITOR_DETAIL_PAGE_ALIAS = "monitorDetailPageAlias";
    public static final String PROP_MONITOR_DETAIL_PORTLET_ALIAS = "monitorDetailPortletAlias";
    public static final String PROP_MONITOR_DETAIL_CLOSE_BTN_ALIAS = "monitorDetailCloseButtonPortletAlias";
    public static final String PROP_MONITOR_SUMMARY_PAGE_ALIAS = "monitorSummaryPageAlias";
    public static final String PROP_MONITOR_SUMMARY_PORTLET_ALIAS = "monitorSummaryPortletAlias";
    public static final String PROP_MONITOR_SUMMARY_CLOSE_BTN_ALIAS= "monitorSummaryCloseButtonPortletAlias";
    public static final String PROP_MODEL_DETAIL_PAGE_ALIAS = "modelDetailPageAlias";
    public static final String PROP_MODEL_DETAIL_PORTLET_ALIAS = "modelDetailPortletAlias";
    public static final String PROP_MODEL_DETAIL_CLOSE_BTN_ALIAS= "modelDetailCloseButtonPortletAlias";

    // KPI properties
    public static final String PROP_MONITOR_IDS_ATTR = "monitorIdsAttr";

    /**
     * KPI summary sends exactly one selector, and kpiName ranks third, after monitorIdsAttr and
     * ruleId, so it is ignored whenever either of those is non-blank.
     */
    public static final String PROP_KPI_NAME = "kpiName";

    public static final String PROP_KPI_SUMMARY_PAGE_ALIAS = "kpiSummaryPageAlias";

    public static final String PROP_KPI_SUMMARY_PORTLET_ALIAS = "kpiSummaryPortletAlias";

    public static final String PROP_KPI_SUMMARY_CLOSE_BTN_ALIAS = "kpiSummaryCloseButtonPortletAlias";

    // report properties
    public static final String PROP_REPORT_SELECTOR_PAGE_ALIAS = "reportSelectorPageAlias";
    public static final String PROP_REPORT_SELECTOR_PORTLET_ALIAS = "reportSelectorPortletAlias";
    public static final String PROP_REPORT_SELECTOR_CLOSE_BTN_ALIAS = "not yet";

    // document properties
    public static final String PROP_DOCUMENT_ID = "documentID";

    // rule properties
    public static final String PROP_RULE_ID = "ruleId";
    /**
     * Rule summary expects a comma-separated String here and splits it, so "4,7" is sent as the
     * array ["4", "7"]; it is read only when monitorId is blank or missing.
     */
    public static final String PROP_RULE_IDS = "ruleIds"; // used for more than one rule
    public static final String PROP_RULE_AUDIT_ID = "ruleAuditId";
    /**
     * Optional for legacy rule detail: the parameter is forwarded only when the property is
     * non-null, and its value is passed through unchanged.
     */
    public static final String PROP_RULE_DETAIL_SHOWEDITICON = "showEditIcon";

    /**
     * Required by fwdRuleFilterEdit_caf, which calls toString on it and so throws
     * NullPointerException when it is missing; fwdRuleFilterCreate_caf does not read it.
     */
    public static final String PROP_RULE_FILTER_NAME = "filterName";

    public static final String PROP_RULE_DETAIL_PAGE_ALIAS = "ruleDetailPageAlias";
    public static final String PROP_RULE_DETAIL_PORTLET_ALIAS = "ruleDetailPortletAlias";
    public static final String PROP_RULE_DETAIL_CLOSE_BTN_ALIAS= "ruleDetailCloseButtonPortletAlias";
    public static final String PROP_RULE_EDIT_PAGE_ALIAS = "ruleEditPageAlias";
    public static final String PROP_RULE_EDIT_PORTLET_ALIAS = "ruleEditPortletAlias";
    public static final String PROP_RULE_EDIT_CLOSE_BTN_ALIAS= "ruleEditCloseButtonPortletAlias";
    public static final String PROP_RULE_SUMMARY_PAGE_ALIAS = "ruleSummaryPageAlias";
    public static final String PROP_RULE_SUMMARY_PORTLET_ALIAS = "ruleSummaryPortletAlias";
    public static final String PROP_RULE_SUMMARY_CLOSE_BTN_ALIAS= "ruleSummaryCloseButtonPortletAlias";
    public static final String PROP_RULE_HISTORY_PAGE_ALIAS = "ruleHistoryPageAlias";
    public static final String PROP_RULE_HISTORY_PORTLET_ALIAS = "ruleHistoryPortletAlias";
    public static final String PROP_RULE_HISTORY_CLOSE_BTN_ALIAS= "ruleHistoryCloseButtonPortletAlias";
    public static final String PROP_RULE_INSTANCES_PAGE_ALIAS = "ruleInstancesPageAlias";
    public static final String PROP_RULE_INSTANCES_PORTLET_ALIAS = "ruleInstancesPortletAlias";
    public static final String PROP_RULE_INSTANCES_CLOSE_BTN_ALIAS= "ruleInstancesCloseButtonPortletAlias";
    public static final String PROP_RULE_AUDIT_DETAIL_PAGE_ALIAS = "ruleAuditDetailPageAlias";
    public static final String PROP_RULE_AUDIT_DETAIL_PORTLET_ALIAS = "ruleAuditDetailPortletAlias";
    public static final String PROP_RULE_AUDIT_DETAIL_CLOSE_BTN_ALIAS= "ruleAuditDetailCloseButtonPortletAlias";

    public static final String PROP_RULE_FILTER_PAGE_ALIAS = "ruleFilterPageAlias";
    public static final String PROP_RULE_FILTER_PORTLET_ALIAS = "ruleFilterPortletAlias";
    public static final String PROP_RULE_FILTER_CLOSE_BTN_ALIAS = "ruleFilterCloseButtonPortletAlias";

    // instance properties
    public static final String PROP_INSTANCE_ID = "instanceId";
    /**
     * Parsed with Integer.parseInt by the instance, step and model builders: the value 3 selects
     * the BAM aliases, any other integer selects the BPM ones, and null or non-numeric text throws
     * NumberFormatException.
     */
    public static final String PROP_MODEL_TYPE = "modelType";

    public static final String PROP_BAM_INSTANCE_DETAIL_PAGE_ALIAS = "bamInstancePageAlias";
    public static final String PROP_BAM_INSTANCE_DETAIL_PORTLET_ALIAS = "bamInstancePortletAlias";
    public static final String PROP_BAM_INSTANCE_DETAIL_CLOSE_BTN_ALIAS= "bamInstanceCloseButtonPortletAlias";
    public static final String PROP_BPM_INSTANCE_DETAIL_PAGE_ALIAS = "bpmInstancePageAlias";
    public static final String PROP_BPM_INSTANCE_DETAIL_PORTLET_ALIAS = "bpmInstancePortletAlias";
    public static final String PROP_BPM_INSTANCE_DETAIL_CLOSE_BTN_ALIAS= "bpmInstanceCloseButtonPortletAlias";
    /**
     * Read only by fwdModelDetail_caf, which hands the portlet and close alias strings straight to
     * addPortletURL without resolving them through acquireURI first.
     */
    public static final String PROP_BPM_MODEL_DETAIL_PAGE_ALIAS = "processConfigDetailPageAlias";
    public static final String PROP_BPM_MODEL_DETAIL_PORTLET_ALIAS = "processConfigDetailPortletAlias";
    public static final String PROP_BPM_MODEL_DETAIL_CLOSE_BTN_ALIAS= "bpmModelCloseButtonPortletAlias";

    // step properties
    public static final String PROP_STEP_ID = "stepId";
    public static final String PROP_STEP_ITER = "stepIter";
    public static final String PROP_INSTANCE_ITER = "instanceIter";
    public static final String PROP_MODEL_ID = "modelId";
    public static final String PROP_DEPLOY_VERSION = "deployVersion";
    public static final String PROP_MODEL_VERSION = "modelVersion";
    public static final String PROP_BAM_STEP_DETAIL_PAGE_ALIAS = "bamStepPageAlias";
    public static final String PROP_BAM_STEP_DETAIL_PORTLET_ALIAS = "bamStepPortletAlias";
    public static final String PROP_BAM_STEP_DETAIL_CLOSE_BTN_ALIAS= "bamStepCloseButtonPortletAlias";
    public static final String PROP_BPM_STEP_DETAIL_PAGE_ALIAS = "bpmStepPageAlias";
    public static final String PROP_BPM_STEP_DETAIL_PORTLET_ALIAS = "bpmStepPortletAlias";
    public static final String PROP_BPM_STEP_DETAIL_CLOSE_BTN_ALIAS= "bpmStepCloseButtonPortletAlias";
    /**
     * Read only by fwdModelDetail_caf, which requires it and passes it on as a parameter of the
     * model detail portlet.
     */
    public static final String PROP_RETURN_URL = "returnUrl";

    // process analytics properties
    public static final String PROP_PROCESS_ANALYTICS_PAGE_ALIAS = "processAnalyticsPageAlias";
    public static final String PROP_PROCESS_ANALYTICS_PORTLET_ALIAS = "processAnalyticsPortletAlias";
    public static final String PROP_PROCESS_ANALYTICS_CLOSE_BTN_ALIAS = "processAnalyticsCloseButtonPortletAlias";

    /**
     * The value under this key is sent under the parameter name processModelId by the process
     * analytics builders, but under processId by the fallback branch of the KPI summary builders.
     */
    public static final String PROP_PROCESS_MODEL_ID = "processId";
    public static final String PROP_PROCESS_NAME = "processName";
    /**
     * Shares the key stepId with PROP_STEP_ID, so a step id present in props is also sent as the
     * step model id by the KPI summary fallback branch.
     */
    public static final String PROP_STEP_MODEL_ID = "stepId";

    // six sigma properties
    public static final String PROP_SIGMA_PAGE_ALIAS = "sixSigmaPageAlias";
    public static final String PROP_SIGMA_PORTLET_ALIAS = "sixSigmaPortletAlias";
    public static final String PROP_SIGMA_CLOSE_BTN_ALIAS = "sixSigmaCloseButtonPortletAlias";

    // event property/ies
    public static final String PROP_EVENT_ID = "eventId";
    /**
     * Both event detail builders call toString on eventId, eventType, ruleId and startTime, so all
     * four are required and a missing one throws NullPointerException.
     */
    public static final String PROP_EVENT_TYPE = "eventType";
    public static final String PROP_START_TIME = "startTime";
    public static final String PROP_END_TIME = "endTime";
    public static final String PROP_EVENT_DETAIL_PAGE_ALIAS = "eventDetailPageAlias";
    public static final String PROP_EVENT_DETAIL_PORTLET_ALIAS = "eventDetailPortletAlias";
    public static final String PROP_EVENT_DETAIL_CLOSE_BTN_ALIAS = "eventDetailCloseButtonPortletAlias";

    // model details properties/ies
    public static final String PROP_USEDYESORNOORUNAVAILABLE = "usedYesOrNoOrUnavailable";
    /**
     * fwdModelDetail_caf calls toString on each of these, so any missing one throws
     * NullPointerException before a URL is built.
     */
    public static final String PROP_SERVER = "server";
    public static final String PROP_BPM_INSTALLED = "bpmInstalled";
    public static final String PROP_BAM_INSTALLED = "bamInstalled";

    // close button url
    public static final String PROP_CLOSE_URL = "closeUrl";

    // origination url
    public static final String PROP_ORIGINATION_URL = "originationUrl";


    // attributes
    private static final String ATTR_CRUMBS = PortletDispatcher.class.getName() + ".CRUMBS";

    /**
     * Context attribute names under which setRuleFilterReturnUrls_caf stores the save and cancel
     * URLs, at scope 1 of the portal context.
     */
    private static final String ATTR_RULEFILTER_CANCELURL = "ruleFilterCancelUrl";
    private static final String ATTR_RULEFILTER_SAVEURL = "ruleFilterSaveUrl";


    /**
     * Both origination setters replace the crumbs map with a new empty one once it holds more than
     * 1000 entries, so it peaks at 1001 entries and keys stored before the reset then resolve to
     * null in getCrumb.
     */
    private static final int CRUMBS_SELFDESTRUCT_LIMIT = 1000;

    /**
     * Prepended to every property key read from props except the service-detail context id; both
     * constructors set it and no shown method changes it afterwards.
     */
    private String prefix;  // Parameter prefix at target page

    /**
     * Legacy mode: forward(byte) and getCrumb() work here, and the legacy builders hand their
     * finished URL to the bean's controller as a return URL instead of redirecting.
     */
    public PortletDispatcher(BasePortletBean bean) {
        this.legacyPortlet = bean;

        prefix = "";
    }

    /**
     * Faces mode: callers must pass props explicitly, and the builders either redirect through the
     * external context or return the URL string.
     */
    public PortletDispatcher(FacesContext facesContext) {
        this.facesContext = facesContext;
        prefix = "";
    }

    /**
     * Uses the legacy bean's own properties as props; in Faces mode there is no implicit property
     * source, so this overload throws.
     */
    public void forward(byte destination) throws PortalException {

        if (legacyPortlet == null) {
            throw new RuntimeException("This method is only supported for legacy portlets. Caf portlets should use the method overloaded with Map.");
        }

        forward(destination, legacyPortlet.getProperties());


    }

    /**
     * Routes to the builder for the destination and current mode. Document detail, rule admin copy
     * and create, rule audit detail and both rule filter destinations throw in legacy mode, rule
     * history throws in Faces mode, and model detail goes to the Faces builder in either mode.
     * Builders read props under prefix plus the property constant, and many call toString on
     * required values, so a missing one surfaces as NullPointerException.
     */
    public void forward(byte destination, Map props) throws PortalException {

        switch (destination) {

            case FWD_DOCUMENT_DETAIL:
                if (legacyPortlet != null) {
                    throw new RuntimeException("Not supported for legacy portlets.");
                }
                fwdDocumentDetail_caf(props);
                break;
            case FWD_EVENT_DETAIL:
                if (legacyPortlet != null) {
                    fwdEventDetail(props);
                } else {
                    fwdEventDetail_caf(props);
                }
                break;
            case FWD_INSTANCE_DETAIL:
                if (legacyPortlet != null) {
                    fwdInstanceDetail(props);
                } else {
                    fwdInstanceDetail_caf(props);
                }
                break;
            case FWD_KPI_SUMMARY:
                if (legacyPortlet != null) {
                    fwdKpiSummary(props);
                } else {
                    fwdKpiSummary_caf(props);
                }
                break;
            case FWD_MONITOR_DETAIL:
                if (legacyPortlet != null) {
                    fwdMonitorDetail(props);
                } else {
                    fwdMonitorDetail_caf(props);
                }
                break;
            case FWD_PROCESS_ANALYTICS:
                if (legacyPortlet != null) {
                    fwdProcessAnalytics(props);
                } else {
                    fwdProcessAnalytics_caf(props);
                }
                break;
            case FWD_REPORTS:
                if (legacyPortlet != null) {
                    fwdReports(props);
                } else {
                    fwdReports_caf(props);
                }
                break;
            case FWD_RULE_ADMIN_COPY:
                if (legacyPortlet != null) {
                    throw new RuntimeException("Not supported for legacy portlets.");
                }
                fwdRuleAdminCopy_caf(props);
                break;
            case FWD_RULE_ADMIN_CREATE:
                if (legacyPortlet != null) {
                    throw new RuntimeException("Not supported for legacy portlets.");
                }
                fwdRuleAdminCreate_caf(props);
                break;
            case FWD_RULE_ADMIN_EDIT:
                if (legacyPortlet != null) {
                    fwdRuleAdminEdit(props);
                } else {
                    fwdRuleAdminEdit_caf(props);
                }
                break;
            case FWD_RULE_AUDIT_DETAIL:
                if (legacyPortlet != null) {
                    throw new RuntimeException("Not supported for legacy portlets.");
                }
                fwdRuleAuditDetail_caf(props);
                break;
            case FWD_RULE_DETAIL:
                if (legacyPortlet != null) {
                    fwdRuleDetail(props);
                } else {
                    fwdRuleDetail_caf(props);
                }
                break;
            case FWD_RULE_FILTER_CREATE:
                if (legacyPortlet != null) {
                    throw new RuntimeException("Not supported for legacy portlets.");
                }
                fwdRuleFilterCreate_caf(props);
                break;
            case FWD_RULE_FILTER_EDIT:
                if (legacyPortlet != null) {
                    throw new RuntimeException("Not supported for legacy portlets.");
                }
                fwdRuleFilterEdit_caf(props);
                break;
            case FWD_RULE_HISTORY:
                if (legacyPortlet != null) {
                    fwdRuleHistory(props);
                } else {
                    throw new RuntimeException("Not supported for caf portlets.");
                }
                break;
            case FWD_RULE_INSTANCES:
                if (legacyPortlet != null) {
                    fwdRuleInstances(props);
                } else {
                    fwdRuleInstances_caf(props);
                }
                break;
            case FWD_RULE_SUMMARY:
                if (legacyPortlet != null) {
                    fwdRuleSummary(props);
                } else {
                    fwdRuleSummary_caf(props);
                }
                break;
            case FWD_SIX_SIGMA:
                if (legacyPortlet != null) {
                    fwdSixSigma(props);
                } else {
                    fwdSixSigma_caf(props);
                }
                break;
            case FWD_STEP_DETAIL:
                if (legacyPortlet != null) {
                    fwdStepDetail(props);
                } else {
                    fwdStepDetail_caf(props);
                }
                break;
            case FWD_SERVICE_DETAIL:
                if (legacyPortlet != null) {
                    fwdServiceDetail(props);
                } else {
                    fwdServiceDetail_caf(props);
                }
                break;
            // No mode check here: the Faces builder runs even when the dispatcher was built from a
            // legacy bean.
            case FWD_MODEL_DETAIL:
                fwdModelDetail_caf(props);
                break;
            // Reached for every code without a case, including the unassigned 7 and 8 and any
            // negative byte.
            default:
                throw new RuntimeException("Illegal value: " + Byte.toString(destination));
        }
    }

    /**
     * Returns the Faces URL without redirecting. Only event, instance, monitor, rule and step
     * detail are supported and any other code throws; addCloseUrl decides whether an origination
     * crumb is attached to the close-button portlet.
     */
    public String getUrl(byte destination, Map props, boolean addCloseUrl) throws PortalException {

        switch (destination) {
            case FWD_EVENT_DETAIL:
                return getEventDetail_caf(props, addCloseUrl);
            case FWD_INSTANCE_DETAIL:
                return getInstanceDetail_caf(props, addCloseUrl);
            case FWD_MONITOR_DETAIL:
                return getMonitorDetail_caf(props, addCloseUrl);
            case FWD_RULE_DETAIL:
                return getRuleDetail_caf(props, addCloseUrl);
            case FWD_STEP_DETAIL:
                return getStepDetail_caf(props, addCloseUrl);
            default:
                throw new RuntimeException("Illegal value: " + Byte.toString(destination));
        }
    }

    /**
     * Starts from the bean's render URL and removes the closeUrl parameter from it, so a close URL
     * handed to the current page is not carried into the new one; only legacy mode has a bean to
     * ask.
     */
    private IPortletURL createRenderUrl() throws PortalException {
        if (legacyPortlet != null) {
            IPortletURL url = legacyPortlet.createRenderUrl();
            url.removeParameter(PROP_CLOSE_URL);
            return url;
        } else {
            throw new RuntimeException("This method is only supported for legacy portlets. Not implemented for caf portlets.");
        }
    }

    /**
     * Same pattern as createRenderUrl but starting from the bean's action URL, with the same
     * closeUrl removal and the same legacy-only restriction.
     */
    private IPortletURL createActionUrl() throws PortalException {
        if (legacyPortlet != null) {
            IPortletURL url = legacyPortlet.createActionUrl();
            url.removeParameter(PROP_CLOSE_URL);
            return url;
        } else {
            throw new RuntimeException("This method is only supported for legacy portlets. Not implemented for caf portlets.");
        }
    }

    /**
     * Crumb keys are the current time in milliseconds written as a decimal string.
     */
    private String nextCrumbKey() {
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * Resolves the crumb named in the legacy bean's own properties by delegating to the Map
     * overload.
     */
    public String getCrumb() {

        if (legacyPortlet == null) {
            throw new RuntimeException("This method is only supported for legacy portlets. Caf portlets should use the method overloaded with Map.");
        }

        return getCrumb(legacyPortlet.getProperties());


    }

    /**
     * Reads the crumb key that a builder set as the originationUrl parameter and looks it up in
     * the crumbs map of the portal context. Returns null when no map is stored yet, otherwise
     * whatever the map holds for the key, which is null for a key lost when the map was replaced.
     * A PortalException from acquiring the context is rethrown wrapped in a RuntimeException.
     */
    public String getCrumb(Map<?, ?> props) {

        String crumbKey = (String) props.get(prefix+PortletDispatcher.PROP_ORIGINATION_URL);
        IContext context;
        try {
            context = ContextFactory.acquireContext(true);
        } catch (PortalException e) {
            throw new RuntimeException(e);
        }
        // Scope 1 matches the scope the origination setters use when they store the map.
        Map<?, ?> crumbs = (Map<?, ?>) context.getAttribute(ATTR_CRUMBS, 1);
        if (crumbs == null) {
            // No crumbs stored. No crumb to return.
            return null;
        }
        return (String) crumbs.get(crumbKey);
    }

    /**
     * Carries the return target into the new page. If props already holds a non-blank
     * originationUrl key it is passed through unchanged, so a chain of detail pages keeps pointing
     * at the first caller. Otherwise the return URL is the non-blank closeUrl from props or,
     * failing that, a render URL of the current Faces view; it is stored under a fresh key, and
     * that key is set on portletUrl.
     */
    private void setOriginationUrl_caf(com.talrero.caf.portlet.IPortletURL portletUrl, Map<String, Object> props) throws Exception {

        String crumbKey = (String) props.get(prefix+PortletDispatcher.PROP_ORIGINATION_URL);
        // A key that is null or only whitespace, such as "  ", counts as absent after trim, and a
        // new crumb is created.
        if (crumbKey == null || "".equals(crumbKey.trim())) {
            // The crumb does not exist. Save the provided closeUrl if available, else default to the url that would
            // render the calling page.
            String closeUrl = (String) props.get(prefix+PortletDispatcher.PROP_CLOSE_URL);
            String crumbUrl;
            // A supplied closeUrl takes precedence, so a caller can direct the close button
            // somewhere other than the page that issued the forward.
            if (closeUrl != null && !"".equals(closeUrl.trim())) {
                crumbUrl = closeUrl;
            } else {
                crumbUrl = PortletURLFactory.createRenderUrl(facesContext).toString();
            }
            IContext context = ContextFactory.acquireContext(true);
            Map crumbs = (Map) context.getAttribute(ATTR_CRUMBS, 1);
            // Replacing the map once it has grown past the limit keeps it bounded; every URL
            // stored under an older key is dropped with it.
            if (crumbs == null || crumbs.size() > CRUMBS_SELFDESTRUCT_LIMIT) {
                // No crumbs stored yet, or stored too many. Start new crumbs map.
                crumbs = new HashMap();
                context.setAttribute(ATTR_CRUMBS, crumbs, 1);
            }
            // The new key is generated only after the map is settled, so it always lands in the
            // map that is currently stored on the context.
            crumbKey = nextCrumbKey();
            crumbs.put(crumbKey, crumbUrl);
        }
        // Set in both cases, whether the key was passed through from props or just created.
        portletUrl.setParameter(PROP_ORIGINATION_URL, crumbKey, true);


    }

    /**
     * Legacy counterpart with the same crumb rules; the fallback is the current page's render URL
     * from createRenderUrl, and the map is held in the bean's portlet context at scope 1.
     */
    private void setOriginationUrl(IPortletURL portletUrl, Map props) throws PortalException {

        String crumbKey = (String) props.get(prefix+PortletDispatcher.PROP_ORIGINATION_URL);
        if (crumbKey == null || "".equals(crumbKey.trim())) {
            // The crumb does not exist. Save the calling page...
            String crumbUrl = (String) props.get(prefix+PortletDispatcher.PROP_CLOSE_URL);
            if (crumbUrl == null || "".equals(crumbUrl.trim())) {
                // Used only when no non-blank closeUrl was supplied; createRenderUrl has already
                // dropped any closeUrl parameter from this URL.
                crumbUrl = createRenderUrl().toString(0);
            }
            crumbKey = nextCrumbKey();
            Map crumbs = (Map)
                legacyPortlet.getPortletContext().getAttribute(ATTR_CRUMBS, 1);
            if (crumbs == null || crumbs.size() > CRUMBS_SELFDESTRUCT_LIMIT) {
                // No crumbs stored yet, or stored too many. Start new crumbs map.
                crumbs = new HashMap();
                legacyPortlet.getPortletContext().setAttribute(ATTR_CRUMBS, crumbs, 1);
            }
            // Stored after the reset check, so a map that has just been replaced starts out
            // holding only this crumb.
            crumbs.put(crumbKey, crumbUrl);
        }
        portletUrl.setParameter(PROP_ORIGINATION_URL, crumbKey, true);

    }


    /************************************************************************************
     * FACES-BASED FORWARDING METHODS
     ***********************************************************************************/

    private void fwdInstanceDetail_caf(Map<String, Object> props) {

        // Redirects to the URL from getInstanceDetail_caf with an origination crumb requested; an
        // IOException from redirect is rethrown wrapped in a RuntimeException.
        try {
            facesContext.getExternalContext().redirect(getInstanceDetail_caf(props, true));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the instance detail page: an action URL based on the page alias for the model type,
     * an optional close-button portlet with a crumb, and the instance portlet carrying instanceId,
     * modelId and deployVersion. Checked exceptions are wrapped in RuntimeException, and runtime
     * ones are rethrown unchanged.
     */
    private String getInstanceDetail_caf(Map<String, Object> props, boolean addOriginationUrl) {
        try {
            String modelType = (String) props.get(prefix+PortletDispatcher.PROP_MODEL_TYPE);
            String instanceId = (String) props.get(prefix+PortletDispatcher.PROP_INSTANCE_ID);
            String modelId = (String) props.get(prefix+PortletDispatcher.PROP_MODEL_ID);
            String deployVersion = (String) props.get(prefix+PortletDispatcher.PROP_DEPLOY_VERSION);

            String targetUriStr;
            String closeBtnUriStr;

            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            // Clearing parameters and state keeps values from the current request out of the
            // target page's URL.
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Example: modelType "3" reads the bamInstance aliases, "1" reads the bpmInstance
            // ones, and null or "abc" throws NumberFormatException, which the catch rethrows
            // unchanged.
            switch (Integer.parseInt(modelType)) {
                case 3:    // BAM instance
                    // The page alias is turned into a String with toString, so a missing alias
                    // throws NullPointerException here.
                    pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_BAM_INSTANCE_DETAIL_PAGE_ALIAS).toString());
                    targetUriStr = (String) props.get(prefix+PortletDispatcher.PROP_BAM_INSTANCE_DETAIL_PORTLET_ALIAS);
                    closeBtnUriStr= (String) props.get(prefix+PortletDispatcher.PROP_BAM_INSTANCE_DETAIL_CLOSE_BTN_ALIAS);
                    break;
                default: // BPM instance
                    pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_PAGE_ALIAS).toString());
                    targetUriStr = (String) props.get(prefix+PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_PORTLET_ALIAS);
                    closeBtnUriStr= (String) props.get(prefix+PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_CLOSE_BTN_ALIAS);
            }

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI(targetUriStr);
            // The close-button portlet is added only when origination is requested and a close
            // alias exists, and it is added before the target portlet.
            if (addOriginationUrl && closeBtnUriStr != null) {
                IURI closeBtn = PortalSystem.getPortalSystem().acquireURI(closeBtnUriStr);
                com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(closeBtn.toString());
                setOriginationUrl_caf(portletUrl, props);
            }

            // The three id values are read with a String cast and no null check, so an absent
            // value is passed to setParameter as null.
            com.talrero.caf.portlet.IPortletURL portletUrl=pageUrl.addPortletURL(targetUri.toString());
            portletUrl.setParameter(PortletDispatcher.PROP_INSTANCE_ID, instanceId, true);
            portletUrl.setParameter(PortletDispatcher.PROP_MODEL_ID, modelId, true);
            portletUrl.setParameter(PortletDispatcher.PROP_DEPLOY_VERSION, deployVersion, false);

            return pageUrl.toString();
        } catch (RuntimeException x) {
            throw x;
        } catch (Exception x) {
            throw new RuntimeException(x);
        }
    }

    private void fwdMonitorDetail_caf(Map<String, Object> props) {

        try {
            // Redirects to the monitor detail URL with a crumb requested; any exception, including
            // a runtime one, is rethrown wrapped in a new RuntimeException.
            facesContext.getExternalContext().redirect(getMonitorDetail_caf(props, true));
        } catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Builds monitor detail: the monitor portlet gets monitorId plus a time-range instruction,
     * then the close-button portlet is added and, when addCloseUrl is true, given an origination
     * crumb. monitorId and the page, portlet and close aliases are required, because toString is
     * called on each.
     */
    public String getMonitorDetail_caf(Map<String, Object> props, boolean addCloseUrl) {
        try {
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();
            pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_MONITOR_DETAIL_PAGE_ALIAS).toString());
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_MONITOR_DETAIL_PORTLET_ALIAS).toString());
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_ID, props.get(prefix+PortletDispatcher.PROP_MONITOR_ID).toString(), false);

            String rangeMillis = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_RANGE_MILLIS);
            Object endTimeObj = props.get(prefix+PortletDispatcher.PROP_END_TIME);
            String endTime = null;
            // endTime is used only when it is a String; any other type, such as a Long, is treated
            // as if it were absent.
            if (endTimeObj instanceof String) {
                endTime = (String) endTimeObj;
            }
            // Example: rangeMillis "3600000" with a String endTime sends both values plus
            // initAction setRangeForEndTime; if either is missing, or endTime is not a String,
            // only initAction setDefaultTimeRange is sent.
            if (rangeMillis != null && endTime != null) {
                portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_RANGE_MILLIS, rangeMillis, false);
                portletUrl.setParameter(PortletDispatcher.PROP_END_TIME, endTime, false);
                portletUrl.setParameter(PortletDispatcher.PROP_INIT_ACTION, "setRangeForEndTime", false);
            } else {
                portletUrl.setParameter(PortletDispatcher.PROP_INIT_ACTION, "setDefaultTimeRange", false);
            }
            // The close-button portlet is added even when addCloseUrl is false; it then carries no
            // origination parameter.
            targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_MONITOR_DETAIL_CLOSE_BTN_ALIAS).toString());
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
            if (addCloseUrl) {
                setOriginationUrl_caf(portletUrl, props);
            }
            return pageUrl.toString();
        } catch (RuntimeException x) {
            throw x;
        } catch(Exception x) {
            throw new RuntimeException(x);
        }
    }


    private void fwdServiceDetail_caf(Map<String, Object> props) {

        try {

            // Uses a fixed page alias and a fixed portlet alias instead of values from props, and
            // always attaches a crumb before redirecting.
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the service detail portlet page url.
            pageUrl.setBaseURL("/webm.apps.mon.integration.service.detail");

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI("webm.apps.mon.integration.service.detail.info");
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            setOriginationUrl_caf(portletUrl, props);
            // The context id is read without the prefix and sent under the same name, using the
            // setParameter overload without the boolean argument.
            portletUrl.setParameter("getDetails_getDetails_contextId", (String) props.get("getDetails_getDetails_contextId"));

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }



    /**
     * Legacy rule edit: builds the page with ruleId and the portlet method loadRule, then gives
     * the URL to the controller bean as its return URL instead of redirecting. No close-button
     * portlet or crumb is added.
     */
    private void fwdRuleAdminEdit(Map<String, Object> props) throws PortalException {
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the rule edit portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_RULE_EDIT_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String)props.get(prefix+PortletDispatcher.PROP_RULE_EDIT_PORTLET_ALIAS));
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, (String)props.get(prefix+PortletDispatcher.PROP_RULE_ID), false);
        portletUrl.setPortletMethod("loadRule");

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));

    }

    /**
     * Faces rule edit: the same page, ruleId and loadRule method as the legacy builder, but the
     * URL is an action URL and the response is redirected to it.
     */
    private void fwdRuleAdminEdit_caf(Map<String, Object> props) {
        try {

            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();


            // Construct the rule edit portlet page url.
            pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_RULE_EDIT_PAGE_ALIAS).toString());

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String)props.get(prefix+PortletDispatcher.PROP_RULE_EDIT_PORTLET_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, (String)props.get(prefix+PortletDispatcher.PROP_RULE_ID), false);
            portletUrl.setPortletMethod("loadRule");

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Targets the same rule edit page and portlet as fwdRuleAdminEdit_caf and sends the same
     * ruleId; only the portlet method differs, copyRule instead of loadRule.
     */
    private void fwdRuleAdminCopy_caf(Map<String, Object> props) {
        try {

            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the rule edit portlet page url.
            pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_RULE_EDIT_PAGE_ALIAS).toString());

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String)props.get(prefix+PortletDispatcher.PROP_RULE_EDIT_PORTLET_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, (String)props.get(prefix+PortletDispatcher.PROP_RULE_ID), false);
            portletUrl.setPortletMethod("copyRule");

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Also targets the rule edit page and portlet, but sends no rule id, only the portlet method
     * createRule; no close-button portlet or crumb is added.
     */
    private void fwdRuleAdminCreate_caf(Map<String, Object> props) {
        try {

            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the rule edit portlet page url.
            pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_RULE_EDIT_PAGE_ALIAS).toString());

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String)props.get(prefix+PortletDispatcher.PROP_RULE_EDIT_PORTLET_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            portletUrl.setPortletMethod("createRule");

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }



    private void fwdRuleSummary_caf(Map<String, Object> props) {
        try {
            // Builds rule summary, selected by monitorId or by a list of rule ids, with the
            // portlet method getRuleSummary, then a close-button portlet with a crumb, and
            // redirects.
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the rule summary portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_RULE_SUMMARY_PAGE_ALIAS));
            // The page alias above is concatenated without toString, so a missing alias gives the
            // base URL "/null" rather than an exception.
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_SUMMARY_PORTLET_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            String monId = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_ID);

            // A non-blank monitorId wins; otherwise ruleIds is required, "4,7" is sent as ["4",
            // "7"], and a missing ruleIds throws NullPointerException at split.
            if ((monId != null) && (!"".equals(monId.trim()))) {
                portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_ID, monId, false);
            } else {
                String[] ruleIds = ((String) props.get(prefix+PortletDispatcher.PROP_RULE_IDS)).split(",");
                portletUrl.setParameter(PortletDispatcher.PROP_RULE_IDS, ruleIds, false);
            }

            portletUrl.setPortletMethod("getRuleSummary");

            targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_SUMMARY_CLOSE_BTN_ALIAS));
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
            setOriginationUrl_caf(portletUrl, props);

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }




    private void fwdRuleDetail_caf(Map<String, Object> props) {
        try {
            // Redirects to the rule detail URL with a crumb requested; any exception is rethrown
            // wrapped in a new RuntimeException.
            facesContext.getExternalContext().redirect(getRuleDetail_caf(props, true));
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Unlike the other detail builders, this one starts from a render URL rather than an action
     * URL. The rule portlet gets ruleId, and the close-button portlet is added in every case, with
     * a crumb only when addCloseUrl is true.
     */
    private String getRuleDetail_caf(Map<String, Object> props, boolean addCloseUrl) {
        try {
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the rule detail portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_RULE_DETAIL_PAGE_ALIAS));
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_DETAIL_PORTLET_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, (String) props.get(prefix+PortletDispatcher.PROP_RULE_ID), false);

            targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_DETAIL_CLOSE_BTN_ALIAS));
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
            if (addCloseUrl) {
                setOriginationUrl_caf(portletUrl, props);
            }

            return pageUrl.toString();

        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Legacy process analytics: sends the process model id and sets the controller's return URL;
     * no close-button portlet or crumb is added.
     */
    private void fwdProcessAnalytics(Map props) throws PortalException {
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the Process Analytics portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_PROCESS_ANALYTICS_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_PROCESS_ANALYTICS_PORTLET_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        // The value read under PROP_PROCESS_MODEL_ID, whose key is processId, goes out under the
        // parameter name processModelId.
        portletUrl.setParameter("processModelId", props.get(prefix+PortletDispatcher.PROP_PROCESS_MODEL_ID).toString(), true);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));
    }

    private void fwdProcessAnalytics_caf(Map<String, Object> props) {
        try {
            // Faces variant: the same parameter mapping as the legacy builder, but a missing
            // process model id is sent as null instead of throwing.
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the Process Analytics portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_PROCESS_ANALYTICS_PAGE_ALIAS));
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_PROCESS_ANALYTICS_PORTLET_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            portletUrl.setParameter("processModelId", (String) props.get(prefix+PortletDispatcher.PROP_PROCESS_MODEL_ID), true);

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }


    private void fwdMonitorDetail(Map<String, Object> props) throws PortalException {
        // Legacy monitor detail: the same parameters and time-range rule as getMonitorDetail_caf,
        // always followed by a close-button portlet with a crumb, with the URL handed to the
        // controller bean.
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the monitor detail portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_MONITOR_DETAIL_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_MONITOR_DETAIL_PORTLET_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_ID, props.get(prefix+PortletDispatcher.PROP_MONITOR_ID).toString(), false);

        String rangeMillis = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_RANGE_MILLIS);
        // Cast directly, so an endTime that is not a String throws ClassCastException here, where
        // the Faces builder would treat it as absent.
        String endTime = (String) props.get(prefix+PortletDispatcher.PROP_END_TIME);
        if (rangeMillis != null && endTime != null) {
            portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_RANGE_MILLIS, rangeMillis, false);
            portletUrl.setParameter(PortletDispatcher.PROP_END_TIME, endTime, false);
            portletUrl.setParameter(PortletDispatcher.PROP_INIT_ACTION, "setRangeForEndTime", false);
        } else {
            portletUrl.setParameter(PortletDispatcher.PROP_INIT_ACTION, "setDefaultTimeRange", false);
        }
        targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_MONITOR_DETAIL_CLOSE_BTN_ALIAS).toString());
        portletUrl = pageUrl.addPortletURL(targetUri);
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));
    }

    private void fwdModelDetail_caf(Map<String, Object> props) {
        // Builds the process model detail page from nine required properties and redirects to it;
        // checked exceptions are wrapped in RuntimeException.
        try {

            // Every value is read with toString before any URL work begins, so a missing property
            // throws NullPointerException before a URL is built.
            String modelType = props.get(prefix+PortletDispatcher.PROP_MODEL_TYPE).toString();
            String processModelId = props.get(prefix+PortletDispatcher.PROP_MODEL_ID).toString();
            String server = props.get(prefix+PortletDispatcher.PROP_SERVER).toString();
            String usedYesOrNoOrUnavailable = props.get(prefix+PortletDispatcher.PROP_USEDYESORNOORUNAVAILABLE).toString();
            String bpmInstalled = props.get(prefix+PortletDispatcher.PROP_BPM_INSTALLED).toString();
            String bamInstalled = props.get(prefix+PortletDispatcher.PROP_BAM_INSTALLED).toString();
            String deployVersion = props.get(prefix+PortletDispatcher.PROP_DEPLOY_VERSION).toString();
            String modelVersion = props.get(prefix+PortletDispatcher.PROP_MODEL_VERSION).toString();
            String returnUrl = props.get(prefix+PortletDispatcher.PROP_RETURN_URL).toString();

            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // The switch has only a default branch, so every parseable modelType takes the BPM
            // path; non-numeric text throws NumberFormatException.
            switch (Integer.parseInt(modelType)) {

                /*BPM model*/
                default:
                    // Construct the process model detail portlet page url.
                    pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_BPM_MODEL_DETAIL_PAGE_ALIAS).toString());
                    String targetUriStr = (String) props.get(prefix+PortletDispatcher.PROP_BPM_MODEL_DETAIL_PORTLET_ALIAS);
                    String closeBtnUriStr = (String) props.get(prefix+PortletDispatcher.PROP_BPM_MODEL_DETAIL_CLOSE_BTN_ALIAS);

                    // The raw alias string from props is passed to addPortletURL here, not a URI
                    // resolved through acquireURI.
                    com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUriStr);
                    portletUrl.setParameter(PortletDispatcher.PROP_MODEL_TYPE, modelType, false);
                    portletUrl.setParameter(PortletDispatcher.PROP_MODEL_ID, processModelId, true);
                    portletUrl.setParameter(PortletDispatcher.PROP_SERVER, server, false);
                    portletUrl.setParameter(PortletDispatcher.PROP_USEDYESORNOORUNAVAILABLE, usedYesOrNoOrUnavailable, false);
                    portletUrl.setParameter(PortletDispatcher.PROP_BPM_INSTALLED, bpmInstalled, true);
                    portletUrl.setParameter(PortletDispatcher.PROP_BAM_INSTALLED, bamInstalled, false);
                    portletUrl.setParameter(PortletDispatcher.PROP_DEPLOY_VERSION, deployVersion, false);
                    portletUrl.setParameter(PortletDispatcher.PROP_MODEL_VERSION, modelVersion, false);
                    // The target portlet also receives the close alias and the return URL as its
                    // own parameters, in addition to the close-button portlet added below.
                    portletUrl.setParameter(PortletDispatcher.PROP_BPM_MODEL_DETAIL_CLOSE_BTN_ALIAS, closeBtnUriStr);
                    portletUrl.setParameter(PortletDispatcher.PROP_RETURN_URL, returnUrl);

                    // The close-button portlet gets the origination crumb, so the model detail
                    // page can lead back to the caller.
                    portletUrl = pageUrl.addPortletURL(closeBtnUriStr);
                    setOriginationUrl_caf(portletUrl, props);

                    facesContext.getExternalContext().redirect(pageUrl.toString());
                    break;
            }

        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }


    /************************************************************************************
     * FWD_REPORTS
     ***********************************************************************************/

    private void fwdReports(Map props) throws PortalException {
        // Legacy report selector: adds only the selector portlet, with no parameters, close button
        // or crumb, and hands the URL to the controller bean.
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the report selector portlet page url.
        String reportSelectorPageAlias = props.get(prefix+PortletDispatcher.PROP_REPORT_SELECTOR_PAGE_ALIAS).toString();
        pageUrl.setBaseURL("/"+reportSelectorPageAlias);

        String reportSelectorPortletAlias = (String)props.get(prefix+PortletDispatcher.PROP_REPORT_SELECTOR_PORTLET_ALIAS);
        String portletAlias = props.get(prefix+PortletDispatcher.PROP_REPORT_SELECTOR_PORTLET_ALIAS).toString();
        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(portletAlias);
        pageUrl.addPortletURL(targetUri);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));
    }

    private void fwdReports_caf(Map<String, Object> props) {
        try {
            // Faces report selector: the same page and portlet as the legacy builder, redirected
            // to directly; both aliases are required because toString is called on them.
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the report selector portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_REPORT_SELECTOR_PAGE_ALIAS).toString());
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_REPORT_SELECTOR_PORTLET_ALIAS).toString());
            pageUrl.addPortletURL(targetUri.toString());

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /************************************************************************************
    * FWD_KPI_SUMMARY
    ***********************************************************************************/

    private void fwdKpiSummary(Map props) throws PortalException {

        // Legacy KPI summary. Exactly one selector is sent, in priority order monitorIdsAttr,
        // ruleId, kpiName, comma-separated monitorIds, then processModelId with an optional
        // stepModelId; blank strings count as absent.
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the KPI summary portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_KPI_SUMMARY_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_KPI_SUMMARY_PORTLET_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        String ruleId = (String) props.get(prefix+PortletDispatcher.PROP_RULE_ID);
        String monitorIds = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_IDS);
        String monitorIdsAttr = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_IDS_ATTR);
        String kpiName = (String) props.get(prefix+PortletDispatcher.PROP_KPI_NAME);
        // Example: ruleId "12" with kpiName "Orders" sends only ruleId=12; with all four selectors
        // blank, the process model id is required and its absence throws NullPointerException.
        if ((monitorIdsAttr != null) && (!"".equals(monitorIdsAttr.trim()))) {
            portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_IDS_ATTR, monitorIdsAttr, false);
        }  else if ((ruleId != null) && (!"".equals(ruleId.trim()))) {
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, ruleId, false);
        } else if ((kpiName != null) && (!"".equals(kpiName.trim()))) {
            portletUrl.setParameter(PortletDispatcher.PROP_KPI_NAME, kpiName, true);
        } else if ((monitorIds != null) && (!"".equals(monitorIds.trim()))) {
            String[] monitorIdsArray = monitorIds.split(",");
            portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_IDS, monitorIdsArray, false);
        } else {
            portletUrl.setParameter(PortletDispatcher.PROP_PROCESS_MODEL_ID, props.get(prefix+PortletDispatcher.PROP_PROCESS_MODEL_ID).toString(), true);
            // Because PROP_STEP_MODEL_ID shares the key stepId with PROP_STEP_ID, any step id in
            // props is sent here as well.
            String stepModelId = (String) props.get(prefix+PortletDispatcher.PROP_STEP_MODEL_ID);
            if (stepModelId != null) {
                portletUrl.setParameter(PortletDispatcher.PROP_STEP_MODEL_ID, stepModelId, true);
            }
        }
        targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_KPI_SUMMARY_CLOSE_BTN_ALIAS).toString());
        portletUrl = pageUrl.addPortletURL(targetUri);
        // The crumb is attached to the KPI close-button portlet before the return URL is taken, so
        // that URL already contains the origination key.
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));

    }
    private void fwdKpiSummary_caf(Map props) throws PortalException {

        try {
            // Faces KPI summary with the same selector order as the legacy builder; it redirects
            // instead of setting a return URL, and a missing page alias yields the base URL
            // "/null".
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the KPI summary portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_KPI_SUMMARY_PAGE_ALIAS));

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_KPI_SUMMARY_PORTLET_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            String ruleId = (String) props.get(prefix+PortletDispatcher.PROP_RULE_ID);
            String monitorIds = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_IDS);
            String monitorIdsAttr = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_IDS_ATTR);
            String kpiName = (String) props.get(prefix+PortletDispatcher.PROP_KPI_NAME);
            if ((monitorIdsAttr != null) && (!"".equals(monitorIdsAttr.trim()))) {
                portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_IDS_ATTR, monitorIdsAttr, false);
            } else if ((ruleId != null) && (!"".equals(ruleId.trim()))) {
                portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, ruleId, false);
            } else if ((kpiName != null) && (!"".equals(kpiName.trim()))) {
                portletUrl.setParameter(PortletDispatcher.PROP_KPI_NAME, kpiName, true);
            } else if ((monitorIds != null) && (!"".equals(monitorIds.trim()))) {
                String[] monitorIdsArray = monitorIds.split(",");
                portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_IDS, monitorIdsArray, false);
            } else {
                portletUrl.setParameter(PortletDispatcher.PROP_PROCESS_MODEL_ID, props.get(prefix+PortletDispatcher.PROP_PROCESS_MODEL_ID).toString(), true);
                String stepModelId = (String) props.get(prefix+PortletDispatcher.PROP_STEP_MODEL_ID);
                if (stepModelId != null) {
                    portletUrl.setParameter(PortletDispatcher.PROP_STEP_MODEL_ID, stepModelId, true);
                }
            }
            targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_KPI_SUMMARY_CLOSE_BTN_ALIAS));
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
            setOriginationUrl_caf(portletUrl, props);

            facesContext.getExternalContext().redirect(pageUrl.toString());

        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /**
     * Returns a render URL without clearing its state. A blank page alias keeps the factory's base
     * URL, and a blank portlet alias puts processModelId directly on the page URL instead of on a
     * portlet URL.
     */
    public String getProcessAnalyticsUrl(Map<String,Object> props) throws Exception {

        // Construct the Process Analytics portlet page url.
        com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
        pageUrl.clearParameters();
        String baseAlias = (String) props.get(prefix+PortletDispatcher.PROP_PROCESS_ANALYTICS_PAGE_ALIAS);
        String targetAlias = (String) props.get(prefix+PortletDispatcher.PROP_PROCESS_ANALYTICS_PORTLET_ALIAS);
        if (baseAlias != null && !"".equals(baseAlias.trim())) {
            pageUrl.setBaseURL("/"+baseAlias);
        }

        com.talrero.caf.portlet.IPortletURL portletUrl;
        if (targetAlias == null || "".equals(targetAlias.trim())) {
            portletUrl = pageUrl;
        } else {
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI(targetAlias);
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
        }
        // Read with a cast and no toString, so a missing id is passed to setParameter as null
        // rather than throwing here.
        String processModelId = (String) props.get(prefix+PortletDispatcher.PROP_PROCESS_MODEL_ID);
        portletUrl.setParameter("processModelId", processModelId, true);

        return pageUrl.toString();
    }

    /**
     * Applies the same blank-alias rules as getProcessAnalyticsUrl, choosing the BAM or BPM
     * aliases by modelType as the instance builders do; it returns the string of the portlet URL
     * rather than the page URL.
     */
    public String getProcessInstanceDetailUrl(Map<String,Object> props) throws Exception {
        com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
        pageUrl.clearParameters();

        String modelType = (String) props.get(prefix+PortletDispatcher.PROP_MODEL_TYPE);

        String baseAlias, targetAlias;
        // A null or non-numeric modelType throws NumberFormatException, and since this method
        // declares Exception it propagates unwrapped.
        switch (Integer.parseInt(modelType)) {
            case 3:    // BAM instance
                baseAlias = (String) props.get(prefix+PortletDispatcher.PROP_BAM_INSTANCE_DETAIL_PAGE_ALIAS);
                targetAlias = (String) props.get(prefix+PortletDispatcher.PROP_BAM_INSTANCE_DETAIL_PORTLET_ALIAS);
                break;
            default: // BPM instance
                baseAlias = (String) props.get(prefix+PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_PAGE_ALIAS);
                targetAlias = (String) props.get(prefix+PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_PORTLET_ALIAS);
        }

        if (baseAlias != null && !"".equals(baseAlias.trim())) {
            pageUrl.setBaseURL("/"+baseAlias);
        }

        com.talrero.caf.portlet.IPortletURL portletUrl;
        if (targetAlias == null || "".equals(targetAlias.trim())) {
            portletUrl = pageUrl;
        } else {
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI(targetAlias);
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
        }
        String processModelId = (String) props.get(prefix+PortletDispatcher.PROP_MODEL_ID);
        String instanceId = (String) props.get(prefix+PortletDispatcher.PROP_INSTANCE_ID);
        String deployVersion = (String) props.get(prefix+PortletDispatcher.PROP_DEPLOY_VERSION);
        portletUrl.setParameter(PortletDispatcher.PROP_MODEL_ID, processModelId, true);
        portletUrl.setParameter(PortletDispatcher.PROP_INSTANCE_ID, instanceId, false);
        portletUrl.setParameter(PortletDispatcher.PROP_DEPLOY_VERSION, deployVersion, false);

        return portletUrl.toString();
    }

    /**
     * Returns a KPI summary render URL using the same selector priority as the forward methods,
     * with the same blank-alias fallbacks as getProcessAnalyticsUrl.
     */
    public String getKpiSummaryUrl(Map<String,Object> props) throws Exception {
        com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
        pageUrl.clearParameters();

        String baseAlias = (String) props.get(prefix+PortletDispatcher.PROP_KPI_SUMMARY_PAGE_ALIAS);
        String targetAlias = (String) props.get(prefix+PortletDispatcher.PROP_KPI_SUMMARY_PORTLET_ALIAS);
        if (baseAlias != null && !"".equals(baseAlias.trim())) {
            pageUrl.setBaseURL("/"+baseAlias);
        }

        com.talrero.caf.portlet.IPortletURL portletUrl;
        if (targetAlias == null || "".equals(targetAlias.trim())) {
            portletUrl = pageUrl;
        } else {
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI(targetAlias);
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
        }
        String monitorIdsAttr = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_IDS_ATTR);
        String ruleId = (String) props.get(prefix+PortletDispatcher.PROP_RULE_ID);
        // Cast to long[], so a comma-separated String under this key throws ClassCastException; an
        // empty array falls through to the process model branch.
        long[] monitorIds = (long[]) props.get(prefix+PortletDispatcher.PROP_MONITOR_IDS);
        String kpiName = (String) props.get(prefix+PortletDispatcher.PROP_KPI_NAME);
        if ((monitorIdsAttr != null) && (!"".equals(monitorIdsAttr.trim()))) {
            portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_IDS_ATTR, monitorIdsAttr, false);
        }  else if ((ruleId != null) && (!"".equals(ruleId.trim()))) {
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, ruleId, false);
        } else if ((kpiName != null) && (!"".equals(kpiName.trim()))) {
            portletUrl.setParameter(PortletDispatcher.PROP_KPI_NAME, kpiName, true);
        } else if ((monitorIds != null) && (monitorIds.length > 0)) {
            // Each long is converted with Long.toString, so {5, 8} is sent as ["5", "8"].
            String[] monitorIdStrs = new String[monitorIds.length];
            for (int i = 0; i < monitorIds.length; ++i) {
                monitorIdStrs[i] = Long.toString(monitorIds[i]);
            }
            portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_IDS, monitorIdStrs, false);
        } else {
            // The process model id is read with a cast, so a missing value is sent as null here,
            // where the forward methods would throw.
            portletUrl.setParameter(PortletDispatcher.PROP_PROCESS_MODEL_ID, (String) props.get(prefix+PortletDispatcher.PROP_PROCESS_MODEL_ID), true);
            String stepModelId = (String) props.get(prefix+PortletDispatcher.PROP_STEP_MODEL_ID);
            if (stepModelId != null) {
                portletUrl.setParameter(PortletDispatcher.PROP_STEP_MODEL_ID, stepModelId, true);
            }
        }
        return pageUrl.toString();
    }


    /************************************************************************************
     * FWD_RULE_DETAIL
     ***********************************************************************************/

    private void fwdRuleDetail(Map props) throws PortalException {
        // Legacy rule detail: sends ruleId and an optional showEditIcon, then a close-button
        // portlet with a crumb, and hands the URL to the controller bean.
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the rule detail portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_RULE_DETAIL_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_RULE_DETAIL_PORTLET_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, props.get(prefix+PortletDispatcher.PROP_RULE_ID).toString(), false);

        // Rule detail can be rendered with or without the edit icon.
        String showEditIcon = (String)props.get(prefix+PortletDispatcher.PROP_RULE_DETAIL_SHOWEDITICON);
        // A null value leaves the parameter out, letting the target fall back to its own handling;
        // any non-null String, blank included, is forwarded.
        if(showEditIcon != null) {
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_DETAIL_SHOWEDITICON, showEditIcon, false);
        }

        targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+ PortletDispatcher.PROP_RULE_DETAIL_CLOSE_BTN_ALIAS).toString());
        IPortletURL closePortletUrl = pageUrl.addPortletURL(targetUri);
        setOriginationUrl(closePortletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));
    }


    /************************************************************************************
     * FWD_RULE_SUMMARY
     ***********************************************************************************/

    private void fwdRuleSummary(Map props) throws PortalException {
        // Legacy rule summary with the same monitorId-or-ruleIds choice as the Faces builder; it
        // hands the URL to the controller bean instead of redirecting.
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the rule summary portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_RULE_SUMMARY_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_RULE_SUMMARY_PORTLET_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        String monId = (String) props.get(prefix+PortletDispatcher.PROP_MONITOR_ID);

        if ((monId != null) && (!"".equals(monId.trim()))) {
            portletUrl.setParameter(PortletDispatcher.PROP_MONITOR_ID, monId, false);
        } else {
            // ruleIds is converted with toString before the split, so a missing value throws
            // NullPointerException at that call.
            String[] ruleIds = props.get(prefix+PortletDispatcher.PROP_RULE_IDS).toString().split(",");
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_IDS, ruleIds, false);
        }
        portletUrl.setPortletMethod("getRuleSummary");


        targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_RULE_SUMMARY_CLOSE_BTN_ALIAS).toString());
        portletUrl = pageUrl.addPortletURL(targetUri);
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));

    }

    /**
     * Legacy only: sends the rule id under the parameter name objectId and the portlet method
     * setDefaultTimeRange, then a close-button portlet with a crumb.
     */
    private void fwdRuleHistory(Map props) throws PortalException {
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the rule history portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_RULE_HISTORY_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_RULE_HISTORY_PORTLET_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        portletUrl.setParameter("objectId", props.get(prefix+PortletDispatcher.PROP_RULE_ID).toString(), true);
        portletUrl.setPortletMethod("setDefaultTimeRange");


        targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_RULE_HISTORY_CLOSE_BTN_ALIAS).toString());
        portletUrl = pageUrl.addPortletURL(targetUri);
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));

    }

    /**
     * Legacy rule instances: sends ruleId with the portlet method loadRule, then a close-button
     * portlet with a crumb.
     */
    private void fwdRuleInstances(Map props) throws PortalException {

        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the rule instances portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_RULE_INSTANCES_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_RULE_INSTANCES_PORTLET_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, props.get(prefix+PortletDispatcher.PROP_RULE_ID).toString(), false);
        portletUrl.setPortletMethod("loadRule");

        targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_RULE_INSTANCES_CLOSE_BTN_ALIAS).toString());
        portletUrl = pageUrl.addPortletURL(targetUri);
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));

    }
    private void fwdRuleInstances_caf(Map props) throws PortalException {

        try {
            // Faces rule instances: the same parameters as the legacy builder from an action URL,
            // redirected to; a missing page alias yields "/null".
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the rule instances portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_RULE_INSTANCES_PAGE_ALIAS));

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_INSTANCES_PORTLET_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, (String) props.get(prefix+PortletDispatcher.PROP_RULE_ID), false);
            portletUrl.setPortletMethod("loadRule");

            targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_INSTANCES_CLOSE_BTN_ALIAS));
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
            setOriginationUrl_caf(portletUrl, props);

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }


    /************************************************************************************
     * FWD_SIX_SIGMA
     ***********************************************************************************/

    private void fwdSixSigma(Map props) throws PortalException {
        // Legacy six sigma: the target portlet is optional, while the close-button portlet and
        // crumb are always added.
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the six sigma portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_SIGMA_PAGE_ALIAS).toString());

        String processName = (String)props.get(prefix+PortletDispatcher.PROP_PROCESS_NAME);
        // The six sigma portlet is added only for a non-blank processName, which is sent as
        // objectId; otherwise the page opens with just the close-button portlet.
        if(processName != null && !"".equals(processName.trim())) {
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_SIGMA_PORTLET_ALIAS).toString());
            IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
            portletUrl.setParameter("objectId", processName, true);
        }
        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_SIGMA_CLOSE_BTN_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));

    }

    private void fwdSixSigma_caf(Map props) throws PortalException {

        try {
            // Faces six sigma with the same optional-portlet rule as the legacy builder,
            // redirected to from an action URL.
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the six sigma portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_SIGMA_PAGE_ALIAS).toString());

            String processName = (String) props.get(prefix+PortletDispatcher.PROP_PROCESS_NAME);
            if (processName != null && !"".equals(processName.trim())) {
                IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_SIGMA_PORTLET_ALIAS));
                com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
                portletUrl.setParameter("objectId", processName, true);
            }
            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_SIGMA_CLOSE_BTN_ALIAS));
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            setOriginationUrl_caf(portletUrl, props);

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }


    /************************************************************************************
     * FWD_EVENT_DETAIL
     ***********************************************************************************/

    private void fwdEventDetail(Map props) throws PortalException {

        // The four required values are read before any URL is built, so a missing one throws
        // NullPointerException before createRenderUrl runs.
        String eventId = props.get(prefix+PortletDispatcher.PROP_EVENT_ID).toString();
        String eventType = props.get(prefix+PortletDispatcher.PROP_EVENT_TYPE).toString();
        String ruleId = props.get(prefix+PortletDispatcher.PROP_RULE_ID).toString();
        String startTime = props.get(prefix+PortletDispatcher.PROP_START_TIME).toString();

        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the event detail portlet page url.
        pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_EVENT_DETAIL_PAGE_ALIAS).toString());

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_EVENT_DETAIL_PORTLET_ALIAS).toString());
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        portletUrl.setParameter(PortletDispatcher.PROP_EVENT_ID, eventId, false);
        portletUrl.setParameter(PortletDispatcher.PROP_EVENT_TYPE, eventType, false);
        portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, ruleId, false);
        portletUrl.setParameter(PortletDispatcher.PROP_START_TIME, startTime, false);

        targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_EVENT_DETAIL_CLOSE_BTN_ALIAS).toString());
        portletUrl = pageUrl.addPortletURL(targetUri);
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));


    }

    private void fwdEventDetail_caf(Map<String, Object> props) {
        try {
            // Redirects to the event detail URL with a crumb requested; any exception is rethrown
            // wrapped in a new RuntimeException.
            facesContext.getExternalContext().redirect(getEventDetail_caf(props, true));
        } catch(Exception x) {
            throw new RuntimeException(x);
        }

    }
    /**
     * Builds event detail from an action URL: the event portlet gets eventId, eventType, ruleId
     * and startTime, and the close-button portlet is added in every case, carrying a crumb when
     * addCloseUrl is true.
     */
    private String getEventDetail_caf(Map<String, Object> props, boolean addCloseUrl) {

        try {

            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the event detail portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_EVENT_DETAIL_PAGE_ALIAS));

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_EVENT_DETAIL_PORTLET_ALIAS));
            // A null from acquireURI is turned into a descriptive RuntimeException before
            // addPortletURL would receive it.
            if (targetUri == null) {
                throw new RuntimeException("cannot find the URL for link.  Event detail page alias most likely not wired.");
            }
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());

            String eventId = props.get(prefix+PortletDispatcher.PROP_EVENT_ID).toString();
            String eventType = props.get(prefix+PortletDispatcher.PROP_EVENT_TYPE).toString();
            String ruleId = props.get(prefix+PortletDispatcher.PROP_RULE_ID).toString();
            String startTime = props.get(prefix+PortletDispatcher.PROP_START_TIME).toString();
            portletUrl.setParameter(PortletDispatcher.PROP_EVENT_ID, eventId, false);
            portletUrl.setParameter(PortletDispatcher.PROP_EVENT_TYPE, eventType, false);
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_ID, ruleId, false);
            portletUrl.setParameter(PortletDispatcher.PROP_START_TIME, startTime, false);

            targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_EVENT_DETAIL_CLOSE_BTN_ALIAS));
            portletUrl = pageUrl.addPortletURL(targetUri.toString());
            if (addCloseUrl) {
                setOriginationUrl_caf(portletUrl, props);
            }
            return pageUrl.toString();
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /************************************************************************************
     * FWD_RULE_AUDIT_DETAIL
     ***********************************************************************************/

    private void fwdRuleAuditDetail_caf(Map<String, Object> props) {

        try {
            // Rule audit detail is Faces only; it adds no close-button portlet or crumb and
            // redirects right after setting the audit id.
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the rule audit detail portlet page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_RULE_AUDIT_DETAIL_PAGE_ALIAS));

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_AUDIT_DETAIL_PORTLET_ALIAS));
            if (targetUri == null) {
                throw new RuntimeException("cannot find the URL for link. Rule Audit detail page alias most likely not wired.");
            }
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());

            // Set the audit of interest.
            String ruleAuditId = props.get(prefix+PortletDispatcher.PROP_RULE_AUDIT_ID).toString();
            // The audit id goes out under the plain parameter name id, and its property is
            // required because toString is called on it.
            portletUrl.setParameter("id", ruleAuditId, false);

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /************************************************************************************
     * FWD_RULE_FILTER_EDIT
     ***********************************************************************************/

    private void fwdRuleFilterEdit_caf(Map<String, Object> props) {

        try {
            // Opens the rule filter portlet for an existing filter name; before redirecting, it
            // stores the save and cancel URLs the filter portlet is meant to return to.
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the rule filter page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_RULE_FILTER_PAGE_ALIAS));

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_FILTER_PORTLET_ALIAS));
            if (targetUri == null) {
                throw new RuntimeException("cannot find the URL for link. Rule Filter detail page alias most likely not wired.");
            }
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());
            String ruleFilterName = props.get(prefix+PortletDispatcher.PROP_RULE_FILTER_NAME).toString();
            // The filter name is required, because toString is called on it before it is sent.
            portletUrl.setParameter(PortletDispatcher.PROP_RULE_FILTER_NAME, ruleFilterName, true);

            // Store the save and cancel urls used by the filter portlet.
            setRuleFilterReturnUrls_caf();

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /************************************************************************************
     * FWD_RULE_FILTER_CREATE
     ***********************************************************************************/

    private void fwdRuleFilterCreate_caf(Map<String, Object> props) {

        try {

            // Same page and portlet as filter edit, but no filter name is sent; the save and
            // cancel URLs are stored in the same way.
            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createRenderUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the rule filter page url.
            pageUrl.setBaseURL("/" + props.get(prefix+PortletDispatcher.PROP_RULE_FILTER_PAGE_ALIAS));

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI((String) props.get(prefix+PortletDispatcher.PROP_RULE_FILTER_PORTLET_ALIAS));
            if (targetUri == null) {
                throw new RuntimeException("cannot find the URL for link. Rule Filter detail page alias most likely not wired.");
            }
            pageUrl.addPortletURL(targetUri.toString());

            // Store the save and cancel urls used by the filter portlet.
            setRuleFilterReturnUrls_caf();

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }

    /************************************************************************************
     * Helper method to avoid repetitive assignment of the same return urls for the purpose of
     * filter creation or filter update.
     ***********************************************************************************/
    private void setRuleFilterReturnUrls_caf() throws Exception {
        // Stores two render URLs of the current Faces view as strings in the portal context at
        // scope 1, one for save and one for cancel. They differ only in refreshSearch (true or
        // false) and uiAction (saveAction or cancelAction), and each call overwrites both
        // attributes.
        IContext context = ContextFactory.acquireContext(true);

        // The following url gets executed by the filter portlet, after the user clicks on the
        // save button to save the changes done to the filter.
        com.talrero.caf.portlet.IPortletURL saveUrl = PortletURLFactory.createRenderUrl(facesContext);
        saveUrl.setGlobalParameter("wmp_ks", "true");
        saveUrl.setParameter("refreshSearch","true");
        saveUrl.setParameter("uiAction", "saveAction", false);
        context.setAttribute(ATTR_RULEFILTER_SAVEURL, saveUrl.toString(), 1);


        // The following url gets executed by the filter portlet, after the user clicks on the
        // cancel button to cancel the changes done to the filter.
        com.talrero.caf.portlet.IPortletURL cancelUrl = PortletURLFactory.createRenderUrl(facesContext);
        cancelUrl.setGlobalParameter("wmp_ks", "true");
        cancelUrl.setParameter("refreshSearch","false");
        cancelUrl.setParameter("uiAction", "cancelAction", false);
        context.setAttribute(ATTR_RULEFILTER_CANCELURL, cancelUrl.toString(), 1);

    }

    private void fwdDocumentDetail_caf(Map<String, Object> props) {

        try {
            // Faces only: fixed page and portlet aliases, a required documentID, no close-button
            // portlet or crumb, and a redirect to the result.
            com.talrero.caf.portlet.IPortletURL pageUrl =
                    PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            // Construct the document detail portlet page url. The page alias is fixed.
            pageUrl.setBaseURL("/webm.apps.mon.integration.document.detail");

            IURI targetUri = PortalSystem.getPortalSystem().acquireURI("webm.apps.mon.integration.document.detail.info");
            if (targetUri == null) {
                throw new RuntimeException("cannot find the URL for link. Document detail page alias most likely not wired.");
            }

            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUri.toString());

            String documentId = props.get(prefix+PortletDispatcher.PROP_DOCUMENT_ID).toString();
            portletUrl.setParameter(PortletDispatcher.PROP_DOCUMENT_ID, documentId, false);

            facesContext.getExternalContext().redirect(pageUrl.toString());
        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }


    /************************************************************************************
     * LEGACY FORWARDING METHODS
     ***********************************************************************************/

    private void fwdInstanceDetail(Map props) throws PortalException {

        // modelType and instanceId are required; modelId, deployVersion and stepId fall back to
        // empty strings when they are absent.
        String modelType = props.get(prefix+PortletDispatcher.PROP_MODEL_TYPE).toString();
        String instanceId = props.get(prefix+PortletDispatcher.PROP_INSTANCE_ID).toString();
        Object modelIdProp = props.get(prefix+PortletDispatcher.PROP_MODEL_ID);
        String modelId = modelIdProp != null ? modelIdProp.toString() : "";
        Object deployVersionProp = props.get(prefix+PortletDispatcher.PROP_DEPLOY_VERSION);
        Object stepIdProp = props.get(prefix+PortletDispatcher.PROP_STEP_ID);
        String stepId = stepIdProp != null ? stepIdProp.toString() : "";
        String deployVersion = deployVersionProp != null ? deployVersionProp.toString() : "";
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        IURI targetUri;
        IURI closeBtn;

        // Both the target and the close-button aliases are resolved inside the switch, so both
        // must be present for the chosen model type.
        switch (Integer.parseInt(modelType)) {
            case 3:    // BAM instance
                pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_BAM_INSTANCE_DETAIL_PAGE_ALIAS).toString());
                // Get the target uri.
                targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_BAM_INSTANCE_DETAIL_PORTLET_ALIAS).toString());
                closeBtn = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_BAM_INSTANCE_DETAIL_CLOSE_BTN_ALIAS).toString());
                break;
            default:  // BPM instance
                pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_PAGE_ALIAS).toString());
                // Get the target uri.
                targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_PORTLET_ALIAS).toString());
                closeBtn = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_CLOSE_BTN_ALIAS).toString());
                break;
        }

        // Here the target portlet is added before the close-button portlet, the reverse of
        // getInstanceDetail_caf, and stepId is sent only by this legacy builder.
        IPortletURL portletUrl=pageUrl.addPortletURL(targetUri);
        portletUrl.setParameter(PortletDispatcher.PROP_INSTANCE_ID, instanceId, false);
        portletUrl.setParameter(PortletDispatcher.PROP_MODEL_ID, modelId, true);
        portletUrl.setParameter(PortletDispatcher.PROP_DEPLOY_VERSION, deployVersion, false);
        portletUrl.setParameter(PortletDispatcher.PROP_STEP_ID, stepId, true);

        //Set the close button url.
        IPortletURL closePortlet = pageUrl.addPortletURL(closeBtn);
        setOriginationUrl(closePortlet, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));


    }

    private void fwdServiceDetail(Map props) throws PortalException {

        // Legacy service detail uses the fixed aliases of the Faces builder, but its close button
        // reuses the monitor detail close alias taken from props.
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        // Construct the service detail portlet page url.
        pageUrl.setBaseURL("/webm.apps.mon.integration.service.detail");

        IURI targetUri = PortalSystem.getPortalSystem().acquireURI("webm.apps.mon.integration.service.detail.info");
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        portletUrl.setParameter("getDetails_getDetails_contextId", (String)props.get("getDetails_getDetails_contextId"));

        // Set the close button url.
        targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_MONITOR_DETAIL_CLOSE_BTN_ALIAS).toString());
        portletUrl = pageUrl.addPortletURL(targetUri);
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));
    }

    private void fwdStepDetail(Map props) throws PortalException {

        // All seven values are required: each is converted with toString before any URL work, so a
        // missing one throws NullPointerException.
        String modelType = props.get(prefix+PortletDispatcher.PROP_MODEL_TYPE).toString();
        String instanceId = props.get(prefix+PortletDispatcher.PROP_INSTANCE_ID).toString();
        String stepId = props.get(prefix+PortletDispatcher.PROP_STEP_ID).toString();
        String stepIter = props.get(prefix+PortletDispatcher.PROP_STEP_ITER).toString();
        String instanceIter = props.get(prefix+PortletDispatcher.PROP_INSTANCE_ITER).toString();
        String modelId = props.get(prefix+PortletDispatcher.PROP_MODEL_ID).toString();
        String deployVersion = props.get(prefix+PortletDispatcher.PROP_DEPLOY_VERSION).toString();
        IPortletURL pageUrl = createRenderUrl();
        pageUrl.clearParameters();
        pageUrl.clearState();

        IURI targetUri;
        IURI closeBtn;

        // Example: modelType "3" uses the bamStep aliases, "2" the bpmStep ones, and "x" throws
        // NumberFormatException.
        switch (Integer.parseInt(modelType)) {
            case 3:
                pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_BAM_STEP_DETAIL_PAGE_ALIAS).toString());

                //Get the target uri for an BAM step.
                targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_BAM_STEP_DETAIL_PORTLET_ALIAS).toString());
                closeBtn = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_BAM_STEP_DETAIL_CLOSE_BTN_ALIAS).toString());
                break;
            default:
                pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_BPM_STEP_DETAIL_PAGE_ALIAS).toString());
                // Get the target uri for an BPM step.
                targetUri = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_BPM_STEP_DETAIL_PORTLET_ALIAS).toString());
                closeBtn = PortalSystem.getPortalSystem().acquireURI(props.get(prefix+PortletDispatcher.PROP_BPM_STEP_DETAIL_CLOSE_BTN_ALIAS).toString());
                break;
        }
        //Construct the portletURL.
        IPortletURL portletUrl = pageUrl.addPortletURL(targetUri);
        // The step portlet receives the instance and step ids with both iteration counters, the
        // model type, model id and deploy version.
        portletUrl.setParameter(PortletDispatcher.PROP_INSTANCE_ID, instanceId, false);
        portletUrl.setParameter(PortletDispatcher.PROP_STEP_ID, stepId, true);
        portletUrl.setParameter(PortletDispatcher.PROP_MODEL_TYPE, modelType, false);
        portletUrl.setParameter(PortletDispatcher.PROP_INSTANCE_ITER, instanceIter, false);
        portletUrl.setParameter(PortletDispatcher.PROP_STEP_ITER, stepIter, false);
        portletUrl.setParameter(PortletDispatcher.PROP_MODEL_ID, modelId, true);
        portletUrl.setParameter(PortletDispatcher.PROP_DEPLOY_VERSION, deployVersion, false);


        //Set the url on the close button.
        portletUrl = pageUrl.addPortletURL(closeBtn);
        setOriginationUrl(portletUrl, props);

        // Set the return url.
        legacyPortlet.getControllerBean().setReturnUrl(pageUrl.toString(0));

    }

    private void fwdStepDetail_caf(Map<String, Object> props) {
        try {
            // Redirects to the step detail URL with a crumb requested; any exception is rethrown
            // wrapped in a new RuntimeException.
            facesContext.getExternalContext().redirect(getStepDetail_caf(props, true));
        } catch(Exception x) {
            throw new RuntimeException(x);
        }

    }
    /**
     * Faces step detail with the same seven required values and the same BAM or BPM choice as the
     * legacy builder, but it passes raw alias strings to addPortletURL and returns the URL instead
     * of redirecting.
     */
    private String getStepDetail_caf(Map<String, Object> props, boolean addCloseUrl) {

        try {

            String modelType = props.get(prefix+PortletDispatcher.PROP_MODEL_TYPE).toString();
            String instanceId = props.get(prefix+PortletDispatcher.PROP_INSTANCE_ID).toString();
            String stepId = props.get(prefix+PortletDispatcher.PROP_STEP_ID).toString();
            String stepIter = props.get(prefix+PortletDispatcher.PROP_STEP_ITER).toString();
            String instanceIter = props.get(prefix+PortletDispatcher.PROP_INSTANCE_ITER).toString();
            String modelId = props.get(prefix+PortletDispatcher.PROP_MODEL_ID).toString();
            String deployVersion = props.get(prefix+PortletDispatcher.PROP_DEPLOY_VERSION).toString();

            com.talrero.caf.portlet.IPortletURL pageUrl = PortletURLFactory.createActionUrl(facesContext);
            pageUrl.clearParameters();
            pageUrl.clearState();

            String targetUriStr;
            String closeBtnUriStr;

            switch (Integer.parseInt(modelType)) {
                case 3:
                    pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_BAM_STEP_DETAIL_PAGE_ALIAS).toString());

                    //Get the target uri for an BAM step.
                    targetUriStr = (String)props.get(prefix+PortletDispatcher.PROP_BAM_STEP_DETAIL_PORTLET_ALIAS);
                    closeBtnUriStr = (String)props.get(prefix+PortletDispatcher.PROP_BAM_STEP_DETAIL_CLOSE_BTN_ALIAS);
                    break;
                default:
                    pageUrl.setBaseURL("/"+props.get(prefix+PortletDispatcher.PROP_BPM_STEP_DETAIL_PAGE_ALIAS).toString());
                    // Get the target uri for an BPM step.
                    targetUriStr = (String)props.get(prefix+PortletDispatcher.PROP_BPM_STEP_DETAIL_PORTLET_ALIAS);
                    closeBtnUriStr = (String)props.get(prefix+PortletDispatcher.PROP_BPM_STEP_DETAIL_CLOSE_BTN_ALIAS);
                    break;
            }
            //Construct the portletURL.
            com.talrero.caf.portlet.IPortletURL portletUrl = pageUrl.addPortletURL(targetUriStr);
            portletUrl.setParameter(PortletDispatcher.PROP_INSTANCE_ID, instanceId, false);
            portletUrl.setParameter(PortletDispatcher.PROP_STEP_ID, stepId, true);
            portletUrl.setParameter(PortletDispatcher.PROP_MODEL_TYPE, modelType, false);
            portletUrl.setParameter(PortletDispatcher.PROP_INSTANCE_ITER, instanceIter, false);
            portletUrl.setParameter(PortletDispatcher.PROP_STEP_ITER, stepIter, false);
            portletUrl.setParameter(PortletDispatcher.PROP_MODEL_ID, modelId, true);
            portletUrl.setParameter(PortletDispatcher.PROP_DEPLOY_VERSION, deployVersion, false);


            //Set the url on the close button.
            if (addCloseUrl) {
                // Unlike monitor, rule and event detail, the close-button portlet is added only
                // when addCloseUrl is true.
                portletUrl = pageUrl.addPortletURL(closeBtnUriStr);
                setOriginationUrl_caf(portletUrl, props);
            }

            return pageUrl.toString();

        }catch(RuntimeException x) {
            throw x;
        }catch(Exception x) {
            throw new RuntimeException(x);
        }
    }


}
