package com.talrero.bpo.service.monitor;

import java.util.ArrayList;

/**
 * StatusInfo is a POJO that supports the IMonitorService operations. 
 */
public class StatusInfo extends RuleStatusInfo {
    /**  whether the current operation value is outside expected limits. */
    private boolean outsideNormal;

    /** whether a last operation value was collected, bypassing the database. */
    private boolean lastReadingWithoutDb;

    /** monitors for all descendants of a give monitor object */
    private ArrayList<String> descendantMonitors = new ArrayList<String>();

    /** list of of steps currently being tracked for cycle times */
    private ArrayList<String> trackedSteps = new ArrayList<String>();

    /** list of processes currently being tracked for cycle times */
    private ArrayList<String> trackedProcess = new ArrayList<String>();

    /**
     * No-arguments constructor
     */
    public StatusInfo() {
        super();
    }

    /**
     * Constructor that takes parameter of type RuleStatusInfo
     * @param info 
     */
    public StatusInfo(RuleStatusInfo info) {
        // Runs the no-args constructor first, then copies only the six rule fields. A null info
        // leaves them at their defaults. The flags and lists of this class are never taken from
        // info.
        this();
        if (info != null) {
            setRuleCustomers(info.getRuleCustomers());
            setRuleSeverities(info.getRuleSeverities());
            setRuleAssociated(info.isRuleAssociated());
            setRuleOutOfCompliance(info.isRuleOutOfCompliance());
            setRuleSLAOn(info.isRuleSLAOn());
            setRuleEnabledOn(info.isRuleEnabledOn());
        }
    }

    /**
     * Get if the current operation value is outside expected limits.
     * @return true if current operation value is outside expected limits.
     */
    public boolean isOutsideNormal() {
        return outsideNormal;
    }

    /**
     * Set whether the current operation value is outside expected limits.
     * @param outsideNormal
     */
    public void setOutsideNormal(boolean outsideNormal) {
        this.outsideNormal = outsideNormal;
    }

    /**
     * returns true if a last operation value was collected, bypassing the database
     * @return boolean value
     */
    public boolean isLastReadingWithoutDb() {
        return lastReadingWithoutDb;
    }

    /**
     * sets boolean value lastReadingWithoutDb
     * @param lastReadingbypassDb boolean
     */
    public void setLastReadingWithoutDb(boolean lastReadingbypassDb) {
        this.lastReadingWithoutDb = lastReadingbypassDb;
    }

    /** 
     * getter for the monitors for all descendants of a give monitor object.
     * @return array of Strings 
     */
    public String[] getDescendantMonitors() {
        // Returns null rather than an empty array when there are no entries, so callers must check
        // for null. The array is separate from the list, so changing it leaves the list untouched.
        if (descendantMonitors.isEmpty() ) 
            return null;

        String[] descendants = new String[descendantMonitors.size()];
        return descendantMonitors.toArray(descendants);
    }

    /** 
     * gets the monitor for all descendant of a give monitor object at index.
     * @param index
     * @return String 
     */
    public String getDescendantMonitors(int index) {
        // Throws IndexOutOfBoundsException when index is negative or not below the size.
        return descendantMonitors.get(index);
    }

    /** 
     * sets the monitors for all descendants of a give monitor object
     * @param newVal array of Strings 
     */
    public void setDescendantMonitors(String[] newVal) {
        // Builds a new list, so later changes to the caller's array do not reach it. A null array
        // leaves an empty list, and duplicates in the array are kept.
        descendantMonitors = new ArrayList<String>();
        if (newVal != null) {
            for (int i=0;i < newVal.length; i++) {
                descendantMonitors.add(newVal[i]);
            }
        }
    }

    /** 
     * sets the monitors for all descendants of a give monitor object
     * @param newVal ArrayList of Strings 
     */
    public void setDescendantMonitors(ArrayList<String> newVal) {
        // Stores the caller's list itself, so changes on either side are seen by both. Null here
        // makes the later getters and adders throw NullPointerException.
        descendantMonitors = newVal;
    }

    /** 
     * sets the monitor for all descendants of a give monitor object at index.
     * @param index
     * @param newVal String
     */
    public void setDescendantMonitors(int index, String newVal) {
        // Inserts at index and shifts later entries up rather than replacing. Index may equal the
        // size to append, and no duplicate check is made.
        descendantMonitors.add(index, newVal);
    }

    /** 
     * adds a descendant monitor if it is not already present.
     * @param newVal String
     */
    public void setDescendantMonitors(String newVal) {
        // check that the newVal doesn't already exist
        if(!descendantMonitors.contains(newVal))
            descendantMonitors.add(newVal);
    }

    /**
     * returns the list of trackedSteps
     * @return String array of tracked step monitor objects
     */
    public String[] getTrackedSteps() {
        // Same rule as getDescendantMonitors: null, not an empty array, when nothing is tracked.
        return trackedSteps.isEmpty() ? null :
            trackedSteps.toArray(new String[trackedSteps.size()]);
    }

    /** 
     * returns the tracked step  at index.
     * @param index
     * @return String 
     */
    public String getTrackedSteps(int index) {
        return trackedSteps.get(index);
    }

    /**
     * sets steps currently tracked for cycle times
     * @param newVal array of Strings
     */
    public void setTrackedSteps(String[] newVal) {
        // Same copy rule as setDescendantMonitors(String[]): a null array leaves an empty list.
        trackedSteps = new ArrayList<String>();
        if (newVal != null) {
            for (int i = 0; i < newVal.length; i++) {
                trackedSteps.add(newVal[i]);
            }
        }
    }

    /**
     * sets steps currently tracked for cycle times
     * @param newVal Arraylist of Strings
     */
    public void setTrackedSteps(ArrayList<String> newVal) {
        // Stores the caller's list by reference; null makes later calls throw
        // NullPointerException.
        trackedSteps = newVal;
    }

    /** 
     * Sets the tracked step at index.
     * @param index
     * @param newVal String 
     */
    public void setTrackedSteps(int index, String newVal) {
        // Inserts and shifts later steps, with no duplicate check.
        trackedSteps.add(index, newVal);
    }

    /** 
     * adds the tracked step.
     * @param newVal String 
     */
    public void setTrackedSteps(String newVal) {
        // check that the newVal doesn't already exist
        if(!trackedSteps.contains(newVal))
            trackedSteps.add(newVal);
    }

    /**
     * returns the list of trackedProcess
     * @return String array of tracked process monitor objects
     */
    public String[] getTrackedProcess() {
        // Passing a zero-length array still yields a correctly sized result, because toArray
        // allocates one of the right length.
        return trackedProcess.isEmpty() ? null :
            trackedProcess.toArray(new String[0]);
    }

    /** 
     * returns the tracked process at index.
     * @param index
     * @return String 
     */
    public String getTrackedProcess(int index) {
        return trackedProcess.get(index);
    }

    /**
     * sets processes currently tracked for cycle times
     * @param newVal array of Strings
     */
    public void setTrackedProcess(String[] newVal) {
        trackedProcess = new ArrayList<String>();
        if (newVal != null) {
            for (int i = 0; i < newVal.length; i++) {
                trackedProcess.add(newVal[i]);
            }
        }
    }

    /**
     * sets processes currently tracked for cycle times
     * @param newVal Arraylist of Strings
     */
    public void setTrackedProcess(ArrayList<String> newVal) {
        trackedProcess = newVal;
    }

    /** 
     * sets the tracked process at index.
     * @param index
     * @param newVal String 
     */
    public void setTrackedProcess(int index, String newVal) {
        trackedProcess.add(index, newVal);
    }

    /** 
     * adds the tracked process.
     * @param newVal String 
     */
    public void setTrackedProcess(String newVal) {
        // check that the newVal doesn't already exist
        if(!trackedProcess.contains(newVal))
            trackedProcess.add(newVal);
    }
}
