package com.talrero.bpo.common.service.mon;

import com.talrero.bpo.common.service.IBaseWebService;

public interface ModelControl extends IBaseWebService {
    /**
	 * Enables execution for the model 
	 */
    public boolean setEnabled(ModelInputData modelinput);

    /**
	 * Enables tracking for the model 
	 */
    public boolean setTrackingEnabled(ModelInputData modelinput);

    /**
     * Takes a bare model id, while the other two methods take a ModelInputData.
     */
    public boolean deleteUnusedModel(String modelid);
}
