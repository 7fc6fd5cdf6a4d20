/*
 * Looks up monitor texts in the MonMessages bundle, using either the current invoke session's
 * locale or one given by the caller. msg builds keys of the form "119.<key>", so msg(5) reads
 * "119.5". When that key is missing, it falls back to the unknownKey pattern filled with the
 * composed key; the argument overloads then run the text through MessageFormat. lbl reads keys as
 * given and has no fallback, so a missing key throws MissingResourceException.
 */
package com.wm.monitor.common.util;

import com.wm.app.b2b.server.InvokeState;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PkgUtil {
	static final int MON = 119;
	
	public static String msg(int key) {

	    // The bundle is requested on every call; ResourceBundle.getBundle keeps its own cache.
	    ResourceBundle _monrb = ResourceBundle.getBundle(MonMessages.class.getName(),InvokeState.getCurrentSession().getLocale());
	    String msg = null;
	    String strKey = MON + "." + key;
        try {
            msg = _monrb.getString(strKey);
        } catch (MissingResourceException e) {
        	msg = MessageFormat.format(_monrb.getString("unknownKey"), strKey);
        }
		return msg; 
	}
	
	public static String msg(int key,Locale locale ) {

	    ResourceBundle _monrb = ResourceBundle.getBundle(MonMessages.class.getName(),locale );
	    String msg = null;
	    String strKey = MON + "." + key;
        try {
            msg = _monrb.getString(strKey);
        } catch (MissingResourceException e) {
        	msg = MessageFormat.format(_monrb.getString("unknownKey"), strKey);
        }
		return msg; 
	}
	
	
	public static String msg(int key, String arg) {
		return msg(key, new Object[]{arg});
	}
	
	public static String msg(int key, Object[] args) {
		// The static MessageFormat.format formats arguments in the JVM default locale, while the
		// locale overload below uses the given locale.
		return MessageFormat.format(msg(key), args);
	}

	public static String msg(int key, String arg, Locale locale) {
		return msg(key, new Object[]{arg},locale);
	}
	
	public static String msg(int key, Object[] args,Locale locale) {
		return new MessageFormat(msg(key, locale), locale).format(args);
	}
	public static String lbl(String key) {

	    ResourceBundle _monrb = ResourceBundle.getBundle(MonMessages.class.getName(),InvokeState.getCurrentSession().getLocale());
        return  _monrb.getString(key); 

	}
	public static String lbl(String key, String arg) {

	    ResourceBundle _monrb = ResourceBundle.getBundle(MonMessages.class.getName(),InvokeState.getCurrentSession().getLocale());
        // The text is a MessageFormat pattern that takes the argument as {0}.
        return  MessageFormat.format(_monrb.getString(key), arg);

	}
	public static String lbl(String key, Locale locale) {

	    ResourceBundle _monrb = ResourceBundle.getBundle(MonMessages.class.getName(),locale);
        return  _monrb.getString(key); 

	}

	public static String lbl(String key, String arg, Locale locale) {

	    ResourceBundle _monrb = ResourceBundle.getBundle(MonMessages.class.getName(),locale);
        return  MessageFormat.format(_monrb.getString(key), arg);

	}
}
