/*
 * Keeps portlet preference values in a static map so they can be put back after a reinstall.
 * preserveProperty reads one property from the portlet bean as seen by the admin user and stores
 * it under the key uri + "_" + propertyName. restoreProperty later looks up that same key and
 * writes the value back through the portlet's business policy. Restore only acts when preserve has
 * already stored a non-empty value for the same pair in this process. Nothing here ever removes
 * entries.
 */
package com.talrero.bpo.ui.portlet;

import com.talrero.caf.faces.util.LogUtils;
import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContextProvider;
import com.talrero.portal.bizPolicy.biz.IBizPolicyManager;
import com.talrero.portal.bizPolicy.biz.meta.IBasicPolicy;
import com.talrero.portal.framework.portlet.beans.JspPortletBean;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.service.portlet.IPortletProvider;
import com.talrero.portal.system.PortalSystem;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/***********************************************************************
 * 
 * Saves portlet preference values before new portlet resources are
 * installed and restores them afterwards.
 *   
 ***********************************************************************/

public class PortletPreferenceMigrator {
   
   /* map "portletUri_propertyName" -> old value */
   private static Hashtable<String, String> SAVED_PROPS = new Hashtable<String, String>();
   
   /**
    * Built from Class.toString(), so the prefix reads "[class
    * com.talrero.bpo.ui.portlet.PortletPreferenceMigrator]".
    */
   public static final String MSG_PREFIX = "[" + PortletPreferenceMigrator.class + "]";
   
   public static void preserveProperty(String uri, String propertyName ) throws PortalException {
      // Null arguments are logged and ignored rather than thrown, so callers see no failure.
      if(uri == null || propertyName == null) {
         LogUtils.log(LogUtils.LEVEL_ERROR, MSG_PREFIX + "Invalid parameters for " +
               "PortletPreferenceMigrator.preserveProperty():  [uri = " + uri + 
               ", propertyName = " + propertyName + "]");
         return;
      }
      
      //grab the portlet
      IThingID portletID = (IThingID) PortalSystem.getPortalSystem().acquireURI(uri);
      IPortletProvider portletProvider = (IPortletProvider) PortalSystem.getPortletProvider();
      // The bean is fetched for the admin user ID taken from the portlet's own meta context, so
      // the value read does not depend on the calling user.
      JspPortletBean bean = (JspPortletBean) (Object) portletProvider.getPortletBean(portletID, portletID.getMetaContext().getUserService().getAdminUserID());
      
      // A missing property yields the null default passed here.
      String propertyValue = bean.getPropertyAsString(propertyName, null);
      
      // Hashtable rejects null values with NullPointerException, so a property that was absent is
      // logged as an error here instead of being stored.
      try {
         SAVED_PROPS.put(uri + "_" + propertyName, propertyValue);
      } catch (NullPointerException npe) {
         LogUtils.log(LogUtils.LEVEL_ERROR, MSG_PREFIX + "Failed to save preference property [portlet-uri = " + uri
            + ", preference-key = " + propertyName);
      }
      LogUtils.log(LogUtils.LEVEL_INFO, MSG_PREFIX + "Saved value of " + propertyName + " as " + propertyValue);
   }
   
   public static void restoreProperty(String uri, String propertyName) throws PortalException {
      if(uri == null || propertyName == null) {
         LogUtils.log(LogUtils.LEVEL_ERROR, MSG_PREFIX + "Invalid parameters for " +
               "PortletPreferenceMigrator.restoreProperty():  [uri = " + uri + 
               ", propertyName = " + propertyName + "]");
         return;
      }
      
      // The key must match the one built in preserveProperty: uri "u" and property "p" give "u_p".
      String propertyValue = SAVED_PROPS.get(uri + "_" + propertyName);
      
      // Absent or empty saved values are skipped, so restore never writes an empty string over the
      // current preference.
      if (propertyValue == null || propertyValue.equals("")) {
         return;
      }
      
      //grab the portlet
      IThingID portletID = (IThingID) PortalSystem.getPortalSystem().acquireURI(uri);
       
      IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem.getBizPolicyProvider();
      IBasicPolicy configBasicPolicy = (IBasicPolicy) bizPolicyManager.getBizPolicy(portletID);
      
      // Only the single restored property goes into the update map, so other properties are not
      // part of this update call.
      Map<String, Object> props = new HashMap<String, Object>();
      props.put(propertyName, propertyValue);
      configBasicPolicy.updateProperties(((IContextProvider) PortalSystem.getContextProvider()).acquireContext(true),
            portletID, props);
      
      LogUtils.log(LogUtils.LEVEL_INFO, MSG_PREFIX + "Restored value of " + propertyName + " as " + propertyValue);
   }
   
}
