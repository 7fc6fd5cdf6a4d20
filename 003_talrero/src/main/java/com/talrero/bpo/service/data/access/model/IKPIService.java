/*
 * Declares the KPI service operations: adding KPIs from XML or as objects, reading, updating,
 * deploying, validating and deleting them, and deleting KPI instances. It also groups KPIs by
 * event category, looks up their hierarchy settings and dimension definitions, and reports a
 * per-dimension-attribute zero-on-empty setting. KPIs are named by a name plus an int version.
 */
package com.talrero.bpo.service.data.access.model;

import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.optimize.event.common.CategoryInfo;
import com.talrero.optimize.event.common.DimensionDefinition;
import com.talrero.optimize.event.common.HierarchySetting;
import com.talrero.optimize.event.common.KPI;
import com.talrero.optimize.event.common.KPIHierarchySetting;
import com.talrero.optimize.event.common.VersionedObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IKPIService
{
    /**
     * These three values are the possible results of getZeroOnEmpty. Using an int instead of a
     * boolean keeps a third state, not set, apart from false and true.
     */
    public static final int ZERO_ON_EMPTY_NOT_SET = 0;
    public static final int ZERO_ON_EMPTY_FALSE = 1;
    public static final int ZERO_ON_EMPTY_TRUE = 2;

    /**
     * Holds "kpi". The constant has the same name as IEventService.SERVICE_NAME, whose value is
     * "events".
     */
    public static final String SERVICE_NAME = "kpi";

    public int getZeroOnEmpty(String dimName, String attributeName, String kpiName);

    public void deleteKPI(String name, int version);

    public KPI getKPI(String name, int version);

    public Collection<VersionedObject> getKPIs();

    public Collection<KPI> getKPIsForCategory(String categoryName);

    public Map<KPI, List<String>> getKPIAndFactsForCategory(String eventCategory);

    public void addXMLKPIDefinition(String fileName, String xml);

    public String getKPIDefinitionAsXML(String name, int version);

    public Collection<String> getEventCategories();

    public Map<String, List<String>> getOrganizedCategories();

    public Map<String, Collection<KPI>> getKPIsAndCategories();

    public Map<String, Collection<KPI>> getBusinessKPIsAndCategories();

    public Map<String, Collection<KPI>> getSystemKPIsAndCategories();

    public Collection<KPI> getKPISByIntervalDimensionality(String interval, int dimensionality);

    /**
     * The overload below narrows the deployed KPIs with an IQuery filter.
     */
    public Collection<VersionedObject> getDeployedKPIs();

    public KPI getDeployedKPI(String objectName);

    public void deployKPI(KPI kpi);

    public CategoryInfo getCategoryForKPI(KPI kpi);

    public Collection<VersionedObject> getDeployedKPIs(IQuery filter);

    public KPIHierarchySetting getHierarchySetting(KPI kpi);

    public List<HierarchySetting> getHierarchySettings(List<String> ids);

    public String getSampleKPIInstanceName(KPI kpi);

    public KPI addKPI(KPI kpi);

    public void updateKPI(KPI kpi);

    /**
     * Has the same shape as IEventService.validateObject: an int object type code and a
     * VersionedObject, returning a String.
     */
    public String validateObject(int objectType, VersionedObject kpi);

    public void deleteKPIInstances(List<Long> selectedInstanceIds, String kpiName);

    public List<DimensionDefinition> getDimensionDefinitions(KPI kpi);
}
