/*
 * Defines a fixed set of six process model kinds in the style of a type-safe enum, each a display
 * label paired with a byte ordinal from 1 to 6. Each constructor call registers the instance in a
 * static map keyed by ordinal, which getTypeByOrdinalValue reads back. Equality and hash code use
 * only the ordinal.
 */
package com.talrero.bpo.common.process.model;

import java.io.Serializable;
import java.util.HashMap;

public class ProcessModelType implements Serializable {
	public static final ProcessModelType PRT;
	public static final ProcessModelType WORKFLOW;
	public static final ProcessModelType OPTIMIZE;
	public static final ProcessModelType INTEGRATION;
    public static final ProcessModelType ADHOC;
    public static final ProcessModelType IPE;
    
	
	 private final String value;
     private final Byte ord;
     /**
      * Raw map from Byte ordinal to instance; it is written only by the private constructor during
      * class initialization.
      */
     private static HashMap map = new HashMap();

     // the constants are created after the map exists, since the constructor registers each one
     static {
       PRT = new ProcessModelType("Process Runtime", new Byte((byte) 1));
       WORKFLOW = new ProcessModelType("Workflow", new Byte((byte) 2));
       OPTIMIZE = new ProcessModelType("Optimize", new Byte((byte) 3));
       INTEGRATION = new ProcessModelType("Integration", new Byte((byte) 4));
       ADHOC = new ProcessModelType("Adhoc", new Byte((byte) 5));
       IPE = new ProcessModelType("iPE", new Byte((byte) 6));
     }
     
     private ProcessModelType(String value, Byte ord)
     {
       this.value = value;
       this.ord = ord;
       map.put(ord, this);
     }
     
     @Override
     public boolean equals(Object compareTo) {
         if (compareTo instanceof ProcessModelType) {
        	 // Only ordinals are compared, so two instances with the same ordinal are equal even
        	 // if their labels differ.
        	 return getOrdinalValue().equals(((ProcessModelType)compareTo).getOrdinalValue());
         } else {
             return false;
         }
     }

     @Override
     public int hashCode() {
         return ord != null ? ord.hashCode() : 0;
     }
     
     @Override
     public String toString()
     {
       return this.value;
     }
     
     public Byte getOrdinalValue()
     {
       return this.ord;
     }
     
     public static ProcessModelType getTypeByOrdinalValue(Byte ord)
     {
       // For example, ordinal 2 returns WORKFLOW, while 0 or 7 finds nothing and throws.
       ProcessModelType status = (ProcessModelType)map.get(ord);
       if (status == null) {
         throw new IllegalArgumentException("ordinal value [" + ord + "] out of range.");
       }
       return status;
     }
}
