/*
 * Builds web-service client proxies for a monitor or optimize endpoint from a WSDL location, using
 * the factory WSClient returns for the requested interface. Each method returns null at once when
 * the endpoint or WSDL string is null or empty. Otherwise it evicts that WSDL from the WSDLLoader
 * cache, so the proxy is built from the current file, then asks the factory for a proxy. A failure
 * is printed and also yields null, so callers must null-check the result.
 */
package com.talrero.bpo.common.ui.portlet;

import com.talrero.bpo.common.service.mon.IOptProcessModelService;
import com.talrero.bpo.common.service.mon.Instance;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.caf.wsclient.proxy.IWSProxyFactory;
import com.talrero.portal.service.portlet.impl.BasePortletBean;
import com.talrero.rtl.util.FileUtil;

import electric.wsdl.loader.WSDLLoader;

import java.io.IOException;

public class BindUtil {

	public static Instance bindMonitor(BasePortletBean bean, String endpoint, String wsdl) {
		if(endpoint == null || endpoint.length() == 0 || wsdl == null || wsdl.length() == 0) return null;
		Instance monitor = null;
		IWSProxyFactory factory = WSClient.getFactory(Instance.class);
		try {
			// The WSDL is a web-root resource resolved through the portlet bean and turned into a
			// file-protocol location. This resolved name, not the raw argument, is both evicted
			// and passed to getProxy.
			String wsdlFileName = FileUtil.ensureFileProtocol(FileUtil.getRealLocation("webroot:" + bean.getResourceLocation(wsdl, false)));
			WSDLLoader.removeFromCache(wsdlFileName);
			try {
				// Unlike the optimize bindings, this passes true as the fifth argument and
				// AuthCredentials(3) instead of SAML_AUTH; any exception leaves monitor null.
				monitor = (Instance) factory.getProxy(Instance.class, wsdlFileName, endpoint, false, true, 15 * 60000, new AuthCredentials(3));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return monitor;
	}

	public static Instance bindOptimize(String endpoint, String wsdl) {
		if(endpoint == null || endpoint.length() == 0 || wsdl == null || wsdl.length() == 0) return null;
		Instance optimize = null;
		IWSProxyFactory factory = WSClient.getFactory(Instance.class);
		WSDLLoader.removeFromCache(wsdl);		
		try {
			optimize = (Instance) factory.getProxy(Instance.class, wsdl, endpoint, false, false, 15 * 60000, AuthCredentials.SAML_AUTH);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return optimize;
	}	

	public static IOptProcessModelService bindOptimizeModel(String endpoint, String wsdl) {
		// Delegates to the private overload, so the factory and proxy are requested for
		// IOptProcessModelService rather than Instance.
		return (IOptProcessModelService) bindOptimize(IOptProcessModelService.class, endpoint, wsdl);
	}	

	private static Object bindOptimize(Class wsInterface, String endpoint, String wsdl) {
		if(endpoint == null || endpoint.length() == 0 || wsdl == null || wsdl.length() == 0) return null;

		Object optimize = null;
		IWSProxyFactory factory = WSClient.getFactory(wsInterface);
		WSDLLoader.removeFromCache(wsdl);		
		try {
			optimize = factory.getProxy(wsInterface, wsdl, endpoint, false, false, 15 * 60000, AuthCredentials.SAML_AUTH);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return optimize;
	}	
}
