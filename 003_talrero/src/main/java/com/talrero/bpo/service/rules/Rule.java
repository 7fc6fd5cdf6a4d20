/*
 * Holds one rule definition as a versioned object: compliance and behaviour flags, SLA customer,
 * event type, expression tree, monitor ids and names, rule instances, and an array of actions of
 * which alerts are a subset. The add and remove methods do not edit the actions array; they copy
 * it into a list, filter or deduplicate with equals, and install a new array, whereas
 * replaceAction writes into the existing array. setExpression links the tree back to this rule,
 * and resetToDefaultExpression builds a fresh tree chosen by the event type. Equality and hashing
 * use only the inherited state, actions, data filter view id, derived name, event type and
 * expression.
 */
package com.talrero.bpo.service.rules;

import com.talrero.bpo.service.rules.uiTree.ExpressionVisitor;
import com.talrero.bpo.service.rules.uiTree.KpiExpressionUINodeState;
import com.talrero.bpo.service.rules.uiTree.RuleUINode;
import com.talrero.bpo.service.rules.uiTree.RuleUITree;
import com.talrero.optimize.event.common.CanonicalEventDefinition;
import com.talrero.optimize.event.common.KPI;
import com.talrero.optimize.event.common.VersionedObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

public class Rule extends VersionedObject implements Serializable
{
	private static final long	serialVersionUID	= -1552153278571827427L;
	
	/**
	 * Indicates that the rule is a KPI rule.
	 */
	public static final int NOTEVENTRULE = 0;
	/**
	 * Indicates that the rule is a threshold rule.
	 */
	public static final int THRESHOLDRULE = 1;
	/**
	 * Indicates that the rule is an event rule.
	 */
	public static final int EVENTRULE = 2;
	
	public static final String RULE_LOCK = "Rule";



	////////////////////////////////////////////////////////////////////////////
	//  MEMBER VARIABLES
	////////////////////////////////////////////////////////////////////////////
	
	private boolean outOfCompliance;
	private boolean enabled;
	private boolean	emitEdaEvent;
	private boolean sticky;
	private boolean fingerprintable;
	private boolean sixSigma;
	private boolean sla;
	private boolean isBusiness;
	private boolean complianceEventsOn;
	private String slaCustomer;

	
	private RuleUITree expression;
	private String[] monitorIds;  
	private String[] monitorDisplayNames; //monitors in the expression to be displayed in the monitor selector of the rule. 
	
	private RuleInstance[] ruleInstances; 
	private AbstractAction[] actions;
	/**
	 * Holds NOTEVENTRULE, THRESHOLDRULE or EVENTRULE; setEventType stores any int unchanged.
	 */
	private int eventType;
	private String dataFilterViewId;
	private String derivedName;
	private String linkedKPI;
	private String severity;
	private int reminderInterval;

	
	////////////////////////////////////////////////////////////////////////////
	//  ACCESS / MUTATE METHODS
	////////////////////////////////////////////////////////////////////////////
	public long getRuleId()
	{
		// The rule id is the internal id inherited from VersionedObject.
		return getInternalId();
	}
	
	public int getDomainType() {
		// Fixed value returned for every rule, independent of its state.
		return 5;
	}

	
	public boolean isOutOfCompliance()
	{
		return outOfCompliance;
	}
	
	public void setOutOfCompliance(boolean outOfCompliance)
	{
		this.outOfCompliance = outOfCompliance;
	}
	
	public boolean isEnabled()
	{
		return enabled;
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	public boolean isSticky()
	{
		return sticky;
	}
	
	public void setSticky(boolean sticky)
	{
		this.sticky = sticky;
	}
	
	public boolean isFingerprintable()
	{
		return fingerprintable;
	}
	
	public void setFingerprintable(boolean fingerprintable)
	{
		this.fingerprintable = fingerprintable;
	}
	
	public boolean isSixSigma()
	{
		return sixSigma;
	}
	
	public void setSixSigma(boolean sixSigma)
	{
		this.sixSigma = sixSigma;
	}
	
	public boolean isSLA()
	{
		return sla;
	}
	
	public void setSLA(boolean sla)
	{
		this.sla = sla;
	}
	
	public boolean isComplianceEventsOn()
	{
		return complianceEventsOn;
	}
	
	public void setComplianceEventsOn(boolean complianceEventsOn)
	{
		this.complianceEventsOn = complianceEventsOn;
	}

	public String getSLACustomer()
	{
		return slaCustomer;
	}
	
	public void setSLACustomer(String slaCustomer)
	{
		this.slaCustomer = slaCustomer;
	}

	public RuleUITree getExpression()
	{
		return expression;
	}
	
	public void setExpression(RuleUITree expression)
	{
		this.expression = expression;
		// Gives the tree a back-reference to this rule. A null argument is first stored and then
		// throws NullPointerException here.
		this.expression.setRule(this);
	}
	
	public String[] getMonitorIds()
	{
		return monitorIds;
	}
	
	public void setMonitorIds(String[] monitorIds)
	{
		this.monitorIds = monitorIds;
	}

	public String[] getMonitorDisplayNames() {
		return monitorDisplayNames;
	}

	public void setMonitorDisplayNames(String[] monitorDisplayNames) {
		this.monitorDisplayNames = monitorDisplayNames;
	}

	public RuleInstance[] getRuleInstances()
	{
		return ruleInstances;
	}
	
	public void setRuleInstances(RuleInstance[] ruleInstances)
	{
		// Stores the caller's array itself, so setInstancesEnabled later changes those same
		// instance objects.
		this.ruleInstances = ruleInstances;
	}

	public int getEventType()
	{
		return eventType;
	}
	
	public void setEventType(int eventType)
	{
		this.eventType = eventType;
	}
	
	public boolean isEventType()
	{
		// Any value other than NOTEVENTRULE counts, so threshold rules are event types too:
		// eventType 1 makes both isEventType and isThresholdType true.
		return eventType != NOTEVENTRULE;
	}

	public boolean isThresholdType()
	{
		return eventType == THRESHOLDRULE;
	}

	public String getDataFilterViewId()
	{
		return dataFilterViewId;
	}
	
	public void setDataFilterViewId(String dataFilterViewId)
	{
		this.dataFilterViewId = dataFilterViewId;
	}
	
	public boolean isBusiness()
	{
		return isBusiness;
	}

	public void setBusiness(boolean isBusiness)
	{
		this.isBusiness = isBusiness;
	}

	/**
	 * @return Returns the actions.
	 */
	public AbstractAction[] getActions()
	{
		return actions;
	}
	
	/**
	 * @param actions The actions to set.
	 */
	public void setActions(AbstractAction[] actions)
	{
		this.actions = actions;
	}
	/**
	 * Adds an action to the existing list. If null or an existing action, returns.
	 * @param action
	 */
	public void addAction(AbstractAction action)
	{
		if (action == null)
			return;
		
		// Arrays.asList is fixed-size, so the actions are copied into a LinkedList before adding.
		// contains uses equals, and the array is rebuilt only when the action is new.
		LinkedList actionList = actions == null ? new LinkedList() : new LinkedList(Arrays.asList(actions));
		if (!actionList.contains(action)) {
			actionList.add(action);
			actions = (AbstractAction[]) actionList.toArray(new AbstractAction[actionList.size()]);
		}
	}
	
	public void addActions(AbstractAction[] newActions)
	{
		// If no actions passed, short circuit
		if (newActions == null || newActions.length == 0)
			return;

		// Get the current list of actions.
		LinkedList actionList = actions == null ? new LinkedList() : 
			new LinkedList(Arrays.asList(actions));

		// Add the new actions
		for( int i=0; i < newActions.length; i++ ) {
			// Null entries are skipped, and the list grows as the loop runs, so duplicates within
			// newActions are also dropped: actions [A] plus [A, B, B, null] gives [A, B].
			if( newActions[i] != null && !actionList.contains(newActions[i]))
				actionList.add(newActions[i]);
		}

		// Replace the action array.
		actions = (AbstractAction[])actionList.toArray(new AbstractAction[actionList.size()]);
	}

	public void removeActions(AbstractAction[] delActions)
	{
		// If no actions passed, short circuit
		if (delActions == null || delActions.length == 0)
			return;

		// Nothing to remove from if there are no current actions.
		if (actions == null)
			return;
		
		List<AbstractAction> actionList = new ArrayList<AbstractAction>();

		// Remove delActions from actionList.
		for (int i = 0; i < actions.length; i++ ) {
			// An action survives unless it equals some entry of delActions; nulls in actions
			// always survive because actionsEqual rejects null. Removing every action leaves an
			// empty array, not null.
			boolean remove = false;
			for (int j = 0; j < delActions.length; j++) {
				if (actionsEqual(actions[i], delActions[j])) {
					remove=true;
					break;
				}
			}
			if (!remove)
				actionList.add(actions[i]);
		}

		// Replace the action array.
		actions = (AbstractAction[])actionList.toArray(new AbstractAction[0]);
	}
	
	public void replaceAction(AbstractAction oldAction, AbstractAction newAction)
	{
		// If no actions passed, short circuit
		if (oldAction == null || newAction == null)
			return;

		// Nothing to replace if there are no current actions.
		if (actions == null)
			return;

		// replace oldAction into newAction in actionList
		for (int i = 0; i < actions.length; i++ ) {
			// Only the first equal entry is replaced, in place, so anyone holding the array from
			// getActions sees the change.
			if (actionsEqual(oldAction, actions[i])) {
				actions[i] = newAction;
				break;
			}
		}
	}

	private boolean actionsEqual(AbstractAction action1, AbstractAction action2)
	{
		// A null on either side means not equal, even when both are null.
		if (action1 == null || action2 == null)
			return false;
		else
			return action1.equals(action2);
	}
	
	/**
	 * @return Returns the alerts from the list of actions.
	 */
	public Alert[] getAlerts()
	{
		// No actions gives null, but actions with no alerts give an empty array; callers must
		// handle both.
		if (actions == null)
			return null;
		
		LinkedList<Alert> alerts = new LinkedList<Alert>();
		for (int i=0;i<actions.length;i++) {
			if (actions[i] instanceof Alert)
				alerts.add((Alert)actions[i]);
		}
		return (Alert[]) alerts.toArray(new Alert[0]);
	}


	/**
	 * @return Returns actions other than alerts
	 */
	public AbstractAction[] getActionsExcludeAlerts()
	{
		// As with getAlerts, this gives null when there are no actions and an empty array when
		// every action is an alert.
		if (actions == null)
			return null;
		
		LinkedList<AbstractAction> actList = new LinkedList<AbstractAction>();
		for (int i=0;i<actions.length;i++) {
			if (!(actions[i] instanceof Alert))
				actList.add(actions[i]);
		}
		return actList.toArray(new AbstractAction[0]);
	}


	/**
	 * Read the specified action from the action list.
	 *
	 * @param actionName The name of the action.
	 * @return action The action with the specified name.
	 */
	public AbstractAction getAction(String actionName)
	{
		if (actionName == null || actions == null)
			return null;

		for (int i=0;i<actions.length;i++) {
			// Entries with a null name are skipped; the first action whose name matches exactly is
			// returned.
			if ((actions[i].getName() != null) && 
			    actions[i].getName().equals(actionName)) {
				return actions[i];
			}
		}
		return null;
	}


	/**
	 * Read the specified alert from the action list.
	 *
	 * @param userId The name or user ID of the user.
	 * @return action The alert with the user.
	 */
	public Alert getAlert(String userId)
	{
		if (userId == null || actions == null)
			return null;

		for (int i=0;i<actions.length;i++) {
			if (actions[i] instanceof Alert)
			{
				Alert alert = (Alert) actions[i];
				
				// An alert's user id may list several users joined by ALERT_GROUP_DELIMITER. Each
				// piece is compared exactly, so with "u1,u2" both u1 and u2 match, and the first
				// alert listing the user is returned. A null user id is treated as an empty list.
				String[] userIds = alert.getUserId() != null ? alert.getUserId().split(IRuleConstants.ALERT_GROUP_DELIMITER) : new String[0];
				
				// split the comma delimitted users
				for( String alertUserId : userIds )
				{
					if( userId.equals(alertUserId) )
						return alert;
				}
			}
		}
		return null;
	}

	
	public String getExpressionAsString(ResourceBundle bundle, List<KPI> kpis, List<CanonicalEventDefinition> eventMaps) {
		// Rendering is delegated to a visitor over the current expression, with the bundle, KPIs
		// and event maps passed through.
		ExpressionVisitor expVisitor = new ExpressionVisitor(expression);
		return expVisitor.getExpressionAsString(bundle, kpis, eventMaps);
	}
	
	public void resetToDefaultExpression()
	{
		RuleUITree uiTree = new RuleUITree(this);
		// The root node is built with a KpiExpressionUINodeState whatever the event type; the type
		// only selects which default expression it is set to.
		RuleUINode rootNode = new RuleUINode( uiTree,null, new KpiExpressionUINodeState() );
		// Threshold must be tested before event, since isEventType is also true for threshold
		// rules; any other type gets the KPI expression.
		if (isThresholdType())
			rootNode.setToThresholdExpression();
		else if (isEventType())
			rootNode.setToEventExpression();
		else 
			rootNode.setToKPIExpression();

		uiTree.setRoot(rootNode);
		// setExpression runs last so that the new tree gets its back-reference to this rule.
		setExpression(uiTree);
	}

	
	/**
	 * Set the rule instances enabled state based on
	 * the given state.
	 * 
	 * @param enable The state for the RIs.
	 */
	public void setInstancesEnabled(boolean enable)
	{
		// Null entries are skipped, and the rule's own enabled flag is not touched.
		if (ruleInstances == null)
			return;

		for (int i = 0; i < ruleInstances.length; i++) {
			if (ruleInstances[i] != null)
				ruleInstances[i].setEnabled(enable);
		}
	}
	
	public String getDerivedName()
	{
		return derivedName;
	}
	
	public void setDerivedName(String derivedName)
	{
		this.derivedName = derivedName;
	}
	
	public String getLinkedKPI()
	{
		return linkedKPI;
	}
	
	public void setLinkedKPI(String linkedKPI)
	{
		this.linkedKPI = linkedKPI;
	}
	
	public int getReminderInterval()
	{
		return reminderInterval;
	}
	
	public void setReminderInterval(int reminderInterval)
	{
		this.reminderInterval = reminderInterval;
	}
	
	public String getSeverity()
	{
		return severity;
	}

	public void setSeverity(String severity)
	{
		this.severity = severity;
	}	 
	
	
	/////////////////////////
    //Overridden Methods
    /////////////////////////
	
	public int hashCode()
	{
		// Uses the same fields as equals, so equal rules hash alike; flags, severity, monitors and
		// instances play no part in either.
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + Arrays.hashCode(actions);
		result = prime * result + ((dataFilterViewId == null) ? 0 : dataFilterViewId.hashCode());
		result = prime * result + ((derivedName == null) ? 0 : derivedName.hashCode());
		result = prime * result + eventType;
		result = prime * result + ((expression == null) ? 0 : expression.hashCode());
		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		// The inherited equality is checked first, so the versioned-object state must match before
		// any rule field is compared.
		if (!super.equals(obj))
			return false;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Rule other = (Rule) obj;
		// The comparison is element-wise and order-sensitive: [A, B] and [B, A] are not equal.
		if (!Arrays.equals(actions, other.actions))
			return false;
		if (dataFilterViewId == null) {
			if (other.dataFilterViewId != null)
				return false;
		} else if (!dataFilterViewId.equals(other.dataFilterViewId))
			return false;
		if (derivedName == null) {
			if (other.derivedName != null)
				return false;
		}
		else if (!derivedName.equals(other.derivedName))
			return false;
		if (eventType != other.eventType)
			return false;
		if (expression == null) {
			if (other.expression != null)
				return false;
		}
		else if (!expression.equals(other.expression))
			return false;
		return true;
	}
	
	public String getKeyValue()
	{
		// Prefix plus internal id; for example, internal id 42 gives "Rule_42".
		return "Rule_" + getInternalId();
	}

	public void setEmitEdaEvent(boolean emitEdaEvent)
	{
		this.emitEdaEvent = emitEdaEvent;
	}

	public boolean isEmitEdaEvent()
	{
		return emitEdaEvent;
	}

	public String toString()
	{
		// Scalar fields are printed as they are and arrays through Arrays.asList. The expression
		// is left out, and the inherited toString is appended after the trailing separator.
		return String.format(
			"outOfCompliance=%s, "
			+"enabled=%s, "
			+"emitEdaEvent=%s, "
			+"sticky=%s, "
			+"fingerprintable=%s, "
			+"sixSigma=%s, "
			+"sla=%s, "
			+"isBusiness=%s, "
			+"complianceEventsOn=%s, "
			+"slaCustomer=%s, "
			+"eventType=%s, "
			+"dataFilterViewId=%s, "
			+"derivedName=%s, "
			+"linkedKPI=%s, "
			+"severity=%s, "
			+"reminderInterval=%s, "
			+"monitorIds=%s, "
			+"monitorDisplayNames=%s, "
			+"ruleInstances=%s, "
			+"actions=%s, "
			, outOfCompliance
			, enabled
			, emitEdaEvent
			, sticky
			, fingerprintable
			, sixSigma
			, sla
			, isBusiness
			, complianceEventsOn
			, slaCustomer
			, eventType
			, dataFilterViewId
			, derivedName
			, linkedKPI
			, severity
			, reminderInterval
			, monitorIds == null ? "null" : Arrays.asList(monitorIds)
			, monitorDisplayNames == null ? "null" : Arrays.asList(monitorDisplayNames)
			, ruleInstances == null ? "null" : Arrays.asList(ruleInstances)
			, actions == null ? "null" : Arrays.asList(actions)
		) + super.toString();
	}
	
}
