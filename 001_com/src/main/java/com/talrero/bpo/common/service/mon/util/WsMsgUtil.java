package com.talrero.bpo.common.service.mon.util;

import com.softwareag.g11n.util.wmResourceBundleLoader;
import com.talrero.portal.service.global.IGlobalProvider;
import com.talrero.portal.system.PortalSystem;

import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class wraps the processing of wM portal specific resource bundle messages,
 * so that they can then be used with regular Java tools such as MessageFormat.
 *
 */

public class WsMsgUtil {

    /**
     * Cache of loaded bundles, keyed by getBundleKey(); entries are never removed.
     */
    private static Hashtable<String, ResourceBundle> _rbs = new Hashtable<String, ResourceBundle>();
    /**
     * Shared formatters built once with the JVM default locale, not the portal user's locale.
     */
    private static NumberFormat integerNumbers = NumberFormat.getInstance();
    private static NumberFormat decimalNumbers = NumberFormat.getInstance();
    private static NumberFormat percentages = NumberFormat.getPercentInstance();

    private static String UNK = "unknownKey";

    static {
		// Percent format multiplies by 100 and keeps exactly two decimals, so 0.12345 formats as
		// "12.35%" in an English locale.
		percentages.setMinimumFractionDigits( 2 );
		percentages.setMaximumFractionDigits( 2 );
		decimalNumbers.setMinimumFractionDigits( 2 );
		decimalNumbers.setMaximumFractionDigits( 2 );
    }

    /**
     * Joins prefix and key with a dot, so label("status", 4) looks up "status.4".
     */
    public static String label  (String prefix, int msgKey)
	{ 
		return label(prefix, Integer.toString(msgKey)); 
	}

    public static String label(String prefix, String msgKey) {
		try {
		    return getBundle().getString(prefix + "." + msgKey);
		} catch (Exception e) {
			// Any failure falls back to the "unknownKey" entry, returned as stored without
			// formatting. If that entry is also missing, the exception leaves this method.
			return getBundle().getString(UNK);
		}
    }
    
    public static String label(int labelKey) {
	return label(Integer.toString(labelKey));
    }
    
    public static String label(String labelKey) {
	try {
		return getBundle().getString(labelKey);
	} catch (Exception e) {
		return getBundle().getString(UNK);
	}
    }

	public static String msg(int msgKey)
	{ 
		return msg(Integer.toString(msgKey)); 
	}
	public static String msg(String msgKey)
	{
		try {
			return getBundle().getString(msgKey);
		} catch (Exception e) {
			return getBundle().getString(UNK);
		}
	}
	public static String msg(String msgKey, String arg1) {
		try {
			// A null argument is shown as an empty string rather than the text "null".
			if (arg1 == null) {
				arg1 = "";
			}
			return MessageFormat.format(getBundle().getString(msgKey), arg1);
		} catch (Exception e) {
			return getBundle().getString(UNK);
		}
	}

	public static String msg(String msgKey, String arg1, String arg2) {
		try {
			if (arg1 == null) {
				arg1 = "";
			}
			if (arg2 == null) {
				arg2 = "";
			}
			return MessageFormat.format(getBundle().getString(msgKey), arg1, arg2 );
		} catch (Exception e) {
			return getBundle().getString(UNK);
		}
	}

	public static String msg(String msgKey, String arg1, String arg2, String arg3) {
		try {
			if (arg1 == null) {
				arg1 = "";
			}
			if (arg2 == null) {
				arg2 = "";
			}
			if (arg3 == null) {
				arg3 = "";
			}
			return MessageFormat.format(getBundle().getString(msgKey), arg1, arg2, arg3 );
		} catch (Exception e) {
			return getBundle().getString(UNK);
		}
	}	
	
	public static String msg(String msgKey, String arg1, String arg2, String arg3, String arg4) {
		try {
			if (arg1 == null) {
				arg1 = "";
			}
			if (arg2 == null) {
				arg2 = "";
			}
			if (arg3 == null) {
				arg3 = "";
			}
			if (arg4 == null) {
				arg4 = "";
			}
			return MessageFormat.format(getBundle().getString(msgKey), arg1, arg2, arg3, arg4 );
		} catch (Exception e) {
			return getBundle().getString(UNK);
		}
	}	

	/**
	 * Unlike the fixed-arity overloads, null elements in args are passed to MessageFormat as they
	 * are.
	 */
	public static String msg(String msgKey, Object[] args) {
        try {
            return MessageFormat.format(getBundle().getString(msgKey), args);
        } catch (Exception e) {
        	return getBundle().getString(UNK);
        }
	}
	
	/**
	 * Returns an integer value associated with a certain key.
	 */ 
	public static int getInt(String key) {
		// Yields 0 when the key is missing or its value is not an Integer.
		int num = 0;
		try {
			Object obj = getBundle().getObject(key);			
			if (obj instanceof Integer) {
				num = ((Integer)obj).intValue();
			} 
		} catch (Exception e) {
		}
		return num;
	}

    /**
     * Return a number formatted as an integer.
     * @param n the number to format as int.
     */
    public static String formatNumber  (int n) { synchronized (integerNumbers) { return integerNumbers.format(n); } }
 
    /**
     * Return a number formatted as a number with two fraction digits.
     * @param n the number to format.
     */
    public static String formatNumber  (double n) { synchronized (decimalNumbers) { return decimalNumbers.format(n); } }
 

    /**
     * Return a number formatted as a percentage.
     * @param d the double of a percentage.
     */
    public static String formatPercentage  (double d) { synchronized (percentages) { return percentages.format(d); } }
 


    /**
     * Util to handle reflective creation of an object from an arg.
     *   Uses a single-argument constructor.
     * @param who the class to create an instance of.
     * @param arg object to use as our arg when creating a new instance.
     * @param cArgType the class type of the constructor to employ in the creation.
     *                 use null to get the constructor based on 
     *                 the class of the arg passed in.
     * @return new object instance created from constructor, or null on failure.
     */
    public static Object callConstructor(Class who, Object arg, Class cArgType) {

        Object result = null;

        Object[] args = new Object[1];
        // With no explicit type, only a constructor taking exactly the argument's runtime class
        // matches, not one declared for a supertype. A null arg with a null type throws here,
        // outside the try.
        if (cArgType == null) {
            cArgType = arg.getClass();
        }

        try {
            Constructor constructor = who.getDeclaredConstructor( new Class[] {cArgType} );
            args[0] = arg;
            result = constructor.newInstance(args);
        } catch (Exception e) {
            System.err.println( "Internal error from callConstructor on class '" 
                    + who.getName() + "' with argument of type '" 
                    + cArgType.getName() + "':" );
            e.printStackTrace();
        }
        return result;
    }
    
	private static ResourceBundle getBundle()
	{	    
	    String bundleName = WsResourceBundle.class.getName();
	    Locale locale = null;		
	    	    
	    try {
		    // Any failure to get the user locale leaves locale null, which selects the default
		    // bundle.
		    IGlobalProvider globalProvider = (IGlobalProvider)PortalSystem.getGlobalProvider();
		    if (globalProvider != null) {
		        locale = globalProvider.getUserLocale();
		    }
	    } catch (Exception e) {
	        
	    }
	    
	    return find(bundleName, locale);
   
	}

	private static ResourceBundle find(String name, Locale locale) {
	    String locStr = "default";			
	    
	    // A null or blank locale shares the single "default" cache entry.
	    if (locale != null && locale.toString().trim().length() > 0) {
	        String key = getBundleKey(name, locale.toString());	        	        
	        ResourceBundle rb = _rbs.get(key);
	        if (rb != null) {
	            return rb;
	        }
	        rb= wmResourceBundleLoader.getBundle(name, locale);
	        _rbs.put(key, rb);
	        return rb;
	    } else {	        
	        String key = getBundleKey(name, locStr);	        
	        ResourceBundle rb = _rbs.get(key);
	        if (rb == null) {
	            rb= wmResourceBundleLoader.getBundle(name);
	            _rbs.put(key, rb);
	        }
	        return rb;
		}
	}
	
	private static String getBundleKey(String bundlename, String locale) {
	    StringBuilder key = new StringBuilder();
	    // Produces keys like "...WsResourceBundle:::en_US" or "...WsResourceBundle:::default".
	    key.append(bundlename).append(":::").append(locale);
	    return key.toString();
	}
}
