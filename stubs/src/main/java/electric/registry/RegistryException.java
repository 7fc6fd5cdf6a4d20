// Stand-in for the SOAP toolkit's registry exception: a service could not be bound (e.g. its WSDL not read).
package electric.registry;

public class RegistryException extends Exception {
}
