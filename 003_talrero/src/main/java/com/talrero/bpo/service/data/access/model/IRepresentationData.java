package com.talrero.bpo.service.data.access.model;

/**
 * A marker interface that represents a DTO for a piece of returned data.
 */
public interface IRepresentationData
{

}
