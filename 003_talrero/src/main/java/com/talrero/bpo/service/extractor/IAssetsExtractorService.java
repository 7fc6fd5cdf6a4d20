package com.talrero.bpo.service.extractor;

/**
 * Extends IAssetDependencyRetriever, so an extractor also answers dependency lookups for asset
 * types.
 */
public interface IAssetsExtractorService extends IAssetDependencyRetriever {
  //asset types supported
  public static final String TYPE_PROCESS_CONFIG = "OptimizeProcessConfig";
  public static final String TYPE_EVENT_MAP = "OptimizeEventMap";
  public static final String TYPE_RULE = "OptimizeRule";
  public static final String TYPE_DATA_FILTER = "OptimizeDataFilter";
  public static final String TYPE_DIMENSION = "OptimizeDimension";
  public static final String TYPE_HIERARCHY = "OptimizeHierarchy";
  public static final String TYPE_CUSTOM_TREE = "OptimizeCustomTree";
  /**
   * Unlike the other names, which spell out the asset type, this one uses the short form "ILink".
   */
  public static final String TYPE_INTELLIGENT_LINK = "OptimizeILink";


  /**
   * Returns all the assets of the given types.
   * @return the assets that match the specified type
   */
  public OptimizeAsset[] listAssets(String[] types);
  
  /**
   * Retrieves the assets data for the given array of assets
   * @param assets the assets for which the data is retrieved
   * @return the objects data retrieved from the repository
   */
  OptimizeAssetData[] retrieveAssetsData(OptimizeAsset[] assets);

}
