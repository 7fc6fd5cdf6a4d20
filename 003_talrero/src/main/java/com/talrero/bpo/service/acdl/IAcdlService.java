/*
 * Declares how a set of assets is turned into one composite deployment asset with a given
 * identifier and display name.
 */
package com.talrero.bpo.service.acdl;

import com.talrero.bpo.service.extractor.OptimizeAsset;
import com.talrero.deployer.common.acdl.AcdlCompositeAsset;

public interface IAcdlService {

    public abstract AcdlCompositeAsset buildComposite(
            String compositeIdentifier, String compositeName,
            OptimizeAsset[] optimizeAssets);

}
