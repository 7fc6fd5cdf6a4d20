/*
 * Collects dated sigma values for one named process in a TreeMap keyed by Date. Because of that
 * map, getSigmaValues and toString both list entries in ascending date order, whatever order they
 * were added in.
 */
package com.talrero.bpo.service.improve;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

public class ProcessSigmaStruct {

    private String processName;
    private SortedMap sigmaValueMap = new TreeMap();
    
	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	/**
	 * An equal Date replaces the earlier entry rather than adding a second one. A null day makes
	 * the TreeMap throw NullPointerException.
	 */
	public void addSigmaValue(Date day, double value){
		SigmaValue sigmaValue = new SigmaValue();
		sigmaValue.setDate(day);
		sigmaValue.setSigmaValue(value);
		sigmaValueMap.put(day, sigmaValue);
	}
	public SigmaValue[] getSigmaValues(){
		// Builds a new array on each call; an empty map gives a zero-length array.
		SigmaValue[] sigmaValueArray = (SigmaValue[]) sigmaValueMap.values().toArray(new SigmaValue[0]);
		return sigmaValueArray;
	}
	
	public String toString(){
	    String  start = "Process Sigma Struct: processname[" + processName + "]\n"; 
	    
	    // Adds one line per value, each ending in a newline, after the process name header.
	    String sigmaValues = "";
	    Collection values = sigmaValueMap.values();
	    Iterator itr = values.iterator();
	    while(itr.hasNext()){
	    	SigmaValue val = (SigmaValue) itr.next();
	    	sigmaValues = sigmaValues + val.toString() + "\n";
	    }
	    
	    return start + sigmaValues;
	}
	
}
