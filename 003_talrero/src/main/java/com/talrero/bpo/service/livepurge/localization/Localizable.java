/*
 * Supplies a message key and its arguments for building a localized message.
 */
package com.talrero.bpo.service.livepurge.localization;

public interface Localizable {

    public String getKey();
    
    public Object[] getArgs();
}
