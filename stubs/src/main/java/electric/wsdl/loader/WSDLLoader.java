// Stand-in for the SOAP toolkit's WSDL loader and its cache of loaded WSDL documents.
package electric.wsdl.loader;

public class WSDLLoader {

	/** The stand-in web-service client loads no WSDL, so the cache is always empty. */
	public static void removeFromCache(String wsdlUrl) {
	}
}
