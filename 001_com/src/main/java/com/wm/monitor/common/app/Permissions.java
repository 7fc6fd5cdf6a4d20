/*
 * Works out what monitor users and groups may see and do, and what each user has chosen to see,
 * from stored attribute sets together with server users, groups and ACLs. A second path fetches
 * filter lists and privileges from a remote portal security service instead. Boolean keys resolve
 * in this order: the entity's own stored value, then for a user either admin status or the first
 * group that grants it, then the Default entity, then true. Filter keys resolve to name lists,
 * which collapse to INCLUDEALL or fall back to INCLUDENONE. The static key lists fix both the
 * order of every output and the grouping into sections. loadPermissionProperties fills the shared
 * static connection fields once, and every remote lookup reads them.
 */
package com.wm.monitor.common.app;

import com.talrero.bpo.common.dls.QueryHelper;
import com.talrero.bpo.common.dls.SecurityManagerProxy;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.caf.portalclient.PortalClient;
import com.talrero.caf.portalclient.access.PCAccessHelper;
import com.talrero.caf.portalclient.dir.PCDirectoryHelper;
import com.talrero.caf.portalclient.impl.URI;
import com.talrero.caf.portalclient.impl.View;
import com.talrero.caf.wsclient.AuthCredentials;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.caf.wsclient.WSClientConfig;
import com.wm.app.b2b.server.ACLManager;
import com.wm.app.b2b.server.ServerClassLoader;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.User;
import com.wm.app.b2b.server.UserManager;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.data.IDataFactory;
import com.wm.monitor.common.util.ConsoleLogListener;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.MonitorException;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.common.util.PkgUtil;
import com.wm.monitor.permission.AttributeSet;
import com.wm.monitor.permission.AttributeSetStorageException;
import com.wm.monitor.permission.EntityAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class Permissions
{
    /**
     * Keys under which boolean allowances and preferences are stored. They are also the names used
     * in every output map built below.
     */
    static public final String VIEWPROC_KEY      = "viewProcess";
    static public final String VIEWSUBPROC_KEY   = "viewSubprocess";
    static public final String VIEWSTAT_KEY      = "viewStatus";
    static public final String VIEWCUSTDATA_KEY  = "viewCustomData";
    static public final String VIEWACTLOG_KEY    = "viewActivityLog";
    static public final String VIEWSVG_KEY       = "viewSVG";
    static public final String VIEWFID_KEY       = "viewCustomID";
    static public final String VIEWIID_KEY       = "viewInstanceID";
    static public final String PC_SUSPEND_KEY    = "processSuspend";
    static public final String PC_RESUBMIT_KEY   = "processResubmit";
    static public final String PC_EDIT_KEY       = "processEdit";
    static public final String SC_RESUBMIT_KEY   = "serviceResubmit";
    static public final String SC_EDIT_KEY       = "serviceEdit";
    static public final String DC_RESUBMIT_KEY   = "documentResubmit";
    static public final String DC_EDIT_KEY       = "documentEdit";
    static public final String CANARC_KEY        = "canArchive";
    static public final String CANEDITSQL_KEY    = "canEditSQL";
    static public final String MDLFLTR_KEY       = "modelFilter";
    static public final String SVCFLTR_KEY       = "serviceFilter";
    static public final String DOCFLTR_KEY       = "documentFilter";

    /**
     * Marker list value meaning no filtering. Both filter lookups reduce any list that holds it to
     * this single item.
     */
    static private final String FLTR_INCLUDE_ALL = "INCLUDEALL";
    /**
     * Entity whose stored values are the last fallback for every user and group.
     */
    static private final String DEF_USERNM       = "Default";
    static public final String  ET_USER          = "User";
    static public final String  ET_GROUP         = "Group";
    /**
     * attrType values for getPermissionInfo: perm lists every key, while pref lists only the keys
     * the user is allowed.
     */
    static public final String  AT_PERM          = "perm";
    static public final String  AT_PREF          = "pref";

	// initialize permissions lists
	static private List<String> bPerms = new ArrayList<String>();
	/**
	 * Filter keys hold lists of names rather than Booleans, so they are kept out of bPerms. They
	 * are only reported as inherited or not, never as true/false allowances.
	 */
	static private List<String> fPerms;
	static private List<String> bProcDetPerms;
	static private List<String> bPCPerms;
	static private List<String> bSCPerms;
	static private List<String> bDCPerms;
	static private List<String> bArcPerms;
	static private List<String> bEditSQLPerms;
	/**
	 * Sections pair by index with getPermSectionDescs, so entry i is named by description i, and
	 * both lists must keep the same order and length. Their sizes 8+3+2+2+1+1 give 17, which are
	 * exactly the keys in bPerms.
	 */
	static private List<List<String>> permSections;
	/**
	 * Runs once at class load, so every method below sees the lists already filled. The bPerms
	 * order is the order in which keys appear in descriptions, allowances and settings.
	 */
	static
	{
	    bPerms.add(VIEWPROC_KEY);
	    bPerms.add(VIEWSUBPROC_KEY);
	    bPerms.add(VIEWSTAT_KEY);
	    bPerms.add(VIEWCUSTDATA_KEY);
	    bPerms.add(VIEWACTLOG_KEY);
	    bPerms.add(VIEWSVG_KEY);
	    bPerms.add(VIEWFID_KEY);
	    bPerms.add(VIEWIID_KEY);
	    
	    bPerms.add(PC_SUSPEND_KEY);
	    bPerms.add(PC_RESUBMIT_KEY);
	    bPerms.add(PC_EDIT_KEY);
	    bPerms.add(SC_RESUBMIT_KEY);
	    bPerms.add(SC_EDIT_KEY);
	    bPerms.add(DC_RESUBMIT_KEY);
	    bPerms.add(DC_EDIT_KEY);
	    
	    bPerms.add(CANARC_KEY);
	    bPerms.add(CANEDITSQL_KEY);
	    
	    fPerms = new ArrayList<String>();
	    fPerms.add(MDLFLTR_KEY);
	    fPerms.add(SVCFLTR_KEY);
	    fPerms.add(DOCFLTR_KEY);
	
	    bProcDetPerms = new ArrayList<String>();
	    bProcDetPerms.add(VIEWPROC_KEY);
	    bProcDetPerms.add(VIEWSUBPROC_KEY);
	    bProcDetPerms.add(VIEWSTAT_KEY);
	    bProcDetPerms.add(VIEWCUSTDATA_KEY);
	    bProcDetPerms.add(VIEWACTLOG_KEY);
	    bProcDetPerms.add(VIEWSVG_KEY);
	    bProcDetPerms.add(VIEWFID_KEY);
	    bProcDetPerms.add(VIEWIID_KEY);
	
	    bPCPerms = new ArrayList<String>();
	    bPCPerms.add(PC_SUSPEND_KEY);
	    bPCPerms.add(PC_RESUBMIT_KEY);
	    bPCPerms.add(PC_EDIT_KEY);
	
	    bSCPerms = new ArrayList<String>();
	    bSCPerms.add(SC_RESUBMIT_KEY);
	    bSCPerms.add(SC_EDIT_KEY);
	
	    bDCPerms = new ArrayList<String>();
	    bDCPerms.add(DC_RESUBMIT_KEY);
	    bDCPerms.add(DC_EDIT_KEY);
	    
	    bArcPerms = new ArrayList<String>();
	    bArcPerms.add(CANARC_KEY);
	    
	    bEditSQLPerms = new ArrayList<String>();
	    bEditSQLPerms.add(CANEDITSQL_KEY);
	    
	    permSections = new ArrayList<List<String>>();
	    permSections.add(bProcDetPerms);
	    permSections.add(bPCPerms);
	    permSections.add(bSCPerms);
	    permSections.add(bDCPerms);
	    permSections.add(bArcPerms);
	    permSections.add(bEditSQLPerms);
	}
        
    
    /**
     * Builds a fresh key-to-text map on each call, so messages are resolved at call time. The
     * three edit keys share one message, and filter keys have no entry.
     */
    static private HashMap<String, String> getPermDescs()
    {
        HashMap<String, String> d = new HashMap<String, String>();

        d.put(VIEWPROC_KEY,    PkgUtil.msg(814));
        d.put(VIEWSUBPROC_KEY, PkgUtil.msg(815));
        d.put(VIEWSTAT_KEY,    PkgUtil.msg(816));
        d.put(VIEWCUSTDATA_KEY,PkgUtil.msg(817));
        d.put(VIEWACTLOG_KEY,  PkgUtil.msg(824));
        d.put(VIEWSVG_KEY,     PkgUtil.msg(835));
        d.put(VIEWFID_KEY,     PkgUtil.msg(839));
        d.put(VIEWIID_KEY,     PkgUtil.msg(840));
        d.put(PC_SUSPEND_KEY,  PkgUtil.msg(818));
        d.put(PC_RESUBMIT_KEY, PkgUtil.msg(831));
        d.put(PC_EDIT_KEY,     PkgUtil.msg(832));
        d.put(SC_RESUBMIT_KEY, PkgUtil.msg(819));
        d.put(SC_EDIT_KEY,     PkgUtil.msg(832));
        d.put(DC_RESUBMIT_KEY, PkgUtil.msg(826));
        d.put(DC_EDIT_KEY,     PkgUtil.msg(832));
        d.put(CANARC_KEY,      PkgUtil.msg(830));
        d.put(CANEDITSQL_KEY,  PkgUtil.msg(842));

        return d;
    }


   /**
    *  checks for default configuration information
    *  and stores default values for missing permissions
    */

    static public void putDefaultConfig() throws MonitorException
    {
        // Tracks whether any Default value was added. The set is therefore saved at most once, and
        // not at all when every key already has a value.
        boolean dirty = false;

        AttributeSet perms = EntityAttributes.getPerms();

        Iterator itr = bPerms.iterator();
        while (itr.hasNext())
        {
            String permName = (String) itr.next();
            // Only missing values are filled; an existing Default value, true or false, is kept.
            if (perms.getAttribute(DEF_USERNM, permName) == null)
            {
	            // bPerms holds this very constant, so the identity check matches it. SQL editing
	            // defaults to off, while every other boolean key defaults to on.
	            if(permName == Permissions.CANEDITSQL_KEY)
		            {
                        Debug.logDebugPlus(5, 800, 119,  permName);
                        perms.setAttribute(DEF_USERNM, permName, new Boolean(false));
		            }
                else
	                {
                          Debug.logDebugPlus(5, 800, 119,  permName);
                          perms.setAttribute(DEF_USERNM, permName, new Boolean(true));
	                }
                dirty = true;
			}
        }
        // Sets the Default entry for viewing instance IDs only when it has no stored value.
        if (perms.getAttribute(DEF_USERNM, VIEWIID_KEY) == null)
        {
            perms.setAttribute(DEF_USERNM, VIEWIID_KEY, new Boolean(true));
            dirty = true;
        }

        // Filter keys default to a one-item list holding INCLUDEALL, which getFilterAllowance
        // reads as no restriction.
        itr = fPerms.iterator();
        while (itr.hasNext())
        {
            String permName = (String) itr.next();
            if (perms.getAttribute(DEF_USERNM, permName) == null)
            {
                Debug.logDebugPlus(5, 800, 119,  permName);
                List<String> v = new ArrayList<String>();
                v.add(FLTR_INCLUDE_ALL);
                perms.setAttribute(DEF_USERNM, permName, v);
                dirty = true;
            }
        }

        if (dirty)
        {
            try
            {
                // A storage failure is printed and rethrown wrapped, so callers only ever see a
                // MonitorException from this method.
                perms.save();
            }
            catch (AttributeSetStorageException e)
            {
                e.printStackTrace(System.out);
                throw new MonitorException(e);
            }
        }
    }


    /**
     * Section titles in permSections order; index i here names permSections entry i in
     * getPermissionInfo.
     */
    static private List<String> getPermSectionDescs()
    {
        List<String> d = new ArrayList<String>();
        d.add(PkgUtil.msg(820));
        d.add(PkgUtil.msg(821));
        d.add(PkgUtil.msg(822));
        d.add(PkgUtil.msg(825));
        d.add(PkgUtil.msg(829));
        d.add(PkgUtil.msg(841));

        return d;
    }

	
	/**
	 * Checks the name, then the type, before any lookup. The type must be User or Group ignoring
	 * case; otherwise a MonitorException carries the message. Returns two maps: allowances gives a
	 * true/false string for each boolean key, and inherited gives true for each boolean or filter
	 * key that has no stored value of its own.
	 */
	static public Hashtable<String, Hashtable<String, Object>> getAllowances(String entityType, String entityName) throws MonitorException
	{
	    Hashtable<String, Hashtable<String, Object>> all = new Hashtable<String, Hashtable<String, Object>>();
	    if (entityName == null || entityName.length() == 0)
	    {
	    	   throw new MonitorException(PkgUtil.msg(802, "entityName"));
	    }
	    else if (entityType == null || entityType.length() == 0)
	    {
	    	   throw new MonitorException(PkgUtil.msg(802, "entityType"));
	    }
	    else if (!entityType.equalsIgnoreCase(ET_GROUP) && !entityType.equalsIgnoreCase(ET_USER))
	    {
	    	   throw new MonitorException(PkgUtil.msg(803, entityType));
	    }
	    else
	    {
	    	try
	    	{
	          Hashtable<String, Object> perms = new Hashtable<String, Object>();
	          Hashtable<String, Object> inhs  = new Hashtable<String, Object>();
	          
	          Boolean isAdmin = null;
				// Admin status is looked up here only for an exact-case match. A type such as user
				// in lower case leaves isAdmin null, and getBooleanAllowance then asks the ACL
				// itself whenever it reaches that step.
				if (entityType.equals(ET_USER))
				{
				    isAdmin = new Boolean(isMonitorAdmin(entityName));
				}
	
	          Iterator itr = bPerms.iterator();
	          while (itr.hasNext())
	          {
	             String permName = (String) itr.next();
	             Debug.logDebugPlus(5, 804, 119,  permName);
	             perms.put(permName, getBooleanAllowance(entityType, entityName, permName, isAdmin) ? "true" : "false");
	             // Inherited is judged on the entity's own value alone, so a key set only on a
	             // group or on Default still counts as inherited.
	             inhs.put(permName,  EntityAttributes.getPerm(entityName, permName) == null ? "true" : "false");
	          }
	          
	    	  // Filter keys get only an inherited flag here; their resolved lists come from
	    	  // getFilterAllowance.
	    	  itr = fPerms.iterator();
	          while (itr.hasNext())
	          {
		         String permName = (String) itr.next();
	             Debug.logDebugPlus(5, 804, 119,  permName);
	             inhs.put(permName, EntityAttributes.getPerm(entityName, permName) == null ? "true" : "false");
	          }
	          
	          all.put("allowances", perms);
	          all.put("inherited", inhs);
	          
	          return all;
	    	}
	    	catch (Throwable t)
	    	{
	    		// Any failure, including runtime errors from the store, is printed and wrapped in
	    		// a MonitorException.
	    		t.printStackTrace(System.out);
	    		throw new MonitorException(t);
	    	}
	    }
	}


    /**
     * Builds an IData for the current service user, holding a descriptions document keyed by every
     * boolean key and an array of sections. With attrType perm (any case), each section lists all
     * its keys; otherwise only the keys the user is allowed are listed. As a result a preference
     * page never offers a setting the user may not have. attrType must not be null.
     */
    static public IData getPermissionInfo(String attrType)
    {
        IData all = null;
        IDataCursor cAll = null;
        IDataCursor cDescs = null;
        try
        {
            // init user
	   	   String userName = Service.getUser().getName();
            Boolean isAdmin = null;
            // Admin status is computed once for the pref case and reused for every key below,
            // which avoids repeated ACL checks. For any other attrType it stays null.
            if (attrType.equals(AT_PREF))
            {
                isAdmin = new Boolean(isMonitorAdmin(userName));
    		}
    		
    		// init all
    		all = IDataFactory.create();
    		cAll = all.getCursor();
    
    		// insert descriptions
    		HashMap<String, String> permDescs = getPermDescs();
    		IData descs = IDataFactory.create();
    		cDescs = descs.getCursor();
    		Iterator itr = bPerms.iterator();
    		while (itr.hasNext())
    		{
    		    String permName = (String) itr.next();
    	        cDescs.insertAfter(permName, permDescs.get(permName));
    		}
    		
    		cDescs.destroy();
    		cAll.insertAfter("descriptions", descs);
    
    		// insert sections
    		List<String> permSectionDescs = getPermSectionDescs();
    		List<IData> vsect = new ArrayList<IData>();
    		for (int i = 0; i < permSections.size(); i++)
    		{
    		    IDataCursor cPermSection = null;
    		    IDataCursor cSection = null;
    		    try
    		    {
	    		    IData permSection = IDataFactory.create();
	    		    cPermSection = permSection.getCursor();
	    		    itr = ((List<String>) permSections.get(i)).iterator();
	    		    while (itr.hasNext())
	    		    {
	    		        String permName = (String) itr.next();
	    		        // Each key is stored with its own name as the value, so consumers read the
	    		        // keys of the perms document.
	    		        if (attrType.equalsIgnoreCase(AT_PERM))
	    		        {
	    	                cPermSection.insertAfter(permName, permName);
	    		        }
	    		        else if (getBooleanAllowance(ET_USER, userName, permName, isAdmin))
	    		        {
	    	                cPermSection.insertAfter(permName, permName);
	    		        }
	        	    }
	    		    
	    		    // first() is false on an empty document, so a section in which the user is
	    		    // allowed nothing is left out entirely. Example: a user allowed only the three
	    		    // process-control keys gets a single section, named by the second section
	    		    // description.
	    		    if (cPermSection.first())
	    		    {
	        	        IData section = IDataFactory.create();
	        		    cSection = section.getCursor();
	        			cSection.insertAfter("name", (String) permSectionDescs.get(i));
	        			cSection.insertAfter("perms", permSection);
	        			cSection.destroy();
	        			vsect.add(section);
	    		    }
    		    }
    		    finally
    		    {
	                if (cPermSection != null) cPermSection.destroy();
	                if (cSection != null) cSection.destroy();
    		    }
	        }
    		
    		// The sections value is stored as an IData array, so the list is copied into one
    		// first.
    		IData[] sections = new IData[vsect.size()];
    		for (int i = 0; i < vsect.size(); i++)
    		{
    		    sections[i] = (IData) vsect.get(i);
    		}
    		
    		cAll.insertAfter("sections", sections);
            cAll.destroy();
        }
        finally
        {
            if (cAll != null) cAll.destroy();
            if (cDescs != null) cDescs.destroy();
        }

        return all;
    }
    
    /**
     * Reports the current user's own preferences. A boolean key appears in settings only when the
     * user is allowed it, so settings can be smaller than bPerms. Inherited covers those keys plus
     * every filter key.
     */
    static public Hashtable<String, Object> getSettings() throws MonitorException
    {
        String userName = null;
        try
        {
            userName = Service.getUser().getName();
            Boolean isAdmin = new Boolean(isMonitorAdmin(userName));
            
            Hashtable<String, Object> all = new Hashtable<String, Object>();
            Hashtable<String, Object> prefs = new Hashtable<String, Object>();
            Hashtable<String, Object> inhs  = new Hashtable<String, Object>();
	        
	        Iterator itr = bPerms.iterator();
	        while (itr.hasNext())
	        {
	           String prefName = (String) itr.next();
	           Debug.logDebugPlus(5, 805, 119,  prefName);
	           if (getBooleanAllowance(ET_USER, userName, prefName, isAdmin))
	           {
	              // The value shown is the allowance narrowed by the stored preference. Inherited
	              // is true when the user has no preference of their own.
	              prefs.put(prefName, getBooleanSetting(userName, prefName, isAdmin) ? "true" : "false");
	              inhs.put(prefName, EntityAttributes.getPref(userName, prefName) == null ? "true" : "false");
	           }
	        }
	        
	        itr = fPerms.iterator();
	        while (itr.hasNext())
	        {
	           String prefName = (String) itr.next();
               Debug.logDebugPlus(5, 805, 119,  prefName);
               inhs.put(prefName, EntityAttributes.getPref(userName, prefName) == null ? "true" : "false");
	        }
	        
	        all.put("entityName", userName);
	        all.put("settings", prefs);
	        all.put("inherited", inhs);
	        
	        return all;
        }
        catch (Throwable t)
        {
            t.printStackTrace(System.err);
            throw new MonitorException(t);
        }
    }
	
	/**
	 * Public entry with no known admin status, so the ACL is consulted if the lookup reaches that
	 * step.
	 */
	static public boolean getBooleanAllowance(String entityType, String entityName, String key)
	{
	    return getBooleanAllowance(entityType, entityName, key, null);
	}

	/**
	 * Resolution order: first the entity's own value. For a user, admin status then grants true;
	 * otherwise groups are tried in membership order. Last comes the Default entity. A missing
	 * stored value shows up as a NullPointerException when the null is cast and unboxed, which is
	 * why these lookups sit in catch blocks.
	 */
	static private boolean getBooleanAllowance(String entityType, String entityName, String key, Boolean isAdmin)
	{
		// get the permission for this action
		boolean perm = false;
		// gotPerm records whether any level gave a value. A stored false, whether the entity's own
		// or a group's, therefore stops the fall-through to Default.
		boolean gotPerm = false;
		try
		{
			perm = ((Boolean) EntityAttributes.getPerm(entityName, key)).booleanValue();
			gotPerm = true;
			
		    Debug.logDebugPlus(5, 605, 119,  key, entityName);
		}
		catch (NullPointerException e)
		{
			// Groups inherit nothing from other entities; a group without its own value goes
			// straight to Default.
			if (entityType.equalsIgnoreCase(ET_USER))
			{
        		User u = UserManager.getUser(entityName);    // might be null
        		// A user the manager cannot find skips the admin and group checks and reaches
        		// Default.
        		if (u != null)
        		{
        		    if (isMonitorAdmin(u, isAdmin))
        	        {
        	            perm = true;
        					gotPerm = true;
        	        }
        	        else
        	        {
		        		List<String> groups = u.membershipNames();
        			    ListIterator<String> liGroups = groups.listIterator();
        			    // The loop stops at the first group that grants true. Example: groups
        			    // A=false, B=true, C unset yield true after B. Groups A=false, C unset
        			    // yield false, and Default is not read because A set gotPerm.
        			    while(liGroups.hasNext() && !perm)
        				{
        			        String groupname = (String)liGroups.next();
        					try
        					{
		        				perm = ((Boolean) EntityAttributes.getPerm(groupname, key)).booleanValue();
        						gotPerm = true;
        						
        						Debug.logDebugPlus(5, 606, 119,  key, groupname);
        					}
        					catch(NullPointerException e1)
        					{
		                  
		                  }
        			    }
        			}
	        	}
	      }
	   }
		
		if (!gotPerm)
	   {
			Object defPerm = EntityAttributes.getPerm(DEF_USERNM, key);
			// A Default that is absent or is not a Boolean counts as allowed, so an unconfigured
			// key is open.
			perm = (defPerm instanceof Boolean) ? ((Boolean) defPerm).booleanValue() : true;
		   Debug.logDebugPlus(5, 607, 119,  key);
		}

		return perm;
	}

	

	/**
	 * Public entry with no known admin status.
	 */
	static public boolean getBooleanSetting(String userName, String key)
	{
	    return getBooleanSetting(userName, key, null);
	}

	/**
	 * Returns false whenever the allowance is false. When the key is allowed, the user's stored
	 * preference decides. With no preference, unboxing the null throws and the catch keeps true,
	 * so an allowed key with no preference reads as on.
	 */
	private static boolean getBooleanSetting(String userName, String key, Boolean isAdmin)
	{
		// get the setting for this action, limited by the permission
		boolean setting = getBooleanAllowance(ET_USER, userName, key, isAdmin);
		if (setting)
		{
			try
			{
				setting = (Boolean) EntityAttributes.getPref(userName, key);
			}
			catch (NullPointerException ignored)
		   {
		   }
		}

	    return setting;
	}
	

	static public boolean isMonitorAdmin(String userName)
	{
	    return isMonitorAdmin(UserManager.getUser(userName), null);
	}

	static public boolean isMonitorAdmin(User user)
	{
	    return isMonitorAdmin(user, null);
	}

	/**
	 * A non-null isAdmin is a value the caller already resolved and is returned as is. Lookups
	 * that share it therefore cost at most one ACL check per batch.
	 */
	static private boolean isMonitorAdmin(User user, Boolean isAdmin)
	{
	    //check if user is allowed by the MonitorAdministrators ACL
    	    Debug.logDebugPlus(6, 0, 119,  "isAdmin input: " + user + " " + isAdmin);
	    boolean isAdm = false;
		if (isAdmin == null)
	    {
	       isAdm = ACLManager.allow(Permissions.MONADM_ACL, user);
	    }
	    else
	    {
	        isAdm = isAdmin.booleanValue();
	    }
    	    Debug.logDebugPlus(6, 0, 119,  "isAdmin output: " + user + " " + isAdm);
	    return isAdm;
	}
	

	static public boolean isMonitorUser(String userName)
	{
	    return isMonitorUser(UserManager.getUser(userName), null);
	}

	static public boolean isMonitorUser(User user)
	{
	    return isMonitorUser(user, null);
	}

	/**
	 * A user is accepted by the users ACL or, failing that, by the administrators ACL, so every
	 * admin also counts as a monitor user. A non-null isUser skips both checks.
	 */
	static public boolean isMonitorUser(User user, Boolean isUser)
	{
	    //check if user is allowed by the MonitorUsers ACL
    	    Debug.logDebugPlus(6, 0, 119,  "isUser input: " + user + " " + isUser);
	    boolean isUsr = false;
		if (isUser == null)
	    {
	       isUsr = ACLManager.allow(Permissions.MONUSR_ACL, user);
		   if (!isUsr)
		   {
		      // user may not be allowed by MonitorUsers but be a MonitorAdministrators member
		      isUsr = ACLManager.allow(Permissions.MONADM_ACL, user);
		   }
	    }
	    else
	    {
	        isUsr = isUser.booleanValue();
	    }
    	    Debug.logDebugPlus(6, 0, 119,  "isUser output: " + user + " " + isUsr);
	    return isUsr;
	}

	
	/**
	 * Public entry with no known admin status.
	 */
	static public List<String> getFilterAllowance(String entityType, String entityname, String key)
	{
	    return getFilterAllowance(entityType, entityname, key, null);
	}

	/**
	 * Returns the filter list for a key. The entity's own list comes first. A group then falls
	 * back to Default's list, and an admin user gets INCLUDEALL. Other users get the union of
	 * their groups' lists without duplicates, or INCLUDEALL when no group has one. When the entity
	 * is Default itself and has no value, the list stays empty.
	 */
	static private List<String> getFilterAllowance(String entityType, String entityname, String key, Boolean isAdmin)
	{
		// get the permission for this action
		List<String> filter = new ArrayList<String>();
		// The type is matched against Group ignoring case; any other type is treated as a user.
		boolean grp = entityType.equalsIgnoreCase("Group");
	
		// get individual perm
		if(EntityAttributes.getPerm(entityname, key)!=null)
		{
		    filter=(List<String>) EntityAttributes.getPerm(entityname, key);
	
	        Debug.logDebugPlus(5, 605, 119,  key, entityname);
		}
		else if(!entityname.equalsIgnoreCase(DEF_USERNM))
		{
		    if (grp)
			{
			    filter=(List<String>) EntityAttributes.getPerm(DEF_USERNM, key);
				Debug.logDebugPlus(5, 607, 119,  key);
	        }
	        else
	        {
        		User user = UserManager.getUser(entityname);
        		if (isMonitorAdmin(user, isAdmin))
	        	{
        		    filter.add(FLTR_INCLUDE_ALL);
        		    Debug.logDebugPlus(5, 609, 119,  "all processes");
	        	}
	        	else
	        	{
	        	   boolean gotPerm = false;
	               if (user != null)
	               {
	                  Vector<String> groups = user.membershipNames();
	                  Iterator<String> g = groups.iterator();
	                  while(g.hasNext() )
	                  {
	                	 // Example: group A lists p1,p2 and group B lists p2,p3, giving p1,p2,p3
	                	 // in that order.
	                	 String groupName = (String) g.next();
	                	 if(EntityAttributes.getPerm(groupName, key)!=null)
	                	 {
	                	    Debug.logDebugPlus(5, 606, 119,  key, groupName);
	                	    List<String> include = (List<String>) EntityAttributes.getPerm(groupName, key);
	                			Iterator<String> p = include.iterator();
	                			while(p.hasNext())
	                			{
	                		   	   String item = (String)p.next();
	                		   	   if(!filter.contains(item))
	                		   	   {
	                		   	     filter.add(item);
	                		   	     Debug.logDebugPlus(5, 609, 119,  item);
	                		   	   }
	                			}
	                		    gotPerm = true; 
	                	 }
	                 }
	               }
	               if (!gotPerm)
	               {
           		      filter.add(FLTR_INCLUDE_ALL);
           		      Debug.logDebugPlus(5, 609, 119,  "all processes");
	               }
	           }
	        }
		}
		
		// INCLUDEALL anywhere wins over specific names, so a list holding it is reduced to just
		// that marker.
		if (filter.contains(FLTR_INCLUDE_ALL))
		{
		    filter.clear();
		    filter.add(FLTR_INCLUDE_ALL);
		}
		
		// For a user, an empty list means nothing is allowed and is made explicit as INCLUDENONE;
		// groups keep the empty list.
		if (filter.isEmpty() && !grp)
		{
		    filter.add("INCLUDENONE");
		}
		
		Debug.logDebugPlus(5, 610, 119,  filter.toString());
	
		return filter;
	}
    /*****************************************
     * DLS Code
     ******************************************/
       
   static private String MONADM_ACL = "MonitorAdministrators"; 
   /**
    * ACL names read by isMonitorAdmin and isMonitorUser.
    */
   static private String MONUSR_ACL = "MonitorUsers";
   /**
    * Set only inside the synchronized method below, so a single console listener is registered
    * across all calls and threads.
    */
   static private boolean logListenerAdded = false;

   static private synchronized void addConsoleLogListener()
   {
      if (!logListenerAdded)
      {
         WSClient.addLogListener(new ConsoleLogListener());
         logListenerAdded = true;
      }
   }
   /**
    * Portal connection settings shared by every remote lookup. loadPermissionProperties fills
    * them, and they stay cached in these static fields afterwards.
    */
   static public String portalHost      = null;
   static public int portalPort         = 0;
   static public String portalPath      = null;
   static public String portalTransport = null;
   static public boolean dlsEnabled     = false;
   static public String dlsSuperUser    = null;
   static public String portalUsername  = null;
   static public String portalEncryptPassword = null;
   static public String portalDecryptPassword = null;
    
    /*
    * Try to load portal properties from monitor server config
    */
    
	static private void loadPermissionProperties()
	{
      // Config keys are read only while portalHost is still null, so once a host is found, later
      // calls reuse the cached fields. When the current keys give no host, the older portal keys
      // are read and copied under the current names in the monitor config.
      if(portalHost==null)
      {
         portalHost  = MonitorUtil.getMonitorProperty("wm.monitor.myWebmethodsHost");
         Debug.logDebugPlus(2, 0, 119,  "******** MWS host: " + portalHost);
	 String port = MonitorUtil.getMonitorProperty("wm.monitor.myWebmethodsPort");
         // An empty or missing port leaves portalPort unchanged (0 unless set earlier); a
         // non-numeric value makes parseInt throw.
         if((port!=null) && (port.length()>0))portalPort  = Integer.parseInt(port);
         Debug.logDebugPlus(2, 0, 119,  "******** MWS port: " + portalPort);
         portalPath  = MonitorUtil.getMonitorProperty("wm.monitor.myWebmethodsPath");
         Debug.logDebugPlus(2, 0, 119,  "******** MWS path: " + portalPath);
         portalTransport  = MonitorUtil.getMonitorProperty("wm.monitor.myWebmethodsTransport");
         Debug.logDebugPlus(2, 0, 119,  "******** MWS transport: " + portalTransport);
         String dls  = MonitorUtil.getMonitorProperty("wm.monitor.dlsEnabled");
         // Any value other than true ignoring case, including a missing one, leaves the flag off.
         dlsEnabled  = "true".equalsIgnoreCase(dls);
         Debug.logDebugPlus(2, 0, 119,  "******** DLS enabled: " + dlsEnabled);
         dlsSuperUser  = MonitorUtil.getMonitorProperty("wm.monitor.dlsSuperUser");
         Debug.logDebugPlus(2, 0, 119,  "******** DLS super user: " + dlsSuperUser);
      }
    if(portalHost==null)
      { 
         //static monitor properties if old config used:
         portalHost  = MonitorUtil.getMonitorProperty("wm.monitor.portalHost");
         Debug.logDebugPlus(2, 0, 119,  "******** MWS portal host: " + portalHost);
         MonitorUtil.setMonitorProperty("wm.monitor.myWebmethodsHost", portalHost);
         String port = MonitorUtil.getMonitorProperty("wm.monitor.portalPort");
         if((port!=null) && (port.length()>0))portalPort  = Integer.parseInt(port);
         Debug.logDebugPlus(2, 0, 119,  "******** MWS portal port: " + portalPort);
         MonitorUtil.setMonitorProperty("wm.monitor.myWebmethodsPort", port);
         portalPath  = MonitorUtil.getMonitorProperty("wm.monitor.portalPath");
         Debug.logDebugPlus(2, 0, 119,  "******** MWS portal path: " + portalPath);
         MonitorUtil.setMonitorProperty("wm.monitor.myWebmethodsPath", portalPath);
         portalTransport  = MonitorUtil.getMonitorProperty("wm.monitor.portalTransport");
         Debug.logDebugPlus(2, 0, 119,  "******** MWS portal transport: " + portalTransport);
         MonitorUtil.setMonitorProperty("wm.monitor.myWebmethodsTransport", portalTransport);
      }
      // A path that is still missing is read once more from the current key.
      if(portalPath == null)
      {
         portalPath = MonitorUtil.getMonitorProperty("wm.monitor.myWebmethodsPath");
         Debug.logDebugPlus(2, 0, 119,  "******** MWS root context path: " + portalPath);
      }
      // The password comes from the server's password store, and the same value fills both
      // password fields.
      if(portalUsername == null)
      {
         portalUsername  = MonitorUtil.getMonitorProperty("wm.monitor.myWebmethodsUserName");
	     Debug.logDebugPlus(2, 0, 119,  "******** MWS User: " + portalUsername);
	     portalEncryptPassword = MonitorUtil.getPassword("MonitorMWSPassword");
	     portalDecryptPassword = portalEncryptPassword;
      }
      // With no username configured at all, built-in credentials are set and written back to the
      // config and the password store, so later loads find them.
      if(portalUsername == null)
      { 
    	 //create default properties 
    	 portalUsername = "Administrator";
    	 MonitorUtil.setMonitorProperty("wm.monitor.myWebmethodsUserName", portalUsername);
    	 Debug.logDebugPlus(2, 0, 119,  "******** MWS User: " + portalUsername);
    	     
    	 //store default password
    	 portalEncryptPassword = "manage";
    	 portalDecryptPassword = "manage";
    	 MonitorUtil.updatePassword("MonitorMWSPassword", portalEncryptPassword);
      }
	}
    
	/**
	 * Loads the portal fields first, as the filter lookups do. True only when a DLS query comes back
	 * for the user. Any failure is logged and gives false.
	 */
	static public boolean isDLSEnabled(String userName)
	{
      // The context class loader is switched to the monitor package loader for the client calls.
      // It is restored in finally, even on failure, so the calling thread keeps its own loader.
      Thread currentThread = Thread.currentThread();
      ClassLoader currentLoader = currentThread.getContextClassLoader();
      try{
         loadPermissionProperties();
         ClassLoader packageCL = ServerClassLoader.getPackageLoader("WmMonitor");
         currentThread.setContextClassLoader(packageCL);
         AuthCredentials systemCred = new AuthCredentials(portalUsername,portalDecryptPassword);
         // The web service client is initialised only when it is not yet set up; later calls reuse
         // it.
         if(!WSClient.isInit())
         {
            WSClient.init(new WSClientConfig(systemCred));
            Debug.logDebugPlus(5, 0, 119,  "*** WSClient initialized. ");
         }    
         addConsoleLogListener();
         SecurityManagerProxy smp = SecurityManagerProxy.getSecurityManagerProxy(portalHost, portalPort, portalPath, portalTransport,  dlsEnabled, dlsSuperUser);
         IQuery perms = smp.getDLSForUser(userName, systemCred);
         if(perms==null)return false;
   
         return true;
      }
      catch(Throwable e)
      {
         Debug.logDebug(0, 119, "Failure retrieving permissions for user ["+userName+"] from ["+portalHost+":"+portalPort+"/"+portalPath+"]: "+Debug.stackTraceToString(e));
         Debug.logError(0, 119, "Failure retrieving permissions for user ["+userName+"] from ["+portalHost+":"+portalPort+"/"+portalPath+"]: "+Debug.stackTraceToString(e));
         return false;
      }
      finally{
    	 currentThread.setContextClassLoader(currentLoader);
      }
    }

    //GET FILTER LIST
    static public List<String> getFilterSetting(User user, String key)
    {
        // Passes the user's name on, so a null user fails here before any lookup.
        return getFilterSetting(user.getName(), key, null);
    }
    
    static public List<String> getFilterSetting(String userName, String key)
    {
  	    return getFilterSetting(userName, key, null);
    }
    
    /**
     * Fetches the user's filter list from the remote security service rather than the local store.
     * The key picks the category: the model filter reads business processes, the service filter
     * reads services, and the document filter reads document types. Any failure is logged and
     * yields an empty list rather than null. isAdmin is not read.
     */
    static private List<String> getFilterSetting(String userName, String key, Boolean isAdmin)
    {

      List<String> setting=null;
      //initialize portal properties
      loadPermissionProperties();
      
   
      Thread currentThread = Thread.currentThread();
      ClassLoader currentLoader = currentThread.getContextClassLoader();
      ClassLoader packageCL = ServerClassLoader.getPackageLoader("WmMonitor");
      try{
         currentThread.setContextClassLoader(packageCL);
         //Retrieve MWS user id and password:
         AuthCredentials systemCred = new AuthCredentials(portalUsername,portalDecryptPassword);
         if(!WSClient.isInit())
         {
            WSClient.init(new WSClientConfig(systemCred));
            Debug.logDebugPlus(5, 0, 119,  "*** WSClient initialized. ");
         }    
         //Fetch the data level security query for the user
         addConsoleLogListener();
         SecurityManagerProxy smp = SecurityManagerProxy.getSecurityManagerProxy(portalHost, portalPort, portalPath, portalTransport,  dlsEnabled, dlsSuperUser);
         IQuery perms = smp.getDLSForUser(userName, systemCred);
         Debug.logDebugPlus(5, 0, 119,  "******** DLS: " + perms);
         if( key.equals(MDLFLTR_KEY))
         {
           //get bps
         	Debug.logDebugPlus(5, 0, 119,  "getting model DLS list...");
         	setting = QueryHelper.getListFromDLSQueryHelper(perms, "BusinessProcesses");
         }
         else if(key.equals(SVCFLTR_KEY))
         {
           //get services
         	setting = QueryHelper.getListFromDLSQueryHelper(perms, "Services");
         }
         else if(key.equals(DOCFLTR_KEY))
         {
            //get documents
         	 setting = QueryHelper.getListFromDLSQueryHelper(perms, "DocumentTypes");
         }
         Debug.logDebugPlus(5, 0, 119,  "******** DLS perm list length: " + setting.size());
         // Any of the four all markers in the remote list collapses it to INCLUDEALL, matching the
         // local filter convention.
         if(setting.contains("All Permissions") ||setting.contains("All Processes") ||setting.contains("All Services") ||setting.contains("All Documents"))
           {
         	  setting.clear();
               setting.add(FLTR_INCLUDE_ALL);
         }
         Debug.logDebugPlus(5, 0, 119,  "******** filter: " + setting);
         
      }
      catch(Throwable e)
      {
         Debug.logDebug(0, 119, "Failure retrieving permissions for user ["+userName+"] from ["+portalHost+":"+portalPort+"/"+portalPath+"]: "+Debug.stackTraceToString(e));
         Debug.logError(0, 119, "Failure retrieving permissions for user ["+userName+"] from ["+portalHost+":"+portalPort+"/"+portalPath+"]: "+Debug.stackTraceToString(e));
         return new ArrayList<String>();
      }
      finally{
    	 currentThread.setContextClassLoader(currentLoader);
      }
       
      return setting;
      
    }

   /**
    * Asks the portal whether the current service user holds the privilege named by privAlias. A
    * missing transport, host, username or password logs an error and returns false before any
    * network call; the path is optional.
    */
   static public boolean isPrivilegeGranted(String privAlias)
   {
      boolean granted = false;
      
      loadPermissionProperties();
   	  
   	  if( (portalTransport == null) || (portalHost == null) ||
   	      (portalUsername == null) || (portalDecryptPassword == null) ||
   	      (portalTransport.trim().length() == 0) || (portalHost.trim().length() == 0) ||
   	      (portalUsername.length() == 0) || (portalDecryptPassword.length() == 0))
   	  {
   		  // required portal settings are missing
   		  Debug.logError(1500, 119);
           return false;
   	  }
   
      String portalURL = "";
      Debug.logDebugPlus(5, 0, 119,  "*** portalPath: " + portalPath);
      portalURL = portalTransport + "://" + portalHost + ":" + portalPort + (portalPath == null || portalPath.trim().length() == 0 ? "" : "/" + portalPath);
      Debug.logDebugPlus(5, 0, 119,  "*** portalURL: " + portalURL);
      Debug.logDebugPlus(5, 0, 119,  "*** privAlias: " + privAlias);
         
      try{
         //Retrieve MWS user ID and password
         AuthCredentials systemCred = new AuthCredentials(portalUsername,portalDecryptPassword);
         // Unlike the lookups above, this path initialises the client again on every call.
         WSClient.init(new WSClientConfig(systemCred));
         Debug.logDebugPlus(5, 0, 119,  "*** WSClient initialized. ");
         
         addConsoleLogListener();
         //Initialize PortalClient
         PortalClient.initialize(portalURL);
         Debug.logDebugPlus(5, 0, 119,  "*** PortalClient initialized. ");
         
   	  //		Look up the portal principal of the user currently logged on
         View userView = null;
         // The principal is looked up by the user's server name. Any exception here or below is
         // logged and gives false.
         userView = PCDirectoryHelper.lookupPrincipalByID(Service.getUser().getName(), 0);
         Debug.logDebugPlus(5, 0, 119,  "userView: " + userView);
         
         URI docAccessPrivURI = PortalClient.createAlias(privAlias);
         Debug.logDebugPlus(5, 0, 119,  "docAccessPrivURI: " + docAccessPrivURI);
         // granted is true only when the access check confirms the privilege for the user's
         // principal.
         granted = PCAccessHelper.hasAccess(docAccessPrivURI, userView.uri, 1);
         }
      catch(Exception ex){
         Debug.logError(1501, 119, ex.toString());
         Debug.logDebug(1501, 119, Debug.stackTraceToString(ex));
         return false;
      }
   
      Debug.logDebugPlus(5, 0, 119,  "*** " + privAlias + " privilege granted : " + granted);
   
      return granted;
    }

}
