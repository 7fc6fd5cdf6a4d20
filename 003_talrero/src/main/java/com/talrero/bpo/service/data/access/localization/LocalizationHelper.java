package com.talrero.bpo.service.data.access.localization;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translates the Data Access Service's log and warning messages to the user's language.
 * 
 * @see Localizable
 */
public final class LocalizationHelper {

    /** Bundle containing translated log and warning messages for the service */
    public static final String DATA_ACCESS_RESOURCE_BUNDLE = "com.talrero.bpo.service.data.access" 
            + ".localization.DataAccessMessages";

    /** Locale for English translation */
    private static final Locale ENGLISH_LOCALE = new Locale("en", "EN");

    /**
     * Avoids instantiation.
     */
    private LocalizationHelper() {
        super();
    }
    
    /**
     * Returns a {@link Translator} for the given locale.
     * 
     * @param locale The locale for which the translator must be returned.
     * 
     * @return The translators for the given locale
     */
    private static Translator createTranslator(Locale locale) {
        // A new Translator is built on every call. ResourceBundle.getBundle keeps its own cache of
        // loaded bundles.
        ResourceBundle bundle = getResourceBundle(locale);
        return new Translator(bundle);
    }

    /**
     * Returns the log message for the given key and arguments in English language which is used
     * for log messages. Logs are not localized.
     * 
     * @param key The key of the message used to perform the translation of the message.
     * @param args (optional) The arguments for the message.
     * 
     * @return The log message in English, or <tt>null</tt> if no key was given
     */
    public static String getLogMessage(String key, Object... args) {
        String message = null;
        
        // A null key returns null here instead of reaching bundle.getString, which would throw
        // NullPointerException.
        if (key != null) {
            // Log text always uses ENGLISH_LOCALE, whatever the JVM default locale is.
            final Translator translator = createTranslator(ENGLISH_LOCALE);
            message = translator.getMessage(key, args);
        }
        
        return message;
    }
    
    /**
     * Translates the given message into the default locale's language.
     * 
     * @param key The key of the message used to perform the translation of the message.
     * @param args (optional) The arguments for the message.
     * 
     * @return The translated message
     */
    public static String translateMessage(String key, Object... args) {
        // Unlike getLogMessage, a null key is not caught here. A missing bundle or key surfaces as
        // MissingResourceException.
        Locale defaultLocale = Locale.getDefault();
        Translator translator = createTranslator(defaultLocale);
        return translator.getMessage(key, args);
    }
    
    /**
     * Obtains the resource bundle according to the given locale. This bundle will be used to
     * obtain the proper messages in the user's language.
     * 
     * @param locale The locale to obtain with the corresponding resource bundle
     * 
     * @return The proper resource bundle according to the given locale
     * 
     * @throws NullPointerException if locale is <tt>null</tt>
     * @throws MissingResourceException if no resource bundle was found for the given locale
     */
    private static ResourceBundle getResourceBundle(final Locale locale) 
            throws NullPointerException, MissingResourceException {
        // getBundle tries the given locale, then the default locale, then the base bundle. It
        // throws MissingResourceException only if none of them exists.
        return ResourceBundle.getBundle(DATA_ACCESS_RESOURCE_BUNDLE, locale);
    }
    
    /**
     * Creates a localized exception containing the language English which is the producer's 
     * default language.
     * 
     * @param key The key of the message used to perform the translation of the message
     * @param args (optional) The arguments for the message
     * 
     * @return The generated localized exception
     */
    public static LocalizedRuntimeException createLocalizedException(String key, Object... args) {
        // This delegates with a null cause.
        return createLocalizedException(null, key, args);
    }
    
    /**
     * Creates a localized exception which contains English since English is the producer's default
     * language.
     * 
     * @param cause (optional) The initial cause of the exception
     * @param key The key of the message used to perform the translation of the message
     * @param args (optional) The arguments for the message
     * 
     * @return The generated localized exception
     */
    public static LocalizedRuntimeException createLocalizedException(Throwable cause, String key, 
            Object... args) {
        // The exception message is always English. The key and args are also stored on the
        // exception, so a catcher can translate it again for another locale.
        Translator translator = createTranslator(ENGLISH_LOCALE);
        final String msg = translator.getMessage(key, args);
        
        return new LocalizedRuntimeException(msg, cause, key, args);
    }
}
