package com.talrero.bpo.service.acdl;

import com.talrero.bpo.service.extractor.OptimizeAsset;
import com.talrero.deployer.common.acdl.AcdlAsset;
import com.talrero.deployer.common.acdl.AcdlAssetDependency;
import com.talrero.deployer.common.acdl.AcdlAssetImplementation;
import com.talrero.deployer.common.acdl.AcdlConstants;

/**
 * Builds one ACDL component for an Optimize asset and lists its dependencies by unique identifier.
 */
public class AcdlComponentBuilder {

    /**
     * The owning asset's identifier and every dependency identifier use the same flag, so a
     * dependency's identifier matches the identifier of that asset's own component.
     */
    private final boolean encode;
    
    /**
     * Creates a component builder.
     * @param encodeAssetIdentifiers should the identifiers be encoded
     */
    public AcdlComponentBuilder(boolean encodeAssetIdentifiers){
        this.encode=encodeAssetIdentifiers;
    }
    
    /**
     * Builds a component asset using the specified asset and dependent assets.
     * @param owningAsset the asset hosting the dependenies
     * @param dependentAssets the dependencies of the owining asset
     * @return an AcdlAsset for owningAsset with dependentAssets as dependencies
     */
    public AcdlAsset build(OptimizeAsset owningAsset, OptimizeAsset[] dependentAssets){
        // Derive asset identifier, encoded if necessary.
        String assetId = AcdlHelper.constructUniqueAssetId(owningAsset, encode);
        String name = owningAsset.getDisplayName();
        AcdlAsset acdlAsset = new AcdlAsset(assetId,name);
        // Get an array of dependency identifiers
        String[] acdlDependencyIdentifiers = constructAcdlDependencyIdentifiers(dependentAssets);
        // Every component built here is marked deployable.
        acdlAsset.setDeployable(Boolean.TRUE);
        for(String identifier : acdlDependencyIdentifiers) {
            // Each dependency is qualified with the Optimize application namespace.
            AcdlAssetDependency dependency = new AcdlAssetDependency(identifier,AcdlConstants.SAGApplicationNs.OPTIMIZE);
            acdlAsset.applyDependency(dependency);
        }
        // Provide an asset implementation
        String assetType = owningAsset.getType();
        // The implementation takes the raw asset type, which is never encoded.
        AcdlAssetImplementation assetImplementation = new AcdlAssetImplementation(assetType);
        acdlAsset.setImplementation(assetImplementation);
        return acdlAsset;
    }

    /**
     * Constructs an array of unique identifiers for the list of specified assets.
     * @param assetDependencies the dependencies of the component
     * @return a list of unique identifiers for the assets
     */
    private String[] constructAcdlDependencyIdentifiers(OptimizeAsset[] assetDependencies){
        // The result has the same length and order as the input. An empty array gives an empty
        // result, and a null array throws NullPointerException.
        String[] result = new String[assetDependencies.length];
        int i = 0;
        for(OptimizeAsset dep : assetDependencies) {
            String id = AcdlHelper.constructUniqueAssetId(dep, encode);
            result[i++]=id;
        }
        return result;
    }
   
}
