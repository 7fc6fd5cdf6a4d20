/*
 * Unchecked exception for the live purge service, carrying either a message and cause or a
 * localization key with format arguments.
 */
package com.talrero.bpo.service.livepurge.exception;

import com.talrero.bpo.service.livepurge.localization.Localizable;

public class LivePurgeServiceException extends RuntimeException implements Localizable {
  private static final long serialVersionUID = 1L;

  private String key;

  private Object[] args;

  public LivePurgeServiceException() {
  }

  public LivePurgeServiceException(String message, Throwable cause) {
    super(message, cause);
  }

  public LivePurgeServiceException(String message) {
    super(message);
  }

  public LivePurgeServiceException(Throwable cause) {
    super(cause);
  }

  /**
   * A call with one String argument binds to the message constructor, not this one, because Java
   * tries varargs overloads last, so key stays null.
   */
  public LivePurgeServiceException(String key, Object... args) {
    this.key = key;
    this.args = args;
  }
  
  public LivePurgeServiceException(String message, Throwable cause, String key, Object... args) {
    super(message, cause);
    this.key = key;
    this.args = args;
  }


  @Override
  public String getKey() {
    return key;
  }

  @Override
  public Object[] getArgs() {
    // Callers never get null here.
    return (args != null) ? args : new Object[0];
  }
}
