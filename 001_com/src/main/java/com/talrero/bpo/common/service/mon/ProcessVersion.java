package com.talrero.bpo.common.service.mon;

import java.io.Serializable;

/**
 * An enabled version of a process model, as IProcessModelService.getEnabledProcessVersions returns it.
 */
public class ProcessVersion implements Serializable {

	private static final long serialVersionUID = 1L;
}
