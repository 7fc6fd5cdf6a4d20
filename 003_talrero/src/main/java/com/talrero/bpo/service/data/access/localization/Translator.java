package com.talrero.bpo.service.data.access.localization;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Wrapper for the bundle that has all the messages for one locale. The locale
 * is extracted from the bundle.
 * 
 */
public class Translator {
    
    /** The bundle that has all the messages for one locale */
    private final transient ResourceBundle bundle;
    
    /**
     * Constructor
     * 
     * @param bundle
     *            The bundle that has all the messages for one given locale; the
     *            locale can be obtained using the bundle's locale
     * 
     * @throws IllegalArgumentException
     *             if the given bundle is null
     */
    public Translator(ResourceBundle bundle) throws IllegalArgumentException {
        super();

        // A null bundle is rejected here, so getPattern and getMessage never dereference a null
        // field later.
        if (bundle == null) {
            throw new IllegalArgumentException("Bundle cannot be null.");
        }
        
        this.bundle = bundle;
    }

    /**
     * Returns the message pattern associated with the given key from the
     * bundle.
     * 
     * @param key
     *            The key of the message to get the corresponding pattern
     * 
     * @return The message pattern associated with the given key from the bundle
     * 
     * @throws NullPointerException
     *             if no key was provided
     * @throws MissingResourceException
     *             if no pattern has been defined in the bundle for the given
     *             key
     * @throws ClassCastException
     *             if the object corresponding to the given key is not a String
     */
    private final String getPattern(final String key) throws NullPointerException,
            MissingResourceException, ClassCastException {
        
        // getString throws NullPointerException for a null key and MissingResourceException for an
        // absent key. It throws ClassCastException when the stored value is not a String.
        return this.bundle.getString(key);
    }

    /**
     * Returns the message corresponding to the given key and arguments.
     * 
     * @param key The key of the message to get the correct message
     * @param args (optional) the arguments needed to format the message (may be <tt>null</tt>)
     * 
     * @return The message corresponding to the given key and arguments
     * 
     * @throws NullPointerException
     *             if no key was provided
     * @throws MissingResourceException
     *             if no pattern has been defined in the bundle for the given
     *             key
     * @throws ClassCastException
     *             if the object corresponding to the given key is not a String
     * @throws IllegalArgumentException
     *             if the pattern is invalid or an argument cannot be formatted
     */
    public String getMessage(final String key, final Object... args) throws NullPointerException, 
            MissingResourceException, IllegalArgumentException, ClassCastException {

        // get the pattern
        final String pattern = this.getPattern(key);

        // create a formatter that will give us a proper message according to
        // the given arguments
        final MessageFormat msgFormat = new MessageFormat(pattern, this.bundle.getLocale());
        // The bundle's locale drives number and date formatting, so they match the message
        // language. A null args array leaves every placeholder as literal text such as {0}. The
        // same happens for each index beyond args.length. Single quotes in patterns act as escapes
        // under MessageFormat.
        return msgFormat.format(args);
    }
}
