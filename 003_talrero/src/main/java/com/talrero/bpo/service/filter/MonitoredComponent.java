/*
 * A bean that describes a monitored component by name, type and parent, with lists of available
 * and selected attributes and objects. isConfigured is true only when both selected arrays are
 * non-empty. The add and remove helpers build a new array and assign it to the selected field.
 * Adding keeps first-seen order and drops duplicates. Removing drops one occurrence for each
 * requested value.
 */
package com.talrero.bpo.service.filter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MonitoredComponent {

    private String name;
    private String parentName;
    private String type;
    private String parentType;
    private String[] selectedAttributes;

    private String[] availableAttributes;
    private String[] selectedObjects;

    private String[] availableObjects;

    public MonitoredComponent() {
        super();
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public String getType() {
        return type;
    }

    /**
     * Requires both selected arrays to be non-null with at least one entry. The available arrays
     * play no part in the check.
     */
    public boolean isConfigured() {
        return ((selectedAttributes != null) && (selectedAttributes.length > 0) && (selectedObjects != null) && (selectedObjects.length > 0));
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param parentName
     *            the parentName to set
     */
    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(String type) {
        this.type = type;
    }
    
    public String[] getAvailableAttributes() {
        return availableAttributes;
    }

    public void setAvailableAttributes(String[] availableAttributes) {
        this.availableAttributes = availableAttributes;
    }

    public String[] getAvailableObjects() {
        return availableObjects;
    }

    public void setAvailableObjects(String[] availableObjects) {
        this.availableObjects = availableObjects;
    }

    public String[] getSelectedAttributes() {
        return selectedAttributes;
    }

    public void setSelectedAttributes(String[] selectedAttributes) {
        this.selectedAttributes = selectedAttributes;
    }

    public String[] getSelectedObjects() {
        return selectedObjects;
    }

    public void setSelectedObjects(String[] selectedObjects) {
        this.selectedObjects = selectedObjects;
    }

    /**
     * Null or empty input leaves selectedObjects unchanged, even when it is still null.
     */
    public void addSelectedObjects(String[] newObjects) {
        selectedObjects = arrayAddAll(selectedObjects, newObjects);
    }

    public void addSelectedAttributes(String[] newAttrs) {
        selectedAttributes = arrayAddAll(selectedAttributes, newAttrs);
    }

    /**
     * Merges through a LinkedHashSet, so repeated values collapse and insertion order is kept.
     * Duplicates already in oriArray collapse as well. For example, {a,b,a} plus {b,c} gives
     * {a,b,c}. A null oriArray is treated as empty.
     */
    private String[] arrayAddAll(String[] oriArray, String[] addArray) {
        if (addArray == null || addArray.length == 0) {
            return oriArray;
        }

        // Sizes the set for the worst case in which every element is distinct.
        int size = addArray.length;
        if (oriArray != null) {
            size += oriArray.length;
        }
        Set<String> oriSet = new LinkedHashSet<String>(size);
        if (oriArray != null) {
            for (int i = 0; i < oriArray.length; i++) {
                oriSet.add(oriArray[i]);
            }
        }
        for (int i = 0; i < addArray.length; i++) {
            oriSet.add(addArray[i]);
        }

        // Copies the set into an exactly sized array in iteration order, which is first-seen
        // order.
        String[] newArray = new String[oriSet.size()];
        int i = 0;
        for (String item : oriSet) {
            newArray[i++] = item;
        }

        return newArray;
    }

    public void removeSelectedObjects(String[] remObjects) {
        selectedObjects = arrayRemoveAll(selectedObjects, remObjects);
    }

    public void removeSelectedAttributes(String[] remAttrs) {
        selectedAttributes = arrayRemoveAll(selectedAttributes, remAttrs);
    }

    /**
     * ArrayList.remove(Object) drops only the first equal element, so {a,b,a} minus {a} gives
     * {b,a}. A null or empty oriArray is returned as it is.
     */
    private String[] arrayRemoveAll(String[] oriArray, String[] remArray) {
        if (remArray == null || remArray.length == 0) {
            return oriArray;
        }

        if (oriArray == null || oriArray.length == 0) {
            return oriArray;
        }

        List<String> oriList = new ArrayList<String>(oriArray.length);

        for (String item : oriArray) {
            oriList.add(item);
        }

        for (int i = 0; i < remArray.length; i++) {
            oriList.remove(remArray[i]);
        }

        // A new array is returned even when nothing matched.
        String[] newArray = oriList.toArray(new String[oriList.size()]);
        return newArray;
    }

}
