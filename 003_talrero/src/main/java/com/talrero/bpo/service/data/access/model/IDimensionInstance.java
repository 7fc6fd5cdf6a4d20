/*
 * Read-only dimension instance, giving its name, attribute and value.
 */
package com.talrero.bpo.service.data.access.model;

public interface IDimensionInstance extends IRepresentationData
{
    public String getDimensionName();

    public String getDimensionAttribute();

    public String getDimensionValue();
}
