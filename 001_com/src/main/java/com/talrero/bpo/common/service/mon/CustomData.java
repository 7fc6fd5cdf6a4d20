/*
 * Holds one custom field definition of a step, identified by model id, deployment version and step
 * id. It also carries the field's alias, name and type, and the name and type of its document. It
 * is a plain holder with package-private fields and bean accessors and, unlike CustomDataInstance,
 * does not implement Serializable.
 */
package com.talrero.bpo.common.service.mon;

/**
 * CustomData holds information about a step custom field definition.
 */
public class CustomData
{
  /**
   * No constructor or check enforces that any field is set, so a fresh instance reports null for
   * every string.
   */
  String modelId;
  /**
   * A primitive int, so it reads 0 until set.
   */
  int deploymentVersion;
  String stepId;
  String fieldAlias;
  String documentName;
  String fieldName;
  String fieldType;
  String documentType;
  
  public String getModelId()
  {
    return this.modelId;
  }
  
  public void setModelId(String modelId)
  {
    this.modelId = modelId;
  }
  
  
  public int getDeploymentVersion()
  {
    return this.deploymentVersion;
  }
  
  public void setDeploymentVersion(int deploymentVersion)
  {
    this.deploymentVersion = deploymentVersion;
  }
  
  public String getStepId()
  {
    return this.stepId;
  }
  
  public void setStepId(String stepId)
  {
    this.stepId = stepId;
  }
    
  public String getFieldAlias()
  {
    return this.fieldAlias;
  }
  
  public void setFieldAlias(String fieldAlias)
  {
    this.fieldAlias = fieldAlias;
  }
  
  public String getDocumentName()
  {
    return this.documentName;
  }
  
  public void setDocumentName(String documentName)
  {
    this.documentName = documentName;
  }
  
  public String getFieldName()
  {
    return this.fieldName;
  }
  
  public void setFieldName(String fieldName)
  {
    this.fieldName = fieldName;
  }
  
  public String getFieldType()
  {
    return this.fieldType;
  }
  
  public void setFieldType(String fieldType)
  {
    this.fieldType = fieldType;
  }

  public String getDocumentType()
  {
    return this.documentType;
  }
  
  public void setDocumentType(String documentType)
  {
    this.documentType = documentType;
  }

}
