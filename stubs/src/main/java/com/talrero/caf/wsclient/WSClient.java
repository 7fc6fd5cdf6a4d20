// Stand-in for the application framework's web-service client: no service can be reached here, so a proxy factory hands out the implementation registered for the interface (registerProxy), or throws.
package com.talrero.caf.wsclient;

import com.talrero.caf.wsclient.logging.ILogListener;
import com.talrero.caf.wsclient.proxy.IWSProxyFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WSClient {

	private static volatile WSClientConfig config;
	private static final List<ILogListener> listeners = new ArrayList<ILogListener>();
	private static final Map<Class<?>, Object> proxies = new ConcurrentHashMap<Class<?>, Object>();

	public static boolean isInit() {
		return config != null;
	}

	public static void init(WSClientConfig clientConfig) {
		config = clientConfig;
	}

	/** The stand-in loads no WSDL and keeps no proxies of its own, so there is nothing to drop. */
	public static void flushAllCache() {
	}

	public static synchronized void addLogListener(ILogListener listener) {
		listeners.add(listener);
	}

	/** Makes proxy the service that every proxy factory hands out for serviceInterface. */
	public static void registerProxy(Class<?> serviceInterface, Object proxy) {
		proxies.put(serviceInterface, proxy);
	}

	public static IWSProxyFactory getFactory(Class serviceInterface) {
		return new IWSProxyFactory() {
			public Object getProxy(Class type, String wsdlUrl, String endpoint, boolean cache, boolean stateful) {
				return getProxy(type, wsdlUrl, endpoint, cache, stateful, 0, null);
			}

			public Object getProxy(Class type, String wsdlUrl, String endpoint, boolean cache, boolean stateful, AuthCredentials credentials) {
				return getProxy(type, wsdlUrl, endpoint, cache, stateful, 0, credentials);
			}

			public Object getProxy(Class type, String wsdlUrl, String endpoint, boolean cache, boolean stateful, int timeoutMillis, AuthCredentials credentials) {
				Object proxy = proxies.get(type);
				if (proxy == null) {
					IllegalStateException e = new IllegalStateException("No service " + type.getName() + " at " + endpoint);
					log("getProxy", e);
					throw e;
				}
				return proxy;
			}
		};
	}

	private static synchronized void log(String method, Throwable t) {
		for (ILogListener listener : listeners) {
			listener.onLogEvent("WSClient", method, t.getMessage(), t);
		}
	}
}
