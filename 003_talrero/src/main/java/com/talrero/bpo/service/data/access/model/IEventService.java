/*
 * Declares the service operations on versioned hierarchies, canonical event definitions (event
 * maps), dimension definitions, dimension filters, subscribers and joins, intelligent links, and
 * event and dimension metadata. Most objects are named by a name plus an int version, and the same
 * name and version pair is used to fetch, deploy, revert, validate or delete. Definitions come in
 * as XML text, optionally with a file name, or as objects, and several can be read back as XML.
 * Metadata is keyed by a provider id and type names. Lookups by name and version for hierarchies,
 * event definitions and dimension definitions are inherited from IVersionedObjectService.
 */
package com.talrero.bpo.service.data.access.model;

import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.optimize.event.common.CanonicalEventDefinition;
import com.talrero.optimize.event.common.Dimension;
import com.talrero.optimize.event.common.DimensionAttribute;
import com.talrero.optimize.event.common.DimensionBean;
import com.talrero.optimize.event.common.DimensionDefinition;
import com.talrero.optimize.event.common.DimensionJoin;
import com.talrero.optimize.event.common.DimensionMetadata;
import com.talrero.optimize.event.common.EventMetadata;
import com.talrero.optimize.event.common.Hierarchy;
import com.talrero.optimize.event.common.IntelligentLinkDefinition;
import com.talrero.optimize.event.common.KPI;
import com.talrero.optimize.event.common.MetadataDeleteResult;
import com.talrero.optimize.event.common.ObjectRelationshipGraph;
import com.talrero.optimize.event.common.VersionedObject;

import java.util.Collection;
import java.util.Map;

/*
 * Service used to manage BPO Event Definitions and Event Metadata
 */
public interface IEventService extends IVersionedObjectService
{
    /**
     * Holds "events". IKPIService declares a constant with the same name and the value "kpi", so a
     * class implementing both interfaces must qualify SERVICE_NAME with the interface name.
     */
    public static final String SERVICE_NAME = "events";

    /**
     * The overload further down takes an IQuery filter.
     */
    public Collection<Hierarchy> getLatestHierarchies();

    /**
     * Deleting a hierarchy or a dimension definition returns a MetadataDeleteResult. Deleting a
     * canonical event definition returns nothing.
     */
    public MetadataDeleteResult deleteHierarchy(String name, int version);

    public void deleteCanonicalEventDefinition(String name, int version);

    public Collection<String> getEventMetadataTypes();

    /**
     * Takes both a type and a provider id. getDimensionMetadataForType takes only the provider id.
     */
    public EventMetadata getEventMetadataForType(String type, String providerId);

    public Collection<String> getDimensionMetadataTypes();

    public DimensionMetadata getDimensionMetadataForType(String providerId);

    public MetadataDeleteResult deleteDimensionDefinition(String name, int version);

    public Collection<VersionedObject> getAllLatestDimensionDefinitions();

    /**
     * The two overloads differ only in whether a file name comes with the XML text. Dimension and
     * hierarchy definitions have the same pair of overloads.
     */
    public void addXMLEventDefinition(String xml);

    public void addXMLEventDefinition(String fileName, String xml);

    /**
     * Reads an event definition back as XML, looked up by name and version.
     */
    public String getEventDefinitionAsXML(String name, int version);

    public void addXMLDimensionDefinition(String xml);

    public void addXMLDimensionDefinition(String fileName, String xml);

    public String getDimensionDefinitionAsXML(String name, int version);

    /**
     * Adds an isPrettyPrinting flag to the two-argument form. The event and hierarchy XML getters
     * have no such overload.
     */
    public String getDimensionDefinitionAsXML(String name, int version, boolean isPrettyPrinting);

    public void addOrUpdateEventMetadata(EventMetadata metadata);

    public void addOrUpdateDimensionMetadata(DimensionMetadata metadata);

    /**
     * There are three overloads: one with no attribute, one with a single DimensionAttribute, and
     * one with a collection of them.
     */
    public Collection<Dimension> getDimensionsForType(String dimensionName, int version);

    public Collection<Dimension> getDimensionsForType(String dimensionName, int objectVersion,
            DimensionAttribute dimensionAttribute);

    public Collection<Dimension> getDimensionsForType(String dimensionName, int objectVersion,
            Collection<DimensionAttribute> dimensionAttributes);

    public DimensionJoin getDimensionJoin(String dimensionName, int version);

    // Subscribers
    public boolean dimensionSubscriberExists(String subscriberAlias, int version);

    /**
     * Unlike getDimensionsForType, this takes the attribute as a plain String and returns the
     * values as strings.
     */
    public Collection<String> getValuesForDimension(String string, int defaultVersion, String dimensionAttribute);
    // End Subscribers

    // Update Methods
    public void addXMLHierarchyDefinition(String xml);

    public void addXMLHierarchyDefinition(String fileName, String xml);

    public String getHierarchyDefinitionAsXML(String name, int version);

    // End Update Methods

    public Collection<CanonicalEventDefinition> getEventDefinitionsByBusinessProcess(String businessProcessDefName);

    public Collection<DimensionDefinition> getDimensionDefinitionsByBusinessProcess(String businessProcessDefName);

    public Collection<DimensionDefinition> getDimensionDefinitionsRelatedToKPI(KPI kpi);

    public Collection<CanonicalEventDefinition> getEventDefinitionsForKPI(KPI kpi);

    public Collection<DimensionDefinition> getDeployedDimensionDefinitions();

    public Collection<CanonicalEventDefinition> getDeployedEventDefinitions();

    public CanonicalEventDefinition getDeployedEventDefinition(String objectName);

    public Collection<Hierarchy> getDeployedHierarchyDefinitions();

    public Collection<DimensionBean> getDimensionListBeans();

    public ObjectRelationshipGraph getSystemObjectTree(IQuery filter);

    public ObjectRelationshipGraph getSystemObjectTree(IQuery query, int level);

    public ObjectRelationshipGraph getBusinessProcessTree(IQuery filter);

    public ObjectRelationshipGraph getBusinessProcessTree(IQuery query, int level);

    public Collection<Hierarchy> getLatestHierarchies(IQuery filter);

    public Collection<DimensionBean> getLatestDimensions(IQuery filter);

    /**
     * The result is a three-level map: String keys, then two layers of Object keys, then
     * collections of strings.
     */
    public Map<String, Map<Object, Map<Object, Collection<String>>>> getHierarchiesReferencingEvent();

    public void deployHierarchy(String name, int version);

    public void deployDimensionDefinition(String name, int version);

    /**
     * The overload below adds a skipDDLGeneration flag.
     */
    public void deployEventMapping(String name, int version);

    public void deployEventMapping(String name, int version, boolean skipDDLGeneration);

    public void revertEventDefinition(String name, int version);

    public void revertDimensionDefinition(String name, int version);

    public Collection<String> getAllDimensionMetadataTypes();

    public void deleteDimensionMetadata(String providerId, Collection<String> typeNames);

    public Collection<VersionedObject> getDeployedEventMapsViaCache();

    public void updateEventMap(CanonicalEventDefinition definition);

    public DimensionDefinition addDimensionDefinition(DimensionDefinition dimensionDefinition);

    public void updateDimensionDefinition(DimensionDefinition dimensionDefinition);

    public Hierarchy addHierarchy(Hierarchy hierarchy);

    public void updateHierarchy(Hierarchy hierarchy);

    /**
     * Here, and in validateDelete, validateObject and hasStructurallyChanged, objectType is passed
     * as a plain int code.
     */
    public boolean checkDeploymentHead(int objectType, String name, int deploymentHead);

    public void deleteEventMetadata(String providerId, Collection<String> typeNames);

    public void deleteFullEventMetadata(String providerId);

    public Collection<String> getSystemObjectTypes();

    public boolean validateDelete(int objectType, String name, int version);

    /**
     * Returns a String, while validateDelete returns a boolean.
     */
    public String validateObject(int objectType, VersionedObject obj);

    public void addXMLDimensionFilter(String xmlDimensionFilter);

    public void addXMLDimensionSubscriber(String xmlDimensionSubscriber);

    public void addXMLDimensionJoin(String xmlDimensionJoin);

    public Collection<VersionedObject> getIntelligentLinks();

    public void addIntelligentLink(IntelligentLinkDefinition iLink);

    public void updateIntelligentLink(IntelligentLinkDefinition link);

    /**
     * A link can be deleted by name and version, by a single long id, or, in bulk, by an array of
     * ids.
     */
    public void deleteIntelligentLink(String linkName, int version);

    public void deleteIntelligentLink(long linkId);

    public void deleteIntelligentLinks(long[] ids);

    /**
     * The return type is a boxed Boolean, so it can be null. Unboxing null throws
     * NullPointerException, so check for null or compare with Boolean.TRUE.
     */
    public Boolean isDDLExecutionDisabled();

    /**
     * Takes the object about to be saved first and the currently stored object second.
     */
    public boolean hasStructurallyChanged(int objectType, VersionedObject toBeSaved, VersionedObject currentStored);

}
