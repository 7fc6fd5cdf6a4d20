package com.talrero.bpo.common.service.mon;

import com.talrero.bpo.common.service.IBaseWebService;

public interface IProcessModelService extends IBaseWebService
{
  /**
   * Interface constants are implicitly static and final; this is the fixed name of the process
   * model service.
   */
  public static final String SERVICE_NAME = "processModel";

  public void refreshModel();
  
  public void deleteProcessModels(ProcessModel[] p_models);
  public ProcessModel[] getFilteredProcessModels(ModelSearchCriteria p_criteria);
  public ProcessVersion[] getEnabledProcessVersions(String[] p_ids);
  public ProcessModel getProcessModel(String p_modelId);
  /**
   * Selects one version; the single-argument form takes no version.
   */
  public ProcessModel getProcessModel(String p_modelId, String p_versionId);
  public ProcessModel[] getAllProcessModels();
  public ProcessModel[] getProcessModels(String[] p_modelIds);

  /**
   * 
   * @param processModel
   * @return modelId
   */
  public String saveProcessModel(ProcessModel processModel);
  
  /**
   * Returns XML that represents the model.
   * 
   * @param p_modelId
   * @param versions
   * @return the XML
   */
  public String getProcessModelXML(String p_modelId, int versions);
  
  /**
   * Returns the steps of the model.
   * 
   * @param p_modelId 
   * @param isAdvanced
   * @return the steps
   */
  public StepModel[] getSteps(String p_modelId, boolean isAdvanced);
  
    /**
   * Returns the steps of the model for a stage ID.
   * 
   * @param p_modelId 
   * @param p_stageId
   * @param isAdvanced
   * @return the steps
   */
  public StepModel[] getSteps(String p_modelId, String p_stageId, boolean isAdvanced);
  
  /**
   * 
   * @param p_modelId
   * @return the image representation
   */
  public StreamImageObject getModelImage(String p_modelId, int version);

  /**
   * Adds an int level to the two-argument form.
   */
  public StreamImageObject getModelImage(String p_modelId, int version, int level);

  public boolean isUsedForModelId(String p_modelId);

  /**
   * Here level is a String, while getModelImage takes an int level.
   */
  public boolean isUsedForModelId(String p_modelId, String level);

  /**
   * Batch form of isUsedForModelId, returning booleans for an array of model IDs.
   */
  public boolean[] isUsedForModelIds(String[] p_modelIds);

  public boolean pingService();

  /**
   * Lists all custom field definitions for a specified model.
   *
   * @param p_modelId Unique Identifier of the process Model
   *
   * @return CustomData - list of custom fields defined in the model.
   */		     
  public CustomData[] getCustomFieldDefinitions(String p_modelId);
  
  /**
   * A separate call from getAllProcessModels with the same return type.
   */
  public ProcessModel[] getAllProcessModelsWithoutDLS();
  
  /**
   * The version is a String here, while getModelImage and getProcessModelXML take int arguments.
   */
  public StageModel[] getStages(String modelId, String version);
  
  public void saveStages(StageModelControl[] stageModelControl); 
}
