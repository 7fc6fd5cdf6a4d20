// Stand-in for the application framework's web-service proxy factory: a client proxy of a service interface for a WSDL and endpoint.
package com.talrero.caf.wsclient.proxy;

import com.talrero.caf.wsclient.AuthCredentials;

public interface IWSProxyFactory {

	Object getProxy(Class serviceInterface, String wsdlUrl, String endpoint, boolean cache, boolean stateful);

	Object getProxy(Class serviceInterface, String wsdlUrl, String endpoint, boolean cache, boolean stateful, AuthCredentials credentials);

	Object getProxy(Class serviceInterface, String wsdlUrl, String endpoint, boolean cache, boolean stateful, int timeoutMillis, AuthCredentials credentials);
}
