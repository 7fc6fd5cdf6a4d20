// Stand-in for the globalization resource bundle loader: loads bundles with java.util.ResourceBundle.
package com.softwareag.g11n.util;

import java.util.Locale;
import java.util.ResourceBundle;

public class wmResourceBundleLoader {

	public static ResourceBundle getBundle(String name) {
		return ResourceBundle.getBundle(name, Locale.getDefault(), loader());
	}

	public static ResourceBundle getBundle(String name, Locale locale) {
		return ResourceBundle.getBundle(name, locale, loader());
	}

	private static ClassLoader loader() {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		return loader != null ? loader : wmResourceBundleLoader.class.getClassLoader();
	}
}
