package com.talrero.bpo.service.data.access.localization;

/**
 * The API that a localizable may expose.
 * 
 */
public interface Localizable {
    
    /**
     * Returns the key of the object which is used to perform the translation with the
     * translator.
     * 
     * @return the key of the object which is used to perform the translation with the
     *         translator
     */
    String getKey();
    
    /**
     * Returns the arguments which needed by the translation; they can be of length 0
     * but never null.
     * 
     * @return the arguments which needed by the translation
     */
    Object[] getArgs();
}
