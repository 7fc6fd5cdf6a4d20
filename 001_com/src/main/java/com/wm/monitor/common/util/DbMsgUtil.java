/*
 * Resolves text from the DBMessages bundle in the portal user's locale and formats numbers for
 * display. getBundle asks the portal global provider for the user locale, and find returns a
 * cached ResourceBundle for that locale. Every msg overload reads from that bundle and answers
 * with the "unknownKey" entry when the lookup or formatting fails. The bundle table and the three
 * NumberFormat instances are static and shared by all threads, so each format call locks its
 * formatter.
 */
package com.wm.monitor.common.util;

import com.talrero.portal.service.global.IGlobalProvider;
import com.talrero.portal.system.PortalSystem;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Message lookup and number formatting based on the portal user's locale.
 */
public class DbMsgUtil {
	/**
	 * Keyed by getBundleKey, for example "com.wm.monitor.common.util.DBMessages:::de_DE", or
	 * ":::default" for a missing or blank locale.
	 */
	private static Hashtable<String, ResourceBundle> _rbs = new Hashtable<String, ResourceBundle>();
	/**
	 * Created with the JVM default locale at class load, not the portal user's locale, so grouping
	 * and decimal signs follow the server.
	 */
	private static NumberFormat  integerNumbers = NumberFormat.getInstance();
	private static NumberFormat  decimalNumbers = NumberFormat.getInstance();
	private static NumberFormat  percentages    = NumberFormat.getPercentInstance();
	 
	static 
	{
    	// Percentages and decimals show exactly two fraction digits: 0.1234 formats as 12.34% and
    	// 2.5 as 2.50 under an English default locale.
    	percentages.setMinimumFractionDigits(2);
    	percentages.setMaximumFractionDigits(2);
    	decimalNumbers.setMinimumFractionDigits(2);
    	decimalNumbers.setMaximumFractionDigits(2);
	}
	private static ResourceBundle getBundle() {
		String bundle = DBMessages.class.getName();
		IGlobalProvider globalProvider = (IGlobalProvider)PortalSystem.getGlobalProvider();
		return find(bundle, globalProvider.getUserLocale());
	}
	
	// Caches resource bundles per bundle name and locale; a missing locale uses the default bundle.
    private static ResourceBundle find(String bundle, Locale locale) {
		String locStr = "default";
		// A locale whose string form is blank, such as the root locale, takes the default branch
		// and loads the bundle for the JVM default locale.
		if (locale != null && locale.toString().trim().length() > 0) {
			String key = getBundleKey(bundle, locale.toString());
			ResourceBundle rb = (ResourceBundle) _rbs.get(key);
			if (rb != null) {
				return rb;
			}
			rb = ResourceBundle.getBundle(bundle, locale);
			_rbs.put(key, rb);
			return rb;
		}
		else { // default
			String key = getBundleKey(bundle, locStr);
			ResourceBundle rb = (ResourceBundle) _rbs.get(key);
			if (rb == null) {
				rb = ResourceBundle.getBundle(bundle);
				_rbs.put(key, rb);
			}
			return rb;
		}
	}
	
	private static String getBundleKey(String bundle, String locale) {
    	StringBuilder sb = new StringBuilder();
    	sb.append(bundle);
    	sb.append(":::");
    	sb.append(locale);
    	return sb.toString();
	}

// bundle.msg
	public static String msg(int key) {
		// The int is looked up as its decimal string, so msg(42) reads key "42".
		return msg(Integer.toString(key));
	}
	public static String msg(String key) {
		try {
			return getBundle().getString(key);
		} catch (Exception e) {
			// Any failure, including a missing key, yields the unknownKey text; if that key is
			// missing too, the exception reaches the caller.
			return getBundle().getString("unknownKey");
		}
	}
	
	public static String msg(String key, String arg1) {
		try {
			// Null arguments become empty strings, so the placeholder is filled with nothing
			// instead of the word null.
			if (arg1 == null)
			  arg1 = "";
			return MessageFormat.format(getBundle().getString(key),arg1);
		} catch (Exception e) {
			return getBundle().getString("unknownKey");
		}
	}

	public static String msg(String key, String arg1, String arg2) {
		try {
			if (arg1 == null)
			  arg1 = "";
			if (arg2 == null)
			  arg2 = "";
			return MessageFormat.format(getBundle().getString(key),arg1, arg2);
		} catch (Exception e) {
			return getBundle().getString("unknownKey");
		}
	}

	public static String msg(String key, String arg1, String arg2, String arg3) {
		try {
			if (arg1 == null)
			  arg1 = "";
			if (arg2 == null)
			  arg2 = "";
			if (arg3 == null)
			  arg3 = "";
			return MessageFormat.format(getBundle().getString(key),arg1, arg2, arg3);
		} catch (Exception e) {
			return getBundle().getString("unknownKey");
		}
	}

	public static String msg(String key, String arg1, String arg2, String arg3, String arg4) {
		try {
			if (arg1 == null)
			  arg1 = "";
			if (arg2 == null)
			  arg2 = "";
			if (arg3 == null)
			  arg3 = "";
			if (arg4 == null)
			  arg4 = "";
			return MessageFormat.format(getBundle().getString(key),arg1, arg2, arg3, arg4);
		} catch (Exception e) {
			return getBundle().getString("unknownKey");
		}
	}

	public static int getInt(String key) {
		try {
			Object obj = getBundle().getObject(key);
			// A non-Integer value, a missing key or any other failure gives 0.
			if (!(obj instanceof Integer))
				return 0;
			return ((Integer) obj).intValue();
		} catch (Exception e) {
			return 0;
		}
	}
	
	public static String formatNumber(int i){
		// NumberFormat keeps internal state, so the shared instance is locked for each call.
		synchronized (integerNumbers) {
			return integerNumbers.format(i);
		}
	}
	public static String formatNumber(double d){
		synchronized (decimalNumbers) {
			return decimalNumbers.format(d);
		}
	}
	public static String formatPercentage(double d){
		synchronized (percentages) {
			return percentages.format(d);
		}
	}
	public static Object callConstructor(Class cls, Object singleArgument, Class argumentType) {
		Object [] args = new Object[1];
		// With no explicit type, the argument's runtime class is used, and singleArgument must
		// then be non-null. getDeclaredConstructor matches that class exactly, so a constructor
		// declared with a supertype parameter is not found.
		if (argumentType == null)
			argumentType = singleArgument.getClass();
		try {
			Constructor ctor = cls.getDeclaredConstructor(new Class[]{argumentType});
			args[0] = singleArgument;
			return ctor.newInstance(args);
		} catch (Exception e) {
			System.err.println("Internal error from callConstructor on class '" + cls.getName() + "' with argument of type '" + argumentType.getName() + "':");
			e.printStackTrace();
			// Failures are printed to standard error and reach the caller only as null.
			return null;
		}
	}
}
