/*
 * Unchecked exception that carries either a message or a wrapped cause exception.
 */
package com.wm.monitor.db;

public class BasicListException extends RuntimeException {
  public BasicListException(String msg) {
    super(msg);
  }
  public BasicListException(Exception e) {
    super(e);
  }
}
