/*
 * Checks a range of service-layer classes by building small objects and asserting on them: sorting
 * of monitor trees and parent links in custom trees, purge configuration and purge states,
 * building an ACDL composite from assets and their dependencies, and wrapping exceptions as
 * subscription exceptions whose messages are ParameterizedMessage encodings. It also covers
 * time-indexed attribute values, dimensional monitor queries and the storing of monitor dimensions
 * in a summary.
 */
package com.talrero.bpo.service;

import static org.junit.jupiter.api.Assertions.*;

import com.talrero.bpo.service.acdl.AcdlCompositeBuilder;
import com.talrero.bpo.service.acdl.AcdlHelper;
import com.talrero.bpo.service.customtree.CustomTreeNode;
import com.talrero.bpo.service.customtree.FolderNodeMetadata;
import com.talrero.bpo.service.customtree.KPINodeMetadata;
import com.talrero.bpo.service.eda.exception.EDASubscriptionServiceException;
import com.talrero.bpo.service.eda.exception.Keys;
import com.talrero.bpo.service.extractor.OptimizeAsset;
import com.talrero.bpo.service.livepurge.configuration.PurgeConfiguration;
import com.talrero.bpo.service.livepurge.status.IPurgeStatus;
import com.talrero.bpo.service.livepurge.status.PurgeState;
import com.talrero.bpo.service.livepurge.status.PurgeStatusDTO;
import com.talrero.bpo.service.monitor.*;
import com.talrero.bpo.service.tree.*;
import com.talrero.deployer.common.acdl.AcdlAsset;
import com.talrero.deployer.common.acdl.AcdlCompositeAsset;
import com.talrero.deployer.common.acdl.AcdlConstants;
import com.talrero.optimize.event.common.MonitorDimension;
import com.talrero.optimize.util.ParameterizedMessage;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ServiceJobsTest {

	/**
	 * Returns the child names in their current order, so a sort can be checked with one array
	 * comparison.
	 */
	private static String[] names(ITreeNode node) {
		ITreeNode[] children = node.getChildren();
		String[] names = new String[children.length];
		for (int i = 0; i < children.length; i++)
			names[i] = children[i].getName();
		return names;
	}

	@Test
	void r8_monitorTreeAndCustomTree() {
		Tree tree = new Tree("root", ITree.TYPE_BUSINESS);
		ITreeNode root = tree.getRoot();
		MonitorDetail detail = new MonitorDetail();
		detail.setName("a-monitor");
		root.addChild(new MonitorTreeNode(detail));
		root.addChild(new TreeNode(TreeNodeType.FOLDER, "zeta"));
		ITreeNode alpha = new TreeNode(TreeNodeType.FOLDER, "alpha");
		root.addChild(alpha);
		alpha.addChild(new TreeNode(TreeNodeType.KPI_FOLDER, "y"));
		alpha.addChild(new TreeNode(TreeNodeType.KPI_FOLDER, "x"));
		alpha.addChild(new TreeNode(TreeNodeType.KPI_FOLDER, "x"));
		// The comparator is reversed, so names come out descending: zeta, alpha, a-monitor. The
		// check on alpha's children shows that the sort also reaches nested nodes (y before x) and
		// keeps both of the duplicate x entries.
		root.sortWeighted(Collections.reverseOrder());
		assertArrayEquals(new String[] { "zeta", "alpha", "a-monitor" }, names(root));
		assertArrayEquals(new String[] { "y", "x", "x" }, names(root.getChild("alpha")));
		// Lookup by name returns the node that holds the very MonitorDetail instance added above.
		assertSame(detail, ((MonitorTreeNode) root.getChild("a-monitor")).getMonitor());
		assertTrue(tree.isBusinessType() && !tree.isSystemType());

		CustomTreeNode folder = new CustomTreeNode();
		// The folder's display name comes from the metadata set here; the test expects "Sales".
		folder.setContainedMetadata(new FolderNodeMetadata("Sales", FolderNodeMetadata.ROOT_TYPE));
		CustomTreeNode kpi = new CustomTreeNode();
		kpi.setContainedMetadata(new KPINodeMetadata("orderCount", 1, "Order count", false, false));
		folder.addChild(kpi);
		assertSame(folder, kpi.getParent());
		assertEquals("Sales", folder.getDisplayName());
		// Removing the only child is expected to leave an empty list, and not a list holding null.
		folder.removeChild(kpi);
		assertTrue(folder.getChildren().isEmpty());
	}

	@Test
	void r9_purgeConfigurationAndStatus() {
		PurgeConfiguration conf = new PurgeConfiguration(new int[] { PurgeConfiguration.SCHEMA_PROCESS_AUDIT, PurgeConfiguration.SCHEMA_ANALYSIS },
				0L, 10, 1000L, 500, null);
		assertTrue(conf.isSchemaSelected(PurgeConfiguration.SCHEMA_ANALYSIS));
		assertFalse(conf.isSchemaSelected(PurgeConfiguration.SCHEMA_PROCESS_TRACKER));
		conf.getSchemata()[0] = 2;
		assertTrue(conf.isSchemaSelected(PurgeConfiguration.SCHEMA_PROCESS_AUDIT));

		// IDLE may move to DELETING but COMPLETED may not; DELETING counts as running and FAILED
		// does not.
		assertTrue(PurgeState.IDLE.isValidTransition(PurgeState.DELETING));
		assertFalse(PurgeState.COMPLETED.isValidTransition(PurgeState.DELETING));
		assertTrue(PurgeState.DELETING.isRunning() && !PurgeState.FAILED.isRunning());

		// The stub returns fixed values, and only the failure message is checked: the DTO is
		// expected to wrap it in PRE tags and keep the newline as it is.
		PurgeStatusDTO dto = new PurgeStatusDTO(new IPurgeStatus() {
			public long getEstimatedInstancesForPurge() { return 4; }
			public long getEstimatedRowsForPurge() { return 40; }
			public double calculateProgress() { return 50; }
			public long getPurgedRows() { return 20; }
			public long calculateRemainingTime() { return 3; }
			public long getRunTime() { return 3; }
			public double calculateSpeed() { return 6.5; }
			public String getFailureMessage() { return "disk\nfull"; }
			public PurgeState getState() { return PurgeState.FAILED; }
		});
		assertEquals("<PRE>disk\nfull</PRE>", dto.getFailureMessage());
	}

	@Test
	void r10_compositeOfTwoAssetsWithOneDependency() {
		// The rule name holds a space and a '*' so that the asset id encoding can be checked
		// further down.
		OptimizeAsset rule = new OptimizeAsset("r 1*", "Rule", "Rule one");
		OptimizeAsset kpi = new OptimizeAsset("k1", "KPI", "KPI one");
		Map<String, OptimizeAsset[]> deps = new HashMap<String, OptimizeAsset[]>();
		// Dependencies are keyed by the rule's unique asset id, and the KPI is listed twice on
		// purpose.
		deps.put(AcdlHelper.constructUniqueAssetId(rule, true), new OptimizeAsset[] { kpi, kpi });
		// The rule is passed twice, yet the composite is expected to hold two assets, and the rule
		// only one dependency, so duplicates are collapsed.
		AcdlCompositeAsset composite = new AcdlCompositeBuilder(true).build("c1", "Composite", new OptimizeAsset[] { rule, kpi, rule }, deps);

		assertEquals("c1", composite.getName());
		assertEquals("10.5.0.0", composite.getRuntimeVersion());
		assertEquals(AcdlConstants.SAGApplicationNs.OPTIMIZE, composite.getTargetNamespace());
		assertEquals("${buildVersion}", composite.getBuildData().get("BuildVersion"));
		assertEquals(2, composite.getAssets().size());
		AcdlAsset ruleAsset = null;
		// The rule's id is its type, a dot and its form-encoded name: the space becomes '+' and
		// the '*' becomes "%2A".
		for (AcdlAsset asset : composite.getAssets())
			if (asset.getId().equals("Rule.r+1%2A"))
				ruleAsset = asset;
		assertEquals("Rule one", ruleAsset.getName());
		assertEquals(Boolean.TRUE, ruleAsset.getDeployable());
		assertEquals("Rule", ruleAsset.getImplementation().getType());
		assertEquals(1, ruleAsset.getDependencies().size());
		assertEquals("KPI.k1", ruleAsset.getDependencies().get(0).getId());
		// encode and decode are expected to round-trip the same awkward name.
		assertEquals("r 1*", AcdlHelper.decode(AcdlHelper.encode("r 1*")));
	}

	@Test
	void r12_localisesSubscriptionExceptions() {
		EDASubscriptionServiceException own = new EDASubscriptionServiceException(Keys.MESSAGE_CANNOT_EXTRACT_FIELDS, "orders|eu");
		// An exception that is already of this type is returned as it is, not wrapped again.
		assertSame(own, EDASubscriptionServiceException.localizeException(own));

		// A local Localizable whose arguments hold a separator character and a number, to test
		// escaping and string conversion.
		class Failure extends RuntimeException implements Localizable {
			public String getKey() { return Keys.MESSAGE_CANNOT_LIST_EVENT_TYPES; }
			public Object[] getArgs() { return new Object[] { "a|b", 7 }; }
		}
		Failure cause = new Failure();
		EDASubscriptionServiceException e = EDASubscriptionServiceException.localizeException(cause);
		assertSame(cause, e.getCause());
		assertEquals(Keys.MESSAGE_CANNOT_LIST_EVENT_TYPES, e.getKey());
		// The message is a ParameterizedMessage encoding: escaping keeps "a|b" whole, and 7 comes
		// back as "7".
		ParameterizedMessage decoded = ParameterizedMessage.decode(e.getMessage());
		assertEquals(Keys.MESSAGE_CANNOT_LIST_EVENT_TYPES, decoded.getMsgBody());
		assertArrayEquals(new Object[] { "a|b", "7" }, decoded.getMsgParams());

		// A plain exception has no key; its own text becomes the message, which decodes to a body
		// with no parameters.
		EDASubscriptionServiceException plain = EDASubscriptionServiceException.localizeException(new IllegalStateException("boom"));
		assertEquals("boom", plain.getMessage());
		assertNull(plain.getKey());
		assertEquals("boom", ParameterizedMessage.decode(plain.getMessage()).getMsgBody());
	}

	@Test
	void r13_attributeValuesAndDimensionalQueries() {
		AttributeValues values = new AttributeValues();
		AttributeHeader customer = new AttributeHeader("customer");
		values.addAttribute(30L, 2, customer, "acme");
		values.addAttribute(30L, 1, new AttributeHeader("amount"), "12");
		values.addAttribute(10L, customer, "zenith");
		// The same time, ordinal and header as the first call, so "acme2" replaces "acme".
		values.addAttribute(30L, 2, customer, "acme2");
		// A header with a null name is stored and can be read back with a null name.
		values.addAttribute(30L, 2, new AttributeHeader(null), "unnamed");
		assertEquals("unnamed", values.getValue(30L, 2, null));
		// Times come back sorted ascending (10, then 30) even though 30 was added first.
		assertEquals(Arrays.asList(10L, 30L), values.getTimesAsList());
		assertEquals(Arrays.asList(1L, 2L), Arrays.asList(values.getAttributes(30L).keySet().toArray()));
		assertEquals("acme2", values.getValue(30L, 2, "customer"));
		// The three-argument addAttribute stored the value under ordinal 0.
		assertEquals("zenith", values.getValue(10L, 0, "customer"));
		assertNull(values.getAttributes(10L, 5));
		// Header names come back sorted: amount before customer.
		assertEquals(Arrays.asList("amount", "customer"), Arrays.asList(values.getHeaders().keySet().toArray()));

		// The query has one attribute naming the Process dimension and a second on StageName with
		// the stage value "Ship".
		DimensionalQueryAttribute[] query = DimensionalMonitorQuery.byProcessStage("Order", "Ship");
		assertEquals("Process", query[0].getDimension());
		assertEquals("StageName", query[1].getAttribute());
		assertEquals("Ship", query[1].getAttributeValue());

		MonitorDetail detail = new MonitorDetail();
		detail.setDiagnosisInfo(new DiagnosisInfo[2]);
		// The array has length 2, so index 2 is expected to throw rather than return null.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> detail.getDiagnosisInfo(2));

		MonitorSummary summary = new MonitorSummary();
		MonitorDimension dimension = new MonitorDimension("Region", 1, "name", "EU", 42L);
		summary.addMonitorDimension(dimension, "Region EU", false);
		// Adding the same dimension a second time still leaves one entry.
		summary.addMonitorDimension(dimension, "Region EU", true);
		assertEquals(1, summary.getMonitorDimensions().size());
		MonitorSummaryDimension added = summary.getMonitorDimensions().iterator().next();
		assertEquals("EU", added.getDimensionValue());
		assertEquals(42L, added.getInstanceID());
		// The stored entry is a MonitorSummaryDimension, and MonitorDimension.equals requires the
		// exact same class, so the two are never equal even when the fields match.
		assertNotEquals(dimension, added);
	}
}
