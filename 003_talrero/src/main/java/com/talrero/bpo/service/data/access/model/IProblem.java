/*
 * Read-only problem record: type, category, description, severity, relation, start and end times,
 * SLA customer, KPI name and value, and a sticky flag. The nested enum names the two categories,
 * BUSINESS and SYSTEM.
 */
package com.talrero.bpo.service.data.access.model;

import java.util.Date;

public interface IProblem extends IRepresentationData
{
    public static enum ProblemCategory
    {
        BUSINESS, SYSTEM
    };

    public String getType();

    public String getCategory();

    public String getDescription();

    public String getSeverity();

    public String getRelation();

    public Date getEndTime();

    public Date getStartTime();

    public String getSLACustomer();

    public String getKpiName();

    public double getKpiValue();

    public boolean isSticky();

}
