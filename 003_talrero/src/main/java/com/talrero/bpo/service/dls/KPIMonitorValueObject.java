/*
 * Records, for one KPI name, a list of monitor names and a Boolean flag; DLSSessionValueObject
 * stores these objects keyed by getKPIName().
 */
package com.talrero.bpo.service.dls;

import java.util.Iterator;
import java.util.List;

public class KPIMonitorValueObject
{
    private String kpiName;
    private List<String> monitors;
    private Boolean isAllMonitorsAllowed;

    /**
     * Both monitors and isAllMonitorsAllowed must be non-null here; KPI k with flag true and
     * monitors m1, m2 gives Name:k;isAllMonitorsAllowed=true;Monitors:m1:::m2:::, with ::: after
     * every monitor, the last one included.
     */
    @Override
    public String toString() {
        String str = "Name:"+kpiName;
        str=str+";";
        str=str+"isAllMonitorsAllowed="+this.isAllMonitorsAllowed.toString();
        str=str+";";

        String monitorString="Monitors:";
        for (Iterator<String> ite = monitors.iterator();ite.hasNext();){
            monitorString =monitorString+ite.next();
            monitorString =monitorString+":::";
        }
        str = str+monitorString;
        return str;
    }

    /**
     * Keeps the given list reference, so later changes to that list also show through getMonitors.
     */
    public KPIMonitorValueObject(String kpiName,List<String> monitors,Boolean isAllMonitorsAllowed) {
        this.kpiName=kpiName;
        this.monitors = monitors;
        this.isAllMonitorsAllowed=isAllMonitorsAllowed;
    }

    public String getKPIName(){
        return this.kpiName;
    }

    public void setKPIName(String value){
        this.kpiName = value;
    }

    public List<String> getMonitors(){
        return this.monitors;
    }

    public void setMonitors(List<String> value){
        this.monitors = value;
    }

    public Boolean getIsAllMonitorsAllowed(){
        return this.isAllMonitorsAllowed;
    }

    public void setIsAllMonitorsAllowed(Boolean value){
        this.isAllMonitorsAllowed = value;
    }
}
