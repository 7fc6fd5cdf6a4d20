package com.talrero.bpo.ui.portlet;

import com.talrero.portal.system.PortalSystem;

import java.net.URLEncoder;

/**
 * BAM utility class for querying or constructing business console objects
 */
public class BusinessConsoleUtil {
	
	// the alias of the business console page to support deep linking
	public static final String IPE_PROCESS_DETAIL_ALIAS = "/business.console.gadgets#/appspace/bc.dashboard.ipeProcessDetails";

	public static final String PARAM_INSTANCE_ID = "instanceId";
	public static final String LAZY_LOAD = "lazy=false";
	
	
	public static String getBusinessConsoleProcessInstDetailUrl(String instanceID) throws Exception{
		
		// The query follows the "#" fragment. For example, id "a b" gives
		// ...?instanceId=a+b&lazy=false, and a null id gives an empty instanceId value.
		String bcURL = IPE_PROCESS_DETAIL_ALIAS + "?" + PARAM_INSTANCE_ID + "=" + encodeParam(instanceID) +
			"&" + LAZY_LOAD;
		// use CAF api to "fix" URL
		bcURL = PortalSystem.fixClientSideURI(bcURL);
		return bcURL;		
	}
	
	private static String encodeParam(String value) throws Exception{
		// URLEncoder.encode(String, String) declares UnsupportedEncodingException even for UTF-8,
		// hence the throws clause.
		return value != null ? URLEncoder.encode(value, "UTF-8"): "";
	}
	
	public static boolean isBusinessConsoleInstalled() {
		return CafUtil.isProductInstalled("webm.product.businessconsole");
	}
	
	
}
