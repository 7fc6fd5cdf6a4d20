/*
 * Holds four lists that are set and read as a whole, plus two maps of per-item entries:
 * DimensionStore values keyed by business process name and KPIMonitorValueObject values keyed by
 * KPI name. The getEdited methods report the names that have an entry in those maps.
 */
package com.talrero.bpo.service.dls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DLSSessionValueObject
{
    public static String SESSION_OBJECT_ID  = "DLS_Admin_Session_Value_Object";

    private String id;

    private List documentList;
    private List serviceList;
    private List businessProcessList;
    private List kpiList;

    private HashMap businessProcessDimensionMap = new HashMap();
    private HashMap kpiMonitorMap = new HashMap();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null when nothing was stored under the name, and also when null itself was stored.
     */
    public DimensionStore getDimensionsForBusinessProcess(String name){
        DimensionStore value = (DimensionStore)businessProcessDimensionMap.get(name);
        return value;
    }

    /**
     * Storing again under the same name replaces the earlier DimensionStore, so the name still
     * appears only once in getEditedBusinessProcesses.
     */
    public void setDimensionsForBusinessProcess(String name,DimensionStore value){
        this.businessProcessDimensionMap.put(name,value);
    }

    /**
     * Copies the keys into a new ArrayList, so changing the returned list leaves the map
     * unchanged; HashMap gives the keys no fixed order.
     */
    public List getEditedBusinessProcesses()
    {
        Set set = businessProcessDimensionMap.keySet();
        List list = new ArrayList();
        list.addAll(set);
        return list;
    }

    public KPIMonitorValueObject getMonitorsForKPI(String name){
        KPIMonitorValueObject value = (KPIMonitorValueObject)kpiMonitorMap.get(name);
        return value;
    }

    /**
     * Keys the entry by vo.getKPIName(), so vo must not be null, and a later object with the same
     * KPI name replaces this one.
     */
    public void setMonitorsForKPI(KPIMonitorValueObject vo){
        this.kpiMonitorMap.put(vo.getKPIName(),vo);
    }
    public List getEditedKPIs()
    {
        Set set = kpiMonitorMap.keySet();
        List list = new ArrayList();
        list.addAll(set);
        return list;
    }

    public List getDocuments()
    {
        return documentList;
    }
    
    public void setDocuments(List value)
    {
        this.documentList = value;
    }

    public List getServices()
    {
        return this.serviceList;
    }

    public void setServices(List value)
    {
        this.serviceList = value;
    }

    public List getBusinessProcesses()
    {
        return this.businessProcessList;
    }

    public void setBusinessProcesses(List value)
    {
        this.businessProcessList = value;
    }

    public List getKPIs()
    {
        return this.kpiList;
    }

    public void setKPIs(List value)
    {
        this.kpiList = value;
    }


}
