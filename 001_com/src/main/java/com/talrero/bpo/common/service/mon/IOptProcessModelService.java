/*
 * Extends the process model service with operations on tracking errors. These read one or all
 * errors for a model, delete by ids with a confirmation string, save a definition, and list
 * runtime and tracking error types; another operation lists unorchestrated models.
 */
package com.talrero.bpo.common.service.mon;

public interface IOptProcessModelService extends IProcessModelService
{
  public TrackingErrorInfo getTrackingErrorInfo(String p_modelId, String p_id);
  public TrackingError[] getTrackingErrors(String p_modelId);
  public String[] deleteTrackingErrors(String p_modelId, String[] p_ids, String p_confirm);
  public String saveTrackingError(TrackingError errorDefinition);
  public String[] getRuntimeErrorTypes(String p_modelId);
  public String[] getTrackingErrorTypes();
  public ProcessModel[] getAllUnorchestratedProcessModels();
}
