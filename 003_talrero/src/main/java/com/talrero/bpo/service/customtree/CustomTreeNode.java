package com.talrero.bpo.service.customtree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*  
 * Represents a single node in a CustomTree.  Users should note that addChild will automatically 
 * maintain the necessary bi-directional references (parent/child).
 */
public class CustomTreeNode implements Serializable{

    /**
     * Keep this value fixed so nodes serialized earlier still deserialize.
     */
    private static final long serialVersionUID = 4932518144540134189L;
    private long id;
    
    /**
     * Never null, because setChildren replaces null with an empty list.
     */
    private List<CustomTreeNode> children = new ArrayList<CustomTreeNode>();
    private INodeMetadata containedMetadata;
    /**
     * Serialized along with the children, which makes reference cycles; Java serialization writes
     * each node only once.
     */
    private CustomTreeNode parent;
    private int sequence;
    private int strategy;
    
    public List<CustomTreeNode> getChildren() {
        // Returns the live list. Adding to it directly skips the parent assignment that addChild
        // does.
        return children;
    }

    public void setChildren(Collection<CustomTreeNode> children) {
        if(children == null){
            this.children = new ArrayList<CustomTreeNode>();
        } else {
            // Copies the collection, so later changes to the argument do not affect this node. The
            // child nodes themselves are shared, and each gets this node as its parent.
            this.children = new ArrayList<CustomTreeNode>(children);
            
            for(CustomTreeNode child : children){
                child.setParent(this);
            }
        }
    }

    public INodeMetadata getContainedMetadata() {
        return containedMetadata;
    }

    public void setContainedMetadata(INodeMetadata containedMetadata) {
        this.containedMetadata = containedMetadata;
    }

    public CustomTreeNode getParent() {
        return parent;
    }

    public void setParent(CustomTreeNode parent) {
        // Sets only this side of the link; this node is not added to the parent's children.
        this.parent = parent;
    }
    
    /**
     * Adds the given child to this node adjusting all the necessary references to parent/child.
     * @param child the non-null child to add
     */
    public void addChild(CustomTreeNode child){
        // No duplicate check, so adding the same child twice lists it twice. The child is not
        // detached from an earlier parent's list.
        this.children.add(child);
        child.setParent(this);
    }
    /**
     * Removes the given child from this node.
     * @param child
     */
    public void removeChild(CustomTreeNode child){
        // Removes only the first matching entry. Matching is by identity, since this class does
        // not override equals.
        this.children.remove(child);
    }
    
    public int getSequence(){
        return sequence;
    }
    public void setSequence(int seq){
        sequence = seq;
    }
    
    public int getStrategy(){
        return strategy;
    }
    public void setStrategy(int st){
        strategy = st;
    }
    /**
     * Returns the name associated with the metadata contained in this node.  If the containedMetadata,
     * or name is null, null will be returned.
     * @return a non-null name or null
     */
    public String getDisplayName() {
        if (containedMetadata == null)
            return null;
        // KPI nodes show displayName rather than name; every other metadata type shows getName().
        if (containedMetadata instanceof KPINodeMetadata) 
            return ((KPINodeMetadata)containedMetadata).getDisplayName();
        return containedMetadata.getName();
    }
    public void setDisplayName(String displayName) {
        // Does nothing when there is no metadata. For KPI metadata only displayName changes, and
        // name is left as it was.
        if (containedMetadata != null) {
            if (containedMetadata instanceof KPINodeMetadata)
                ((KPINodeMetadata) containedMetadata).setDisplayName(displayName);
            else containedMetadata.setName(displayName);
        }
    }
    
    /**
     * @return the id
     */
    public long getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(long id) {
        this.id = id;
    }
}
