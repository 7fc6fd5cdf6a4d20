/*
 * A serializable holder that pairs an OptimizeAsset with its object data as a string, plus a flag
 * that tells whether that string is encoded. IAssetsExtractorService.retrieveAssetsData returns an
 * array of this type.
 */
package com.talrero.bpo.service.extractor;

import java.io.Serializable;

/**
 * Class that holds Asset data for Optimize related assets.
 *
 */
public class OptimizeAssetData implements Serializable {

  private static final long serialVersionUID = 1L;

  private OptimizeAsset asset;
  private String objectData;
  private boolean encoded;

  public OptimizeAssetData(){}

  public OptimizeAssetData(OptimizeAsset asset, String objectData, boolean encoded){
    this.asset = asset;
    this.objectData = objectData;
    this.encoded = encoded;
  }

  public OptimizeAsset getAsset() {
    return asset;
  }

  public void setAsset(OptimizeAsset asset) {
    this.asset = asset;
  }

  public String getObjectData() {
    return objectData;
  }

  public void setObjectData(String objectData) {
    this.objectData = objectData;
  }

  public boolean isEncoded() {
    return encoded;
  }

  public void setEncoded(boolean encoded) {
    this.encoded = encoded;
  }

  /**
   * Returns the asset's id, so it throws NullPointerException while asset is null, as it is after
   * the no-argument constructor.
   */
  @Override
  public String toString(){
    return getAsset().getId();
  }
}
