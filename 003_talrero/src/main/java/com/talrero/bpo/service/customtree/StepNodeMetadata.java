/*
 * Holds the name of a step node in a custom tree. It exposes that name through the shared name
 * accessors, so generic tree code can show and rename a step.
 */
package com.talrero.bpo.service.customtree;

import java.io.Serializable;

/**
 * Metadata-node marked as type step. 
 */
public class StepNodeMetadata implements INodeMetadata, Serializable {

    private static final long serialVersionUID = -3244837142839034706L;
    public static final String XML_NODE_NAME = "step";
    private String stepName;
    
    public StepNodeMetadata() {
        this(null);
    }
    public StepNodeMetadata(String stepName) {
        this.stepName = stepName;
    }
    
    public String getStepName() {
        return stepName;
    }
    public void setStepName(String stepName) {
        this.stepName = stepName;
    }
    /**
     * getName and setName are aliases for stepName.
     */
    public String getName() {
        return getStepName();
    }
    public void setName(String name) {
        setStepName(name);
    }
    public String getXmlNodeName() {
        return XML_NODE_NAME;
    }

}
