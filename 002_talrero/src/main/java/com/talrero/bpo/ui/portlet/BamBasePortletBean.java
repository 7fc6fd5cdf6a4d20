package com.talrero.bpo.ui.portlet;

import com.talrero.caf.faces.data.ContentProviderException;
import com.talrero.caf.wsclient.WSClientException;
import com.talrero.optimize.event.common.BDValidationException;
import com.talrero.portal.PortalException;
import com.talrero.portal.framework.portlet.beans.JspPortletBean;
import com.talrero.portal.mech.IMechanicsManager;
import com.talrero.portal.mech.themes.ISkinMechanics;
import com.talrero.portal.system.PortalSystem;

import electric.registry.RegistryException;
import electric.soap.SOAPException;
import electric.util.WrappedException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.rmi.ConnectException;
import java.rmi.UnknownHostException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base-class for MWS Portlet Beans. Provides helpful functionality that is
 * frequently needed, and could be used by many MWS Portlets.
 */
public class BamBasePortletBean extends JspPortletBean {
    /**
     * Changing this value stops previously serialized instances of the bean from deserializing.
     */
    private static final long serialVersionUID = -4732919358721560442L;

    /**
     * Constants to indicate what type of server to expect connection
     * troubles from.
     */
    public static final int SERVER_TYPE_IGNORE = 0;
    /**
     * Codes for the serverType argument of handleWSException. For connect failures, any value
     * other than 1 or 2 gets the same message as SERVER_TYPE_IGNORE.
     */
    public static final int SERVER_TYPE_ANALYTIC_ENGINE = 1;
    public static final int SERVER_TYPE_INTEGRATION_SERVER = 2;


    /**
     * Returns the localized message String for the specified message key.
     */
    public String getLocalizedMessage(String msgkey)
            throws PortalException {
        // An empty argument array means the message is formatted with no parameters.
        return localizeMessage(getPortletInfo().getResourceBundleClass(),
                msgkey,
                new Object[0]);
    }

    /**
     * Returns the localized message String for the specified message key.
     */
    public String getLocalizedMessage(String msgkey,
                                      Object[] msgArgs)
            throws PortalException {
        return localizeMessage(getPortletInfo().getResourceBundleClass(),
                msgkey,
                msgArgs);
    }

    /**
     * Returns the localized message String for the given message key, within the global resource bundle file. The
     * bundleName parameter is not required, as the MWS "Global" resource bundle is always known to the system.
     *
     * @param msgKey  Message String key; a previously defined message identifier.
     * @param msgArgs Optional array of arguments to use for parameterized messages.
     * @return String
     */
    public String getGlobalResourceMessage(String msgKey, Object[] msgArgs) {
        Locale locale = getGlobalProvider().getUserLocale();
        return PortletResourceUtil.getResourceString(msgKey, msgArgs, locale);
    }

    /**
     * Returns the client-side URL for the icon image of the given filename. If the image doesn't exist in the current
     * skin, then the URL is built from the portlet resource folder.
     *
     * @param imageName The filename of the image.
     * @return String
     */
    public String getImageSrc(String imageName)
            throws PortalException {
        // Example: "chart.gif" becomes "images/chart.gif". If the skin lacks it, the path becomes
        // "/ui/portlets/<bundleName>/images/chart.gif", adjusted by fixClientSideURI.
        String icon = "images/" + imageName;

        // Check the current skin.
        IMechanicsManager mm = (IMechanicsManager) PortalSystem.getMechanicsProvider();
        ISkinMechanics sm = (ISkinMechanics) mm.getMechanics("wm_xt_skin");
        String iconSrc = sm.getCurrentClientProperty(this.getPortletContext(), icon);

        // If not found, then build the URL ourselves using known details.
        if (iconSrc == null) {
            String bundleName = this.getPortletInfo().getBundleName();
            iconSrc = "/ui/portlets/" + bundleName + "/" + icon;

            // Fix the client-side URI.
            iconSrc = PortalSystem.fixClientSideURI(iconSrc);
        }

        return iconSrc;
    }

    /**
     * Look-up the registered alias for the root context of the MWS apps.
     *
     * @return String that identifies the MWS root context.
     */
    public String getMWSRootContextPath() throws Exception {
        String path = PortalSystem.getContextPath();

        return path;
    }

    /**
     * Returns current locale for current session.
     *
     * @return      Locale
     */
    public Locale getLocale()
    {
        Locale locale = this.getGlobalProvider().getUserLocale();
        return locale;
    }

    /**
     * Helper method for handling exceptions that occur during Analytic Engine web service invocations. Assumes that the
     * source of the problem is the Analytic Engine web service. Please see the javadoc for the overloaded version of
     * this method which accepts a boolean value.
     *
     * @param e A non-null Throwable.
     * @throws PortalException always, wrapping the Throwable e.
     */
    protected void handleWSException(Throwable e) throws PortalException {
        // Assumes the Analytic Engine as the source, so its connect and error messages are used.
        this.handleWSException(e, true);
    }

    /**
     * Helper method for handling exceptions that occur during web services invocations. Checks if this is an expected
     * exception, and if so then throws it as an appropriate portal exception. Otherwise, throws it wrapped in a
     * PortalException.
     *
     * @param e                 A non-null Throwable.
     * @param isAnalyticEngineWS A value of true indicates that the problem is caused by the Analytic Engine webservice,
     *                          and false indicates it is Integration Server web service.
     * @throws PortalException always, wrapping the Throwable e.
     */
    protected void handleWSException(Throwable e, boolean isAnalyticEngineWS)
            throws PortalException {
        int serverType;
        if (isAnalyticEngineWS) {
            serverType = SERVER_TYPE_ANALYTIC_ENGINE;
        } else {
            serverType = SERVER_TYPE_INTEGRATION_SERVER;
        }

        this.handleWSException(e, serverType);
    }

    /**
     * Helper method for handling exceptions that occur during web services invocations. Checks if this is an expected
     * exception, and if so then throws it as an appropriate portal exception. Otherwise, throws it wrapped in a
     * PortalException.
     *
     * @param t          A non-null Throwable.
     * @param serverType A code indicating that the problem is caused by the Analytic Engine web service,
     *                   or Integration Server, or indicates that the server is unknown and should be ignored.
     * @throws PortalException always, wrapping the Throwable t.
     */
    protected void handleWSException(Throwable t, int serverType)
            throws PortalException {
        // Both flags can end up true. The connect check runs first in the branching below, so it
        // wins.
        boolean isConnectException = false;
        boolean isRemoteException = false;
        String messageTitle = "";

        // Start at the top of the thrown stack.
        Throwable cause = t;

        // NullPointerExceptions are not likely to be caused by web services, and are wrapped directly.
        if (cause instanceof NullPointerException) {
            throw new PortalException(cause);
        }

        // The unwrapping steps run once each, in this fixed order, and each strips at most one
        // layer. A ContentProviderException around an InvocationTargetException around a
        // WrappedException is fully unwrapped; the reverse nesting is not.
        if (cause instanceof ContentProviderException) {
            if (cause.getCause() != null) {
                cause = cause.getCause();
            }
        }

        if (cause instanceof InvocationTargetException) {
            // There is no null check here. A null cause fails every later instanceof test and
            // falls through to the default branch.
            cause = cause.getCause();
        }

        if (cause instanceof WrappedException) {
            cause = ((WrappedException) cause).getException();
        }

        if (cause instanceof UndeclaredThrowableException) {
            if (cause.getCause() != null) {
                cause = cause.getCause();
            }
        }

        // A WSClientException counts as a connect failure even when it has no cause.
        if (cause instanceof WSClientException) {
            if (cause.getCause() != null) {
                cause = cause.getCause();
            }
            isConnectException = true;
        }

        // An IllegalArgumentException is treated as a connect failure here.
        if (cause instanceof UnknownHostException
                || cause instanceof java.net.UnknownHostException
                || cause instanceof ConnectException
                || cause instanceof SocketException
                || cause instanceof IllegalArgumentException) {
            isConnectException = true;
        }

        // Only a ConnectException cause is unwrapped, but every RegistryException counts as a
        // connect failure.
        if (cause instanceof RegistryException) {
            if (cause.getCause() instanceof ConnectException) {
                cause = cause.getCause();
            }
            isConnectException = true;
        }

        // Sometimes we get a RuntimeException with a valid inner exception, which itself is the more interesting item.
        if (cause instanceof RuntimeException) {
            if (cause.getCause() != null
                    && cause.getCause() != cause) {
                cause = cause.getCause();
                isRemoteException = true;
            }
        }

        // SocketTimeoutException extends InterruptedIOException, not SocketException, so the
        // connect check above does not catch it and it is reported as a remote error.
        if (cause instanceof SocketTimeoutException) {
            isRemoteException = true;
        }

        // The cause != itself test guards against a Throwable whose cause points back to itself.
        if (cause instanceof BDValidationException
                || cause instanceof SOAPException) {
            if (cause.getCause() != null
                    && cause.getCause() != cause) {
                cause = cause.getCause();
            }
            isRemoteException = true;
        }

        if (isConnectException) {
            if (serverType == SERVER_TYPE_IGNORE) {
                messageTitle = PortletResourceUtil.getResourceValue(
                        "webm.res.shared.error.unknownConnect",
                        this.getLocale());
            } else if (serverType == SERVER_TYPE_ANALYTIC_ENGINE) {
                messageTitle = PortletResourceUtil.getResourceValue(
                        "webm.res.shared.error.AEconnect",
                        this.getLocale());
            } else if (serverType == SERVER_TYPE_INTEGRATION_SERVER) {
                messageTitle = PortletResourceUtil.getResourceValue(
                        "webm.res.shared.error.ISconnect",
                        this.getLocale());
            } else {
                messageTitle = PortletResourceUtil.getResourceValue(
                        "webm.res.shared.error.unknownConnect",
                        this.getLocale());
            }

            // The connect-failure title comes from the server type alone; the unwrapped cause
            // stays attached for detail.
            PortalException pe = new BamPortalException(cause, messageTitle);

            pe.setExpected(false);

            throw pe;

        } else if (isRemoteException) {
            // The error was reported by the remote server.
            String message = PortletResourceUtil.getParameterizedMessage(this.getLocale(), cause.getLocalizedMessage());
            if (serverType == SERVER_TYPE_IGNORE) {
                messageTitle = message;
            } else if (serverType == SERVER_TYPE_ANALYTIC_ENGINE) {
                messageTitle = PortletResourceUtil.getResourceString(
                        "webm.res.shared.error.analyticEngine",
                        new Object[]{message},
                        this.getLocale());
            } else if (serverType == SERVER_TYPE_INTEGRATION_SERVER) {
                messageTitle = PortletResourceUtil.getResourceString(
                        "webm.res.shared.error.integrationServer",
                        new Object[]{message},
                        this.getLocale());
            } else {
                messageTitle = PortletResourceUtil.getResourceString(
                        "webm.res.shared.error.remoteException",
                        new Object[]{message},
                        this.getLocale());
            }

            // Throw as a more specific exception.
            PortalException pe = new BamPortalException(cause, messageTitle);

            pe.setExpected(false);

            throw pe;

        } else {
            // The default case handler.
            throw new PortalException(cause);
        }
    }

    /**
     * Validate a set of webservice URL strings, and throw a properly-located exception if they are empty/null.
     *
     * @param wsdlUrl            Optional String URL of the WSDL endpoint.
     * @param endpointUrl        Optional String URL of the Analytic Engine service endpoint.
     * @param serviceName        Name of the webservice that is being used.
     * @param isAnalyticEngineWS True if the webservice is provided by Analytic Engine, false if by Integration Server.
     * @throws PortalException is thrown if either parameter is blank/null.
     */
    public void validateWebServiceURLs(String wsdlUrl,
                                       String endpointUrl,
                                       String serviceName,
                                       boolean isAnalyticEngineWS)
            throws PortalException {
        // Whitespace-only counts as empty, and a blank value in either URL alone is enough to
        // throw.
        if (wsdlUrl == null
                || wsdlUrl.trim().length() == 0
                || endpointUrl == null
                || endpointUrl.trim().length() == 0) {
            String err1Msg;

            if (isAnalyticEngineWS) {
                err1Msg = PortletResourceUtil.getResourceString(
                        "webm.res.shared.error.AEurlEmpty",
                        new String[]{serviceName},
                        this.getLocale());
            } else {
                err1Msg = PortletResourceUtil.getResourceString(
                        "webm.res.shared.error.ISurlEmpty",
                        new String[]{serviceName},
                        this.getLocale());
            }

            // The empty-URL text naming the service travels as the cause. The thrown exception's
            // title is the generic connect-failure message for the chosen server.
            Exception e = new Exception(err1Msg);

            String errMsg;
            if (isAnalyticEngineWS) {
                errMsg = PortletResourceUtil.getResourceString(
                        "webm.res.shared.error.AEconnect",
                        null,
                        this.getLocale());
            } else {
                errMsg = PortletResourceUtil.getResourceString(
                        "webm.res.shared.error.ISconnect",
                        null,
                        this.getLocale());
            }
            PortalException pe = new BamPortalException(e, errMsg);

            pe.setExpected(false);

            throw pe;
        }
    }


    /**
     * Dumps controller and properties for developer-debugging purposes.
     *
     * @param title An arbitrary identifier to use in the logged output.
     */
     @SuppressWarnings("unchecked")
     protected void dumpProperties(String title) {
        try {
            Map map;
            Iterator it;
            Map.Entry mapEntry;

            String key, value;

            // TreeMap sorts the dump by key. A null source map, or keys that are not mutually
            // comparable, end the dump in the catch block.
            map = new TreeMap(getControllerBean().getProperties());
            System.out.println("\n\n\nController Property Dump for : " + title);
            if (map != null) {
                it = map.entrySet().iterator();
                while (it.hasNext()) {
                    mapEntry = (Map.Entry) it.next();
                    // A non-String key throws ClassCastException here and ends the remaining dump.
                    key = (String) mapEntry.getKey();
                    // String.valueOf prints a null value as "null" instead of failing.
                    value = String.valueOf(mapEntry.getValue());
                    System.out.println("   " + key + " = " + value);
                }
            }

            map = new TreeMap(this.getProperties());
            System.out.println("\n\nPortlet Property Dump for : " + title);
            if (map != null) {
                it = map.entrySet().iterator();
                while (it.hasNext()) {
                    mapEntry = (Map.Entry) it.next();
                    key = (String) mapEntry.getKey();
                    value = String.valueOf(mapEntry.getValue());

                    System.out.println("   " + key + " = " + value);
                }
            }

            map = new TreeMap(this.getRequest().getParameterMap());
            System.out.println("\n\nRequest Parameter Dump for : " + title);
            if (map != null) {
                it = map.entrySet().iterator();
                while (it.hasNext()) {
                    mapEntry = (Map.Entry) it.next();
                    key = (String) mapEntry.getKey();
                    value = (mapEntry.getValue() instanceof Object[])
                            ? Arrays.toString((Object[]) mapEntry.getValue())
                            : String.valueOf(mapEntry.getValue());

                    System.out.println("   " + key + " = " + value);
                }
            }
        } catch (Exception e) {
            // Failures are only printed, never propagated, so debugging output cannot break the
            // caller.
            e.printStackTrace();
        }
    }
}
