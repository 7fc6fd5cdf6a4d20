// Stand-in for the SOAP toolkit's exception: a SOAP fault returned by a service.
package electric.soap;

public class SOAPException extends Exception {
}
