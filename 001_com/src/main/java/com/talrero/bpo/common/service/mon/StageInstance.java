package com.talrero.bpo.common.service.mon;

import java.io.Serializable;

/**
 * One stage of a process instance, as Instance.getStages returns it.
 */
public class StageInstance implements Serializable {

	private static final long serialVersionUID = 1L;
}
