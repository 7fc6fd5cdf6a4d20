package com.talrero.bpo.service;

/**
 * Allows a String Resource to be located in a Resource Bundle.
 * 
 */
public interface Localizable {

    /**
     * Key that looks up the string in a resource bundle.
     */
    public abstract String getKey();

    /**
     * Arguments to substitute into the string found under getKey().
     */
    public abstract Object[] getArgs();

}
