// Stand-in for the SOAP toolkit's type mappings: XML type names bound to Java classes, read from <mappings><type name="..." class="..."/></mappings>.
package electric.xml.io;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Mappings {

	private static final Mappings defaultMappings = new Mappings();

	private final Map<String, Class<?>> types = new ConcurrentHashMap<String, Class<?>>();

	public static Mappings getDefault() {
		return defaultMappings;
	}

	/** Fails on a document that is not a mapping, or that names a class that cannot be loaded. */
	public void readMapping(Document document) throws ClassNotFoundException {
		Element root = document.getDocumentElement();
		if (!"mappings".equals(root.getLocalName())) {
			throw new IllegalArgumentException("Not a mapping document: " + root.getNodeName());
		}
		NodeList entries = root.getElementsByTagNameNS("*", "type");
		for (int i = 0; i < entries.getLength(); i++) {
			Element entry = (Element) entries.item(i);
			types.put(entry.getAttribute("name"), Class.forName(entry.getAttribute("class"), false, Thread.currentThread().getContextClassLoader()));
		}
	}
}
