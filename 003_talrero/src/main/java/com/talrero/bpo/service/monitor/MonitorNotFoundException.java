/*
 * Checked exception for a monitor that cannot be found, with or without a message.
 */
package com.talrero.bpo.service.monitor;

public class MonitorNotFoundException extends Exception {

    public MonitorNotFoundException() {

    }

    public MonitorNotFoundException(String message) {
        super(message);
    }
}
