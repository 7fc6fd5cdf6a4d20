/*
 * Binds one named property of a RuleUINodeState to the UI by reflection. The property name is
 * turned into a public getter or setter name on the parent, so setParent and setProperty must both
 * be called first. Reflection failures are swallowed.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Domain of a sub selection.
 */
public class SubSelectionItem {
	private String property;
	private RuleUINodeState parent;
	private boolean uomVisible;
	
	public SubSelectionItem() {
	}
	
	/**
	 * This method returns the default value of the reference sub-selection.
	 */
	public String getDefaultValue() {
		return getPropertyValue();
	}	
	public RuleUINodeState getParent() {
		return parent;
	}
	public void setParent(RuleUINodeState parent) {
		this.parent = parent;
	}
	public String getProperty() {
		return property;
	}
	public void setProperty(String property) {
		this.property = property; 
	}
	
	public boolean isSelectionList() {
		return false;
	}
	
	/**
	 * Throws ClassCastException unless this is a SelectionListSubSelectionItem, so check
	 * isSelectionList first.
	 */
	public SelectionListSubSelectionItem getCastToList() {
		return (SelectionListSubSelectionItem) this;
	}
	
	public String getPropertyValue() {
		// "symbol" becomes "getSymbol". An empty property makes charAt throw, and a getter that
		// does not return a String fails the cast with an uncaught ClassCastException.
		String methodName = "get" + Character.toUpperCase(this.property.charAt(0)) + this.property.substring(1);
		Class clazz = this.parent.getClass();
		try {
			Method method = clazz.getMethod(methodName, new Class[0]);
			String value = (String) method.invoke(this.parent, (Object[]) null);
			return value;
		} catch (NoSuchMethodException e) {
		} catch (SecurityException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
		// Reached when the getter is missing, not public, or throws.
		return null;
	}
	public void setPropertyValue(String value) {
		String methodName = "set" + Character.toUpperCase(this.property.charAt(0)) + this.property.substring(1);
		Class clazz = this.parent.getClass();
		Class[] params = new Class[1];
		// The parameter type is taken from the value's runtime class, so the setter must take
		// exactly String, and a null value throws NullPointerException here.
		params[0] = value.getClass();
		try {
			Method method = clazz.getMethod(methodName, params);
			Object[] args = new Object[1];
			args[0] = value;
			method.invoke(this.parent, args);
		} catch (NoSuchMethodException e) {
		} catch (SecurityException e) {
		} catch (IllegalAccessException e) {
		} catch (InvocationTargetException e) {
		}
	}

	public void setUomVisible(boolean visible) {
		this.uomVisible = visible;
	}

	/**
	 * Only after setUomVisible(true) is the parent's unit returned; the default false gives "".
	 */
	public String getUom() {
		if (this.uomVisible) {
			return this.parent.getUom();
		} else {
			return "";
		}
	}
}
