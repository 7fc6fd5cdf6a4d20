package com.talrero.bpo.service.businessvisualization;

import com.talrero.bpo.service.monitor.DiagnosisInfo;
import com.talrero.bpo.service.monitor.RuleStatusInfo;
import com.wm.optimize.webservicedca.operational.MetricType;

import java.util.Date;

/**
 * Contains details about a specific KPI for a range of Dates.
 */
public class KPISummaryData {
   
    /**
     * toString prints this field second.
     */
    private String name;
    private String uom;
    private String processName;
    private Date firstReadingDate;
    private Date lastReadingDate;
    /**
     * Defaults to 0.0 when never set, which cannot be told apart from a real zero reading.
     */
    private double lastReadingValue;
    /**
     * Defaults to 0 until setMonitorId is called.
     */
    private long monitorId;
    private int state;
    private boolean fingerprint;
    /**
     * Never null. It starts with a fresh instance and setRuleStatusInfo replaces null, so the rule
     * proxies below cannot throw NullPointerException.
     */
    private RuleStatusInfo ruleStatusInfo = new RuleStatusInfo();
    /**
     * Null until setDiagnoses is called; there is no default empty array.
     */
    private DiagnosisInfo[] diagnoses;
    private long aggregationInterval;
    private MetricType metricType;
    /**
     * Held as an int, unlike the long aggregationInterval, so values above Integer.MAX_VALUE
     * cannot be stored.
     */
    private int collectionInterval;

    /**
     * 
     * @return  the collection interval of the monitor
     */
    public int getCollectionInterval() {
        return collectionInterval;
    }

    /**
     * Sets the collection interval of the monitor
     * @param intervalMillsecs the collection interval
     */
    public void setCollectionInterval(int intervalMillsecs) {
        this.collectionInterval = intervalMillsecs;
    }
    public MetricType getMetricType() {
        return metricType;
    }

    public void setMetricType(MetricType metricType) {
        this.metricType = metricType;
    }
    public DiagnosisInfo[] getDiagnoses() {
        // The stored array is returned as is, not copied, so callers' changes show up here.
        return diagnoses;
    }

    /**
     * Sets the list of Diagnosis for this monitor
     * @param diagnoses list of diagnosis
     */
    public void setDiagnoses(DiagnosisInfo[] diagnoses) {
        // Keeps a reference to the caller's array; it is not copied.
        this.diagnoses = diagnoses;
    }

    /**
     * @return Gets the aggregation interval
     */
    public long getAggregationInterval() {
        return aggregationInterval;
    }

    /**
     * Sets the aggregation interval
     * @param aggregationIntervalMs aggregation Interval
     */
    public void setAggregationInterval(long aggregationIntervalMs) {
        this.aggregationInterval = aggregationIntervalMs;
    }
    
    /**
     * Returns the name of this KPI.
     * @return the non-null name
     */
    public String getName() {
        return name;
    }
    /**
     * Sets the name of this KPI.
     * @param name the non-null name
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Gets the name of the process this KPI is associated with
     * @return  the non-null name of the process this KPI is associated with
     */
    public String getProcessName() {
        return processName;
    }
    /**
     * Sets the name of the process this KPI is associated with
     * @param processName the name of the process this KPI is associated with
     */
    public void setProcessName(String processName) {
        this.processName = processName;
    }
    /**
     * Gets the unit of measure (UOM) associated with the KPI.
     * @return the non-null UOM
     */
    public String getUom() {
        return uom;
    }
    /**
     * Sets the unit of measure (UOM) associated with the KPI.
     * @param uom the non-null UOM
     */
    public void setUom(String uom) {
        this.uom = uom;
    }
    
    @Override
    public String toString() {
        // Fields are joined with ';' and not escaped, e.g. "Order", "CycleTime", "sec" gives
        // "Order;CycleTime;sec". A null field prints as "null".
        return processName + ";" + name + ";" + uom;
    }
    /**
     * Gets the first reading date whose data was tabulated
     * @return the first reading date whose data was tabulated
     */
    public Date getFirstReadingDate() {
        return firstReadingDate;
    }
    /**
     * Sets the first reading date whose data was tabulated
     * @param firstReadingDate the first reading date whose data was tabulated
     */
    public void setFirstReadingDate(Date firstReadingDate) {
        // The Date is stored by reference, so later changes to it by the caller show up here.
        this.firstReadingDate = firstReadingDate;
    }
    /**
     * Gets the last reading date whose data was tabulated
     * @return the last reading date whose data was tabulated
     */
    public Date getLastReadingDate() {
        return lastReadingDate;
    }

    /**
     * Sets the last reading date whose data was tabulated
     * @param lastReadingDate the last reading date whose data was tabulated
     */
    public void setLastReadingDate(Date lastReadingDate) {
        this.lastReadingDate = lastReadingDate;
    }
    /**
     * Gets the value of the last reading tabulated
     * @return the value of the last reading tabulated
     */
    public double getLastReadingValue() {
        return lastReadingValue;
    }

    /**
     * Sets the value of the last reading tabulated
     * @param lastCapturedValue the value of the last reading tabulated
     */
    public void setLastReadingValue(double lastCapturedValue) {
        this.lastReadingValue = lastCapturedValue;
    }

    /**
     * Gets the monitor ID asssociated with this KPI
     * @return  the monitor id for this KPI
     */
    public long getMonitorId() {
        return monitorId;
    }

    /**
     * Sets the monitor ID asssociated with this KPI
     * @param monitorId the monitor id
     */
    public void setMonitorId(long monitorId) {
        this.monitorId = monitorId;
    }

    /**
     * Gets the monitor state for the KPI
     * @return the monitor state
     */
    public int getState() {
        return state;
    }

    /**
     * Sets the monitor state
     * @param state the state of the monitor
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * Were the foundReadings using the channel fingerprint
     * @return true if they were, false if they were not
     */
    public boolean isFingerprint() {
        return fingerprint;
    }

    /**
     * Should the readings be fingerprinted
     * @param fingerprint true if set, false if not
     */
    public void setFingerprint(boolean fingerprint) {
        this.fingerprint = fingerprint;
    }
    
    /* ************************************************************ */
    /*  Proxied methods for ruleStatusInfo members                  */
    /* ************************************************************ */
    
    public RuleStatusInfo getRuleStatusInfo() {
        return ruleStatusInfo;
    }
    public void setRuleStatusInfo(RuleStatusInfo ruleStatusInfo) {
        // Passing null installs a fresh RuleStatusInfo, which drops any rule flags set earlier. A
        // non-null argument is shared, not copied.
        if (ruleStatusInfo == null) ruleStatusInfo = new RuleStatusInfo();
        this.ruleStatusInfo = ruleStatusInfo;
    }
    public boolean isRuleOutOfCompliance() {
        // The proxies below act on whichever RuleStatusInfo is current, so replacing it discards
        // values set through them.
        return this.ruleStatusInfo.isRuleOutOfCompliance();
    }
    public void setRuleOutOfCompliance(boolean ruleOutOfCompliance) {
        this.ruleStatusInfo.setRuleOutOfCompliance(ruleOutOfCompliance);
    }
    public boolean isRuleAssociated() {
        return this.ruleStatusInfo.isRuleAssociated();
    }
    public void setRuleAssociated(boolean ruleAssociated) {
        this.ruleStatusInfo.setRuleAssociated(ruleAssociated);
    }
    public String[] getRuleCustomers() {
        return this.ruleStatusInfo.getRuleCustomers();
    }
    public void setRuleCustomers(String[] ruleCustomers) {
        this.ruleStatusInfo.setRuleCustomers(ruleCustomers);
    }
    public String[] getRuleSeverities() {
        return this.ruleStatusInfo.getRuleSeverities();
    }
    public void setRuleSeverities(String[] ruleSeverities) {
        this.ruleStatusInfo.setRuleSeverities(ruleSeverities);
    }

    public boolean isRuleSLAOn() {
        return this.ruleStatusInfo.isRuleSLAOn();
    }

    public void setRuleSLAOn(boolean ruleSLAOn) {
        this.ruleStatusInfo.setRuleSLAOn(ruleSLAOn);
    }
    public boolean getRuleViolation() {
        // Alias for isRuleOutOfCompliance, exposed to bean introspection as the "ruleViolation"
        // property.
        return this.isRuleOutOfCompliance();
    }
}
