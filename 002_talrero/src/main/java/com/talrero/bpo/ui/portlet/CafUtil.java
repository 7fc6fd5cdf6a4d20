package com.talrero.bpo.ui.portlet;

import com.softwareag.g11n.text.formatter.FormatterException;
import com.softwareag.g11n.text.formatter.NameFormatter;
import com.softwareag.g11n.text.formatter.NameStyleEntity;
import com.softwareag.g11n.util.iContext;
import com.talrero.caf.faces.context.DateUtils;
import com.talrero.caf.faces.data.ContentProviderException;
import com.talrero.caf.faces.data.portal.PortalItemModel;
import com.talrero.caf.portlet.IPortletURL;
import com.talrero.caf.portlet.PortletURLFactory;
import com.talrero.caf.wsclient.WSClientException;
import com.talrero.optimize.event.common.BDValidationException;
import com.talrero.optimize.util.RuntimeExceptionAdapter;
import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.bizPolicy.biz.IBizPolicyManager;
import com.talrero.portal.bizPolicy.biz.access.IAccessPolicy;
import com.talrero.portal.bizPolicy.biz.dir.IDirSystemBizPolicy;
import com.talrero.portal.bizPolicy.biz.dir.IPrincipalBizPolicy;
import com.talrero.portal.bizPolicy.impl.ContextFactory;
import com.talrero.portal.mech.IMechanics;
import com.talrero.portal.mech.IMechanicsManager;
import com.talrero.portal.mech.dir.IPrincipalMechanics;
import com.talrero.portal.mech.themes.ISkinMechanics;
import com.talrero.portal.mech.view.IViewableMechanics;
import com.talrero.portal.service.dir.IDirPrincipal;
import com.talrero.portal.service.dir.IDirPrincipalList;
import com.talrero.portal.service.global.IGlobalProvider;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.system.IURI;
import com.talrero.portal.system.PortalSystem;
import com.talrero.portal.system.cluster.IClusterProvider;
import com.talrero.portal.system.cluster.IServer;
import com.talrero.sc.directory.DirectorySystemFactory;
import com.talrero.sc.directory.IDirectoryGroup;
import com.talrero.sc.directory.IDirectoryRole;
import com.talrero.sc.directory.IDirectorySession;
import com.talrero.sc.directory.IDirectorySystem;
import com.talrero.sc.directory.IDirectoryUser;

import electric.registry.RegistryException;
import electric.soap.SOAPException;
import electric.util.WrappedException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.rmi.ConnectException;
import java.rmi.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

import javax.faces.FacesException;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

public class CafUtil implements BamPortletConstants {

	/**
	 * These values choose the connect and error message texts in handleWSException. Any other
	 * value gets the generic texts.
	 */
	public static final int SERVER_TYPE_IGNORE = 0;
	public static final int SERVER_TYPE_ANALYTIC_ENGINE = 1;
	public static final int SERVER_TYPE_INTEGRATION_SERVER = 2;
	public static final int SERVER_TYPE_REPORT_SERVER = 3;

	/**
	 * The ordinal of each constant is passed to getDateFormatDateTimeInstance as the format style
	 * (MINUTES 0, SECONDS 1, MILLIS 2). Keep this order and add new constants only at the end, or
	 * existing callers get a different format.
	 */
	public enum TimeGranularity {
		MINUTES, SECONDS, MILLIS
	};

	private static String formatTime(long time, TimeGranularity granularity,
			FacesContext facesContext) {
		try {
			String dateString = ContextFactory.acquireContext(true)
					.getiContext()
					.getDateFormatDateTimeInstance(granularity.ordinal())
					.format(new Date(time));
			// A null faces context is how the backend variant asks for no zone suffix. With a
			// context, the user's zone name is appended after a space.
			if (facesContext != null)
				dateString += " " + getTimeZoneText(facesContext);
			return dateString;
		} catch (PortalException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Formats the time without a time zone suffix; for backend use.
	 */
	public static String formatTimeNoTimeZone(long time,
			TimeGranularity granularity) {
		return formatTime(time, granularity, null);
	}

	/** For UI use this method */
	public static String formatTimeWithTimeZone(long time,
			TimeGranularity granularity, FacesContext facesContext) {
		return formatTime(time, granularity, facesContext);
	}

	/** Get text for the user's time zone */
	public static String getTimeZoneText(FacesContext facesContext) {
		try {
			return ContextFactory.acquireContext(true).getiContext()
					.getTimeZone()
					.getDisplayName(false, 0, DateUtils.getUserLocale(facesContext));
		} catch (PortalException e) {
			throw new RuntimeException(e);
		}
	}
	
	/** Gets the current user's system time zone. */ 
	public static TimeZone getUserTimeZone() {
	    try { 
	      TimeZone userTimeZone = ContextFactory.acquireContext(true).getiContext().getTimeZone();
	      return userTimeZone; 
	    } catch (PortalException e) { 
	    	throw new RuntimeException(e); 
	    }
	}
	
	/** Gets the current user's browser time zone. */ 
	public static TimeZone getBrowserTimeZone() {
	    try { 
	       return (TimeZone) (ContextFactory.acquireContext(true).getAttribute("wm_timezone.BROWSER_TIMEZONE", 1));
	    } catch (PortalException e) { 
	    	throw new RuntimeException(e); 
	    }
	}
	
	public static String getDatePattern() {
		try {
			return ContextFactory.acquireContext(true).getiContext().getDatePattern();
		} catch (PortalException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String getTimePattern() {
		try { 
			return ContextFactory.acquireContext(true).getiContext().getTimePattern();
		} catch (PortalException e) { 
			throw new RuntimeException(e); 
		}
	}
	
	/** @return the current user's locale */
	public static Locale getLocale() {
		IGlobalProvider globalProvider = (IGlobalProvider) PortalSystem.getGlobalProvider();
		return globalProvider.getUserLocale();
	}

	/**
	 * handleWSException This method is used to transform web service exception
	 * and throw faces exception
	 * 
	 * @param throwable
	 *            exception
	 * @param facesContext
	 *            faces context to add message
	 * @param serverType
	 *            type of server - from server constants
	 * @param throwRemoteExceptions
	 *            whether remote exceptions are rethrown instead of added as messages
	 * @throws FacesException
	 */
	public static void handleWSException(Throwable throwable,
			FacesContext facesContext, int serverType, boolean throwRemoteExceptions)
			throws FacesException {
		// is this exception a connect problem?
		boolean isConnectException = false;
		boolean isRemoteException = false;
		// Each wrapper type is peeled at most one layer, in this fixed order, and each step sees
		// the result of the previous one. A wrapper nested twice, or nested in a different order,
		// is not fully peeled.
		Throwable cause = throwable;

		// null pointer exceptions are rethrown directly
		if (cause instanceof NullPointerException) {
			// Checked on the original throwable only, before any unwrapping. A
			// NullPointerException wrapped inside another exception goes through the
			// classification below instead.
			throw new FacesException(cause);
		}

		// look beyond container wrapping
		if ((cause instanceof ContentProviderException)
				&& (cause.getCause() != null)) {
			cause = cause.getCause();
		}

		// look beyond invocation target
		if (cause instanceof InvocationTargetException) {
			cause = cause.getCause();
		}

		// look beyond wrapped exception
		if (cause instanceof WrappedException) {
			cause = ((WrappedException) cause).getException();
		}

		// look beyond undeclared throwable
		if (cause instanceof UndeclaredThrowableException
				&& (cause.getCause() != null)) {
			cause = cause.getCause();
		}

		// look beyond ws exception
		if (cause instanceof WSClientException) {
			if (cause.getCause() != null) {
				cause = cause.getCause();
			}
			// A WSClientException marks a connect problem even when it has no cause to unwrap.
			isConnectException = true;
		}

		// look for some obvious connect exceptions
		if (cause instanceof UnknownHostException
				|| cause instanceof ConnectException
				|| cause instanceof SocketException
				|| cause instanceof IllegalArgumentException) {
			// IllegalArgumentException is counted as a connect problem here, together with the
			// host and socket failures.
			isConnectException = true;
		}

		// look beyond registry exception
		if (cause instanceof RegistryException) {
			if (cause.getCause() instanceof ConnectException) {
				cause = cause.getCause();
			}
			isConnectException = true;
		}

		// look beyond RuntimeException
		if (cause instanceof RuntimeException && (cause.getCause() != null)
				&& (cause.getCause() != cause)) {
			// Any RuntimeException with a distinct cause is unwrapped once and classed as remote.
			// This runs after the connect checks, so both flags can end up set; the connect branch
			// below is tested first and wins.
			cause = cause.getCause();
			isRemoteException = true;
		}

		// read timed out (means that the remote server hasn't responded).
		if (cause instanceof SocketTimeoutException) {
			isRemoteException = true;
		}

		// look beyond BDValidationException and SOAPException
		if (cause instanceof BDValidationException
				|| cause instanceof SOAPException) {
			if ((cause.getCause() != null) && (cause.getCause() != cause)) {
				cause = cause.getCause();
			}
			isRemoteException = true;
		}

		// detail message
		String messageTitle;
		String messageBody;

		// Connect problems always become a message and are never thrown, whatever
		// throwRemoteExceptions says. Server types other than the three known ones get the same
		// generic title as SERVER_TYPE_IGNORE.
		if (isConnectException) {
			// Set the server generic message
			if (serverType == CafUtil.SERVER_TYPE_IGNORE) {
				messageTitle = PortletResourceUtil.getResourceValue(
						"webm.res.shared.error.unknownConnect", getLocale());
			} else if (serverType == CafUtil.SERVER_TYPE_ANALYTIC_ENGINE) {
				messageTitle = PortletResourceUtil.getResourceValue(
						"webm.res.shared.error.AEconnect", getLocale());
			} else if ( serverType == CafUtil.SERVER_TYPE_REPORT_SERVER ) {
			    messageTitle = PortletResourceUtil.getResourceValue("webm.res.shared.error.RSconnect", getLocale());				
			} else if ( serverType == CafUtil.SERVER_TYPE_INTEGRATION_SERVER ) {
			    messageTitle = PortletResourceUtil.getResourceValue("webm.res.shared.error.ISconnect", getLocale());				
			} else {
				messageTitle = PortletResourceUtil.getResourceValue(
						"webm.res.shared.error.unknownConnect", getLocale());
			}
			// The detail is the unwrapped cause's class name plus its localized message, for
			// example "java.net.ConnectException: " followed by the message.
			messageBody = cause.getClass().getName() + ": "
					+ cause.getLocalizedMessage();
		} else if (isRemoteException) {
			if ( throwRemoteExceptions ) {
				throw new FacesException(cause);
			} else {
				// The remote cause's message goes through getParameterizedMessage before it is
				// placed into the generic remote-error title.
				String message = PortletResourceUtil.getParameterizedMessage(getLocale(), cause.getMessage());
				messageTitle = PortletResourceUtil.getResourceString(
						"webm.res.shared.error.remoteException",
						new String[] { message }, CafUtil.getLocale());
				messageBody = cause.toString();			
			}			
		} else {
			// Anything classed as neither connect nor remote is rethrown wrapped in
			// FacesException. So is a remote cause when throwRemoteExceptions is true.
			throw new FacesException(cause);
		}

		FacesMessage facesMsg = new FacesMessage(FacesMessage.SEVERITY_ERROR,
				messageTitle, messageBody);
		
		// avoid duplicate message
		Iterator<FacesMessage> facesMessagesIterator = facesContext.getMessages();
		while ( facesMessagesIterator.hasNext() ) {
			FacesMessage facesMessage = facesMessagesIterator.next();
			if ( facesMessage.getDetail().equals(facesMsg.getDetail())) {
				return;
			} 
		}
		
		facesContext.addMessage(null, facesMsg);
	}

    /**
     * Runs the classification with remote exceptions thrown, then turns any FacesException into an
     * error message with a server-specific title. That covers remote causes, unrecognized ones and
     * a top-level NullPointerException. Connect problems are added by the inner call itself. The
     * message added here skips the duplicate check.
     */
    public static void handleWSException(Throwable t, FacesContext facesContext, int serverType) {
		boolean throwRemoteExceptions = true;
		try {
			handleWSException(t, facesContext, serverType, throwRemoteExceptions);
		} catch (FacesException fe) {

			Throwable cause = fe.getCause();

			String messageTitle;
			// SERVER_TYPE_IGNORE shows the cause's own message as the title.
			// SERVER_TYPE_REPORT_SERVER and unknown types fall through to the generic remote-error
			// text.
			if (serverType == CafUtil.SERVER_TYPE_IGNORE) {
				messageTitle = cause.getLocalizedMessage();
			} else if (serverType == CafUtil.SERVER_TYPE_ANALYTIC_ENGINE) {
				messageTitle = PortletResourceUtil.getResourceString(
						"webm.res.shared.error.analyticEngine",
						new Object[] { cause.getLocalizedMessage() },
						getLocale());
			} else if (serverType == CafUtil.SERVER_TYPE_INTEGRATION_SERVER) {
				messageTitle = PortletResourceUtil.getResourceString(
						"webm.res.shared.error.integrationServer",
						new Object[] { cause.getLocalizedMessage() },
						getLocale());
			} else {
				messageTitle = PortletResourceUtil.getResourceString(
						"webm.res.shared.error.remoteException",
						new Object[] { cause.getLocalizedMessage() },
						getLocale());
			}

			FacesMessage facesMsg = new FacesMessage(
					FacesMessage.SEVERITY_ERROR, messageTitle,
					cause.toString());
			facesContext.addMessage(null, facesMsg);
		}
	}

	/**
	 * isOnHomePage Determine if the portlet is on the homepage
	 * 
	 * @return true if on homepage
	 */
	public static boolean isOnHomePage() {
		// get the current resource id
		PortalItemModel pim = new PortalItemModel();
		pim.setItemID("current.resource");

		// get the aliases for the current resource
		String[] aliases = pim.getAliases();

		// default to false for homepage
		boolean homepage = false;

		// check if any of the aliases are on the homepage
		for (String alias : aliases) {
			// The match ignores case, so the alias counts in any capitalization.
			if (alias.equalsIgnoreCase("mywebmethods")) {
				homepage = true;
				break;
			}
		}

		return homepage;
	}

	/**
	 * @param portletURI
	 *            the URI of the portlet
	 * @return true if the portlet is contained within a workspace false
	 *         otherwise
	 * @throws PortalException
	 *             if there is a problem.
	 */
	public static boolean isWorkspacePage(String portletURI)
			throws PortalException {
		IThingID portlet = (IThingID) PortalSystem.getPortalSystem()
				.acquireURI(portletURI);
		IThingID parent = portlet.getThing().getParentID();
		int xtypeID = parent.getThing().getXTypeID();
		String xtype = parent.getMetaContext().getXTypeService()
				.getXTypeName(xtypeID);
		// Only the direct parent is examined, so a workspace higher up the hierarchy does not
		// count.
		if ("wm_xt_fabricfolder".equals(xtype)) {
			// parent is a fabric folder so return false
			return false;
		} else if ("wm_xt_workspace".equals(xtype)) {
			// parent is a workspace so return true
			return true;
		} else {
			return false;
		}
	}

	/**
	 * getContext Gets the context.
	 * 
	 * @return IContext
	 */
	public static IContext getContext() {
		try {
			IContext context = ContextFactory.acquireContext(true);
			return context;
		} catch (PortalException e) {
			throw new RuntimeException(e);
		}
	}

	public static Map getSessionAttributes() {
		IContext context = getContext();
		return getSessionAttributes(context);
	}

	/**
	 * Standard way of getting session attributes
	 * 
	 * @param context
	 *            The IContext object
	 * @return The session scope attributes
	 */
	public static Map getSessionAttributes(IContext context) {
		// Scope 1 selects the session attributes; getBrowserTimeZone reads its attribute with the
		// same scope.
		Map sessionAttributes = context.getAttributes(1);
		return sessionAttributes;
	}

	/**
	 * getCurrentUser Retrieves the current User.
	 * 
	 * @return String
	 * @throws Exception
	 */
	public static String getCurrentUser() throws Exception {
		IContext context = ContextFactory.acquireContext(true);
		return context.getUserName();
	}

	/**
	 * getCurrentUserID
	 * 
	 * @return The ThingID of the current user;
	 * 
	 * @throws Exception
	 */
	public static IThingID getCurrentUserID() throws Exception {
		IContext context = ContextFactory.acquireContext(true);
		return context.getUserID();
	}

	/**
	 * IsUserInDirectory
	 * 
	 * @return true if the user exist in Directory
	 */
	public static boolean isUserInDirectory(String username)
			throws PortalException {
		IContext context = ContextFactory.acquireContext(true);
		IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem
				.getBizPolicyProvider();
		IDirSystemBizPolicy dirSystemBizPolicy = (IDirSystemBizPolicy) bizPolicyManager
				.getBizPolicy("directorysystem");
		IDirPrincipal memberPrincipal = dirSystemBizPolicy.lookupPrincipalByID(
				context, username, 0);
		return (memberPrincipal != null);
	}

	/**
	 * Returns the formatted full name of the user, or the user name if the
	 * user is not found.
	 */
	public static String getFullName(String username) throws PortalException {
		IContext context = ContextFactory.acquireContext(true);
		IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem
				.getBizPolicyProvider();
		IDirSystemBizPolicy dirSystemBizPolicy = (IDirSystemBizPolicy) bizPolicyManager
				.getBizPolicy("directorysystem");
		IDirPrincipal memberPrincipal = dirSystemBizPolicy.lookupPrincipalByID(
				context, username, 0);
		// An unknown user name is returned unchanged instead of failing, so callers always get a
		// displayable string.
		if (memberPrincipal == null) {
			return username;
		}
		IMechanicsManager mm = (IMechanicsManager) PortalSystem
				.getMechanicsProvider();
		IPrincipalMechanics pm = (IPrincipalMechanics) mm.getMechanics(
				memberPrincipal.getDirectoryURI());
		String pFirstName = pm.getListProperty(memberPrincipal, "firstName");
		String pLastName = pm.getListProperty(memberPrincipal, "lastName");
		return getNameInOrder(pFirstName, pLastName, getLocale());
	}

	private static String getNameInOrder(String fName, String lName, Locale locValue) {

		iContext context = new iContext(locValue);
		NameFormatter nameFormatter = new NameFormatter();
		nameFormatter.setIContext(context);

		NameStyleEntity entity = new NameStyleEntity();
		// Null name parts are left unset on the entity, so a user with only one of the two names
		// still formats.
		if (fName != null) {
			entity.setFirstName(fName);
		}

		if (lName != null) {
			entity.setLastName(lName);
		}

		try {
			return nameFormatter.getFormattedResultInline(entity);

		} catch (FormatterException x) {
			// On a formatting error the exception message is returned in place of the name, so
			// callers never receive the exception.
			return x.getMessage();
		}
	}

	/**
	 * Loads the members of the fabric users role, descending into nested
	 * roles and groups.
	 * 
	 * @return the set of users found
	 * @throws PortalException
	 */
	public static Set<BamUser> loadAvailableUsers(Set<BamUser> users,
			boolean alertableUsersOnly) throws PortalException {
		IContext context = ContextFactory.acquireContext(true);
		IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem
				.getBizPolicyProvider();
		IDirSystemBizPolicy dirSystemBizPolicy = (IDirSystemBizPolicy) bizPolicyManager
				.getBizPolicy("directorysystem");
		IDirPrincipal rolePrincipal = dirSystemBizPolicy
				.lookupPrincipalByAlias(context,
						"role.webm.apps.fabric.users");
		IPrincipalBizPolicy principalBizPolicy = (IPrincipalBizPolicy) bizPolicyManager
				.getBizPolicy("principal");

		// collect the users into the given set, or a new one
		Set<BamUser> retVal = (users != null) ? users : new HashSet<BamUser>();
		loadPrincipal(principalBizPolicy, rolePrincipal, context,
				new HashSet<String>(), retVal, alertableUsersOnly);
		return retVal;
	}

	/***************************************************************************
	 * Load members of the principal
	 * 
	 * @param principalBizPolicy
	 * @param rolePrincipal
	 * @param context
	 * @param visitedPrincipals
	 * @param users
	 * @param alertableUsersOnly
	 * @throws PortalException
	 **************************************************************************/
	@SuppressWarnings("unchecked")
	private static void loadPrincipal(
			IPrincipalBizPolicy principalBizPolicy,
			IDirPrincipal rolePrincipal, IContext context,
			Set<String> visitedPrincipals, Set<BamUser> users,
			boolean alertableUsersOnly) throws PortalException {
		IURI roleURI = rolePrincipal.getDirectoryURI();
		IDirPrincipalList memberList = principalBizPolicy.getMembers(context,
				roleURI);
		Iterator it = memberList.iterator();
		while (it.hasNext()) {
			IDirPrincipal memberPrincipal = (IDirPrincipal) it.next();
			String memberDN = memberPrincipal.getDN();
			if (visitedPrincipals.contains(memberDN)) {
				continue;
			} else {
				// A DN is marked visited before the email filter runs, so a user skipped for
				// lacking an email is not reconsidered when reached through another role.
				visitedPrincipals.add(memberDN);
			}

			// Type 0 is handled as a user, and types 1 and 2 are both descended into. Members of
			// any other type are ignored.
			if (memberPrincipal.getType() == 0) {
				// add this user to the set of users
				String userDN = memberDN;
				String userId = memberPrincipal.getName();
				String fullName = getFullName(memberPrincipal);
				String email = memberPrincipal.getEmail();
				Map<String, String> contacts = new TreeMap<String, String>();
				// Only a non-empty email produces a contact, stored under "notifEmail". With
				// alertableUsersOnly, users without any contact are left out.
				if ((email != null) && (email.length() > 0)) {
					contacts.put("notifEmail", email);
				}
				if (alertableUsersOnly && contacts.size() <= 0) {
					continue;
				}
				BamUser user = new BamUser(userDN, userId, fullName, contacts);
				users.add(user);
			} else if (memberPrincipal.getType() == 1) {
				// if member is a nested role, call this function recursively
				loadPrincipal(principalBizPolicy, memberPrincipal, context,
						visitedPrincipals, users, alertableUsersOnly);
			} else if (memberPrincipal.getType() == 2) {
				loadPrincipal(principalBizPolicy, memberPrincipal, context,
						visitedPrincipals, users, alertableUsersOnly);
			}
		}
	}

	/**
	 * Returns the formatted full name of the given principal.
	 */
	public static String getFullName(IDirPrincipal memberPrincipal)
			throws PortalException {
		IMechanicsManager mm = (IMechanicsManager) PortalSystem
				.getMechanicsProvider();
		IPrincipalMechanics pm = (IPrincipalMechanics) mm.getMechanics(
				memberPrincipal.getDirectoryURI());
		String pFirstName = pm.getListProperty(memberPrincipal, "firstName");
		String pLastName = pm.getListProperty(memberPrincipal, "lastName");
		return getNameInOrder(pFirstName, pLastName, getLocale());
	}

	public static String getUserEmailAddress(String userId)
			throws PortalException {
		IContext context = ContextFactory.acquireContext(true);
		IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem
				.getBizPolicyProvider();
		IDirSystemBizPolicy dirSystemBizPolicy = (IDirSystemBizPolicy) bizPolicyManager
				.getBizPolicy("directorysystem");
		IDirPrincipal userPrincipal = dirSystemBizPolicy.lookupPrincipalByID(
				context, userId, 0);
		String email = null;
		if (userPrincipal != null) {
			email = userPrincipal.getEmail();
		}
		return email;
	}

	/**
	 * hasPrivileges test user access privilige on the item URI
	 * 
	 * @param uri
	 *            URI string for the subject item
	 * @return true if the user has the access right
	 * 
	 * @throws PortalException
	 */
	public static boolean hasPrivileges(String uri) throws PortalException {
		IBizPolicyManager bizPolicyManager = (IBizPolicyManager) PortalSystem
				.getBizPolicyProvider();
		IAccessPolicy accessPolicy = (IAccessPolicy) bizPolicyManager
				.getBizPolicy("access");
		IThingID id = (IThingID) PortalSystem.getPortalSystem().acquireURI(uri);
		IContext context = ContextFactory.acquireContext(true);
		int rights = accessPolicy.getAccess(context, id, context.getUserID());
		// Only the lowest bit of the rights mask is tested; all other bits are ignored.
		boolean hasResubmitPriv = (rights & 1) == 1;
		return hasResubmitPriv;
	}
	
	/** getGroupMembershipForUser
     * 
     * @param username - username
     * 
     * @return List of group names that the user is a member of
     */
	public static List<String> getGroupMembershipForUser(String username) 
	{
	
		 List<String> groupNames = new ArrayList<String>();
	     IDirectorySystem ds = DirectorySystemFactory.getDirectorySystem();
	    
	     IDirectorySession session = null;
	     List<IDirectoryGroup> groups;
	     try {
	    	 session = ds.createSession();
	    	 IDirectoryUser user = (IDirectoryUser) session.lookupPrincipalByName(username, 0);
	    	 groups = session.getGroupMembership(user.getID());
	     } finally {
	    	 // The membership list is iterated after the session and directory system are closed, so
	    	 // it must stay readable without an open session.
	    	 if (session != null) {
	    		 session.close();
	    	 }
	    	 ds.close();
	     }
	     
	     for(IDirectoryGroup group: groups) {
	    	 groupNames.add(group.getName());
	     }
	     
	     return groupNames;
	}
	
	/** getRoleMembershipForUser
     * 
     * @param username - username
     * 
     * @return List of roles names that the user is a member of
     */
	public static List<String> getRoleMembershipForUser(String username) 
	{
	
		 List<String> roleNames = new ArrayList<String>();
	     IDirectorySystem ds = DirectorySystemFactory.getDirectorySystem();
	    
	     IDirectorySession session = null;
	     List<IDirectoryRole> roles;
	     try {
	    	 session = ds.createSession();
	    	 IDirectoryUser user = (IDirectoryUser) session.lookupPrincipalByName(username, 0);
	    	 roles = session.getRoleMembership(user.getID());
	     } finally {
	    	 if (session != null) {
	    		 session.close();
	    	 }
	    	 ds.close();
	     }
	     
	     for(IDirectoryRole role: roles) {
	    	 roleNames.add(role.getName());
	     }
	     
	     return roleNames;
	}

	/** isMWSSuperUser true if the current session is an admin session **/
	public static boolean isMWSSuperUser() throws PortalException {
		IContext context = ContextFactory.acquireContext(true);
		return (context.isAdminSession());
	}
	
	/** isAdminUser true if the user has the My webMethods Administrators role **/
	public static boolean isAdminUser(String username) throws PortalException {
		List<String> userRoles = CafUtil.getRoleMembershipForUser(username);
		// Exact, case-sensitive match on the role name.
		return (userRoles.contains("My webMethods Administrators")); 
	}

	/**
	 * getSkinImageSrc
	 * 
	 * @param imageName the name of the image to retrieve
	 * 
	 * @return The full path of the image in the currently selected skin.  If no skin is selected, 
	 * 			it defaults to returning the path of the unselected image
	 * 
	 * @throws PortalException
	 */
	public static String getSkinImageSrc(String imageName) throws PortalException
	{
		// get the current selected skin from the ISkinMechanics using
		//   the key images/<name of image>
		String iconSrc = null;
		String icon = "images/" + imageName;
		
		IMechanicsManager mm = (IMechanicsManager) PortalSystem
				.getMechanicsProvider();
		ISkinMechanics sm = (ISkinMechanics) mm
				.getMechanics("wm_xt_skin");

		IContext context = ContextFactory.acquireContext(true);
		// The skin property only decides which prefix is used; its value is never returned. For
		// imageName "logo.png" the result is "/skin/images/logo.png" when the skin defines it,
		// "/images/logo.png" otherwise.
		iconSrc = sm.getCurrentClientProperty(context, icon);

		if ( iconSrc == null ) {
			// if path is not present, default to not selected image
			iconSrc =  "/images/" + imageName;
		} else {
			// use the skin folder path
			iconSrc = "/skin" + "/images/" + imageName;
		}

		return iconSrc;
	}

    public static boolean isProductInstalled(String productAlias) {
        try {
            IURI productUri = PortalSystem.getPortalSystem().acquireURI(productAlias);
            // A product counts as installed when its alias resolves to a URI. A PortalException is
            // rethrown unchecked rather than read as "not installed".
            return productUri != null;
        } catch (PortalException e) {
            throw new RuntimeExceptionAdapter(e);
        }
    }

    public static boolean isOptimizeInstalled() {
    	return isProductInstalled("webm.product.optimize");
    }

    public static boolean isInfrastructureInstalled() {
    	return isProductInstalled("webm.product.manager");
    }
    
    public static boolean isOptimizeMobileInstalled() {
    	return isProductInstalled("webm.product.optimizemobile");
    }
    
	@SuppressWarnings("unchecked")
	public static IPortletURL getCafPortletURL(FacesContext facesContext,
			Map<String, Object> preferences) throws Exception {
		IPortletURL portletUrl = PortletURLFactory.createRenderUrl(facesContext);
		// Cleared first so the render URL carries only the given preferences as parameters.
		portletUrl.clearParameters();
		if (null != preferences) {
			Iterator i = preferences.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry entry = (Map.Entry) i.next();
				// Keys must be Strings or the cast fails. Values are converted with
				// String.valueOf, and null values are skipped rather than sent as "null".
				String key = (String) entry.getKey();
				if (null == entry.getValue()) {
					// skip entries without a value
					continue;
				}
				String value = String.valueOf(entry.getValue());
				portletUrl.setParameter(key, value);
			}
		}
		return portletUrl;
	}
	
	/**
	 * This methods returns the host only.
	 */
	public static String getMWSHost() {
		// Host and port here come from the cluster server configuration. getMWSHttpHost and
		// getMWSHttpPort instead return the host and port the current request was sent to, which
		// can differ.
		IClusterProvider cp = ( IClusterProvider ) PortalSystem.getClusterProvider();
		IServer server = cp.getServer();
		String host = server.getHttpHost();
		return host;
	}

	/**
	 * This methods returns the port number only.
	 */
	public static int getMWSPort() {
		IClusterProvider cp = ( IClusterProvider ) PortalSystem.getClusterProvider();
		IServer server = cp.getServer();
		int port = server.getHttpPort();
		return port;
	}
	
	 public static String getMWSHttpHost(FacesContext facesContext) {
		 String host = ((HttpServletRequest) facesContext.getExternalContext().getRequest()).getServerName();
		 return host;
	 }
	 
	 public static int getMWSHttpPort(FacesContext facesContext) {
		 int port = ((HttpServletRequest) facesContext.getExternalContext().getRequest()).getServerPort();
		 return port;
	 }
	
	public static String getMWSFrontEndUrl() throws Exception {
		String urlString = "";
		// prefer the secure front end URL
		IClusterProvider cp = ( IClusterProvider ) PortalSystem.getClusterProvider();
		URL frontEndSecureUrl = cp.getFrontEndSecureUrl();
		URL frontEndUrl = cp.getFrontEndUrl();
		// The secure front-end URL wins when it is set and non-empty. If neither URL is
		// configured, the result is just the context path, or "" when that is empty as well.
		if ( frontEndSecureUrl != null && frontEndSecureUrl.toString() != null && !frontEndSecureUrl.toString().isEmpty() ) {
			urlString = frontEndSecureUrl.toString();
		} else if ( frontEndUrl != null && frontEndUrl.toString() != null && !frontEndUrl.toString().isEmpty() ) {
			urlString = frontEndUrl.toString();
		}
		String path = PortalSystem.getContextPath();
		// The context path is appended only when the URL does not already end with it. For path
		// "/ctx", a URL ending in "/ctx" is returned unchanged and any other URL gets "/ctx"
		// added.
		if ( path != null && path.length() > 0 		
				 && !urlString.endsWith(path)
		) {
			urlString += path;
		}
		return urlString;
	}
	
	public String getMWSRootContextPath() throws Exception {
		String path = PortalSystem.getContextPath();
		return path;
	}

	/**
	 * This methods returns a resource from the application folder
	 * @param path
	 * @param facesContext
	 * @return the resource contents
	 */
    public static String getCafResource(String path, FacesContext facesContext) {

        try {

            URL url = facesContext.getExternalContext().getResource(path);
            URLConnection urlConnection = url.openConnection();
            InputStream is = urlConnection.getInputStream();
            try {
            // The resource is always decoded as UTF-8 and read in full in 8192-char chunks. I/O
            // errors surface as an unchecked RuntimeException.
            InputStreamReader isr = new InputStreamReader(is,"UTF-8");
            StringBuffer sb = new StringBuffer();
            char[] buffer = new char[8192];
            int len;
            while ((len = isr.read(buffer,0,buffer.length))!=-1)
            {
                sb.append(buffer,0,len);
            }
             
            String fileContents = sb.toString();
            return (fileContents);
            } finally {
                is.close();
            }
        } catch (IOException x) {
            throw new RuntimeException(x);
        }
    }
    
    /** 
     * checks if the user has access to a page with the specified alias 
     */
    public static boolean userHasAccessToPage(String pageAlias) throws Exception {

        boolean canView = false;
        IURI uri = PortalSystem.getPortalSystem().acquireURI(pageAlias);
        // Returns false when the alias does not resolve or its mechanics are not viewable.
        // Otherwise canView is asked for the current user.
        if (uri != null) {
            IContext context = ContextFactory.acquireContext(true);
            IMechanicsManager mechMgr = (IMechanicsManager)PortalSystem.getMechanicsProvider();
            IMechanics mech = mechMgr.getMechanics(uri);
            if (mech instanceof IViewableMechanics) {
                canView = ((IViewableMechanics)mech).canView(uri, context.getUserID(), null);
            }
        }
        return canView;            
    }
    
}
