package com.talrero.bpo.service.acdl;

import com.talrero.bpo.service.extractor.OptimizeAsset;
import com.talrero.deployer.common.acdl.AcdlAsset;
import com.talrero.deployer.common.acdl.AcdlCompositeAsset;
import com.talrero.deployer.common.acdl.AcdlConstants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

/**
 * Assembles an ACDL composite from Optimize assets, with one component for each distinct built
 * asset.
 */
public class AcdlCompositeBuilder {

     private final boolean encode;
     
     /**
      * 
      * @param encodeAssetIdentifiers should the identifiers of the assets being deployed be encoded
      */
     public AcdlCompositeBuilder(boolean encodeAssetIdentifiers){
         this.encode=encodeAssetIdentifiers;
     }

     /**
      * Builds a composite asset using the specified arguments.
      * @param compositeIdentifier the name of the composite asset
      * @param compositeName the user-friendly name of the composite asset
      * @param components the components of the composite asset
      * @param assetComponentDependencies wiring details for the assets and components
      * @return a composite asset containing the provided components and wiring
      */
     public AcdlCompositeAsset build(String compositeIdentifier, String compositeName, OptimizeAsset[] components, Map<String, OptimizeAsset[]> assetComponentDependencies){ 
         
         // Every composite gets this fixed runtime version.
         String runtimeVersion = "10.5.0.0";
         
         AcdlCompositeAsset result = new AcdlCompositeAsset();
         
         // Set the name of the asset
         result.setName(compositeIdentifier);
         // Set the display name of the assset
         result.setDisplayName(compositeName);
         // Set the runtime version of the asset (mandatory)
         result.setRuntimeVersion(runtimeVersion);
         // Indicate which runtime it operates in
         result.setTargetNamespace(AcdlConstants.SAGApplicationNs.OPTIMIZE);
         
         // Build data placeholders
         result.applyBuildDatum("BuildVersion", "${buildVersion}");
         // These values stay as literal "${...}" placeholders; nothing here resolves them.
         result.applyBuildDatum("BuildTimestamp", "${buildTimestamp}");
         
         // Store the components
         AcdlAsset[] acdlAssets = buildComponents(components,assetComponentDependencies);
         // Components are added in HashSet iteration order, not in the order of the input assets.
         for(AcdlAsset acdlComponent: acdlAssets) {
             result.addAsset(acdlComponent);
         }
        
         
         return result;
     }
     
     /**
      * Builds a set of component assets from the specified parameters.
      * @param assets the assets that are components of the composite
      * @param assetComponentDependencies map of dependencies
      * @return a set of component assets for the given assets
      */
     private AcdlAsset[] buildComponents(OptimizeAsset[] assets, Map<String, OptimizeAsset[]> assetComponentDependencies) {  
         
         // Holds the most recently built component.
         AcdlAsset nextAcdlAsset = null;
         
         // Use a hashSet to prevent duplicate ACDLs being produced 
         HashSet<AcdlAsset> uniqueAcdlAssets = new HashSet<AcdlAsset>();
         
         AcdlComponentBuilder acdlAssetBuilder = new AcdlComponentBuilder(encode);
         // A null assets array throws NullPointerException; an empty one yields a composite with
         // no components.
         for(OptimizeAsset asset: assets) {
             // The map must be keyed by identifiers built with the same encode flag. A key built
             // another way, or a missing key, returns null, and that component gets no
             // dependencies.
             OptimizeAsset[] acdlDependents = assetComponentDependencies.get(AcdlHelper.constructUniqueAssetId(asset, encode));
             
             // Ensure no duplicate dependencies
             acdlDependents = filterNonUniqueAssets(acdlDependents);
             nextAcdlAsset = acdlAssetBuilder.build(asset, acdlDependents);
             // Two components collapse into one only when AcdlAsset's equals and hashCode treat
             // them as equal.
             uniqueAcdlAssets.add(nextAcdlAsset);
         }
         
         // Convert the set of components into an array
         AcdlAsset[] result = new AcdlAsset[uniqueAcdlAssets.size()];
         // The array is sized to the set, so toArray fills it and adds no trailing nulls.
         uniqueAcdlAssets.toArray(result);
         
         return result;
     }
     
     /**
      * Creates a unique set of the given assets; null yields an empty array.
      * @param dependentAssets
      * @return  a set of all the unique dependent assets
      */
     private OptimizeAsset[] filterNonUniqueAssets(OptimizeAsset[] dependentAssets){
         
         // Ensure no duplicate dependencies
         HashSet<OptimizeAsset> uniqueAcdlDependents = new HashSet<OptimizeAsset>(); 
         
         if(dependentAssets != null){
             // Duplicates are detected through OptimizeAsset's equals and hashCode, and the input
             // order is not kept.
             uniqueAcdlDependents.addAll(Arrays.asList(dependentAssets));
         }
         
         // Reconvert back to an array
         OptimizeAsset[] result = new OptimizeAsset[uniqueAcdlDependents.size()];
         uniqueAcdlDependents.toArray(result);
         return result;
     }
     
}
