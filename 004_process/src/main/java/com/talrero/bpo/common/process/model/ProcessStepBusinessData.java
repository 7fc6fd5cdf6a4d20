/*
 * Holds four independent mutable strings for a process step: a document's type and name, and one
 * field's name and type; setters store values as given with no checks.
 */
package com.talrero.bpo.common.process.model;

public class ProcessStepBusinessData implements IProcessStepBusinessData {

  /**
   * All four fields start null and stay null until their setter runs; getters return the stored
   * reference unchanged.
   */
  private String _documentType;

  private String _documentName;

  private String _documentFieldName;

  private String _documentFieldType;

  /**
   * Get the document Type.
   * 
   * @return String Document Type.
   */
  public String getDocumentType() {
    return _documentType;
  }

  /**
   * @see com.talrero.bpo.common.process.model.IProcessStepBusinessData#setDocumentType(java.lang.String).
   */
  public void setDocumentType(String type) {
    // Null or empty values are stored as given, so callers must handle either coming back from the
    // getter.
    _documentType = type;
  }

  public String getDocumentName() {
    return _documentName;
  }

  public void setDocumentName(String documentName) {
    _documentName = documentName;
  }

  public String getDocumentFieldName() {
    return _documentFieldName;
  }

  public void setDocumentFieldName(String documentFieldName) {
    _documentFieldName = documentFieldName;
  }

  public String getDocumentFieldType() {
    return _documentFieldType;
  }

  public void setDocumentFieldType(String documentFieldType) {
    _documentFieldType = documentFieldType;
  }
}
