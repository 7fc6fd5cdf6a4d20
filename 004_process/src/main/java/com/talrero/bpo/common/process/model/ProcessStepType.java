package com.talrero.bpo.common.process.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The Class ProcessStepType.
 */
public class ProcessStepType implements Serializable {
  /*********************************************
   * Definitions for Container types
   *********************************************/

  /**
   * Task type, corresponds to atomic logical steps in the process
   */
  public static final ProcessStepType TASK;

  public static final ProcessStepType INLINE_PROCESS;

  public static final ProcessStepType REFERENCED_PROCESS;

  public static final ProcessStepType INTERMEDIATE_BOUNDARY_TIMER_EVENT;
  
  public static final ProcessStepType BPMN_INLINE_PROCESS;

  public static final ProcessStepType CALL_ACTIVITY;
  
  /* Types of steps corresponding the BPMN view */

  public static final ProcessStepType STEP_TYPE_SERVICE;

  public static final ProcessStepType STEP_TYPE_USER;

  public static final ProcessStepType STEP_TYPE_MANUAL;

  public static final ProcessStepType STEP_TYPE_RULE;

  public static final ProcessStepType STEP_TYPE_SEND;

  public static final ProcessStepType STEP_TYPE_RECEIVE;

  public static final ProcessStepType STEP_TYPE_GATEWAY;

  public static final ProcessStepType STEP_TYPE_START_EVENT;

  public static final ProcessStepType STEP_TYPE_INT_EVENT;

  public static final ProcessStepType STEP_TYPE_END_EVENT;

  // registry of all step types keyed by their ordinal value
  private static HashMap map = new HashMap();

  static {
    // The map must exist before the constructors below run, because each constructor registers
    // itself in it.
    map = new HashMap();

    // Ordinals must stay unique. A repeated ordinal replaces the earlier entry in the map, so
    // getTypeByOrdinalValue would return only the later type. Values between the groups, such as 4
    // to 11, are not registered.
    TASK = new ProcessStepType("task", new Byte((byte) 1));
    INLINE_PROCESS = new ProcessStepType("inlineprocess", new Byte((byte) 2));
    REFERENCED_PROCESS = new ProcessStepType("refprocess", new Byte((byte) 3));
    INTERMEDIATE_BOUNDARY_TIMER_EVENT = new ProcessStepType("boundaryTimer", new Byte((byte) 12));
    
    BPMN_INLINE_PROCESS = new ProcessStepType("bpmninlineprocess", new Byte((byte) 13));
    CALL_ACTIVITY = new ProcessStepType("callActivity", new Byte((byte) 14));

    STEP_TYPE_SERVICE = new ProcessStepType("servicetask", new Byte((byte) 30));
    STEP_TYPE_USER = new ProcessStepType("caftask", new Byte((byte) 31));
    STEP_TYPE_MANUAL = new ProcessStepType("manualtask", new Byte((byte) 32));
    STEP_TYPE_RULE = new ProcessStepType("ruletask", new Byte((byte) 33));
    STEP_TYPE_SEND = new ProcessStepType("sendtask", new Byte((byte) 34));
    STEP_TYPE_RECEIVE = new ProcessStepType("receivetask", new Byte((byte) 35));

    STEP_TYPE_GATEWAY = new ProcessStepType("genericforallgatewaystask", new Byte((byte) 40));

    STEP_TYPE_START_EVENT = new ProcessStepType("allstarteventstask", new Byte((byte) 50));

    STEP_TYPE_INT_EVENT = new ProcessStepType("allintermediateeventstask", new Byte((byte) 80));

    // The (byte) cast means an ordinal above 127 would wrap to a negative byte. 110 still fits.
    STEP_TYPE_END_EVENT = new ProcessStepType("allendeventstask", new Byte((byte) 110));

  }

  private final String value;

  // This is a numeric representation of the ProcessStepTypeValue 
  private final Byte ord;

  /**
   * Private, so the constants above are the only instances this class creates. Each one registers
   * itself under its ordinal as it is built.
   */
  private ProcessStepType(String value, Byte ord) {
    this.value = value;
    this.ord = ord;
    // add to reference map
    map.put(ord, this);
  }

  /**
   * @return a string representation
   */
  public String toString() {
    return value;
  }

  /**
   * @return byte representation of this step type
   */
  public byte getOrdinalValue() {
    return ord.byteValue();
  }

  /**
   * @param ord byte representation of the step type
   * @return ProcessStepType for that byte representation
   */
  public static ProcessStepType getTypeByOrdinalValue(byte ord) {
    // An unknown ordinal throws IllegalArgumentException instead of returning null.
    final ProcessStepType type = (ProcessStepType) map.get(new Byte(ord));
    if (type == null) {
      throw new IllegalArgumentException("ordinal value [" + ord + "] out of range.");
    }
    return type;
  }

  /**
   * Only INLINE_PROCESS and REFERENCED_PROCESS are container types.
   * 
   * @return true if referenced process or inline process type else
   *         false
   */
  public boolean isContainer() {
    // Compares by ordinal, so only ordinals 2 and 3 count as containers. BPMN_INLINE_PROCESS (13)
    // and CALL_ACTIVITY (14) return false.
    boolean result = false;
    if (this.equals(REFERENCED_PROCESS) || this.equals(INLINE_PROCESS)) {
      result = true;
    }
    return result;
  }

  /**
   * {@inheritDoc}
   * specific to ProcessStepType
   */
  @Override
  public boolean equals(Object o) {
    // Equality depends only on the ordinal, not on identity, so a deserialized copy still equals
    // its constant. hashCode uses the same field.
    if (this == o)
      return true;
    if (o == null || getClass() != o.getClass())
      return false;

    ProcessStepType that = (ProcessStepType) o;

    if (ord != null ? !ord.equals(that.ord) : that.ord != null)
      return false;

    return true;
  }

  /**
   * {@inheritDoc}
   * specific to ProcessStepType
   */
  @Override
  public int hashCode() {
    return (ord != null ? ord.hashCode() : 0);
  }
}
