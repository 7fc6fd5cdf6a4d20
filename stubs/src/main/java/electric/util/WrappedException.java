// Stand-in for the SOAP toolkit's wrapper of a checked exception thrown through a call.
package electric.util;

public class WrappedException extends RuntimeException {

	private final Throwable exception;

	public WrappedException(Throwable exception) {
		super(exception);
		this.exception = exception;
	}

	public Throwable getException() {
		return exception;
	}
}
