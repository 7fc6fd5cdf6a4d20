/*
 * Turns monitor diagnosis records into HTML img tags. getDiagnosisIcons hands the array to
 * getDiagnosisImageTags, which looks up the skin mechanics and portal context once and reuses them
 * for every entry. getDiagnosisIcon maps each record through icon to an index, and that index
 * selects both the image file name and the alt-text resource key from two parallel arrays. An
 * unknown diagnosis type throws PortalException, so one bad entry fails the whole call.
 */
package com.talrero.bpo.ui.portlet;

import com.talrero.bpo.service.monitor.DiagnosisInfo;
import com.talrero.portal.PortalException;
import com.talrero.portal.bizPolicy.IContext;
import com.talrero.portal.bizPolicy.impl.ContextFactory;
import com.talrero.portal.mech.IMechanicsManager;
import com.talrero.portal.mech.themes.ISkinMechanics;
import com.talrero.portal.system.PortalSystem;

public class MonitorIconAdapter {

	// icon index constants
	public static final int ICON_ALG_ABOVE_NORMAL_1 = 0;
	/**
	 * Indexes come in pairs per diagnosis kind, with the _1 variant at the even position and the
	 * _2 variant after it; icons and altTxt must list their entries in this same order.
	 */
	public static final int ICON_ALG_ABOVE_NORMAL_2 = 1;
	public static final int ICON_ALG_BELOW_NORMAL_1 = 2;
	public static final int ICON_ALG_BELOW_NORMAL_2 = 3;
	public static final int ICON_ALG_ABOVE_MEAN_1 = 4;
	public static final int ICON_ALG_ABOVE_MEAN_2 = 5;
	public static final int ICON_ALG_BELOW_MEAN_1 = 6;
	public static final int ICON_ALG_BELOW_MEAN_2 = 7;
	public static final int ICON_ALG_TREND_UP_1 = 8;
	public static final int ICON_ALG_TREND_UP_2 = 9;
	public static final int ICON_ALG_TREND_DOWN_1 = 10;
	public static final int ICON_ALG_TREND_DOWN_2 = 11;
	public static final int ICON_ALG_SLOPE_ABOVE_NORMAL_1 = 12;
	public static final int ICON_ALG_SLOPE_ABOVE_NORMAL_2 = 13;
	public static final int ICON_ALG_SLOPE_BELOW_NORMAL_1 = 14;
	public static final int ICON_ALG_SLOPE_BELOW_NORMAL_2 = 15;
	
	// icon image names, indexed by the constants above
	private static String[] icons = {
		"Trend_AboveNormal.gif",
		"Trend_WayAboveNormal.gif",
		"Trend_BelowNormal.gif",
		"Trend_WayBelowNormal.gif",
		
		"Trend_StayingAboveMean.gif",
		"Trend_StayingLongerAboveMean.gif",
		"Trend_StayingBelowMean.gif",
		"Trend_StayingLongerBelowMean.gif",
		
		"Trend_StayingInUpwardTrend.gif",
		"Trend_StayingLongerInUpwardTrend.gif",
		"Trend_StayingInDownwardTrend.gif",
		"Trend_StayingLongerInDownwardTrend.gif",
		
		"Trend_SlopeAboveNormal.gif",
		"Trend_SlopeWayAboveNormal.gif",
		"Trend_SlopeBelowNormal.gif",
		"Trend_SlopeWayBelowNormal.gif"
	};
	
	// alt text resource keys
	private static String[] altTxt = {
		"webm.res.shared.icon.aboveNormal.alt",
		"webm.res.shared.icon.wayAboveNormal.alt",
		"webm.res.shared.icon.belowNormal.alt",
		"webm.res.shared.icon.wayBelowNormal.alt",
		
		"webm.res.shared.icon.stayingAboveMean.alt",
		"webm.res.shared.icon.stayingLongerAboveMean.alt",
		"webm.res.shared.icon.stayingBelowMean.alt",
		"webm.res.shared.icon.stayingLongerBelowMean.alt",
		
		"webm.res.shared.icon.stayingInUpwardTrend.alt",
		"webm.res.shared.icon.stayingLongerInUpwardTrend.alt",
		"webm.res.shared.icon.stayingInDownwardTrend.alt",
		"webm.res.shared.icon.stayingLongerInDownwardTrend.alt",

		"webm.res.shared.icon.slopeAboveNormal.alt",
		"webm.res.shared.icon.slopeWayAboveNormal.alt",
		"webm.res.shared.icon.slopeBelowNormal.alt",
		"webm.res.shared.icon.slopeWayBelowNormal.alt"
	};

	//
	// External methods
	//

	// get diagnosis icons as <img> tags
	public static String[] getDiagnosisIcons(DiagnosisInfo[] diagnosis) throws PortalException {
		return getDiagnosisImageTags(diagnosis);
	}
	
	//
	// Private methods
	//

	// identifies the correct icon for each diagnosis and builds an image tag
	private static String[] getDiagnosisImageTags(DiagnosisInfo[] diagnosisInfos) throws PortalException {
		// handle the null case
		if ((diagnosisInfos == null) || (diagnosisInfos.length < 1)) {
			// Null and empty input both give an empty array, not null.
			return new String[0];
		}

		// get the skin mechanics and context
		IMechanicsManager mm = (IMechanicsManager) PortalSystem.getMechanicsProvider();
		// The skin mechanics resolve image names against the current skin; they are fetched once
		// per call, not once per diagnosis.
		ISkinMechanics sm = (ISkinMechanics) mm.getMechanics("wm_xt_skin");
		IContext portletContext = ContextFactory.acquireContext(false);
		
		// declare the return value
		String[] tagArray = new String[diagnosisInfos.length];
		
		// process each diagnosis: map it to an Icon index and replace that with 
		// the URL and build the image tag.
		int i = 0;
		for (DiagnosisInfo diagnosisInfo : diagnosisInfos) {
			String imgTag = getDiagnosisIcon(diagnosisInfo, sm, portletContext);
			// Output keeps input order: tag i belongs to diagnosis i.
			tagArray[i++] = imgTag;
		}
		return tagArray;
	}

	private static String getDiagnosisIcon(DiagnosisInfo diagnosisInfo, ISkinMechanics sm, IContext portletContext) throws PortalException {
		// determine relative URL of the appropriate icon
		int icon = icon(diagnosisInfo);
		// The image location comes from the skin's current client property for the images/ path
		// plus the chosen file name.
		String src = sm.getCurrentClientProperty(portletContext,"images/" + icons[icon]);
		
		// localize the alt text
		String alt = PortletResourceUtil.getResourceString(altTxt[icon], null, portletContext.getLocale());
		
		// assemble the image tag.
		String imgTag = "<img src=\"" + src + "\" border=\"0\" alt=\"" + alt + "\" title=\"" + alt + "\" style=\"margin: 0px 0px; vertical-align:middle\" />";
		return imgTag;
	}

	// maps the diagnosis type and warn level to an icon index; a warn level of 1 or more selects the first variant
	private static int icon(DiagnosisInfo di) throws PortalException {
		// Types 1 to 8 map to index 2*(type-1), plus 1 when the warn level is below 1. Example:
		// type 3 with warn level 0 gives 5, which is Trend_StayingLongerAboveMean.gif.
		switch (di.getType()) {
			case 1:
				if (di.getWarnLevel() >= 1) {
					return ICON_ALG_ABOVE_NORMAL_1;
				} else {
					return ICON_ALG_ABOVE_NORMAL_2;
				}
			case 2:
				if (di.getWarnLevel() >= 1) {
					return ICON_ALG_BELOW_NORMAL_1;
				} else {
					return ICON_ALG_BELOW_NORMAL_2;
				}
			case 3:
				if (di.getWarnLevel() >= 1) {
					return ICON_ALG_ABOVE_MEAN_1;
				} else {
					return ICON_ALG_ABOVE_MEAN_2;
				}				
			case 4:
				if (di.getWarnLevel() >= 1) {
					return ICON_ALG_BELOW_MEAN_1;
				} else {
					return ICON_ALG_BELOW_MEAN_2;
				}				
			case 5:
				if (di.getWarnLevel() >= 1) {
					return ICON_ALG_TREND_UP_1;
				} else {
					return ICON_ALG_TREND_UP_2;
				}
			case 6:
				if (di.getWarnLevel() >= 1) {
					return ICON_ALG_TREND_DOWN_1;
				} else {
					return ICON_ALG_TREND_DOWN_2;
				}
			case 7:
				if (di.getWarnLevel() >= 1) {
					return ICON_ALG_SLOPE_ABOVE_NORMAL_1;
				} else {
					return ICON_ALG_SLOPE_ABOVE_NORMAL_2;
				}
			case 8:
				if (di.getWarnLevel() >= 1) {
					return ICON_ALG_SLOPE_BELOW_NORMAL_1;
				} else {
					return ICON_ALG_SLOPE_BELOW_NORMAL_2;
				}
			default:
				// A type outside 1 to 8 has no icon; this exception propagates out of
				// getDiagnosisIcons.
				throw new PortalException("Invalid type for DiagnosisInfo: " + di.getType());
		}		
	}
}
