/*
 * Holds process objects keyed by their integer version number. addProcess records each version
 * number in a sorted set and maps it to its process. The query methods combine the two: the set
 * supplies the ordering for latest-version queries, and the map supplies the process for a number.
 */
package com.talrero.bpo.common.process.model.container;

import com.talrero.bpo.common.process.model.IProcess;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class ProcessVersionContainer implements IProcessVersionContainer, Serializable {
	
	/**
	 * Version numbers in ascending numeric order, so last() gives the highest.
	 */
	private SortedSet version = new TreeSet(new VersionComparator());
	private Map modelByVersion = new HashMap();
	
	public ProcessVersionContainer() {
	}
	
	public void addProcess(IProcess process) {
		Integer ver = new Integer(process.getVersion());
		version.add(ver);
		// Adding a version number that already exists replaces the stored process.
		modelByVersion.put(ver, process);
	}

	public IProcess getVersion(Integer versionNum) {
		return (IProcess) modelByVersion.get(versionNum);
	}
	
	public IProcess getLatestVersion() {
		// Throws NoSuchElementException when no process has been added.
		Integer latest = (Integer) version.last();
		return getVersion(latest);
	}
	
	public Map<String, IProcess> getAllLatestModelVersions() {
		// A null model version sorts first.
		Map<String, IProcess> vMap = new TreeMap<String, IProcess>(Comparator.nullsFirst(Comparator.<String>naturalOrder()));
		// Versions are visited in ascending order, keeping the highest version for each model
		// version. Versions 1 and 2 with model "A" and version 3 with "B" give {A: 2, B: 3}.
		for (Iterator i = version.iterator(); i.hasNext(); ) {
			Integer version = (Integer) i.next();
			IProcess proc = getVersion(version);
			
			if (proc != null) {
				if (!vMap.containsKey(proc.getModelVersion())) {
					vMap.put(proc.getModelVersion(), proc);
				} else if (version.intValue() > ((IProcess) vMap.get(proc.getModelVersion())).getVersion()) {
					vMap.put(proc.getModelVersion(), proc);
				}
			} else {
				System.err.println("WARN: getAllLatestModelVersions - process was not found for version " + version);
			}
		}
		return vMap;
	}
	

	public Collection<IProcess> getProcessByModelVersion(String modelVersion) {
		Collection<IProcess> processes = new ArrayList<IProcess>();
		for (Iterator i = modelByVersion.keySet().iterator(); i.hasNext(); ) {
			Integer id = (Integer) i.next();
			IProcess proc = (IProcess) modelByVersion.get(id);
			// A process with a null model version never matches, so a null argument returns an
			// empty collection.
			if (proc.getModelVersion() != null) {
				if (proc.getModelVersion().equals(modelVersion)) {
					processes.add(proc);
				}
			}
		}
		return processes;
	}

	public Collection allVersions() {
		// Returns the set field itself, so changes made by a caller affect this container.
		return version;
	}
	
	public Collection<IProcess> getAllProcesses() {
		Collection<IProcess>col = new ArrayList<IProcess>();
		// Follows hash map iteration order, not version order.
		for (Iterator i = modelByVersion.keySet().iterator(); i.hasNext(); ) {
			Integer id = (Integer) i.next();
			col.add( (IProcess) modelByVersion.get(id) );
		}
		return col;
	}
	
	class VersionComparator implements Comparator, Serializable {
		public VersionComparator() {
		}

		public int compare (Object a, Object b) {

			// Casting means any non-Integer element throws ClassCastException.
			Integer ai = (Integer) a;
			Integer bi = (Integer) b;
			
			return ai.compareTo(bi);
		}
	}

}
