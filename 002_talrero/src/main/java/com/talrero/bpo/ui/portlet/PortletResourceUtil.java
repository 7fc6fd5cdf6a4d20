/*
 * Resolves localized UI text from one global resource bundle, selected per locale. Every lookup
 * loads the bundle by base name through ResourceBundle.getBundle, then picks a key and sometimes
 * fills it in with MessageFormat. Collection intervals in milliseconds become minute or hour
 * phrases. Metric types, column types, search operators and monitor statuses each map to fixed
 * keys. Rule icon selection returns an image file name together with localized alt text.
 * Unsupported interval or metric values throw RuntimeException, with a message that is itself
 * built from the bundle.
 */
package com.talrero.bpo.ui.portlet;

import com.talrero.optimize.ui.format.data.ValueFormatter;
import com.talrero.optimize.util.ParameterizedMessage;
import com.talrero.sc.codec.encode.HTMLEncoder;
import com.wm.optimize.webservicedca.operational.MetricType;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class PortletResourceUtil {

    /**
     * Base name shared by every lookup in this class; a key missing from the bundle makes
     * ResourceBundle.getString throw MissingResourceException.
     */
    private static String GLOBAL_RESOURCES = "com.talrero.bpo.ui.resources.GlobalResources";
	
	public static ResourceBundle getGlobalResourceBundle(Locale locale){
		ResourceBundle bundle;
        bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
        return bundle;
	}

    public static String getSecondsUom(Locale locale){
        ResourceBundle bundle;
        bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
        return bundle.getString("webm.res.shared.uom.seconds");
    }
    
    public static String getMinutesUom(Locale locale){
        ResourceBundle bundle;
        bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
        return bundle.getString("webm.res.shared.uom.minutes");
    }

    public static String getHoursUom(Locale locale){
        ResourceBundle bundle;
        bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
        return bundle.getString("webm.res.shared.uom.hours");
    }
      
      /**
       * Takes milliseconds and accepts only the eleven listed values: 300000 / 60000 = 5 gives the
       * five-minute phrase, and 7200000 / 3600000 = 2 gives the two-hour phrase.
       */
      public static String getCollectionIntervalText(int collectionInterval, Locale locale){
          switch(collectionInterval) {
          case 60000:
              return PortletResourceUtil.getFormattedMinuteUom(1, locale);
          case 300000:
              return PortletResourceUtil.getFormattedMinuteUom(5, locale);
          case 600000:
              return PortletResourceUtil.getFormattedMinuteUom(10, locale);
          case 900000:
              return PortletResourceUtil.getFormattedMinuteUom(15, locale);
          case 1800000:
              return PortletResourceUtil.getFormattedMinuteUom(30, locale);
          case 3600000:
              return PortletResourceUtil.getFormattedHourUom(1, locale);
          case 7200000:
              return PortletResourceUtil.getFormattedHourUom(2, locale);
          case 14400000:
              return PortletResourceUtil.getFormattedHourUom(4, locale);
          case 28800000:
              return PortletResourceUtil.getFormattedHourUom(8, locale);
          case 43200000:
              return PortletResourceUtil.getFormattedHourUom(12, locale);
          case 86400000:
              return PortletResourceUtil.getFormattedHourUom(24, locale);
          default:
              // Any other interval, for example 120000, throws; the message is the
              // "uom.hours.format.invalid" resource with the interval as its {0} argument.
              String message =PortletResourceUtil.getResourceString("uom.hours.format.invalid", (Object[]) new String[]{String.valueOf(collectionInterval)}, locale);
              throw new RuntimeException(message);
          }
      }
      
      public static String getFormattedMinuteUom(int minuteCount, Locale locale){
          ResourceBundle bundle;
          bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
          
          String format;
          // The singular key is used only for exactly 1; zero and every other count use the plural
          // key.
          if (minuteCount == 1)
              format = bundle.getString("uom.minute.format");
          else
              format = bundle.getString("uom.minutes.format");
          // The count is supplied as argument {0} of the chosen pattern.
          return MessageFormat.format(format, minuteCount);
      }
      
      public static String getFormattedHourUom(int hourCount, Locale locale){
          ResourceBundle bundle;
          bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
          
          String format;
          // Same rule as for minutes: only exactly 1 selects the singular hour pattern.
          if (hourCount == 1)
              format = bundle.getString("uom.hour.format");
          else
              format = bundle.getString("uom.hours.format");
          return MessageFormat.format(format, hourCount);
      }
      
      public static String getKpiTypeText(MetricType type, Locale locale){
          ResourceBundle bundle;
          bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
          return getKpiTypeText(type, bundle);
      }
      
      /**
       * Types are compared by identity. A null type reaches the else branch, where type.toString()
       * throws NullPointerException.
       */
      private static String getKpiTypeText(MetricType type, ResourceBundle bundle){
          if (type == MetricType.SUM)
              return bundle.getString("webm.res.shared.metric.type.sum");
          else if (type == MetricType.COUNT)
              return bundle.getString("webm.res.shared.metric.type.count");
          else if (type == MetricType.DELTA)
              return bundle.getString("webm.res.shared.metric.type.delta");
          else if (type == MetricType.AVERAGE)
              return bundle.getString("webm.res.shared.metric.type.average");
          else if (type == MetricType.LAST_VALUE)
              return bundle.getString("webm.res.shared.metric.type.lastValue");
          else if (type == MetricType.MAX)
              return bundle.getString("webm.res.shared.metric.type.max");
          else if (type == MetricType.MIN)
              return bundle.getString("webm.res.shared.metric.type.min");
          else if (type == MetricType.STATE)
              return bundle.getString("webm.res.shared.metric.type.state");
          else{
              // This reuses the interval error key, with the metric type's name as its argument.
              String message =PortletResourceUtil.getResourceString("uom.hours.format.invalid", (Object[]) new String[]{type.toString()}, bundle);
              throw new RuntimeException(message);
          }
      }
      
      /* Column types whose headings are looked up in the global resources
       */
      public enum ColumnType {
      	/**
      	 * Each constant name is lowercased to form a key, so KPI_COLLECTION_INTERVAL looks up
      	 * "column.heading.kpi_collection_interval".
      	 */
      	RELATED_TO, KPI_NAME, KPI_TYPE, KPI_COLLECTION_INTERVAL, LAST_READING, DATETIME, FINGERPRINT
      }
      
      /* Returns the column heading to be used within all table data
       * @param type The column type
       * @return	String to be used as column heading
       */
      public static String getColumnHeading(ColumnType type){
      	// Uses the JVM default locale rather than the user's locale.
      	return getColumnHeading(type, Locale.getDefault());
      }
      public static String getColumnHeading(ColumnType type, Locale locale){
    	  // Locale.ROOT keeps the lowercasing independent of the default locale, for example under
    	  // Turkish dotted and dotless i rules.
    	  String key = type.toString().toLowerCase(Locale.ROOT);
    	  key = "column.heading." + key;
    	  return getResourceValue(key, locale);
      }

      public static String getResourceValue(String key, Locale locale){
          ResourceBundle bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
          return getResourceValue(key, bundle);
      }

      private static String getResourceValue(String key, ResourceBundle bundle){
          String value = bundle.getString(key);
          if (value == null){
              throw new RuntimeException("No resource for key[" + key + "] found in GlobalResources.properties");
          }
          return value;
      }

      public static String getResourceString(String key, Object[] params, Locale locale){
          ResourceBundle bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
          return getResourceString(key, params, bundle);
      }

      /**
       * Callers may pass null params, as PortletUtil does. Because MessageFormat treats a single
       * quote as a quoting character, a literal apostrophe in a resource must be written as two
       * quotes.
       */
      private static String getResourceString(String key, Object[] params, ResourceBundle bundle){
          String message = bundle.getString(key);

          if (message == null){
              // key not resolved to a resource value
              String resource = bundle.getString("webm.res.shared.no.resource.found");
              // The error text comes from a second resource, with the unresolved key as its
              // argument.
              message = MessageFormat.format(resource, (Object[]) new String[]{key});
              throw new RuntimeException(message);
          }

          String value = MessageFormat.format(message, params);
          return value;
      }


      /* Returns a Map whose get(key) resolves the key against the global
       * resources for the given locale, so resources can be looked up via EL.
       */
      public static Map getResourceValue(final Locale locale){
          // Anonymous HashMap subclass that overrides only get. Every key is resolved against the
          // bundle on demand, while size, containsKey and iteration still see an empty map. A
          // non-String key throws ClassCastException.
          return new HashMap(){
              @Override
              public Object get(Object key){
                  return getResourceValue((String)key, locale);
              }
          };
      }

      public static String getFormattedValue(double value, String uom, Locale locale){
      	ResourceBundle bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
        // Number and unit formatting is delegated to ValueFormatter, which is given the same
        // locale's bundle.
        String reading = ValueFormatter.instance(locale).formatMonitorReading(value, uom, bundle);
        return reading;
      }
      
      /**
       * Maps operator names to resource key suffixes, for example "greaterThanOrEqualTo" to
       * "webm.res.shared.search.operator.greaterThanOrEquals".
       */
      public static String getSearchFilterOperator(String operator, Locale locale) {
    	  
    	  String key = null;
    	  
    	  if(operator == null){
    		  // Null and unrecognized operators both return this fixed English text without any
    		  // bundle lookup.
    		  return "Invalid Operator";
    	  }
    	  else if(operator.equals("equalTo"))
    		  key = "equals";
    	  else if(operator.equals("notEqualTo"))
    		  key = "notEquals";
    	  else if(operator.equals("contains"))
    		  key = "contains";
    	  else if(operator.equals("greaterThan"))
    		  key = "greaterThan";
    	  else if(operator.equals("greaterThanOrEqualTo"))
    		  key = "greaterThanOrEquals";
    	  else if(operator.equals("lessThan"))
    		  key = "lessThan";
    	  else if(operator.equals("lessThanOrEqualTo"))
    		  key = "lessThanOrEquals";
    	  else if(operator.equals("beginsWith"))
    		  key = "beginsWith";
    	  else if(operator.equals("endsWith"))
    		  key = "endsWith";
    	  else{
    		  return "Invalid Operator";
    	  }
          ResourceBundle bundle = ResourceBundle.getBundle(GLOBAL_RESOURCES, locale);
          String opString = bundle.getString("webm.res.shared.search.operator." + key);
          return opString;
      }
      
      public static enum MonitorStatus {
    	  /**
    	   * Each constant carries the resource key of its hover text, which
    	   * getHoverMessageForMonitorStatusIcon reads through getKey.
    	   */
    	  NORMAL("monitor.status.hover.normal"),ABNORMAL("monitor.status.hover.abnormal"),OUT_OF_COMPLIANCE("monitor.status.hover.outOfCompliance");
    	  
    	  private MonitorStatus(String key){
    		  this.key = key;
    	  }
    	  
    	  public String getKey(){
    		  return this.key;
    	  }
    	  
    	  private String key;
      }
      
      public static String getHoverMessageForMonitorStatusIcon(MonitorStatus status, Locale locale){
    	  ResourceBundle bundle = PortletResourceUtil.getGlobalResourceBundle(locale);
    	  return bundle.getString(status.getKey());
      }
      
      public static String getMonitorDetailMessage(Locale locale){
    	  ResourceBundle bundle = PortletResourceUtil.getGlobalResourceBundle(locale);
    	  return bundle.getString("monitor.detail.hover");
      }
      
      /**
       * 
       * @param locale - the current locale
       * @param enabled
       * @param outOfCompliance
       * @param slaOn
       * @param customers
       * @return return[0] will be the name of the icon to use, return[1] will be the text to use for the alt text. 
       * The customer name is encoded
       */
      public static String[] getRuleIconAndAltText(Locale locale,boolean enabled,  boolean outOfCompliance,boolean slaOn, String[] customers) {
    	  // Delegates with encoded set to true, so the customer text is HTML-encoded.
    	  return getRuleIconAndAltText(locale, enabled, outOfCompliance, slaOn, customers, true);
      }
      
      /**
       * 
       * @param locale - the current locale
       * @param enabled
       * @param outOfCompliance
       * @param slaOn
       * @param customers
       * @param encoded - the customer id will be encoded if this value is set to true  
       * @return return[0] will be the name of the icon to use, return[1] will be the text to use for the alt text. 
       * If encoded param set to true, customer name will be encoded
       */
      public static String[] getRuleIconAndAltText(Locale locale,boolean enabled,  boolean outOfCompliance,boolean slaOn, String[] customers, boolean encoded) {
    	  // Chooses one of six icons. slaOn picks the SLA family over the rule family, and within
    	  // a family a disabled state takes precedence over outOfCompliance. Each icon has a plain
    	  // alt-text key and a ".customer" variant that is used when customer text is present.
    	  ResourceBundle bundle = PortletResourceUtil.getGlobalResourceBundle(locale);
    	  String icon;
    	  String altTxtKey;
    	  String customer[] = null;
    	  // A null customers array throws NullPointerException here. Only the first element is
    	  // checked, so an array like {"", "b"} is treated as having no customer.
    	  if ((customers.length == 0) || (customers[0] == null) || (customers[0].length() == 0)) {
    		  customers = null;
    	  }
          
    	  if (customers != null) {
    		  if (customers.length == 1){
    			  //encoded below if requested, before calling messageFormat
    			  customer = new String[1];
    			  customer[0] = customers[0];
    		  }
    		  else{
    			  customer = new String[1];
    			  // Two or more customers are shown as the localized multiple-customers text
    			  // instead of any single name.
    			  customer[0] = bundle.getString("webm.res.shared.icon.alt.multiCustomers");
    		  }
    	  }

    	  if (slaOn) {
    		  // A disabled SLA gets the gray icon even when it is also out of compliance.
    		  if (!enabled) {
    			  icon = "Icon_SLA_Gray.gif";
    			  if (customer == null) {
    				  altTxtKey = "webm.res.shared.icon.alt.sla.disabled";// SLA disabled icon
    			  }
    			  else {
    				  altTxtKey = "webm.res.shared.icon.alt.sla.disabled.customer";// SLA disabled icon attached to customer XXX
    			  }
    		  }
    		  else if (outOfCompliance) {
    			  icon = "Icon_SLAViolation.gif";
    			  if (customer == null) {
    				  altTxtKey = "webm.res.shared.icon.alt.sla.violation";// SLA violated icon
    			  }
    			  else {
    				  altTxtKey = "webm.res.shared.icon.alt.sla.violation.customer";// SLA violated icon attached to customer XXX
    			  }
    		  }
    		  else {
    			  icon = "Icon_SLA.gif";
    			  if (customer == null) {
    				  altTxtKey = "webm.res.shared.icon.alt.sla";// SLA icon
    			  }
    			  else {
    				  altTxtKey = "webm.res.shared.icon.alt.sla.customer";// SLA icon attached to customer XXX
    			  }
    		  }
    	  }
    	  else {
    		  // Same precedence for plain rules: a disabled rule shows gray whatever its
    		  // compliance state.
    		  if (!enabled) {
    			  icon = "Icon_Rule_Gray.gif";
    			  if (customer == null) {
    				  altTxtKey = "webm.res.shared.icon.alt.rule.disabled";// Deactivated Rule Icon
    			  }
    			  else {
    				  altTxtKey = "webm.res.shared.icon.alt.rule.disabled.customer";// Deactivated Rule Icon attached to customer XXX
    			  }
    		  }
    		  else if (outOfCompliance) {
    			  icon = "Icon_RuleViolation.gif";

    			  if (customer == null) {
    				  altTxtKey = "webm.res.shared.icon.alt.rule.violation";// Violated Rule Icon
    			  }
    			  else {
    				  altTxtKey = "webm.res.shared.icon.alt.rule.violation.customer";// Violated Rule Icon attached to customer XXX
    			  }
    		  }
    		  else {
    			  icon = "Icon_Rule.gif";
    			  if (customer == null) {
    				  altTxtKey = "webm.res.shared.icon.alt.rule";// Rule Icon
    			  }
    			  else {
    				  altTxtKey = "webm.res.shared.icon.alt.rule.customer";// Rule Icon attached to customer XXX
    			  }
    		  }
    	  }
    	  if (customer != null && encoded){
    		  // When encoding is on, the multiple-customers text is also HTML-encoded, because it
    		  // occupies the same slot as a customer name.
    		  customer[0] = HTMLEncoder.encoder().encode(customer[0]);
    	  }
          String message = bundle.getString(altTxtKey);
          // With no customer, the arguments array is null, so the alt text is the unfilled
          // resource pattern; otherwise the customer text is argument {0}.
          String altTxt = MessageFormat.format(message, (Object[]) customer);
    	  return new String[]{icon, altTxt};
      }
      
      /**
       * 
       * Get the appropriate alt text for the icon associated with enabled business rules 
       * @param locale
       * @param outOfCompliance
       * @param slaOn
       * @param customers
       * @return the alt text
       */
      public static String getRuleIconAltText(Locale locale,boolean outOfCompliance,boolean slaOn, String[] customers) {
          // Always passes enabled = true and uses the encoding overload, so the result is the
          // enabled-rule alt text.
          String[] iconAndAltTxt = getRuleIconAndAltText(locale, true, outOfCompliance, slaOn, customers);
          return iconAndAltTxt[1];
       }

      /**
       * 
       * Get the appropriate alt text for the icon associated with business rules 
       * @param locale
       * @param enabled
       * @param outOfCompliance
       * @param slaOn
       * @param customers
       * @return the alt text
       */
      public static String getRuleIconAltText(Locale locale, boolean enabled, boolean outOfCompliance,boolean slaOn, String[] customers) {
          String[] iconAndAltTxt = getRuleIconAndAltText(locale, enabled, outOfCompliance, slaOn, customers);
          return iconAndAltTxt[1];
       }
      public static String getParameterizedMessage(Locale locale, String encodedMsg){
    	  if(encodedMsg == null)
    		  return null;
    	  
    	  // The decoded body is used as a resource key and the decoded params as its arguments.
    	  ParameterizedMessage pMessage = ParameterizedMessage.decode(encodedMsg);
    	  try{
    		  return PortletResourceUtil.getResourceString(pMessage.getMsgBody(), pMessage.getMsgParams(), locale);
    	  } catch (Exception e){
    		  // If the lookup or formatting throws, for example when the body is not a key in the
    		  // bundle, the raw body is returned untranslated.
    		  return pMessage.getMsgBody();
    	  }
      }
}
