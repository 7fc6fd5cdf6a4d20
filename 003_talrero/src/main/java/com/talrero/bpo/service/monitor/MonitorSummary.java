/*
 * Carries a summary of one monitor: its KPI definition identity, monitor ids and type, the last
 * reading, statistical and interval figures, dimensions, fact names and rule status. The rule
 * accessors hold no state of their own; each forwards to the RuleStatusInfo in ruleStatusInfo,
 * which the field initializer and setRuleStatusInfo keep non-null. Dimensions are built from
 * MonitorDimension objects and kept in a set, so equal MonitorSummaryDimension entries appear
 * once. Getters return the stored arrays, set and list themselves, so callers that change them
 * change this summary.
 */
package com.talrero.bpo.service.monitor;

import com.talrero.optimize.event.common.MonitorDimension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class MonitorSummary {

  private String kpiDefinitionName;
  private String kpiDefinitionDisplayName;
  private long kpiDefInternalId;
  private long monitorId;
  private String monitorStringId;
  private String monitorTitle;
  private DiagnosisInfo[] monitorDiagnosis;
  private String monitorType;
  private String uom;
  private double lastReading;
  private long lastReadingTime;
  /**
   * May stay null if never set; toString then prints timeZone=null.
   */
  private TimeZone timeZone;
  private double historicalMean;
  private double standardDeviation;
  private double statisticalConfidence;
  private double confidenceThreshold;
  private long intervalReadingCount;
  private double intervalMean;
  private double intervalMin;
  private double intervalMax;
  private long monitorInterval;
  private boolean isProcessKPI;
  private boolean isIntrinsicProcessKPI;
  
	/**
	 * Filled through addMonitorDimension; uniqueness follows MonitorSummaryDimension.equals, which
	 * adds the display name to the inherited comparison but ignores isDerived.
	 */
	private Set<MonitorSummaryDimension> monitorDimensions;
	
  /**
   * Never null: it is initialized here and replaced by a fresh instance when setRuleStatusInfo
   * gets null, so every rule getter and setter below can dereference it without a check.
   */
  private RuleStatusInfo ruleStatusInfo = new RuleStatusInfo();
  
  private List<String> factNames;
  
  /**
   * Creates an empty set and list up front so that addMonitorDimension, and callers adding to
   * getFactNames, work on a new instance; numbers start at zero, flags at false and other
   * references at null, except ruleStatusInfo.
   */
  public MonitorSummary() {
	  monitorDimensions = new HashSet<MonitorSummaryDimension>();
	  factNames = new ArrayList<String>();
  }

  
  public String getKpiDefinitionName() {
	return kpiDefinitionName;
  }

  public void setKpiDefinitionName(String kpiDefinitionName) {
	this.kpiDefinitionName = kpiDefinitionName;
  }

  public String getKpiDefinitionDisplayName() {
	return kpiDefinitionDisplayName;
  }

  public void setKpiDefinitionDisplayName(String kpiDefinitionDisplayName) {
	this.kpiDefinitionDisplayName = kpiDefinitionDisplayName;
  }

  public long getKpiDefInternalId() {
	return kpiDefInternalId;
  }

  public void setKpiDefInternalId(long kpiDefInternalId) {
	this.kpiDefInternalId = kpiDefInternalId;
  }

  /**
   * Returns the stored array itself, so changing its elements changes this summary.
   */
  public DiagnosisInfo[] getMonitorDiagnosis() {
    return monitorDiagnosis;
  }

  public void setMonitorDiagnosis(DiagnosisInfo[] monitorDiagnosis) {
    this.monitorDiagnosis = monitorDiagnosis;
  }

  public double getLastReading() {
    return lastReading;
  }

  public void setLastReading(double lastReading) {
    this.lastReading = lastReading;
  }

  public long getLastReadingTime() {
    return lastReadingTime;
  }

  public void setLastReadingTime(long lastReadingTime) {
    this.lastReadingTime = lastReadingTime;
  }

  public long getMonitorId() {
    return monitorId;
  }

  public void setMonitorId(long monitorId) {
    this.monitorId = monitorId;
  }

  public String getMonitorStringId() {
    return monitorStringId;
  }

  public void setMonitorStringId(String monitorStringId) {
    this.monitorStringId = monitorStringId;
  }

  public String getMonitorTitle() {
    return monitorTitle;
  }

  public void setMonitorTitle(String monitorTitle) {
    this.monitorTitle = monitorTitle;
  }

  public String getMonitorType() {
    return monitorType;
  }

  public void setMonitorType(String monitorType) {
    this.monitorType = monitorType;
  }
  
  public TimeZone getTimeZone() {
    return timeZone;
  }
  
  public void setTimeZone(TimeZone tz) {
    timeZone = tz;
  }

  public String getUom() {
    return uom;
  }

  public void setUom(String uom) {
    this.uom = uom;
  }

  public double getHistoricalMean() {
    return historicalMean;
  }

  public void setHistoricalMean(double historicalMean) {
    this.historicalMean = historicalMean;
  }

  public double getStandardDeviation() {
    return standardDeviation;
  }

  public void setStandardDeviation(double standardDeviation) {
    this.standardDeviation = standardDeviation;
  }

  public double getStatisticalConfidence() {
    return statisticalConfidence;
  }

  public void setStatisticalConfidence(double statisticalConfidence) {
    this.statisticalConfidence = statisticalConfidence;
  }

  public double getConfidenceThreshold() {
    return confidenceThreshold;
  }

  public void setConfidenceThreshold(double confidenceThreshold) {
    this.confidenceThreshold = confidenceThreshold;
  }

  public long getIntervalReadingCount() {
    return intervalReadingCount;
  }

  public void setIntervalReadingCount(long intervalReadingCount) {
    this.intervalReadingCount = intervalReadingCount;
  }

  public double getIntervalMean() {
    return intervalMean;
  }

  public void setIntervalMean(double intervalMean) {
    this.intervalMean = intervalMean;
  }

  public double getIntervalMin() {
    return intervalMin;
  }

  public void setIntervalMin(double intervalMin) {
    this.intervalMin = intervalMin;
  }

  public double getIntervalMax() {
    return intervalMax;
  }

  public void setIntervalMax(double intervalMax) {
    this.intervalMax = intervalMax;
  }

  public long getMonitorInterval() {
    return monitorInterval;
  }

  public void setMonitorInterval(long monitorInterval) {
    this.monitorInterval = monitorInterval;
  }
  
  /**
   * Returns the live object, so changes made through it show up in this summary's isRule and
   * getRule accessors.
   */
  public RuleStatusInfo getRuleStatusInfo() {
    return ruleStatusInfo;
  }


  /**
   * A null argument becomes a new default RuleStatusInfo rather than being stored; this resets all
   * rule flags to false and both rule arrays to null.
   */
  public void setRuleStatusInfo(RuleStatusInfo ruleStatusInfo) {
    if (ruleStatusInfo == null) {
      this.ruleStatusInfo = new RuleStatusInfo();
    } else {
      this.ruleStatusInfo = ruleStatusInfo;
    }
  }  
  
  /**
   * Reads from ruleStatusInfo; after setRuleStatusInfo(null) this returns false.
   */
  public boolean isRuleOutOfCompliance() {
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

  /**
   * Can return null, because RuleStatusInfo leaves its customer array unset until setRuleCustomers
   * is called.
   */
  public String[] getRuleCustomers() {
    return this.ruleStatusInfo.getRuleCustomers();
  }
  
  public void setRuleCustomers(String[] ruleCustomers) {
    this.ruleStatusInfo.setRuleCustomers(ruleCustomers);
  }

  public String[] getRuleSeverities() {
    return ruleStatusInfo.getRuleSeverities();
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

  /**
   * Maps onto RuleStatusInfo's ruleEnabledOn flag; the names differ but the value is the same.
   */
  public boolean isRuleEnabled() {
    return this.ruleStatusInfo.isRuleEnabledOn();
  }

  public void setRuleEnabled(boolean ruleEnabled) {
    this.ruleStatusInfo.setRuleEnabledOn(ruleEnabled);
  }  

  /**
   * 
   * @return true if Monitor is the process KPI else false
   */
  public boolean isProcessKPI() {
    return isProcessKPI;
  }

  /**
   * 
   * @param isProcessKPI set KPI as a process else false
   */
  public void setProcessKPI(boolean isProcessKPI) {
    this.isProcessKPI = isProcessKPI;
  }

  /**
   * @return true if Monitor is a intrinsic process KPI else false
   */
  public boolean isIntrinsicProcessKPI() {
    return this.isIntrinsicProcessKPI;
  }

  /**
   * @param isIntrinsicProcessKPI set KPI as Intrinsic Process KPI
   */
  public void setIntrinsicProcessKPI(boolean isIntrinsicProcessKPI) {
    this.isIntrinsicProcessKPI = isIntrinsicProcessKPI;
  }    
  
  /**
   * Returns the set itself, not a copy.
   */
  public Set<MonitorSummaryDimension> getMonitorDimensions() {
		return monitorDimensions;
	}

	/**
	 * Replaces the set with no null check; addMonitorDimension relies on it being non-null, which
	 * only the constructor ensures.
	 */
	public void setMonitorDimensions(Set<MonitorSummaryDimension> monitorDimensions) {
		this.monitorDimensions = monitorDimensions;
	}
  /**
   * Wraps the given dimension with its display name and derived flag before adding it. If an entry
   * equal under MonitorSummaryDimension.equals is already present, HashSet keeps the old one, so a
   * differing isDerived value is dropped.
   */
  public void addMonitorDimension(MonitorDimension monitorDimension, String displayName, boolean isDerived) {
		MonitorSummaryDimension sumDim = new MonitorSummaryDimension(monitorDimension, displayName, isDerived);
		this.monitorDimensions.add(sumDim);
	}

  /**
   * Returns the live list, so adding to it adds fact names to this summary.
   */
  public List<String> getFactNames() {
		return factNames;
	}

	/**
	 * Stored as given, so passing null makes getFactNames return null.
	 */
	public void setFactNames(List<String> factNames) {
		this.factNames = factNames;
	}

/**
 * Covers the monitor fields, statistics, rule status and dimensions but leaves out the KPI
 * definition names, the internal id and the fact names. Arrays go through Arrays.asList so their
 * elements print, with a null guard because asList rejects a null array.
 */
public String toString() {
    return "MonitorSummary{"
            + "monitorId=" + monitorId
            + ", monitorStringId='" + monitorStringId + '\''
            + ", monitorTitle='" + monitorTitle + '\''
            + ", monitorDiagnosis=" + (monitorDiagnosis==null ? null: Arrays.asList(monitorDiagnosis))
            + ", monitorType='" + monitorType + '\''
            + ", uom='" + uom + '\''
            + ", lastReading=" + lastReading
            + ", lastReadingTime=" + lastReadingTime
            + ", timeZone=" + timeZone
            + ", historicalMean=" + historicalMean
            + ", standardDeviation=" + standardDeviation
            + ", statisticalConfidence=" + statisticalConfidence
            + ", confidenceThreshold=" + confidenceThreshold
            + ", intervalReadingCount=" + intervalReadingCount
            + ", intervalMean=" + intervalMean
            + ", intervalMin=" + intervalMin
            + ", intervalMax=" + intervalMax
            + ", monitorInterval=" + monitorInterval
            + ", ruleStatusInfo=" + ruleStatusInfo
            + ", isProcessKPI=" + isProcessKPI
            + ", isIntrinsicKPI=" + isIntrinsicProcessKPI
            + ", monitorDimensions=" + monitorDimensions + '}';
  }
}
