/*
 * Tests BindUtil's binding of monitor and optimize service clients. Dynamic proxies are registered
 * with WSClient as the objects it hands out, and the test checks that binding returns them.
 * Binding with an empty endpoint or a null WSDL returns null.
 */
package com.talrero.bpo.common.ui.portlet;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.common.service.mon.IOptProcessModelService;
import com.talrero.bpo.common.service.mon.Instance;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.portal.service.portlet.impl.BasePortletBean;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

class BindUtilTest {

	/**
	 * A java.lang.reflect.Proxy for the interface whose every call returns null.
	 */
	private static Object service(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> null);
	}

	@Test
	void bindMonitorServiceProxies() {
		Instance instance = (Instance) service(Instance.class);
		WSClient.registerProxy(Instance.class, instance);
		BasePortletBean bean = new BasePortletBean();

		Instance bound = BindUtil.bindMonitor(bean, "http://is:5555/ws/processInstance", "wsdl/processInstance.wsdl");
		assertSame(instance, bound);
		assertSame(instance, BindUtil.bindOptimize("http://opt:12503/ws", "http://opt:12503/ws?wsdl"));
		// An empty endpoint, or a null WSDL in the next call, gives null rather than a proxy.
		assertNull(BindUtil.bindMonitor(bean, "", "wsdl/processInstance.wsdl"));
		assertNull(BindUtil.bindOptimize("http://opt:12503/ws", null));

		// No model service deployed: the failure is printed and no proxy comes back.
		assertNull(BindUtil.bindOptimizeModel("http://opt:12503/ws/model", "model.wsdl"));
		// Once a proxy is registered for the model service, the same call returns it.
		IOptProcessModelService model = (IOptProcessModelService) service(IOptProcessModelService.class);
		WSClient.registerProxy(IOptProcessModelService.class, model);
		assertSame(model, BindUtil.bindOptimizeModel("http://opt:12503/ws/model", "model.wsdl"));
	}
}
