/*
 * Exercises the DLS access-rights services on the portal: per-role lists of processes, document
 * types, services and KPIs, a process's dimensions, catalogues fetched through web services,
 * queries kept in the portal, and DLS event listeners. All tests share one static portal, so each
 * uses a role of its own (u1 to u6) to keep its stored rights apart. Web services are replaced by
 * dynamic proxies registered with WSClient, and each call is answered from a lambda given the
 * method name and arguments.
 */
package com.talrero.bpo.portal.dls;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.common.dls.QueryHelper;
import com.talrero.bpo.common.service.mon.Document;
import com.talrero.bpo.common.service.mon.Service;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.service.data.access.model.IEventService;
import com.talrero.bpo.service.data.access.model.IKPIService;
import com.talrero.bpo.service.dls.Attribute;
import com.talrero.bpo.service.dls.DLSBaseValueObject;
import com.talrero.bpo.service.dls.Dimension;
import com.talrero.bpo.service.dls.DimensionStore;
import com.talrero.bpo.service.dls.IDLSInstanceFilterService;
import com.talrero.bpo.service.dls.InvalidBusinessDataTypeException;
import com.talrero.bpo.service.dls.KPIMonitorValueObject;
import com.talrero.bpo.service.monitor.IMonitorService;
import com.talrero.bpo.service.monitor.Monitor;
import com.talrero.caf.wsclient.WSClient;
import com.talrero.optimize.event.common.DimensionDefinition;
import com.talrero.optimize.event.common.KPI;
import com.talrero.portal.event.add.impl.CreateEvent;
import com.talrero.portal.service.meta2.thing.IThingID;
import com.talrero.portal.system.IURI;
import com.talrero.portal.system.impl.DirPrincipal;
import com.talrero.portal.system.impl.Portal;
import com.talrero.rtl.event.IEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

import org.junit.jupiter.api.Test;

/** The DLS services on the portal stand-in; each test works on a role of its own. */
class DlsServicesTest {
	/**
	 * One portal for the whole class; what one test stores stays there for the others.
	 */
	private static final Portal portal = Portal.getPortal();
	static {
		portal.create(QueryHelperPortal.DLS_URI); // the data security folder, as the install leaves it
	}

	/**
	 * Returns a modifiable ArrayList of the names, unlike the lists List.of gives.
	 */
	private static ArrayList<String> list(String... names) {
		return new ArrayList<String>(Arrays.asList(names));
	}

	/** A web-service proxy as WSClient hands it out, answering each call by method name and arguments. */
	@SuppressWarnings("unchecked")
	private static <T> T register(Class<T> type, BiFunction<String, Object[], Object> answer) {
		// Every proxy call, toString and equals included, goes to answer with the method name and
		// the argument array; that array is null for calls without arguments.
		T proxy = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> answer.apply(m.getName(), a));
		// The services under test get this proxy from WSClient for the interface.
		WSClient.registerProxy(type, proxy);
		return proxy;
	}

	@Test // U1
	void resourceListsPerRole() throws Exception {
		// Each test adds its own role before storing rights for it.
		portal.addPrincipal(Portal.ROLE, "u1");
		BusinessProcessServices.setAccessiableBusinessProcesses("u1", list("P1", "P2"));
		// update adds to the stored list, so P3 joins P1 and P2 rather than replacing them.
		BusinessProcessServices.updateAccessiableBusinessProcesses("u1", list("P3"));
		DocumentTypeServices.setAccessiableDocumentTypes("u1", list("Order"));
		ServiceServices.setAccessiableServices("u1", list("svc:a", "svc:b"));
		// Only svc:a is removed, so svc:b remains.
		ServiceServices.deleteServices("u1", List.of("svc:a"));
		// Compared as sets, so the order of the stored processes does not matter.
		assertEquals(Set.of("P1", "P2", "P3"), Set.copyOf(BusinessProcessServices.getAccessiableBusinessProcesses("u1")));
		assertEquals(List.of("Order"), DocumentTypeServices.getAccessiableDocumentTypes("u1"));
		assertEquals(List.of("svc:b"), ServiceServices.getAccessiableServices("u1"));
		// A role with nothing stored gives an empty list, not an error.
		assertEquals(List.of(), ResourceServices.getAccessiableResources("nobody", "KPIs"));
		// An unknown resource type throws.
		assertThrows(InvalidBusinessDataTypeException.class, () -> ResourceServices.getAccessiableResources("u1", "Printers"));
	}

	@Test // U2
	void dimensionsOfAProcess() throws Exception {
		portal.addPrincipal(Portal.ROLE, "u2");
		BusinessProcessServices.setAccessiableBusinessProcesses("u2", list("P1"));
		Dimension region = new Dimension("Region", List.of(new Attribute("country", List.of("DE", "FR"))));
		// Boolean.TRUE is what getAccessiableBPModel reads back below.
		BusinessProcessServices.setAccessiableDimensions("u2", "P1", new DimensionStore(List.of(region), Boolean.TRUE));
		DimensionStore store = BusinessProcessServices.getAccessiableDimensions("u2", "P1");
		assertTrue(store.getAccessiableBPModel());
		Dimension dimension = (Dimension) store.getDimensions().get(0);
		Attribute attribute = (Attribute) dimension.getAttributes().get(0);
		assertEquals("Region/country", dimension.getName() + "/" + attribute.getName());
		assertEquals(Set.of("DE", "FR"), Set.copyOf(attribute.getAttributeValues()));
		// For a process with nothing stored, the store comes back with null dimensions rather than
		// as null itself.
		assertNull(BusinessProcessServices.getAccessiableDimensions("u2", "P9").getDimensions());
	}

	@Test // U3
	void kpisAndTheirMonitors() throws Exception {
		portal.addPrincipal(Portal.ROLE, "u3");
		KPIServices.setAccessibleKPIs("u3", List.of("rev", "cost"));
		// update adds margin to rev and cost.
		KPIServices.updateAccessibleKPIs("u3", List.of("margin"));
		assertEquals(Set.of("rev", "cost", "margin"), Set.copyOf(KPIServices.getAccessibleKPIs("u3")));
		// false limits the KPI to the listed monitors 7 and 9.
		KPIServices.setAccessibleMonitorsForKPI("u3", "rev", new KPIMonitorValueObject("rev", List.of("7", "9"), false));
		KPIMonitorValueObject rev = KPIServices.getAccessibleMonitorsForKPI("u3", "rev");
		assertFalse(rev.getIsAllMonitorsAllowed());
		assertEquals(Set.of("7", "9"), Set.copyOf(rev.getMonitors()));
		// A KPI with no monitor entry allows all monitors.
		assertTrue(KPIServices.getAccessibleMonitorsForKPI("u3", "cost").getIsAllMonitorsAllowed());
		// set replaces the whole list, dropping rev and margin.
		KPIServices.setAccessibleKPIs("u3", List.of("cost"));
		assertEquals(List.of("cost"), KPIServices.getAccessibleKPIs("u3"));
	}

	@Test // U4
	void catalogueThroughTheWebServices() {
		KPI revenue = new KPI(), cpu = new KPI();
		revenue.setName("rev");
		revenue.setDisplayName("Revenue");
		revenue.setBusiness(true);
		cpu.setName("cpu");
		// Answers every call with both KPIs.
		register(IKPIService.class, (m, a) -> List.of(revenue, cpu));
		assertEquals(2, KPIServices.getAllKPIs("http://ae/wsdl", "http://ae").size());
		// With the empty query the first result is rev, keyed by its name and labelled with its
		// display name.
		DLSBaseValueObject business = (DLSBaseValueObject) KPIServices.getAllKPIs(QueryHelper.EMPTY_QUERY, "w", "e").get(0);
		assertEquals("rev/Revenue", business.getKey() + "/" + business.getLabel());
		Monitor monitor = new Monitor();
		monitor.setMonitorId(7);
		// Answers with monitor 7 only when asked for rev; the key comes back as the monitor id in
		// text.
		register(IMonitorService.class, (m, a) -> "rev".equals(a[0]) ? List.of(monitor) : List.of());
		assertEquals("7", ((DLSBaseValueObject) KPIServices.getMonitorForKPI("rev", "w", "e").get(0)).getKey());
		DimensionDefinition definition = new DimensionDefinition();
		definition.setName("Region");
		definition.setRevision(2);
		com.talrero.optimize.event.common.Dimension de = new com.talrero.optimize.event.common.Dimension(), fr = new com.talrero.optimize.event.common.Dimension();
		de.getAttributes().put("country", "DE");
		fr.getAttributes().put("country", "FR");
		// The definition lookup gives Region. The dimension lookup gives both values only when its
		// second argument is 2, which shows the definition's revision is passed on.
		register(IEventService.class, (m, a) -> m.equals("getDimensionDefinitionsByBusinessProcess") ? List.of(definition)
				: a[1].equals(2) ? List.of(de, fr) : List.of());
		Dimension region = (Dimension) BusinessProcessServices.getAllDimensions("P1", "w", "e").get(0);
		assertEquals("Region", region.getName());
		assertEquals(List.of("DE", "FR"), ((Attribute) region.getAttributes().get(0)).getAttributeValues());
		// Both services answer every call with one name.
		register(Document.class, (m, a) -> new String[] { "Order" });
		register(Service.class, (m, a) -> new String[] { "svc:a" });
		assertEquals(List.of("Order"), DocumentTypeServices.getAllDocumentTypes("u", "p", "w", "e"));
		assertEquals(List.of("svc:a"), ServiceServices.getAllServices("u", "p", "w", "e"));
	}

	@Test // U5
	void queriesKeptInThePortal() throws Exception {
		// ann5 is a member of role u5, and the saved query must give her access.
		DirPrincipal role = portal.addPrincipal(Portal.ROLE, "u5"), ann = portal.addPrincipal(Portal.USER, "ann5");
		role.addMember(ann);
		// The config portlet holds the WSDL address of the instance-filter service that saveQuery
		// calls.
		portal.updateProperties(null, portal.create("/portlet/wm_bam_ws_config"), Map.of("dlsInstanceFilterServiceWsdlUrl", "http://ae/wsdl"));
		List<String> dropped = new ArrayList<String>();
		// Collects the names in the string array the filter service is called with; the boolean
		// from addAll becomes the call's result.
		register(IDLSInstanceFilterService.class, (m, a) -> dropped.addAll(List.of((String[]) a[0])));
		IQuery query = QueryHelper.queryFactory(null, "or", "u5", null, null, null, false, false);
		QueryHelper.queryAdd(query, QueryHelper.queryFactory("process", "atomic", "p", "equalTo", "P1", "string", true, false));
		QueryHelperPortal.saveQuery(query, "u5");
		// The member is passed on in two forms, her plain name and her directory name.
		assertEquals(List.of("ann5", "uid=ann5,ou=users"), dropped);
		// The query is stored as a child of the DLS folder named after the role.
		IThingID node = portal.getPrimaryChild(portal.acquire(QueryHelperPortal.DLS_URI), "u5");
		// The member gets access level 1 on that node, while the admin gets 0.
		assertEquals(1, portal.getAccess(null, node, ann.getDirectoryPrincipalID()));
		assertEquals(0, portal.getAccess(null, node, portal.getAdminUserID()));
		IQuery loaded = QueryHelperPortal.loadQuery("u5");
		// Saved and loaded queries are compared by their text form.
		assertEquals(query.toString(), loaded.toString());
		// The case-sensitive flag of the atomic condition survives the round trip.
		assertTrue(QueryHelper.queryGet(loaded, "p").isCaseSensitive());
		QueryHelperPortal.removeQuery("u5");
		// After removal there is nothing to load.
		assertNull(QueryHelperPortal.loadQuery("u5"));
	}

	/** A listener the portal makes anew for each event. */
	static class Counter implements IDLSEvent.IListener {
		/**
		 * Static, so the count survives the new instance made for each event.
		 */
		static int events;

		public void onEvent(IDLSEvent ev) {
			events++;
		}
	}

	@Test // U6
	void dlsEventReachesItsListeners() {
		IThingID dls = portal.acquire(QueryHelperPortal.DLS_URI), admin = portal.getAdminUserID();
		IURI role = portal.addPrincipal(Portal.ROLE, "u6").getURI();
		List<String> got = new ArrayList<String>();
		IDLSEvent.IListener listener = ev -> got.add("event " + ev.getPrincipalURI());
		IDLSEvent.ISynchronousListener synchronous = ev -> got.add("sync " + ev.getPrincipalURI());
		IDLSEvent.Listeners.add(listener);
		IDLSEvent.SynchronousListeners.add(synchronous);
		// The same listener is added again for the queue "dls", so one event reaches it twice.
		IDLSEvent.QueueListeners.add(listener, "dls");
		// The portal makes a new Counter for each event it delivers.
		IDLSEvent.Listeners.instantiateOnEvent(Counter.class);
		IEvent.fire(new DLSEvent(dls, admin, 0, dls, role));
		// Only the DLSEvent reaches the DLS listeners; this CreateEvent adds no entry, as the
		// three entries below show.
		IEvent.fire(new CreateEvent(dls, admin, 0, dls));
		// The synchronous listener runs before the other two.
		assertEquals(List.of("sync u6", "event u6", "event u6"), got);
		assertEquals(1, Counter.events);
		IDLSEvent.Listeners.remove(listener);
		IDLSEvent.SynchronousListeners.remove(synchronous);
		IDLSEvent.QueueListeners.remove(listener, "dls");
		IDLSEvent.Listeners.remove(Counter.class);
		// After removal the same event reaches none of them, so the counts stay at 3 and 1.
		IEvent.fire(new DLSEvent(dls, admin, 0, dls, role));
		assertEquals(3, got.size());
		assertEquals(1, Counter.events);
	}
}
