package com.talrero.bpo.service.discovery;

import java.util.List;

/**
 * Interface for Business Process Optimizer discovery.
 */
public interface IDiscoveryService
{
    /**
     * Name under which this service is known. Lookups by ID or name return null when nothing
     * matches instead of throwing. Update and single-ID delete report a missing or invalid target
     * through DiscoveryException. Execute and cancel each come in three forms: by object, by ID
     * and by name. Suspend and resume of a discovered asset take the unique process name, not the
     * asset ID. The property search takes either one of the predefined Constants property names or
     * a custom property name.
     */
    String SERVICE_NAME = "discovery";


    /**
     * Get a list of all discovery asset types.
     *
     * @return the list of discovery asset types.
     *
     * @exception DiscoveryException invalid access.
     */
    List<AssetType> getDiscoveryAssetTypes() throws DiscoveryException;

    /**
     * Get a list of all registered data collectors.
     * @return the array of all registered data collector names.
     * @exception DiscoveryException invalid access.
     */
    String[] getRegisteredDataCollectors() throws DiscoveryException;


    /**
     * Get discovery by unique ID.
     *
     * @param discoveryID unique discoveryID.
     *
     * @return Discovery object for the specified ID; null if not found.
     *
     * @exception DiscoveryException invalid access.
     */
    Discovery getDiscoveryByID(long discoveryID) throws DiscoveryException;


    /**
     * Get discovery by unique name.
     *
     * @param discoveryName unique discovery name.
     *
     * @return Discovery object for the specified name; null if not found.
     *
     * @exception DiscoveryException invalid access.
     */
    Discovery getDiscoveryByName(String discoveryName) throws DiscoveryException;


    /**
     * Get all discoveries.
     *
     * @return A list of all discoveries.
     *
     * @exception DiscoveryException invalid access.
     */
    Discovery[] getDiscoveries() throws DiscoveryException;

    /**
     * Add a discovery.
     *
     * @param discovery the discovery to add.
     *
     * @return the newly added discovery.
     *
     * @exception DiscoveryException invalid access.
     */
    Discovery addDiscovery(Discovery discovery)
            throws DiscoveryException;

    /**
     * Add a discovery and execute.
     *
     * @param discovery the discovery to add.
     *
     * @return the newly added discovery.
     *
     * @exception DiscoveryException invalid access.
     */
    Discovery addAndExecuteDiscovery(Discovery discovery)
            throws DiscoveryException;


    /**
     * Update a discovery.
     *
     * @param discovery the discovery to update, supplied with updated
     * attribute values.
     *
     * @exception DiscoveryException invalid access or invalid discovery.
     */
    void updateDiscovery(Discovery discovery)
            throws DiscoveryException;


    /**
     * Delete a discovery by ID.
     *
     * @param discoveryID ID of discovery to be deleted.
     *
     * @exception DiscoveryException invalid access or invalid discovery ID.
     */
    void deleteDiscovery(long discoveryID)
            throws DiscoveryException;


    /**
     * Delete one or more discoveries.
     *
     * @param discoveryIDs IDs of discoveries to delete.
     *
     * @exception DiscoveryException invalid access or invalid discovery ID.
     */
    void deleteDiscovery(long[] discoveryIDs)
            throws DiscoveryException;

    /**
     * Executes an existing discovery.
     *
     * @param discovery active discovery
     * @throws DiscoveryException invalid discovery
     */
    void executeDiscovery(Discovery discovery)
            throws DiscoveryException;

    /**
     * Executes an existing discovery that is identified by discoveryID.
     *
     * @param discoveryID active discovery id
     * @throws DiscoveryException invalid discovery
     */
    void executeDiscoveryUsingID(long discoveryID)
            throws DiscoveryException;

    /**
     * Executes an existing discovery that is identified by discoveryName.
     *
     * @param discoveryName active discovery name
     * @throws DiscoveryException invalid discovery
     */
    void executeDiscoveryUsingName(String discoveryName)
            throws DiscoveryException;

    /**
     * Cancels an active discovery.
     *
     * @param discovery active discovery
     * @throws DiscoveryException invalid discovery
     */
    void cancelDiscovery(Discovery discovery)
            throws DiscoveryException;

    /**
     * Cancels an active discovery that is identified by discoveryID.
     *
     * @param discoveryID active discovery id
     * @throws DiscoveryException invalid discovery
     */
    void cancelDiscoveryUsingID(long discoveryID)
            throws DiscoveryException;

    /**
     * Cancels an active discovery that is identified by discoveryName.
     *
     * @param discoveryName active discovery name
     * @throws DiscoveryException invalid discovery
     */
    void cancelDiscoveryUsingName(String discoveryName)
            throws DiscoveryException;


    /**
     * Get information about all available discovered assets.
     *
     * @return the discovered assets.
     *
     * @exception DiscoveryException invalid access.
     */
    DiscoveredAsset[] getDiscoveredAssets() throws DiscoveryException;


    /**
     * Get a discovered asset by unique ID.
     *
     * @param assetID the asset ID
     * @return the discovered asset with the specified ID, or null if not found.
     *
     * @exception DiscoveryException invalid access.
     */
    DiscoveredAsset getDiscoveredAssetByID(long assetID) throws DiscoveryException;


    /**
     * Get a discovered asset by unique name.
     *
     * @param processName the discovered asset name.
     * @return the discovered asset with the specified name, or null if not found.
     *
     * @exception DiscoveryException invalid access.
     */
    DiscoveredAsset getDiscoveredAssetByName(String processName) throws DiscoveryException;


    /**
     * Get all discovered assets that match the specified
     * search criteria.
     *
     * @param propertyName the name of a property.
     * May be set to one of the following pre-defined properties:
     * {@link com.talrero.bpo.common.service.mon.Constants#STATE_PROPERTY_NAME} or
     * {@link com.talrero.bpo.common.service.mon.Constants#CATALOG_PROPERTY_NAME} or
     * {@link com.talrero.bpo.common.service.mon.Constants#COMPONENT_UID_PROPERTY_NAME} or
     * {@link com.talrero.bpo.common.service.mon.Constants#ASSET_UID_PROPERTY_NAME},
     * or set to the name of a custom property.
     *
     * @param propertyValue the property value to match.
     *
     * @return an array of matching discovered assets.
     *
     * @throws DiscoveryException invalid access.
     */
    DiscoveredAsset[] getDiscoveredAssetsByProperty(String propertyName,
            String propertyValue) throws DiscoveryException;

    /**
     * Update the attribute values of a discovered asset with the values in the
     * specified new discovered asset.
     *
     * @param discoveredAsset Asset object containing updated attribute values.
     *
     * @exception DiscoveryException invalid access or errors in supplied data or asset not found.
     */
    void updateDiscoveredAsset(DiscoveredAsset discoveredAsset)
            throws DiscoveryException;


    /**
     * Delete a discoveredAsset by ID.
     *
     * @param assetID Id of the asset to be deleted.
     *
     * @exception DiscoveryException invalid access, discoveredAsset not found.
     */
    void deleteDiscoveredAsset(long assetID)
            throws DiscoveryException;


    /**
     * Delete one or more discoveredAssets.
     *
     * @param assetIDs IDs of discoveredAssets to be deleted.
     *
     * @exception DiscoveryException invalid access.
     */
    void deleteDiscoveredAssets(long[] assetIDs)
            throws DiscoveryException;


    /**
     * Suspend monitoring of a discoveredAsset.
     *
     * @param processName unique discoveredAsset process name
     *
     * @exception DiscoveryException invalid access.
     */
    void suspendDiscoveredAsset(String processName)
            throws DiscoveryException;

    /**
     * Resume monitoring of a discovered asset.
     *
     * @param processName unique discoveredAsset process name
     *
     * @exception DiscoveryException invalid access.
     */
    void monitorDiscoveredAsset(String processName)
            throws DiscoveryException;
}
