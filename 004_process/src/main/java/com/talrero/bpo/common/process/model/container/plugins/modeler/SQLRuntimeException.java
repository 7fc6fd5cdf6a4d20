/*
 * Unchecked wrapper that carries the cause of a SQL failure.
 */
package com.talrero.bpo.common.process.model.container.plugins.modeler;

public class SQLRuntimeException extends RuntimeException {
  public SQLRuntimeException(Throwable cause) {
    super(cause);
  }
}
