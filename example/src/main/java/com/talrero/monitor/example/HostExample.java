package com.talrero.monitor.example;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TreeMap;

import com.talrero.bpo.common.dls.QueryHelper;
import com.talrero.bpo.common.process.model.IProcess;
import com.talrero.bpo.common.process.model.IProcessStep;
import com.talrero.bpo.common.process.model.container.IDataSourceIdentity;
import com.talrero.bpo.common.process.model.container.ProcessContainer;
import com.talrero.bpo.common.service.search.IQuery;
import com.talrero.bpo.service.rules.Rule;
import com.wm.app.b2b.server.InvokeState;
import com.wm.app.b2b.server.Service;
import com.wm.app.b2b.server.Session;
import com.wm.app.b2b.server.User;
import com.wm.monitor.common.util.MonitorUtil;
import com.wm.monitor.db.BasicList;
import com.wm.monitor.db.DbUtil;
import com.wm.monitor.db.ISDataSource;
import com.wm.monitor.db.ProcessAccess;

/**
 * Does the hosts' part with the stand-ins, then only calls the project's classes: writes one process
 * model with two steps and one instance per id, completes the first, lists the instances, loads the
 * model, renders a default KPI rule and prints a DLS query tree that allows the model for a user.
 * Arguments: a model name and instance ids (defaults ExampleOrder, example-1, example-2).
 * The pools are the stand-in pool manager's (settings jdbc.pool.ALIAS.url, .user, .password).
 */
public class HostExample {

	public static void main(String[] args) throws Exception {
		String model = args.length > 0 ? args[0] : "ExampleOrder";
		String[] ids = args.length > 1 ? Arrays.copyOfRange(args, 1, args.length) : new String[] {"example-1", "example-2"};

		// The integration server's part: a session, a user, the monitor package's settings of where
		// the portal is; the portal's part: the process container's data source "audit_meta", here
		// the ProcessAudit pool.
		InvokeState.setCurrentSession(new Session(Locale.ENGLISH));
		Service.setUser(new User("example"));
		MonitorUtil.setMonitorProperty("wm.monitor.myWebmethodsHost", "localhost");
		MonitorUtil.setMonitorProperty("wm.monitor.myWebmethodsPort", "8585");
		MonitorUtil.setMonitorProperty("wm.monitor.myWebmethodsTransport", "http");
		ProcessContainer container = new ProcessContainer();
		container.getDataSourceManager().addDataSource(IDataSourceIdentity.AUDIT_DATABASE, new ISDataSource("ProcessAudit"));

		ProcessAccess pa = new ProcessAccess();
		System.out.println("setProcessDefinition: " + pa.setProcessDefinition(model, 1, 1, model, "/example", "an example model",
				"example", 1, new Timestamp(System.currentTimeMillis()), 1, 1, 1, 1));
		System.out.println("setStepDefinition S1: " + pa.setStepDefinition(model, 1, "S1", "Receive order", 1, "first step",
				1, 0, 10, 10, 40, 30, null, null, null, null, null));
		System.out.println("setStepDefinition S2: " + pa.setStepDefinition(model, 1, "S2", "Ship order", 1, "last step",
				0, 1, 90, 10, 40, 30, null, null, null, null, null));
		for (String id : ids) {
			pa.writeToDatabase(id, model, 1);
		}
		pa.updateDatabase(ids[0], model, 2);

		BasicList list = pa.getWsInstanceList(null, new String[] {model}, null, null, null, null, null, null, null, 0L, 0L,
				false, null, null, null, null, null, 100, true, 0, 0);
		System.out.println("instances of " + model + ":");
		for (list.beforeFirst(); list.next();) {
			Object[] row = list.getRow();
			Integer status = (Integer) row[list.getIndex("LASTSTATUS")];
			System.out.println("  " + row[list.getIndex("INSTANCEID")] + " " + DbUtil.getStatusDecode(status));
		}

		IProcess process = container.loadProcess(model, 1);
		System.out.println("model " + process.getName() + ", version " + process.getModelVersion() + ", steps:");
		for (IProcessStep step : new TreeMap<String, IProcessStep>(process.getProcessSteps()).values()) {
			System.out.println("  " + step.getId() + " " + step.getName() + (step.isStartStep() ? " (start)" : "")
					+ (step.isStopStep() ? " (stop)" : ""));
		}

		Rule rule = new Rule();
		rule.resetToDefaultExpression();
		ResourceBundle texts = ResourceBundle.getBundle("com.talrero.bpo.service.rules.uiTree.RuleExpressionResources", Locale.ROOT);
		System.out.println("default KPI rule: " + rule.getExpressionAsString(texts, null, null));

		IQuery dls = QueryHelper.queryFactory(null, "or", "DLS", null, null, null, false, false);
		IQuery user = QueryHelper.queryFactory(null, "or", "example", null, null, null, false, false);
		IQuery processes = QueryHelper.queryFactory(null, "or", QueryHelper.DLS_BUSINESS_PROCESSES, null, null, null, false, false);
		QueryHelper.queryAdd(dls, user);
		QueryHelper.queryAdd(user, processes);
		QueryHelper.queryAdd(processes, QueryHelper.queryFactory("process", "atomic", model, IQuery.OP_EQUAL_TO, model, "string", false, false));
		System.out.println("DLS query tree:");
		QueryHelper.dumpDlsQuery(dls, "  ");
		System.out.println("allowed processes: " + QueryHelper.getListFromDLSQueryHelper(dls, QueryHelper.DLS_BUSINESS_PROCESSES));
	}
}
