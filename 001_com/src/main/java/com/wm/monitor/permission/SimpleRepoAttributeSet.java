package com.wm.monitor.permission;

import com.wm.app.repo.Repository;
import com.wm.app.repo.RepositoryContext;
import com.wm.app.repo.RepositoryException;
import com.wm.data.IData;
import com.wm.data.IDataCursor;
import com.wm.monitor.common.util.Debug;
import com.wm.monitor.common.util.PkgUtil;
import com.wm.util.Values;

import java.util.Hashtable;

/**
 * Repository implementation of an attribute set.
 * This is a Hashtable of Hashtables stored
 * as an IS Value in the Repository. When in memory, these
 * are a straight 2 level Hashtable. The container is the
 * name of the parent Hashtable and the key relates to the child
 * Hashtable. The following attributes are stored:
 *
 * <ul>
 * <li> Permissions and Preferences
 * </ul>
 *
 */
public class SimpleRepoAttributeSet implements AttributeSet
{
	/**
	 * All sets share one repository context of this name; each set is one entry in it, keyed by
	 * its set name.
	 */
	private static final String STORENAME = "webforms";

	private Hashtable attSet = null;
	private String setName = null;

	boolean newSet = false;

	/**
	 * Constructor.
	 *
	 * @param setName name of the set to load
	 * @throws AttributeSetStorageException
	 */
	public SimpleRepoAttributeSet(String setName)
		throws AttributeSetStorageException
	{
		load(setName);

	}

	/**
	 * Get Hashtable from Hashtable (container).
	 *
	 * @param container the Hashtable on which a lookup will be performed
	 * @param key the key top lookup
	 * @return the stored value, or null
	 */
	public Object getAttribute(String container, Object key)
	{

		Object value = null;

		// An unknown container reads as null rather than failing.
		if (attSet.containsKey(container))
		{
			value =
			((Hashtable) attSet.get(container)).
						get(key);
		}

		return value;
	}

	/**
	 * Insert Object into Hashtable (container).
	 *
	 * @param container the Hashtable into which we insert
	 * @param key of the value
	 * @param value the obj that we want to store in container
	 */
	public void setAttribute(String container, Object key, Object value)
	{
		Hashtable contnr = null;

		if (containsContainer(container))
		{
			contnr =
				(Hashtable) attSet.get(container);
		}
		else
		{
			contnr = new Hashtable();
			// A missing container is created on the first write to it.
			attSet.put(container, contnr);
		}

		// Hashtable rejects null keys and values, so a null value throws only after the old
		// mapping has been removed.
		contnr.remove(key);
		contnr.put(key, value);
	}

	/**
	 * Remove key from container.
	 *
	 * @param container
	 * @param key the key about to be (possibly) removed
	 */

	public void removeAttribute(String container, Object key)
	{
		if (containsContainer(container))
		{
			((Hashtable) attSet.get(container)).remove(key);
		}
	}


	/**
	 * Remove container.
	 *
	 * @param container the Hashtable which we want to remove
	 */
	public void removeContainer(String container)
	{
		if (containsContainer(container))
		{
			attSet.remove(container);
		}
	}

	/**
	 * Does container contain key.
	 * Does the Hashtable (container) used as a lookup contain the correct mapping.
	 *
	 * @param container the Hashtable to be checked for key
	 * @param key the lookup
	 * @return true/false
	 */
	public boolean containsAttribute(String container, Object key)
	{
		if (containsContainer(container))
		{
			return
				((Hashtable) attSet.get(container)).
							containsKey(key);
		}
		return false;
	}

	/**
	 * Does this set contain this container.
	 *
	 * @param container
	 * @return true/false
	 */
	public boolean containsContainer(String container)
	{
		return  attSet.containsKey(container);
	}

	/**
	 * Load the Hashtable (container level 0 - parent).
	 *
	 * @param setName  Key of the Hashtable to load
	 * @throws AttributeSetStorageException
	 */
	public void load(String setName) throws AttributeSetStorageException
	{
		// Kept before the repository is read, so save uses this name even when the set started
		// empty.
		this.setName = setName;

		try
		{
			Repository r = Repository.getCurrent();

			if ( r.contextExists( STORENAME ) )
			{
				RepositoryContext rc = r.getContext( STORENAME );

				Debug.logDebugPlus(3,600,119,STORENAME);

				// A missing context or entry yields an empty set; nothing is written until save.
				if ( rc.containsKey( setName ) )
				{
					Debug.logDebugPlus(3,601,119,setName);

					IData output = rc.get( setName );

					IDataCursor cOutput = output.getCursor();

					// The stored IData holds the table under a key equal to the set name, matching
					// how save builds it.
					cOutput.first( setName );

					attSet =
						(java.util.Hashtable) cOutput.getValue();

					cOutput.destroy();
				}
				else
				{
					attSet = new Hashtable();
				}
			}
			else
			{
				attSet = new Hashtable();
			}
		}

		catch(RepositoryException re)
		{
			// Repository failures are logged and rethrown as the checked storage exception, with
			// the set name in the message.
			Debug.logDebug(0,120,Debug.stackTraceToString(re));
			Debug.logError(602, 119, setName, re.toString());
			throw new AttributeSetStorageException(PkgUtil.msg(602, new String [] {setName, re.toString()}));

		}
	}

	/**
	 * Save this Hashtable (container level 0 - parent).
	 *
	 * @throws AttributeSetStorageException
	 */
	public void save() throws AttributeSetStorageException
	{
		try
		{
			Repository r = Repository.getCurrent();
			RepositoryContext rc = null;

			if ( r.contextExists( STORENAME ) )
			{
				rc = r.getContext( STORENAME );
			}
			else
			{
				// The shared context is created by the first save.
				rc = r.createContext( STORENAME );
			}

			// Wrapping the table under the set name lets load find it again with
			// cursor.first(setName).
			Hashtable save = new Hashtable();

			save.put(setName, attSet);

			Values v = new Values(save);

			// The entry is locked before it is overwritten.
			rc.lockEntry(setName, 3, 10000);
			rc.put(setName, v);

			Debug.logDebugPlus( 3,603,119,setName );
			return;
		}

		catch ( RepositoryException re )
		{
			Debug.logDebug(0,120,Debug.stackTraceToString(re));
			Debug.logError(604, 119, setName, re.toString());
			throw new AttributeSetStorageException(PkgUtil.msg(604, new String [] {setName, re.toString()}));

		}
	}

	/**
	 * Get the actual map (hashtable of hashtables) wrapped by
	 * this container.
	 *
	 * @return the wrapped Hashtable
	 */
	protected Hashtable getContainer() {
		// Returns the live table, not a copy; changes made through it are written by the next save
		// on this instance.
		return this.attSet;
	}

}
