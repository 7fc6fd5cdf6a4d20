/*
 * Implements a fixed set of step types as an enumeration keyed by a byte ordinal. Each constant
 * registers itself in the static map from its constructor, and getTypeByOrdinalValue looks
 * constants up there. Static initializers run in source order, so the map field and the block
 * above must come before the constants. toString gives the text name and getOrdinalValue the byte,
 * which can be stored and later mapped back to the same constant. MODEL_NODE and UI_ANNOTATION
 * gather some constants into arrays.
 */
package com.talrero.bpo.common.service.mon;

import java.util.HashMap;

public class StepModelType {

/**
 * Raw map from Byte ordinal to constant; Byte keys compare by value, so a newly boxed Byte in the
 * lookup finds the stored entry.
 */
private static HashMap map = new HashMap();

// This initializer must execute before constants
static {
    map = new HashMap();    
}

public static final StepModelType  TASK = new StepModelType("task",new Byte((byte)1));
public static final StepModelType  INLINE_PROCESS = new StepModelType("inlineprocess",new Byte((byte)2));
public static final StepModelType  REFERENCED_PROCESS = new StepModelType("refprocess",new Byte((byte)3));
public static final StepModelType  GROUP = new StepModelType("group",new Byte((byte)4));
public static final StepModelType  TEXT = new StepModelType("text",new Byte((byte)5));
public static final StepModelType  NOTE = new StepModelType("note",new Byte((byte)6));
public static final StepModelType  WORKFLOW = new StepModelType("workflow",new Byte((byte)7));
public static final StepModelType  EXTERNAL_TASK = new StepModelType("external",new Byte((byte)8));
public static final StepModelType  INLINE_ENTRY = new StepModelType("inlineentry",new Byte((byte)9));
public static final StepModelType  INLINE_EXIT = new StepModelType("inlineexit",new Byte((byte)10));
/**
 * No constant uses ordinal 11, so looking up 11 throws.
 */
public static final StepModelType  INTERMEDIATE_BOUNDARY_TIMER_EVENT = new StepModelType("boundaryTimer",new Byte((byte)12));
public static final StepModelType  BPMN_INLINE_PROCESS = new StepModelType("bpmninlineprocess",new Byte((byte)13));
public static final StepModelType  CALL_ACTIVITY = new StepModelType("callActivity",new Byte((byte)14));

public static final StepModelType  STEP_TYPE_SERVICE = new StepModelType("servicetask",new Byte((byte)30));
public static final StepModelType  STEP_TYPE_USER = new StepModelType("caftask",new Byte((byte)31));
public static final StepModelType  STEP_TYPE_MANUAL = new StepModelType("manualtask",new Byte((byte)32));
public static final StepModelType  STEP_TYPE_RULE = new StepModelType("ruletask",new Byte((byte)33));
public static final StepModelType  STEP_TYPE_SEND = new StepModelType("sendtask",new Byte((byte)34));
public static final StepModelType  STEP_TYPE_RECEIVE = new StepModelType("receivetask",new Byte((byte)35));
public static final StepModelType  STEP_TYPE_GATEWAY = new StepModelType("genericforallgatewaystask",new Byte((byte)40));
public static final StepModelType  STEP_TYPE_START_EVENT = new StepModelType("allstarteventstask",new Byte((byte)50));
public static final StepModelType  STEP_TYPE_INT_EVENT = new StepModelType("allintermediateeventstask",new Byte((byte)80));
public static final StepModelType  STEP_TYPE_END_EVENT = new StepModelType("allendeventstask",new Byte((byte)110));
 
 
  
    /**
     * Built after the constants it lists, because static initialization follows source order, so
     * none of its entries is null.
     */
    public static StepModelType[] MODEL_NODE = new StepModelType[]{
    			TASK, 
    			WORKFLOW,
    	       	EXTERNAL_TASK    	       	
	};
    
    public static StepModelType[] UI_ANNOTATION = new StepModelType[]{
    			    GROUP,
    	           TEXT,
    	          NOTE  	       	
	};


private StepModelType(String value, Byte ord){
        this.value=value;
        this.ord=ord;
        // Registering here means a later constant with the same ordinal would replace the earlier
        // one in the lookup.
        map.put(ord, this);
    }

private final String value;
private final Byte ord;

    @Override
    public String toString() {
        return value;
    }


// returns the ordinal value for this type.  Can be used to persist and retrieve
// enumerated types
public byte getOrdinalValue(){
    return ord.byteValue();
}

public static StepModelType getTypeByOrdinalValue(byte ord){
    // Example: ord 13 returns BPMN_INLINE_PROCESS, while ord 11 finds nothing and raises the
    // exception below.
    StepModelType type = (StepModelType)map.get(new Byte(ord));
    if (type == null){

        throw new IllegalArgumentException("ordinal value ["+ord+"] out of range.");
    }
    return type;
}



}
