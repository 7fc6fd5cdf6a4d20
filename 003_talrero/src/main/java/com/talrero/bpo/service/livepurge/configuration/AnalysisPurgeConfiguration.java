package com.talrero.bpo.service.livepurge.configuration;

import java.io.Serializable;

/**
 * Analysis-schema purge options: a bit mask of data kinds to purge, plus a list of event maps that
 * is included or excluded according to the filter mode.
 */
public class AnalysisPurgeConfiguration implements Serializable {
	private static final long serialVersionUID = 0L;

	/**
	 * The selected filter mode on which the filter list is based.
	 * <p/>
	 * INCLUDE => Only Process Models matching the list will be purged.
	 * EXCLUDE => All Process Models not matching the list will be purged.
	 */
	public enum FilterMode {
	    /**
	     * Only Process Models matching the list will be purged.
	     */
	    INCLUDE,

	    /**
	     * All Process Models not matching the list will be purged.
	     */
	    EXCLUDE
	}

	/**
	 * Purge mask bit for rule violations.
	 */
	public static final int RULE_VIOLATION = 2;

	/**
	 * Purge mask bit for rule compliance facts.
	 */
	public static final int RULE_COMPLIANCE_FACTS = 4;

	/**
	 * Purge mask bit for standard deviations.
	 */
	public static final int STANDARD_DEVIATIONS = 8;

	/**
	 * Purge mask bit for facts.
	 */
	public static final int FACTS = 16;

	/**
	 * Purge mask bit for aggregations.
	 */
	public static final int AGGREGATIONS = 32;

	/**
	 * Purge mask bit for the event map temp data.
	 */
	public static final int EVENT_MAP_TEMP = 64;

    /**
     * Purge mask bit for composite aggregations.
     */
	public static final int COMPOSITE_AGGREGATIONS = 128;

	/**
	 * Purge mask with all bits set
	 */
	public static final int ALL = -1;

	/**
	 * The mode is kept as the enum name, so the serialized form holds only a String; the getter
	 * converts it back.
	 */
	private String eventMapFilterMode = FilterMode.INCLUDE.name();
	private String[] eventMapFilter;
	/**
	 * The default ALL (-1) has every bit set, so every mask bit tests as set. For example,
	 * RULE_VIOLATION | FACTS = 2 | 16 = 18 selects just those two.
	 */
	private int purgeMask = ALL;
    private boolean isMarkingEnabled = true;

	public AnalysisPurgeConfiguration() {
	}

	public AnalysisPurgeConfiguration(int purgeMask, FilterMode eventMapFilterMode, String[] eventMapFilter,
                                      boolean isMarkingEnabled) {
		// eventMapFilterMode must not be null, because name() is called on it.
		this.eventMapFilterMode = eventMapFilterMode.name();
		this.purgeMask = purgeMask;
		// The array is stored as given, not copied.
		this.eventMapFilter = eventMapFilter;
		this.isMarkingEnabled = isMarkingEnabled;
	}

	public FilterMode getEventMapFilterMode() {
		// Only names written through name() reach this field, so valueOf finds a matching
		// constant.
		return FilterMode.valueOf(eventMapFilterMode);
	}

	public void setEventMapFilterMode(FilterMode eventMapFilterMode) {
		this.eventMapFilterMode = eventMapFilterMode.name();
	}

	public String[] getEventMapFilter() {
		return eventMapFilter;
	}

	public void setEventMapFilter(String[] eventMapFilter) {
		this.eventMapFilter = eventMapFilter;
	}

	public int getPurgeMask() {
		return purgeMask;
	}

	public void setPurgeMask(int purgeMask) {
		this.purgeMask = purgeMask;
	}


    public boolean isMarkingEnabled() {
        return isMarkingEnabled;
    }

    public void setMarkingEnabled(boolean markingEnabled) {
        isMarkingEnabled = markingEnabled;
    }
}
