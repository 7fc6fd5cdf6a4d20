/*
 * Holds the name of a stage node in a custom tree. It exposes that name through the shared name
 * accessors, so generic tree code can show and rename a stage.
 */
package com.talrero.bpo.service.customtree;

import java.io.Serializable;

/**
 * Metadata-node marked as type stage. 
 */
public class StageNodeMetadata implements INodeMetadata, Serializable {

    private static final long serialVersionUID = -3244837142839034706L;
    public static final String XML_NODE_NAME = "stage";
    private String stageName;
    
    public StageNodeMetadata() {
        this(null);
    }
    public StageNodeMetadata(String stageName) {
        this.stageName = stageName;
    }
    
    public String getStageName() {
        return stageName;
    }
    public void setStageName(String stageName) {
        this.stageName = stageName;
    }
    /**
     * getName and setName are aliases for stageName.
     */
    public String getName() {
        return getStageName();
    }
    public void setName(String name) {
        setStageName(name);
    }
    public String getXmlNodeName() {
        return XML_NODE_NAME;
    }
}
