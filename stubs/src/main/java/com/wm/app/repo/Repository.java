// Stand-in for the integration server's repository: named contexts of stored IData entries, kept in memory.
package com.wm.app.repo;

import java.util.HashMap;
import java.util.Map;

public class Repository {
	private static final Repository current = new Repository();

	private final Map<String, RepositoryContext> contexts = new HashMap<String, RepositoryContext>();

	public static Repository getCurrent() {
		return current;
	}

	public synchronized boolean contextExists(String name) throws RepositoryException {
		return contexts.containsKey(name);
	}

	public synchronized RepositoryContext getContext(String name) throws RepositoryException {
		RepositoryContext context = contexts.get(name);
		if (context == null) {
			throw new RepositoryException("no repository context " + name);
		}
		return context;
	}

	public synchronized RepositoryContext createContext(String name) throws RepositoryException {
		if (contexts.containsKey(name)) {
			throw new RepositoryException("repository context " + name + " exists");
		}
		RepositoryContext context = new RepositoryContext();
		contexts.put(name, context);
		return context;
	}
}
