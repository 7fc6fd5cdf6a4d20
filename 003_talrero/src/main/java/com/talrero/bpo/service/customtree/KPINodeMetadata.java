/*
 * Holds what identifies a KPI node in a custom tree: its name, revision, a separate display name
 * and two flags. CustomTreeNode reads and writes displayName rather than name for this type, so
 * renaming a KPI node in the tree leaves name unchanged. The constants give the element name
 * returned by getXmlNodeName and attribute names for the revision and the two flags.
 */
package com.talrero.bpo.service.customtree;

import java.io.Serializable;

/**
 * Identifies a specific KPI and some important metadata.
 */
public class KPINodeMetadata implements INodeMetadata,Serializable {

    private static final long serialVersionUID = -1466850982597225094L;
    public static final String XML_NODE_NAME = "kpi";
    public static final String XML_REVISION_ATTR = "revision";
    public static final String XML_FLATTEN_ATTR = "flattenStruct";
    public static final String XML_IS_INTRINSIC_ATTR = "isIntrinsic";
    
    private String name;
    private int kpiRevision;
    private String displayName;
    private boolean flattenKPIStructure;
    private boolean isIntrinsic;
    
    /**
     * Default Constructor, fields are set to their 'empty' values 
     */
    public KPINodeMetadata(){
        // Both strings null, revision 0, both flags false.
        this(null, 0, null, false, false);
    }
    
    public KPINodeMetadata(String name, int revision, String displayName, boolean flattenKPIStructure, boolean isIntrinsic) {
        this.name = name;
        this.kpiRevision = revision;
        this.displayName = displayName;
        this.flattenKPIStructure = flattenKPIStructure;
        this.isIntrinsic = isIntrinsic;
    }
    
    /* (non-Javadoc)
     * @see com.talrero.bpo.service.customtree.INodeMetadata#getName()
     */
    public String getName() {
        // CustomTreeNode's display name methods never touch this field for a KPI node; they go
        // through displayName.
        return this.name;
    }
    /* (non-Javadoc)
     * @see com.talrero.bpo.service.customtree.INodeMetadata#setName(java.lang.String)
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * May be null; CustomTreeNode.getDisplayName returns it unchanged, so a KPI node with name set
     * but displayName null shows a null name.
     */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    
    /**
     * Revision 0 is what the no-argument constructor leaves.
     */
    public int getKpiRevision() {
        return kpiRevision;
    }
    
    public void setKpiRevision(int kpiRevision) {
        this.kpiRevision = kpiRevision;
    }
    
    public boolean isFlattenKPIStructure() {
        return flattenKPIStructure;
    }
    
    public void setFlattenKPIStructure(boolean flattenKPIStructure) {
        this.flattenKPIStructure = flattenKPIStructure;
    }

    public boolean isIntrinsic() {
        return isIntrinsic;
    }

    public void setIntrinsic(boolean isIntrinsic) {
        this.isIntrinsic = isIntrinsic;
    }

    public String getXmlNodeName() {
        return XML_NODE_NAME;
    }
    
}
