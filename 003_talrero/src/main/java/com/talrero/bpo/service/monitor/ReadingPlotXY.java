package com.talrero.bpo.service.monitor;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 *
 * Class to plot the reading Info graphs
 */
public class ReadingPlotXY extends TimePlotXY {
    /**
     * Keyed by rule id, so a rule appears at most once per point and a later info with the same id
     * replaces the earlier one. Hashtable rejects null values, hence the null checks before put.
     */
    private Map<Long, RuleInfo> ruleInfos = new Hashtable<Long, RuleInfo>();

    public ReadingPlotXY() {
    }


    /**
     * Return rule infos as collection
     * @return collection of rule infos
     */
    public Collection<RuleInfo> getRuleInfos() {
        // Returns a live view of the map. Its order follows the hash table, not insertion.
        return this.ruleInfos.values();
    }

    /**
     * Sets a collection of rule infos
     * @param pRuleInfos
     */
    public void setRuleInfos(Collection<RuleInfo> pRuleInfos) {
        // Always starts from a new map, so a null argument clears all rule infos.
        this.ruleInfos = new Hashtable<Long, RuleInfo>();
        if (pRuleInfos != null) {
            Iterator<RuleInfo> it = pRuleInfos.iterator();
            RuleInfo ruleInfo = null;
            while (it.hasNext()) {
                ruleInfo = it.next();
                if (ruleInfo != null) {
                    this.ruleInfos.put(new Long(ruleInfo.getRuleId()), ruleInfo);
                }
            }
        }
    }

    /**
     * Adds a single rule info
     * @param ruleInfo
     */
    public void addRuleInfo(RuleInfo ruleInfo) {
        if (ruleInfo != null) {
            this.ruleInfos.put(new Long(ruleInfo.getRuleId()), ruleInfo);
        }
    }

    public String toString() {
        return super.toString()
                + ", rule infos=" + ruleInfos;
    }
}
