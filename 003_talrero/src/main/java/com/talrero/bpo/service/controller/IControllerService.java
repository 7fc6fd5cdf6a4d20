/*
 * Extends the base web service contract with a boolean ping operation.
 */
package com.talrero.bpo.service.controller;

import com.talrero.bpo.common.service.IBaseWebService;

public interface IControllerService extends IBaseWebService
{
	public abstract boolean pingService();
}
