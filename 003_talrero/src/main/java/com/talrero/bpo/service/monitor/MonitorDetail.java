/*
 * Holds the details of one monitor as plain mutable fields: numeric and string ids, name, path,
 * display attributes, current reading, status and an array of diagnosis entries, plus a report URL
 * and a deletion state. Getters and setters store and return references as given, with no copying;
 * only indexed diagnosis access checks its index first.
 */
package com.talrero.bpo.service.monitor;

public class MonitorDetail {

  /**
   * Deletion states run 0 to 3 in this order; setDeletionState does not check that a value is one
   * of them, and a new instance starts at 0, DELETION_STATE_NOT_SCHEDULED.
   */
  public static final int DELETION_STATE_NOT_SCHEDULED = 0;
  public static final int DELETION_STATE_SCHEDULED = 1;
  public static final int DELETION_STATE_IN_PROGRESS = 2;
  public static final int DELETION_STATE_COMPLETED = 3;
	
  private String name;
  private long monitorID;
  private String stringID;
  private DisplayAttributes displayAttributes;
  private String[] path;
  private MonitorReading monitorReading;
  private StatusInfo statusInfo;
  private DiagnosisInfo[] diagnosisInfo;
  private String associatedReportURL;
  private int deletionState;
  
  public String getAssociatedReportURL() {
		return associatedReportURL;
  }
  
  public void setAssociatedReportURL(String url) {
		associatedReportURL = url;
  }

  public long getMonitorID() {
    return monitorID;
  }

  public void setMonitorID(long monitorID) {
    this.monitorID = monitorID;
  }

  public String getStringID() {
    return stringID;
  }

  public void setStringID(String stringID) {
    this.stringID = stringID;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String[] getPath() {
    return path;
  }

  public void setPath(String[] path) {
    this.path = path;
  }
  
  public DisplayAttributes getDisplayAttributes() {
	return displayAttributes;
  }

  public void setDisplayAttributes(DisplayAttributes displayAttributes) {
	this.displayAttributes = displayAttributes;
  }  

  public MonitorReading getMonitorReading() {
    return monitorReading;
  }

  public void setMonitorReading(MonitorReading monitorReading) {
    this.monitorReading = monitorReading;
  }

  public StatusInfo getStatusInfo() {
    return statusInfo;
  }

  public void setStatusInfo(StatusInfo statusInfo) {
    this.statusInfo = statusInfo;
  }

  /**
   * Throws ArrayIndexOutOfBoundsException both for an index outside 0..length-1 and when no array
   * is set; for a two-element array, i = 2 or i = -1 throws, while i = 1 returns the second entry.
   */
  public DiagnosisInfo getDiagnosisInfo(final int i) {
    if ((this.diagnosisInfo == null) || (i >= this.diagnosisInfo.length) || (i < 0)) {
      throw new ArrayIndexOutOfBoundsException();
    }
    return this.diagnosisInfo[i];
  }
  
  public DiagnosisInfo[] getDiagnosisInfo() {
    return this.diagnosisInfo;
  }

  public void setDiagnosisInfo(DiagnosisInfo[] diagnosisInfo) {
    this.diagnosisInfo = diagnosisInfo;
  }
  
  /**
   * Replaces one slot in the existing array and never grows it, so
   * setDiagnosisInfo(DiagnosisInfo[]) must have set an array first.
   */
  public void setDiagnosisInfo(int i, DiagnosisInfo diagnosisInfo) {
    if ((i < 0) || (i >= this.diagnosisInfo.length)) {
      throw new ArrayIndexOutOfBoundsException();
    }
    this.diagnosisInfo[i] = diagnosisInfo;
  }
  
  public int getDeletionState() {
	return deletionState;
  }
  
  public void setDeletionState(int deletionState) {
	this.deletionState = deletionState;
  }
}
