/*
 * Describes one node of a process model: its name, id, description, numeric type, icon, and the
 * ids of the step models linked into and out of it. Links are added one at a time with
 * addInboundStep and addOutboundStep and read back as arrays. An empty inbound list marks an entry
 * point and an empty outbound list marks an exit point. The int type is turned into a
 * StepModelType through that class's ordinal lookup.
 */
package com.talrero.bpo.common.service.mon;

import java.util.ArrayList;

public class StepModel {
    private String name;
    private String stepId;
    private String description;
    private int type;
    private String iconUrl;
    private byte[] iconByteArray;
    /**
     * Both lists start empty and only grow; add performs no duplicate check, so the same id can
     * appear twice.
     */
    private ArrayList<String> outboundList = new ArrayList<String>(); 
    private ArrayList<String> inboundList = new ArrayList<String>(); 
    private String referencedModelName;
    
    public String getIconUrl()
    {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl)
    {
        this.iconUrl = iconUrl;
    }

    public byte[] getIconByteArray()
    {
        return iconByteArray;
    }

    public void setIconByteArray(byte[] iconByteArray)
    {
        this.iconByteArray = iconByteArray;
    }
    
    /**
     * Unboxes a Byte[] into the primitive icon array. Null or empty input leaves the current icon
     * unchanged, and a null element throws NullPointerException.
     */
    public void setIconByteArrayByte(Byte[] stream)
    {
        if ((stream != null) && (stream.length > 0))
        {
            byte[] io = new byte[stream.length];
            for (int i = 0; i < io.length; i++)
            {
                io[i] = stream[i].byteValue();
            }
            this.iconByteArray = io;
        }
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public String getStepId() {
        return stepId;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }    
    
    public StepModelType getEnumeratedType()
    {
    	// The int is narrowed to byte before the lookup, so a value with no defined ordinal, such
    	// as 11 or the default 0, makes getTypeByOrdinalValue throw IllegalArgumentException.
    	return StepModelType.getTypeByOrdinalValue((byte)type);
    }
    
    public void setType(int type)
    {
    	this.type = type;
    }
    
    public int getType()
    {
    	return this.type;
    }
    
    // add inbound step
    public void addInboundStep(String stepModelId)
    {
    	inboundList.add(stepModelId);
    }
    
    // add outbound step
    public void addOutboundStep(String stepModelId)
    {
    	outboundList.add(stepModelId);
    }
    
    // get inbound steps 
    public String[] getInboundStepModelIds(String stepModelId)
    {
    	// Returns the whole inbound list as a fresh array, so changing the array does not alter
    	// this model.
    	String[] modelIdArray = inboundList.toArray(new String[0]);
    	return modelIdArray;
    }

    // get outbound steps
    public String[] getOutboundStepModelIds(String stepModelId)
    {
    	String[] modelIdArray = outboundList.toArray(new String[0]);
    	return modelIdArray;
    }

    // is model an exit point?
    public boolean isExitPoint()
    {
   	
    	return outboundList.isEmpty();
    }
    
    // is model an entry point?
    public boolean isEntryPoint()
    {
    	return inboundList.isEmpty();
    }

    public String getReferencedModelName()
    {
    	return referencedModelName;
    }
    
    public void setReferencedModelName(String referencedModelName)
    {
    	this.referencedModelName = referencedModelName;
    }
}
