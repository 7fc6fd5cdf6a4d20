/*
 * Mutable bean holding progress and health counts for one process at a given time: step and
 * instance starts and completions, successes, three kinds of errors, rule violations and cycle
 * time. Total errors is computed on read from the three error fields rather than stored.
 */
package com.talrero.bpo.service.rules;

/**
 * 
 * Used to store values for Overall Progress and Overall Health for a Process
 */
public class ProcessProgressMetric
{
	/**
	 * Time of the snapshot as a long, with its time zone kept separately as an id string.
	 */
	private long time;
	private String timeZoneId;
	private long stepsStarted;
	private long stepsCompleted;
	private long instancesStarted;
	private long instancesCompleted;
	private long successCount;
	private long processErrors;
	private long stepErrors;
	private long transitionErrors;
	/**
	 * Rule violations are counted here, apart from the error fields, and do not feed
	 * getTotalErrors.
	 */
	private long ruleViolations;
	private long cycleTime;


	public long getTime()
	{
		return time;
	}

	public void setTime(long value)
	{
		time = value;
	}

	public String getTimeZoneId()
	{
		return timeZoneId;
	}

	public void setTimeZoneId(String value)
	{
		timeZoneId = value;
	}
	
	public long getStepsStarted()
	{
		return stepsStarted;
	}

	public void setStepsStarted(long value)
	{
		stepsStarted = value;
	}

	public long getStepsCompleted()
	{
		return stepsCompleted;
	}

	public void setStepsCompleted(long value)
	{
		stepsCompleted = value;
	}

	/**
	 * Instance count is an alias for instancesCompleted: setInstanceCount and
	 * setInstancesCompleted write the same field, so whichever runs last wins.
	 */
	public long getInstanceCount()
	{
		return instancesCompleted;
	}

	public void setInstanceCount(long value)	// mapped to instancesCompleted
	{
		instancesCompleted = value;
	}

	public long getInstancesStarted()
	{
		return instancesStarted;
	}

	public void setInstancesStarted(long value)
	{
		instancesStarted = value;
	}

	public long getInstancesCompleted()
	{
		return instancesCompleted;
	}

	public void setInstancesCompleted(long value)
	{
		instancesCompleted = value;
	}

	public long getSuccessCount()
	{
		return successCount;
	}

	public void setSuccessCount(long value)
	{
		successCount = value;
	}

	public long getTotalErrors()
	{
		// Sum of process, step and transition errors; rule violations are left out. For example,
		// errors of 2 + 3 + 1 give 6 whatever ruleViolations holds.
		return processErrors+stepErrors+transitionErrors;
	}

        // total errors is a derived value, so this setter intentionally does nothing
	public void setTotalErrors(long value)
	{
	}

	public long getProcessErrors()
	{
		return processErrors;
	}

	public void setProcessErrors(long value)
	{
		processErrors = value;
	}

	public long getStepErrors()
	{
		return stepErrors;
	}

	public void setStepErrors(long value)
	{
		stepErrors = value;
	}

	public long getTransitionErrors()
	{
		return transitionErrors;
	}

	public void setTransitionErrors(long value)
	{
		transitionErrors = value;
	}

	public long getRuleViolations()
	{
		return ruleViolations;
	}

	public void setRuleViolations(long value)
	{
		ruleViolations = value;
	}

	public long getCycleTime()
	{
		return cycleTime;
	}

	public void setCycleTime(long value)
	{
		cycleTime = value;
	}
}
