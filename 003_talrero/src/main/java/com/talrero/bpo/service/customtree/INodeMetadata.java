package com.talrero.bpo.service.customtree;

/**
 * This interface defines the metadata that can be associated with a node of the Custom Tree.
 * <p> A CustomTree is a "Logical View" of the Monitoring Data reported to CentraSite.  The idea here is that
 * Centrasite associates Monitoring Data to specific resources that represent things like "departments", "Process Apps" etc..
 * <p>Within the confines of MWS, this metadata represents each of the nodes when we render a tree.
 */
public interface INodeMetadata {
    public String getName();
    public void setName(String name);
    /**
     * XML element name for this node. Each implementation returns its own XML_NODE_NAME constant.
     */
    public String getXmlNodeName();
    

}
