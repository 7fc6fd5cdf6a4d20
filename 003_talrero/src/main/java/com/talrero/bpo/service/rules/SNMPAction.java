/*
 * Action aimed at a named SNMP manager: it derives its action name from the rule name and manager
 * name, and counts as valid only when the inherited checks pass and a manager name is set.
 */
package com.talrero.bpo.service.rules;

import java.io.Serializable;

public class SNMPAction extends AbstractAction implements Serializable {
	private static final long serialVersionUID = -5140073343046021597L;
	private String managerName;

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(final String managerName) {
		this.managerName = managerName;
	}

	@Override
	public String generateActionName(final String ruleName) {
		// Example: rule "Latency" with manager "mgr1" gives "Latency:SNMP:mgr1"; a null manager
		// name appears as "null".
		return ruleName + ":SNMP:" + getManagerName();
	}

	@Override
	public boolean isValid() {
		if (!super.isValid()) {
			return false;
		}
		if (isEmpty(getManagerName())) {
			return false;
		}
		return true;
	}
}
