/*
 * Builds arrays of DimensionalQueryAttribute filters, each a dimension, attribute and value
 * triple, for the IMonitorService methods that take such arrays, such as getMonitorInternalIds and
 * getMonitorsForKPI. Single-level methods return one filter; combined methods return two with the
 * process filter first. Every call creates new objects, so callers may change the result freely.
 */
package com.talrero.bpo.service.monitor;

/**
 * This is a helper class for building dimensional monitor queries
 */
public class DimensionalMonitorQuery {
  /**
   * The name goes in unchanged; no null or empty check is made here.
   */
  public static DimensionalQueryAttribute[] byProcess(String processName) {
    DimensionalQueryAttribute processAttr = new DimensionalQueryAttribute();
    processAttr.setDimension("Process");
    processAttr.setAttribute("ProcessName");
    processAttr.setAttributeValue(processName);

    return new DimensionalQueryAttribute[]{processAttr};
  }

  /**
   * For example, byProcessStep("Order", "Ship") returns [Process/ProcessName=Order,
   * Step/StepName=Ship].
   */
  public static DimensionalQueryAttribute[] byProcessStep(String processName, String stepName) {
    DimensionalQueryAttribute processAttr = new DimensionalQueryAttribute();
    processAttr.setDimension("Process");
    processAttr.setAttribute("ProcessName");
    processAttr.setAttributeValue(processName);

    DimensionalQueryAttribute stepAttr = new DimensionalQueryAttribute();
    stepAttr.setDimension("Step");
    stepAttr.setAttribute("StepName");
    stepAttr.setAttributeValue(stepName);

    return new DimensionalQueryAttribute[]{processAttr, stepAttr};
  }

  public static DimensionalQueryAttribute[] byStep(String stepName) {
    DimensionalQueryAttribute stepAttr = new DimensionalQueryAttribute();
    stepAttr.setDimension("Step");
    stepAttr.setAttribute("StepName");
    stepAttr.setAttributeValue(stepName);

    return new DimensionalQueryAttribute[]{stepAttr};
  }

  public static DimensionalQueryAttribute[] byProcessStage(String processName, String stageName) {
    DimensionalQueryAttribute processAttr = new DimensionalQueryAttribute();
    processAttr.setDimension("Process");
    processAttr.setAttribute("ProcessName");
    processAttr.setAttributeValue(processName);

    DimensionalQueryAttribute stageAttr = new DimensionalQueryAttribute();
    // Stage filters use the Stage dimension and StageName attribute, parallel to the Step pair
    // used by byStep.
    stageAttr.setDimension("Stage");
    stageAttr.setAttribute("StageName");
    stageAttr.setAttributeValue(stageName);

    return new DimensionalQueryAttribute[]{processAttr, stageAttr};
  }

  public static DimensionalQueryAttribute[] byStage(String stageName) {
    DimensionalQueryAttribute stageAttr = new DimensionalQueryAttribute();
    stageAttr.setDimension("Stage");
    stageAttr.setAttribute("StageName");
    stageAttr.setAttributeValue(stageName);

    return new DimensionalQueryAttribute[]{stageAttr};
  }
}
