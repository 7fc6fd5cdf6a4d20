/*
 * Accumulates per-step counters and cycle-time figures. Unlike the neighbouring classes it has no
 * XML root annotation. Counters can be replaced with a setter, bumped by one or, for two of them,
 * raised by an arbitrary amount, so callers can count events one at a time or merge totals.
 */
package com.talrero.bpo.service.processanalytics;

public class StepMetricData {
	 private String stepId;
	 private String stepName;
	 /**
	  * The explicit zero matches Java's default for a long field, so volumeStarted and the other
	  * counters without an initializer also start at 0.
	  */
	 private long volume = 0;
	 private long volumeStarted;
	 private long volumeCompleted;
	 private long volumeInProgress;
	 private long cycleTime = 0;
	 private long cycleTimeMax = 0;
	 private long cycleTimeMin = 0;
	 private long ruleViolations = 0;
	 private long transitionRuleViolations = 0;
	 private long ruleViolationsOpen = 0;
	 private long transitionRuleViolationsOpen = 0;

	 public String getStepId() {
			return stepId;
	}
	 public void setStepId(String stepId) {
		this.stepId = stepId;
	}
	 public String getStepName() {
		return stepName;
	 }
	 public void setStepName(String stepName) {
		this.stepName = stepName;
	}
	 public long getVolume() {
		return volume;
	}
	 public void setVolume(long volume) {
		this.volume = volume;
	 }
	 
	 public long getVolumeStarted() {
		return volumeStarted;
	 }
	 
	 public void setVolumeStarted(long volumeStarted) {
		this.volumeStarted = volumeStarted;
	 }
	 
	 public long getVolumeCompleted() {
		 return volumeCompleted;
	 }
	 
	 public void setVolumeCompleted(long volumeCompleted) {
		 this.volumeCompleted = volumeCompleted;
	 }
	 
	 public long getVolumeInProgress() {
		 return volumeInProgress;
	 }
	 
	 public void setVolumeInProgress(long volumeInProgress) {
		 this.volumeInProgress = volumeInProgress;
	 }
	 
	 public long getCycleTime() {
		return cycleTime;
	 }
	 
	 public void setCycleTime(long cycleTime) {
		this.cycleTime = cycleTime;
	 }
	 
	 public long getCycleTimeMax() {
		return cycleTimeMax;
	 }
	 
	 public void setCycleTimeMax(long cycleTimeMax) {
		this.cycleTimeMax = cycleTimeMax;
	 }
	 
	 public long getCycleTimeMin() {
		return cycleTimeMin;
	 }
	 
	 public void setCycleTimeMin(long cycleTimeMin) {
		this.cycleTimeMin = cycleTimeMin;
	 }
	 
	 /**
	  * Returns the same cycleTime field as getCycleTime and performs no averaging, so it yields
	  * whatever value was last passed to setCycleTime.
	  */
	 public long getCycleTimeAvg() {
			return cycleTime;
	 }
	 
	 public long getRuleViolations() {
		return ruleViolations;
	 }
	 
	 public void setRuleViolations(long ruleViolations) {
		this.ruleViolations = ruleViolations;
	 }
	 
	 /**
	  * Adds exactly one. Like the other counters it has no overflow check, so at Long.MAX_VALUE
	  * the increment wraps to Long.MIN_VALUE.
	  */
	 public void incrementRuleViolations() {
			ruleViolations++;
	 }
	 
	 /**
	  * Accepts any long, including negative values. For example, after setRuleViolations(3),
	  * adding 2 gives 5 and then adding -1 gives 4.
	  */
	 public void addRuleViolations(long violations) {
		 ruleViolations += violations;
	 }
	 
	 public long getTransitionRuleViolations() {
		return transitionRuleViolations;
	 }
	 
	 public void setTransitionRuleViolations(long transitionRuleViolations) {
		this.transitionRuleViolations = transitionRuleViolations;
	 }
	 
	 public void incrementTransitionRuleViolations() {
		transitionRuleViolations++;
	 }
	 
	 public void addTransitionRuleViolations(long violations) {
		 transitionRuleViolations += violations;
	 }
	 
	 public long getRuleViolationsOpen() {
		return ruleViolationsOpen;
	 }
	 public void setRuleViolationsOpen(long ruleViolationsOpen) {
		this.ruleViolationsOpen = ruleViolationsOpen;
	 }
	 /**
	  * The open-violation counters offer set and increment only; there is no add method for
	  * merging a batch total.
	  */
	 public void incrementRuleViolationsOpen() {
			ruleViolationsOpen++;
	 }

	 public long getTransitionRuleViolationsOpen() {
		 return transitionRuleViolationsOpen;
	 }
	 
	 public void incrementTransitionRuleViolationsOpen() {
		 transitionRuleViolationsOpen++;
	 }
	 
	 public void setTransitionRuleViolationsOpen(long transitionRuleViolationsOpen) {
		this.transitionRuleViolationsOpen = transitionRuleViolationsOpen;
	 }
}
