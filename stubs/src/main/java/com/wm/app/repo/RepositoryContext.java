// Stand-in for a context of the integration server's repository: entries stored as encoded copies, with entry locks.
package com.wm.app.repo;

import com.wm.data.IData;
import com.wm.util.coder.IDataBinCoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * get returns a copy of what put stored. lockEntry holds an entry for this thread until its next
 * put.
 */
public class RepositoryContext {
	private final Map<String, byte[]> entries = new HashMap<String, byte[]>();
	private final Map<String, ReentrantLock> locks = new HashMap<String, ReentrantLock>();
	private final IDataBinCoder coder = new IDataBinCoder();

	public synchronized boolean containsKey(String key) throws RepositoryException {
		return entries.containsKey(key);
	}

	public IData get(String key) throws RepositoryException {
		byte[] bytes;
		synchronized (this) {
			bytes = entries.get(key);
		}
		try {
			return (bytes == null) ? null : coder.decodeFromBytes(bytes);
		} catch (IOException e) {
			throw new RepositoryException(e.toString());
		}
	}

	public void lockEntry(String key, int mode, int timeoutMs) throws RepositoryException {
		ReentrantLock lock;
		synchronized (this) {
			lock = locks.computeIfAbsent(key, k -> new ReentrantLock());
		}
		try {
			if (!lock.tryLock(timeoutMs, TimeUnit.MILLISECONDS)) {
				throw new RepositoryException("repository entry " + key + " is locked");
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RepositoryException(e.toString());
		}
	}

	public void put(String key, IData value) throws RepositoryException {
		byte[] bytes;
		try {
			bytes = coder.encodeToBytes(value);
		} catch (IOException e) {
			throw new RepositoryException(e.toString());
		}
		ReentrantLock lock;
		synchronized (this) {
			entries.put(key, bytes);
			lock = locks.get(key);
		}
		if (lock != null && lock.isHeldByCurrentThread()) {
			lock.unlock();
		}
	}
}
