package com.talrero.bpo.service.system;

/**
 * Base of the health beans of the system service (ControllerHealthInfo, DataHandlerHealthInfo).
 */
public class ApplicationHealthInfo {
}
