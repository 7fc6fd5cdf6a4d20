package com.talrero.bpo.service.dls.valueobject;

/**
 * Interface for a value object which has a display name which is different from
 * it's unique ID.
 * 
 *
 */
public interface IDisplayValueObject {

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	String getId();

	/**
	 * Sets the id.
	 * 
	 * @param id
	 *            the id to set
	 */
	void setId(String id);

	/**
	 * Gets the display name.
	 * 
	 * @return the displayName
	 */
	String getDisplayName();

	/**
	 * Sets the display name.
	 * 
	 * @param displayName
	 *            the displayName to set
	 */
	void setDisplayName(String displayName);

}
