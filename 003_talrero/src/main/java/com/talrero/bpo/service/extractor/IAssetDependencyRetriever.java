package com.talrero.bpo.service.extractor;

/**
 * Interface used by the assets extractor service in order to get dependencies
 * for a certain asset type.
 *
 */
public interface IAssetDependencyRetriever {

  /**
   * Returns the assets that are dependencies for the asset specified by the
   * type and ID.
   * @return the asset dependencies
   */
  public OptimizeAsset[] retrieveAssetDependencies(String type, String id);
}
