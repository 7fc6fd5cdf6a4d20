package com.wm.monitor.permission;

/**
 * Entity Attribute Store (Permissions and Preferences).
 * These are simple Hashtable lookup tables stored under separate Repository entries.
 *
 */
public class EntityAttributes
{
	/**
	 * getSet selects the preference set only for PREF; any other value selects the permission set.
	 */
	public static final int PERM = 1;
	public static final int PREF = 2;
	/* Name of the set for permission attributes */
	private static final String PERMS = "perms";
	/* Name of the set for preferences */
	private static final String PREFS = "prefs";

	/**
	 * Loaded on first use and then cached for the life of the class; never reloaded from the
	 * repository afterwards.
	 */
	private static AttributeSet perms = null;
	private static AttributeSet prefs = null;

	/**
	 * Get the Permissions Set.
	 * All monitor permissions as stored in the repository.
	 *
	 * @return the PERMS <code>AttributeSet</code>
	 */
	public static AttributeSet getPerms()
	{
		if(perms == null)
		{
			try
			{
				perms = new SimpleRepoAttributeSet(PERMS);
			}

			catch(AttributeSetStorageException asse)
			{
				// A load failure is printed and rethrown unchecked, so getPerms declares no
				// exception; perms stays null and the next call tries to load again.
				asse.printStackTrace(
					System.out);
				throw new RuntimeException(asse.toString());

			}
		}

		return perms;

	}

	/**
	 * Get the Prefs Set.
	 * All monitor prefs as stored in the repository.
	 *
	 * @return the PREFS <code>AttributeSet</code>
	 */
	public static AttributeSet getPrefs()
	{
		if(prefs == null)
		{
			try
			{
				prefs = new SimpleRepoAttributeSet(PREFS);
			}

			catch(AttributeSetStorageException asse)
			{
				// Same as getPerms: the failure is rethrown unchecked and prefs stays null, so a
				// later call tries to load again.
				asse.printStackTrace(
					System.out);
				throw new RuntimeException(asse.toString());

			}
		}

		return prefs;

	}

	/**
	 * Get the real attribute Set.
	 *
	 * @param type one of the set identifiers
	 * @return the PERMS or PREFS AttributeSet
	 */
	private static AttributeSet getSet(final int type)
	{
		// Any type other than PREF, including unknown values, falls through to the permission set.
		return ((type == PREF) ?
			getPrefs() : getPerms());
	}

	/**
	 * Save the Perms.
	 *
	 * @throws AttributeSetStorageException
	 */
	public static void savePerms() throws AttributeSetStorageException
	{
		saveSet(PERM);
	}

	/**
	 * Save the Prefs.
	 *
	 * @throws AttributeSetStorageException
	 */
	public static void savePrefs() throws AttributeSetStorageException
	{
		saveSet(PREF);

	}

	/**
	 * Save the real attribute Set.
	 *
	 * @param type one of the set identifiers
	 */
	private static void saveSet(int type)
		throws AttributeSetStorageException
	{
		AttributeSet attributeSet =
			getSet(type);

		// Writes the whole cached set back; changes made through setAttr or removeAttr stay in
		// memory only until this runs.
		attributeSet.save();

	}

	/**
	 * Set the Permission of a particular attribute for a particular user Name.
	 *
	 * @param name  user
	 * @param attribute  name of permission
	 * @param value (granted or not)
	 */
	public static void setPerm(String name, String attribute, Object value)
	{
		setAttr(EntityAttributes.PERM, name, attribute, value);

	}

	/**
	 * Set a user Preference.
	 *
	 * @param name  user
	 * @param attribute  name of preference
	 * @param value (String, Integer, Boolean...etc)
	 */
	public static void setPref(String name, String attribute, Object value)
	{
		setAttr(EntityAttributes.PREF, name, attribute, value);
	}

	/**
	 * Set a user Attribute (could be Permissions or Prefs).
	 *
	 * @param type which type of set is this attribute belong to?
	 * @param name  user
	 * @param attribute  name of attribute
	 * @param value
	 */
	public static void setAttr(int type, String name, String attribute, Object value)
	{
		// The user name is the container and the attribute name is the key within it.
		AttributeSet attributeSet =
			getSet(type);

		// update the attributeSet
		attributeSet.setAttribute(name, attribute, value);

	}

	/**
	 * Get Permission.
	 * Get a user Permission
	 *
	 * @param name  user
	 * @param attribute  name of permission
	 * @return Object the attribute value
	 */
	public static Object getPerm(String name, String attribute)
	{
		return getAttr(EntityAttributes.PERM, name, attribute);

	}

	/**
	 * Get a user Preference.
	 *
	 * @param name  user
	 * @param attribute  name of preference
	 * @return Object the preference value
	 */
	public static Object getPref(String name, String attribute)
	{
		return getAttr(EntityAttributes.PREF, name, attribute);
	}

	/**
	 * Get a user Attribute (could be Permissions or Prefs).
	 *
	 * @param type which type of set is this attribute belong to?
	 * @param name  user
	 * @param attribute  name of attribute
	 * @return value Object
	 */
	public static Object getAttr(int type, String name, String attribute)
	{

		AttributeSet attributeSet =
			getSet(type);

		// Returns null when either the user or the attribute is absent.
		return	attributeSet.getAttribute(name, attribute);

	}

	/**
	 * Remove a user Permission.
	 *
	 * @param name  user
	 * @param attribute  name of permission
	 */
	public static void removePerm(String name, String attribute)
	{
		removeAttr(EntityAttributes.PERM, name, attribute);

	}

	/**
	 * Remove a user Preference.
	 *
	 * @param name  user
	 * @param attribute  name of preference
	 */
	public static void removePref(String name, String attribute)
	{
		removeAttr(EntityAttributes.PREF, name, attribute);

	}

	/**
	 * Remove a user Attribute (could be Permissions or Prefs).
	 *
	 * @param type which type of set is this attribute belong to?
	 * @param name  user
	 * @param attribute  name of attribute
	 */
	public static void removeAttr(int type, String name, String attribute)
	{
		AttributeSet attributeSet =
			getSet(type);

		attributeSet.removeAttribute(name, attribute);
	}

}
