package com.talrero.bpo.service.customtree;

import com.talrero.bpo.common.service.IBaseWebService;

/**
 * This service interface provides access to Custom Tree data.  A Custom Tree is a "View" on data (like KPI's) organized
 * in such a way that shows the relationship between the "View" data (e.g department <- groups <- KPIs).
 */
public interface ICustomTreeService extends IBaseWebService {
    /** The service name */
    public final static String SERVICE_NAME = "customtree";

    /**
     * Saves/persists a tree.
     * @param tree the non-null Custom Tree to persist
     * @return  the ID assigned to the tree.
     */
    public abstract long saveTree(CustomTree tree);
    /**
     * Returns the default CustomTree if it exists, otherwise null 
     */
    public abstract CustomTree getCustomTree();
    /**
     * Returns zero or more CustomTrees for the user who is currently logged into the OC server
     * @return a non-null array of CustomTrees that the user can view
     */
    public abstract CustomTree[] getCustomTrees();
    /**
     * Returns all customTrees for a specific user, and those CustomTrees that are displayable by that user
     * @param userName The user for which the CustomTree has been created
     * @param includeDisplayable When set to true, the system will return the CustomTree associated with 
     * all users, as well to those trees which have been marked as displayable
     * 
     * @return A non null array of CustomTree.
     */
    public abstract CustomTree[] getCustomTrees(String userName, boolean includeDisplayable);
    /**
     * Allows a user to retrieve all the CustomTrees, including those CustomTrees associated with another user,
     * which have been marked as "displayable".
     * @param userName The name of the user for which the CustomTrees are related to
     * @param includeDisplayable If true, the system will return all those CustomTrees which have been marked as displayable.
     * @return A non null array to CustomTree objects.
     */
    public abstract CustomTree[] getCustomTreesForDisplay(String userName, boolean includeDisplayable);
    /**
     * Gets the named custom tree for the user logged in for the OC server
     * @param name
     * @return the named CustomTree
     */
    public abstract CustomTree getCustomTree(String name);
    /**
     * Returns a CustomTree by it's tree ID.
     * @param id The tree ID
     * @return the CustomTree with the given ID
     */
    public abstract CustomTree getCustomTree(long id);
    /**
     * Delete all CustomTrees associated with the given IDs
     * @param treeIDs an array customTreeIDs to delete
     */
    public abstract void deleteTrees(long[] treeIDs);
    /**
     * Deletes the given custom tree
     * @param tree
     */
    public void deleteTree(CustomTree tree);
    
    /**
     * Takes both the tree's name and its id. Trees marked displayable are the ones the
     * getCustomTrees variants return for other users when includeDisplayable is true.
     */
    public abstract void setDisplayable(String treeName, long treeId, boolean isDisplayable);
    /**
     * Indicates whether or not the current user has a Custom Tree
     * @return true if this user should see a Tree view, false Otherwise
     */
    public boolean hasCustomTree();
    /**
     * Named counterpart of hasCustomTree().
     */
    public boolean hasCustomTree(String name);
    
    /**
     * Reports reachability as a boolean.
     */
    public boolean pingService();
    /**
     * Adds a custom tree given as XML.
     */
    public void addCustomTreeXML(String xml);
}
