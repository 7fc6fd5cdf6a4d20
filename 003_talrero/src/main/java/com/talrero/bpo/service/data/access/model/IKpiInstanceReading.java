/*
 * Read-only single KPI reading: a double value, its date, the KPI name, and an array of dimension
 * instances.
 */
package com.talrero.bpo.service.data.access.model;

import java.util.Date;

public interface IKpiInstanceReading extends IRepresentationData
{
    public double getValue();

    public Date getDate();

    public String getKpi();

    public IDimensionInstance[] getDimensions();
}
