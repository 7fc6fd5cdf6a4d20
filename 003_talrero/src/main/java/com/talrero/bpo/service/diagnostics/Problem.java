/*
 * Holds one result of a diagnostics inspection as a serializable bean: the inspection that raised
 * it, a domain number, a severity, a key, short and verbose text, an optional URL and an
 * occurrence count. Every constructor sets occurrences to 1, so any larger count must be set
 * through setOccurrences. toString gives a one-line summary.
 */
package com.talrero.bpo.service.diagnostics;

import java.io.Serializable;

/**
 * Class representing a "problem" found by a diagnostics inspection.
 */
public class Problem implements Serializable
{
    /**
     * Kept fixed so that serialized instances stay readable after the class is recompiled; change
     * it only when old serialized forms should stop being compatible.
     */
    private static final long serialVersionUID = 3159375152300295922L;
    
    private String inspectionName;
    private int domain;
    private Severity severity;
    private String inspectionKey;
    private String shortDescription;
    private String verboseDescription;
	private String mwsURL;

    /**
     * Defaults to 1 in every constructor, including the no-argument one, so a new Problem counts
     * as one occurrence until it is set otherwise.
     */
    private int occurrences;

    public Problem()
	{
		occurrences = 1;
	}

    public Problem(String inspectionName, Severity severity, int domain,
		String shortDescription, String inspectionKey)
    {
		occurrences = 1;
		this.inspectionName = inspectionName;
        this.severity = severity;
        this.domain = domain;
        this.shortDescription = shortDescription;
        this.inspectionKey = inspectionKey;
    }

    /**
     * Argument order differs from the seven-argument form: here verboseDescription comes before
     * inspectionKey, so two adjacent String arguments swap meaning between the two constructors.
     */
    public Problem(String inspectionName, Severity severity, int domain,
                   String shortDescription, String verboseDescription,
                   String inspectionKey)
    {
        occurrences = 1;
        this.inspectionName = inspectionName;
        this.domain = domain;
        this.severity = severity;
        this.shortDescription = shortDescription;
        this.verboseDescription = verboseDescription;
        this.inspectionKey = inspectionKey;
    }

    /**
     * Takes inspectionKey before verboseDescription, the reverse of the six-argument form, and is
     * the only constructor that sets mwsURL.
     */
    public Problem(String inspectionName, Severity severity, int domain,
		String shortDescription, String inspectionKey, String verboseDescription, String mwsURL)
	{
		occurrences = 1;
		this.inspectionName = inspectionName;
        this.domain = domain;
        this.severity = severity;
        this.shortDescription = shortDescription;
        this.inspectionKey = inspectionKey;
		this.verboseDescription = verboseDescription;
		this.mwsURL = mwsURL;
	}

    public Severity getSeverity()
    {
        return severity;
    }

    public void setSeverity(Severity severity)
    {
        this.severity = severity;
    }

    public int getDomain()
    {
        return domain;
    }

    public void setDomain(int domain)
    {
        this.domain = domain;
    }

	public int getOccurrences()
	{
		return occurrences;
	}

	public void setOccurrences(int occurrences)
	{
		this.occurrences = occurrences;
	}

	public String getInspectionName()
    {
        return inspectionName;
    }

    public void setInspectionName(String inspectionName)
    {
        this.inspectionName = inspectionName;
    }

    public String getShortDescription()
    {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription)
    {
        this.shortDescription = shortDescription;
    }

    public String getInspectionKey()
    {
        return inspectionKey;
    }

    public void setInspectionKey(String inspectionKey)
    {
        this.inspectionKey = inspectionKey;
    }

	public String getVerboseDescription()
	{
		return verboseDescription;
	}

	public void setVerboseDescription(String verboseDescription)
	{
		this.verboseDescription = verboseDescription;
	}

	public String getMwsURL()
	{
		return mwsURL;
	}

	public void setMwsURL(String mwsURL)
	{
		this.mwsURL = mwsURL;
	}

	/**
	 * Leaves out verboseDescription and mwsURL; a problem from inspection X in domain 2 with key k
	 * and short text s prints Problem[Inspection Name=X, Severity=..., Domain=2, Key=k,
	 * Occurrences=1, Short Desc=s], and any null field prints as null.
	 */
	@Override
	public String toString()
    {
        StringBuilder buf = new StringBuilder();

        buf.append("Problem[");
        buf.append("Inspection Name=").append(getInspectionName());
        buf.append(", Severity=").append(getSeverity());
        buf.append(", Domain=").append(getDomain());
        buf.append(", Key=").append(getInspectionKey());
		buf.append(", Occurrences=").append(getOccurrences());
        buf.append(", Short Desc=").append(getShortDescription());
        buf.append("]");

        return buf.toString();
    }
}
