// Stand-in for the application framework's web-service client exception: a service could not be reached or called.
package com.talrero.caf.wsclient;

public class WSClientException extends RuntimeException {
}
