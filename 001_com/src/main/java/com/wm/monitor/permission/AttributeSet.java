/*
 * Declares a two-level attribute store where values are addressed by container name and key, and
 * the whole set is loaded by name and saved.
 */
package com.wm.monitor.permission;

/**
 * A minimal Attribute interface.
 *
 */

public interface AttributeSet
{
	public Object getAttribute(String container, Object key);

	public void setAttribute(String container, Object key, Object value);

	public void removeAttribute(String container, Object key);

	public void removeContainer(String container);

	public boolean containsAttribute(String container, Object key);

	public boolean containsContainer(String container);

	public void load(String setName) throws AttributeSetStorageException;

	public void save() throws AttributeSetStorageException;

}
