/*
 * Tests PortletDispatcher in its two modes. Built from a portlet bean, forward sets the controller
 * bean's return URL. Built from a FacesContext, forward calls the external context's redirect,
 * which the test records in redirected. URLs are the page alias followed by parameters prefixed
 * with the portlet alias. The close button's originationUrl is a numeric key that getCrumb turns
 * back into the close URL given at forward time.
 */
package com.talrero.bpo.common.ui.portlet;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.portal.service.portlet.impl.BasePortletBean;
import com.talrero.portal.system.impl.Portal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.ExternalContextWrapper;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextWrapper;

import org.junit.jupiter.api.Test;

class PortletDispatcherTest {

	/**
	 * The last URL passed to redirect.
	 */
	private String redirected;

	/**
	 * Wraps null, so the overridden methods supply the behaviour here. getExternalContext returns
	 * a new wrapper whose redirect records the URL, and getViewRoot returns null.
	 */
	private final FacesContext faces = new FacesContextWrapper(null) {
		public ExternalContext getExternalContext() {
			return new ExternalContextWrapper(null) {
				public void redirect(String url) {
					redirected = url;
				}
			};
		}

		public UIViewRoot getViewRoot() {
			return null;
		}
	};

	/**
	 * Pulls the digits after closeBtn.originationUrl= and fails the test if there are none. The
	 * key is generated, so expected URLs embed whatever was found.
	 */
	private static String crumbKey(String url) {
		Matcher m = Pattern.compile("closeBtn\\.originationUrl=(\\d+)").matcher(url);
		assertTrue(m.find(), url);
		return m.group(1);
	}

	@Test
	void buildAndForwardToDetailPages() throws Exception {
		// Creates the portlets named by the aliases used below, so the dispatcher can find them in
		// the portal.
		List.of("monDetail", "closeBtn", "bpmInst", "repSelector").forEach(Portal.getPortal()::create); // the portlets on the pages
		BasePortletBean bean = new BasePortletBean();
		Map<String, Object> legacy = bean.getProperties();
		legacy.put(PortletDispatcher.PROP_MONITOR_DETAIL_PAGE_ALIAS, "monPage");
		legacy.put(PortletDispatcher.PROP_MONITOR_DETAIL_PORTLET_ALIAS, "monDetail");
		legacy.put(PortletDispatcher.PROP_MONITOR_DETAIL_CLOSE_BTN_ALIAS, "closeBtn");
		legacy.put(PortletDispatcher.PROP_MONITOR_ID, "42");
		new PortletDispatcher(bean).forward(PortletDispatcher.FWD_MONITOR_DETAIL);
		String url = bean.getControllerBean().getReturnUrl();
		// Monitor detail carries monitorId and initAction=setDefaultTimeRange, with the
		// close-button key last.
		assertEquals("/monPage?monDetail.monitorId=42&monDetail.initAction=setDefaultTimeRange&closeBtn.originationUrl=" + crumbKey(url), url);
		// The properties for document detail are not set, so forwarding there throws.
		assertThrows(RuntimeException.class, () -> new PortletDispatcher(bean).forward(PortletDispatcher.FWD_DOCUMENT_DETAIL));

		Map<String, Object> props = new HashMap<String, Object>();
		props.put(PortletDispatcher.PROP_MODEL_TYPE, "1");
		props.put(PortletDispatcher.PROP_INSTANCE_ID, "i1");
		props.put(PortletDispatcher.PROP_MODEL_ID, "m1");
		props.put(PortletDispatcher.PROP_DEPLOY_VERSION, "2");
		props.put(PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_PAGE_ALIAS, "bpmPage");
		props.put(PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_PORTLET_ALIAS, "bpmInst");
		props.put(PortletDispatcher.PROP_BPM_INSTANCE_DETAIL_CLOSE_BTN_ALIAS, "closeBtn");
		props.put(PortletDispatcher.PROP_CLOSE_URL, "/back");
		PortletDispatcher caf = new PortletDispatcher(faces);
		// With false, getUrl leaves out the close-button parameter.
		assertEquals("/bpmPage?bpmInst.instanceId=i1&bpmInst.modelId=m1&bpmInst.deployVersion=2",
			caf.getUrl(PortletDispatcher.FWD_INSTANCE_DETAIL, props, false));
		caf.forward(PortletDispatcher.FWD_INSTANCE_DETAIL, props);
		String key = crumbKey(redirected);
		// In forward the close-button key comes first, right after "?".
		assertEquals("/bpmPage?closeBtn.originationUrl=" + key + "&bpmInst.instanceId=i1&bpmInst.modelId=m1&bpmInst.deployVersion=2", redirected);

		props.put(PortletDispatcher.PROP_ORIGINATION_URL, key);
		// The key stored back as PROP_ORIGINATION_URL resolves to "/back", the close URL given
		// when forwarding.
		assertEquals("/back", caf.getCrumb(props));
		// Rule history with these properties throws.
		assertThrows(RuntimeException.class, () -> caf.forward(PortletDispatcher.FWD_RULE_HISTORY, props));

		// the report selector page, in both modes
		legacy.put(PortletDispatcher.PROP_REPORT_SELECTOR_PAGE_ALIAS, "repPage");
		legacy.put(PortletDispatcher.PROP_REPORT_SELECTOR_PORTLET_ALIAS, "repSelector");
		new PortletDispatcher(bean).forward(PortletDispatcher.FWD_REPORTS);
		// Copies the report aliases into props so the faces dispatcher sees the same settings as
		// the bean.
		props.putAll(legacy);
		caf.forward(PortletDispatcher.FWD_REPORTS, props);
		// Both modes give the bare page URL with no parameters.
		assertEquals("/repPage /repPage", bean.getControllerBean().getReturnUrl() + " " + redirected);
	}
}
