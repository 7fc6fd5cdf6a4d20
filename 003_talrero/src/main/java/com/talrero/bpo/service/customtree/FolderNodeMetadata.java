/*
 * Holds the name and kind of a folder node in a custom tree. It exposes the name through the
 * shared name accessors, so generic tree code can show and rename a folder without knowing its
 * type.
 */
package com.talrero.bpo.service.customtree;

import java.io.Serializable;

/**
 * Metadata-node marked as type folder. 
 */
public class FolderNodeMetadata implements INodeMetadata, Serializable {
    
    private static final long serialVersionUID = -8468835844944222225L;
    public static final String XML_NODE_NAME = "folder";
    public static final String XML_FOLDER_TYPE = "folderType";
    /**
     * Values for folderType; the no-argument constructor picks NORMAL_TYPE.
     */
    public static int NORMAL_TYPE = 0;
    public static int STEPS_TYPE = 1;
    public static int ROOT_TYPE = 2;
    public static int INFRA_COMP_TYPE = 3;
    public static int STAGES_TYPE = 4;
    private String folderName;
    private int folderType;
    
    public FolderNodeMetadata() {
        this(null ,NORMAL_TYPE);
    }
    
    public FolderNodeMetadata(String folderName, int folderType) {
        this.folderName = folderName;
        this.folderType = folderType;
    }
    
    public String getFolderName() {
        return folderName;
    }
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
    public int getFolderType() {
        return folderType;
    }
    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }
    /**
     * CustomTreeNode.getDisplayName and setDisplayName reach folderName through these two methods.
     */
    public String getName() {
        return getFolderName();
    }
    public void setName(String name) {
        setFolderName(name);
    }
    public String getXmlNodeName() {
        return XML_NODE_NAME;
    }

    /**
     * Returns the attribute name for the folder type, not the folderType value.
     */
    public String getXmlFolderType() {
        return XML_FOLDER_TYPE;
    }
}
