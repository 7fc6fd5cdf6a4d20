/*
 * Checked exception declared by the graph and detail data methods of IMonitorService.
 */
package com.talrero.bpo.service.monitor;

public class GraphException extends Exception {
  public GraphException() {
  }

  public GraphException(Exception e) {
    super(e);
  }

  public GraphException(String message) {
    super(message);
  }
}
