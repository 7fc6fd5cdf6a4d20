/*
 * Checked exception declared by the job manager service methods; all four constructors pass
 * message and cause straight to Exception.
 */
package com.talrero.bpo.service.jobmanager;

public class JobManagerServiceException extends Exception {

	public JobManagerServiceException() {
        super();
    }

    public JobManagerServiceException(String message) {
        super(message);
    }

    public JobManagerServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public JobManagerServiceException(Throwable cause) {
        super(cause);
    }
}
