package com.talrero.bpo.service.rules.uiTree;

import com.talrero.bpo.service.rules.Rule;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * RuleUINode holds the current UI state and a pointer to the current UINodeState subclass
 * for the node.  Also, since the expression tree is modeled as a binary-tree,
 * the nodes are all maintained here.  
 *
 */
public class RuleUINode implements Cloneable, Serializable {
    /** Serial version identifier; it should only be changed if the serialized
     *  form of the class is changed.
     */
    private static final long serialVersionUID = 6646238580713865215L;

    public static final String EXPRESSION_TYPE = "expressionType";
    public static final String OPERAND_TYPE = "operandType";
    public static final String COMPARATOR_TYPE = "comparatorType";
    public static final String BOOLEANOP_TYPE = "booleanType";
    public static final String DATETIMEOP_TYPE = "dateTimeType";
    public static final String UNKNOWN_TYPE = "unknownType";
	
    private RuleUINode left;    // holds the left child RuleUINode
    private RuleUINode right;   // holds the right child RuleUINode
    private RuleUINode center;  // holds the center child RuleUINode (if applicable)
	
    private RuleUINode parent;  // holds the parent RuleUINode for this node
    private RuleUITree uiTree;  // holds the top-level RuleUITree for this node
	
    private RuleUINodeState state; // holds the state-specific info for a RuleUINode (differs by type)
	
    private boolean sortable = false; // used to control whether or not the sub-nodes can be sorted

	
    /** Default constructor
     * 
     */
    public RuleUINode() { }
	
    /** Constructor which accepts parameters to build the node
     * 
     * @param parent This node's parent RuleUINode
     * @param state This node's state info
     */
    public RuleUINode(RuleUINode parent, RuleUINodeState state) {
		super();
		this.parent = parent;
		this.state = state;
    }

    /** Constructor which allows the caller to specify the top-level RuleUITree as
     *  well to be assigned to this RuleUINode
     * 
     * @param uiTree
     * @param parent
     * @param state
     */
    public RuleUINode(RuleUITree uiTree, RuleUINode parent, RuleUINodeState state) {
		super();

		this.parent = parent;
		this.state = state;
		this.uiTree = uiTree;
    }


	
    /** 
     * Performs a deep copy of the RuleUINode and all of its sub-nodes.
     * 
     * When cloning the RuleUINode, we not only need to clone the current node, but also
     * any of its sub-nodes (trees can be large!).  
     * 
     * The parent node reference is not cloned; the copy shares it with the original.
     *
     * @see java.lang.Object#clone()
     * 
     * @return A cloned deep copy of the given RuleUINode and its sub-nodes
     */
    public Object clone() {
	// The shallow copy from super.clone() carries over sortable, uiTree and the parent link. Each
	// non-null child is then cloned through its setter so that the child's parent points at the
	// copy rather than the original. Null children stay null.
	try {
	    // First, clone the current node
	    //
	    RuleUINode clone = (RuleUINode) super.clone();
	    //
	    // Next, clone each sub-node (the top of each sub-tree)
	    //
	    if (left != null) clone.setLeft((RuleUINode) left.clone());
	    if (center != null) clone.setCenter((RuleUINode) center.clone());
	    if (right != null) clone.setRight((RuleUINode) right.clone());
	    //
	    // Last, clone the current state from the node
	    //
	    if (state != null) clone.setState((RuleUINodeState) state.clone());

	    // The copy's parent still refers to the original's parent, so callers that attach the copy
	    // elsewhere must reset it with setParent.
	    return clone;

	} catch (CloneNotSupportedException e) {
	    // this should never happen since we implement Cloneable
	    throw new InternalError();
	}
    }
	
    /** Sets the top-level (root) RuleUITree reference
     * 
     * @param pTree
     */
    public void setUITree(RuleUITree pTree) {
		uiTree = pTree;
    }
	
    /** Gets a reference to the top-level (root) RuleUITree that this node
     *  belongs to.
     * 
     * @return a reference to the root RuleUITree.
     */
    public RuleUITree getUITree() {
    	// Walks up the parent chain until some node has its own tree reference. A detached node
    	// with no tree anywhere above it gets null. The recursion goes as deep as the node sits in
    	// the tree.
    	if (uiTree != null) {
    		return uiTree;
    	} else if (parent != null) {
    		return parent.getUITree();
    	} else {
    		return null;
    	}
    }
    
    public Rule getRule() {
    	// Null whenever getUITree() finds no tree. The getDefault... helpers dereference this
    	// result, so they need the node to reach a RuleUITree.
    	RuleUITree tree = getUITree();
    	if (tree != null) {
    		return tree.getRule();
    	} else {
    		return null;
    	}
    }
	
    /**
     * Sets the state for the given RuleUINode object.
     * @param pState
     */
    public void setState(RuleUINodeState pState) {
		state = pState;
    }
	
    /**
     * Gets the state of the given RuleUINodeState object.
     * @return the current RuleUINodeState
     */
    public RuleUINodeState getState() {
		return state;
    }
   
    /**
     * Sets the current RuleUINode to the default KPI expression for this node
     */
    public void setToKPIExpression() {
    	// First, layout the default expression
    	RuleUINode expr = getDefaultKPIExpression();
    	// Now, assign all of the elements from the default to this node
		this.state = expr.getState();
		// The adopted children keep the temporary default node as their parent. That node's own
		// parent is this, so getUITree and isLeftOperand still resolve correctly for them.
		this.left = expr.getLeft();
		this.center = expr.getCenter();
		this.right = expr.getRight();
    }
    
    /**
     * Sets the current RuleUINode to the default Event expression for this node
     */
    public void setToEventExpression() {
    	// First, layout the default expression
    	RuleUINode expr = getDefaultEventExpression();
    	// Now, assign all of the elements from the default to this node
		this.state = expr.getState();
		this.left = expr.getLeft();
		this.center = expr.getCenter();
		this.right = expr.getRight();
    }
    
    public void setToThresholdExpression() {
    	// First, layout the default expression
    	RuleUINode expr = getDefaultThresholdExpression();
    	// Now, assign all of the elements from the default to this node
		this.state = expr.getState();
		this.left = expr.getLeft();
		this.center = expr.getCenter();
		this.right = expr.getRight();
    }
   

    /**
     * Executes a select-box action against the given RuleUINode object.
     * @param pValue
     */
    public void execSelectAction(String pValue) {
	
	// Compound states are also SimpleExpressionUINodeState instances (see isSimpleExpression), so
	// this check must come before the simple-expression branch. In a compound state, left is read
	// without a null check and must be set.
	if (this.state instanceof ICompoundExpressionUINodeState) {
	    
	    // Replace the compound expression by a simple or date/time expression
	    if ("simpleExpression".equals(pValue)) {
	    	
	    	// if the left node was a simple expression prior to being "compounded", then use it
	    	// to replace us with a simple expression again
	    	if (this.left.getState() instanceof SimpleExpressionUINodeState) {
	    		// Lifts the left sub-expression up into this node, dropping the join and the right
	    		// sub-expression. The lifted children keep the old left node as their parent, and
	    		// that node's parent is this.
	    		RuleUINode leftNode = this.left;
	    		this.state = leftNode.getState();
	    		this.left = leftNode.getLeft();
	    		this.center = leftNode.getCenter();
	    		this.right = leftNode.getRight();
	    	} else { // hmm, might be odd to reset to a vanilla 'simple' expression.  can finesse.
	    		RuleUINode newNode = getDefaultSimpleExpression();
	    		this.state = newNode.getState();
	    		this.left = newNode.getLeft();
	    		this.center = newNode.getCenter();
	    		this.right = newNode.getRight();
	    	}
	    } else if ("dateTimeExpression".equals(pValue)) {
	    	// EventDateTimeExpressionUINodeState is a DateTimeExpressionUINodeState (see
	    	// getDefaultEventDateTimeExpression), so an event date/time left side is excluded
	    	// explicitly from this test.
	    	if (this.left.getState() instanceof DateTimeExpressionUINodeState
	    			&& !(this.left.getState() instanceof EventDateTimeExpressionUINodeState)) {
	    		RuleUINode leftNode = this.left;
	    		this.state = leftNode.getState();
	    		this.left = leftNode.getLeft();
	    		this.center = leftNode.getCenter();
	    		this.right = leftNode.getRight();
	    	} else {
	    		RuleUINode dateTimeNode = getDefaultDateTimeExpression();
	    		this.state = dateTimeNode.getState();
	    		this.left = dateTimeNode.getLeft();
	    		this.center = dateTimeNode.getCenter();
	    		this.right = dateTimeNode.getRight();
	    	}
	    } else if ("eventDateTimeExpression".equals(pValue)) {
	    	if (this.left.getState() instanceof EventDateTimeExpressionUINodeState) {
	    		RuleUINode leftNode = this.left;
	    		this.state = leftNode.getState();
	    		this.left = leftNode.getLeft();
	    		this.center = leftNode.getCenter();
	    		this.right = leftNode.getRight();
	    	} else {
	    		RuleUINode dateTimeNode = getDefaultEventDateTimeExpression();
	    		this.state = dateTimeNode.getState();
	    		this.left = dateTimeNode.getLeft();
	    		this.center = dateTimeNode.getCenter();
	    		this.right = dateTimeNode.getRight();
	    	}
	    }
	    
	} else if (this.state instanceof SimpleExpressionUINodeState) {

	    // Toggle between simple and compound expressions.  If we are going from
	    // simple to compound, we make a deep copy of the current simple expression
	    // in order to insert it as the left sub-expression, and set up the right
	    // sub-expression from the default.
	    if ("compoundExpression".equals(pValue)) {
	    	// Set up the left expression: make a copy of us since we're about to
	    	// "compound" ourselves.
	    	RuleUINode oldNode;
			// The copy must be taken before left, center or right are replaced; otherwise it would
			// hold the new children. If cloning fails, the method returns with this node
			// unchanged, because nothing has been modified yet.
			try {
				oldNode = (RuleUINode) this.clone();
				// clone() leaves the copy pointing at this node's old parent. The copy becomes
				// this node's left child, and left is assigned directly below rather than through
				// setLeft, so the link is set here.
				oldNode.setParent(this);
			} catch (Throwable e) {
				e.printStackTrace();
				return;
			}
			// The result is left = copy of the old expression, center = AND join, right = default
			// simple expression for the rule type.
			this.left = oldNode;
			// Set up the center AND/OR join
			this.center = getDefaultBooleanOp();	    	
	    	// Set up the right sub-expression
			this.right = getDefaultSimpleExpression();
	    	// Finally, construct the default state for the given expression and set the action selected
			this.state = getDefaultCompoundExpressionState();
			// Records the choice on the new compound state so the select box reflects it.
			state.setSelectedOption(pValue);
	    	
	    } else if ("dateTimeExpression".equals(pValue)) {
	    	
	    	RuleUINode newNode = getDefaultDateTimeExpression();
	    	this.state = newNode.getState();
	    	this.left = newNode.getLeft();
	    	this.center = newNode.getCenter();
	    	this.right = newNode.getRight();
	  
	    } else if ("eventDateTimeExpression".equals(pValue)) {
	    	
	    	RuleUINode newNode = getDefaultEventDateTimeExpression();
	    	this.state = newNode.getState();
	    	this.left = newNode.getLeft();
	    	this.center = newNode.getCenter();
	    	this.right = newNode.getRight();
	  
	    }
			    
	} else if (this.state instanceof DateTimeExpressionUINodeState) {

	    // Toggle between date/time and compound expressions.  If we are going to
	    // compound, we make a deep copy of the current expression in order to insert
	    // it as the left sub-expression, and set up the right sub-expression from the default.
	    if ("compoundExpression".equals(pValue)) {
	    	// Set up the left expression: make a copy of us since we're about to
	    	// "compound" ourselves.
	    	RuleUINode oldNode;
			try {
				oldNode = (RuleUINode) this.clone();
				oldNode.setParent(this);
			} catch (Throwable e) {
				e.printStackTrace();
				return;
			}
			this.left = oldNode;
			// Set up the center AND/OR join
			this.center = getDefaultBooleanOp();	    	
	    	// Set up the right sub-expression
			this.right = getDefaultSimpleExpression();
	    	// Finally, construct the default state for the given expression and set the action selected
			this.state = getDefaultCompoundExpressionState();
			state.setSelectedOption(pValue);
	    	
	    } else if ("simpleExpression".equals(pValue)) {
	    	
	    	RuleUINode newNode = getDefaultSimpleExpression();
	    	this.state = newNode.getState();
	    	this.left = newNode.getLeft();
	    	this.center = newNode.getCenter();
	    	this.right = newNode.getRight();

	    }

	    
	} else if (this.state instanceof OperandUINodeState) {

	    // Switching from one operand type to another.  Set up the new UINodeState based on the
	    // new operand that has been selected.
	    if ("op.literal".equals(pValue)) {
		// Leaf operands have no sub-nodes, so any children from a previous math operand are
		// dropped.
		this.state = new LiteralOpUINodeState();
		left = null;
		center = null;
		right = null;
	    } else if ("op.symbol".equals(pValue)) {
		    this.state = new SymbolOpUINodeState();
			left = null;
			center = null;
			right = null;
	    } else if ("op.property".equals(pValue)) {
		this.state = new MonitorOpUINodeState();
		left = null;
		center = null;
		right = null;
	    } else if ("op.math".equals(pValue)) {

		// the new math operand requires a left/right flow under it to provide 2 new operands
		this.state = new MathOpUINodeState();
		// Both new children get this as their parent, so their select options and validation
		// resolve through this node. center is not touched in this branch.
		this.left = new RuleUINode(this, null);
		this.left.setState(new LiteralOpUINodeState());
		this.right = new RuleUINode(this, null);
		this.right.setState(new LiteralOpUINodeState());

	    } else if ("op.text".equals(pValue)) { // text
		this.state = new StringOpUINodeState();
		this.left = null;
		this.center = null;
		this.right = null;
	    } else if ("op.eventvalue".equals(pValue)) { // event value
    		this.state = new EventValueOpUINodeState();
    		this.left = null;
    		this.center = null;
    		this.right = null;
	    } else if ("op.eventtext".equals(pValue)) { // event text
    		this.state = new EventTextOpUINodeState();
    		this.left = null;
    		this.center = null;
    		this.right = null;
	    } else if ("op.thresholdvalue".equals(pValue)) { // threshold value
    		this.state = new ThresholdOpUINodeState();
    		this.left = null;
    		this.center = null;
    		this.right = null;
	    }
	    
	    // If we are on the left operand of a simple expression, then we need to ensure that the
	    // right side matches with the left side (events <--> events, kpis <--> kpis, etc..)
	    //
	    if (this.isLeftOperand()) {
		// Any value of pValue, including an unmatched one, reaches this check. Changing the left
		// operand can change the value type that the right options are filtered by.
		this.parent.adjustRightOperand();
	    }
	    
	} else {
		// most of the simple select actions (e.g. comparators, booleanOps, dateTImeOps, etc...)
		state.setSelectedOption(pValue);
	}
    	
    }

    /**
     * If we are on the left operand of a simple expression, then we need to ensure that the
     * right side matches with the left side (events <--> events, kpis <--> kpis, etc..) 
     */
    public void adjustRightOperand() {
    	// Only a plain simple expression has a left/right operand pair to keep consistent;
    	// compound expressions are skipped. This assumes right is non-null.
    	if (this.state instanceof SimpleExpressionUINodeState && !(this.state instanceof ICompoundExpressionUINodeState)) {
			Collection<String> rightOptions = right.getSelectOptions();
			if (!rightOptions.contains(right.getState().getSelectedOption())) {
			    Iterator<String> it = rightOptions.iterator();
			    // Falls back to the first allowed option. An empty option list makes next() throw
			    // NoSuchElementException.
			    String newS = (String)it.next();
			    // right is the right operand, so its execSelectAction does not call
			    // adjustRightOperand again. There is no recursion loop.
			    right.execSelectAction(newS);
			}
    	}
    }

    /**
     * Returns the default Simple Expression for the given node. Simple
     * expressions are (depending upon type of rule) Event, KPI, or threshold
     * Expressions.
     * 
     * @return
     */
    private RuleUINode getDefaultSimpleExpression() {
    	// Threshold is tested before event, so a rule reporting both types gets a threshold
    	// expression. getRule() must not be null here.
    	if (this.getRule().isThresholdType()) {
    		return getDefaultThresholdExpression();
    	} else if (this.getRule().isEventType()) {
    		return getDefaultEventExpression();
    	} else {
    		return getDefaultKPIExpression();
    	}
    }
    
	private RuleUINodeState getDefaultCompoundExpressionState() {
    	if (this.getRule().isThresholdType()) {
    		return new CompoundThresholdExpressionUINodeState();
    	} else if (this.getRule().isEventType()) {
    		return new CompoundEventExpressionUINodeState();
    	} else {
    		return new CompoundKpiExpressionUINodeState();
    	}
	}


    /**
     * Creates and returns the default KPI rule expression tree as a struct of
     * RuleUINode objects.
     * 
     * @return the default KPI rule expression tree
     */
    private RuleUINode getDefaultKPIExpression() {

	// The default tree hangs off this node as its parent, so getRule() and getUITree() already
	// work on it before its parts are adopted.
	RuleUINode kpiExpr = new RuleUINode(this, null);
	KpiExpressionUINodeState newExpression = new KpiExpressionUINodeState();
	kpiExpr.setState(newExpression);

	MonitorOpUINodeState leftOpState = new MonitorOpUINodeState();
	RuleUINode leftOpNode = new RuleUINode(kpiExpr, leftOpState);
	kpiExpr.setLeft(leftOpNode);
	
	ComparatorUINodeState compState = new ComparatorUINodeState();
	// Every default simple expression starts as left operand, equals comparator, then a literal
	// right operand.
	compState.setSelectedOption("compare.equalTo");
	
	RuleUINode centerNode = new RuleUINode(kpiExpr, compState);
	kpiExpr.setCenter(centerNode);
	
	LiteralOpUINodeState rightOpState = new LiteralOpUINodeState();
	RuleUINode rightOpNode = new RuleUINode(kpiExpr, rightOpState);
	kpiExpr.setRight(rightOpNode);

	return kpiExpr;

    }

    /**
     * Creates and returns the default Event rule expression tree as a struct of
     * RuleUINode objects.
     * 
     * @return the default Event rule expression tree
     */
    private RuleUINode getDefaultEventExpression() {

	RuleUINode eventExpr = new RuleUINode(this, null);
	EventExpressionUINodeState newExpression = new EventExpressionUINodeState();
	eventExpr.setState(newExpression);

	EventValueOpUINodeState leftOpState = new EventValueOpUINodeState();
	RuleUINode leftOpNode = new RuleUINode(eventExpr, leftOpState);
	eventExpr.setLeft(leftOpNode);
	
	ComparatorUINodeState compState = new ComparatorUINodeState();
	compState.setSelectedOption("compare.equalTo");
	
	RuleUINode centerNode = new RuleUINode(eventExpr, compState);
	eventExpr.setCenter(centerNode);
	
	LiteralOpUINodeState rightOpState = new LiteralOpUINodeState();
	RuleUINode rightOpNode = new RuleUINode(eventExpr, rightOpState);
	eventExpr.setRight(rightOpNode);

	return eventExpr;

    }

    /**
     * Creates and returns the default threshold rule expression tree as a struct of
     * RuleUINode objects.
     * 
     * @return the default threshold rule expression tree
     */
    private RuleUINode getDefaultThresholdExpression() {

		RuleUINode eventExpr = new RuleUINode(this, null);
		ThresholdExpressionUINodeState newExpression = new ThresholdExpressionUINodeState();
		eventExpr.setState(newExpression);
	
		ThresholdOpUINodeState leftOpState = new ThresholdOpUINodeState();
		RuleUINode leftOpNode = new RuleUINode(eventExpr, leftOpState);
		eventExpr.setLeft(leftOpNode);
		
		ComparatorUINodeState compState = new ComparatorUINodeState();
		compState.setSelectedOption("compare.equalTo");
		
		RuleUINode centerNode = new RuleUINode(eventExpr, compState);
		eventExpr.setCenter(centerNode);
		
		LiteralOpUINodeState rightOpState = new LiteralOpUINodeState();
		RuleUINode rightOpNode = new RuleUINode(eventExpr, rightOpState);
		eventExpr.setRight(rightOpNode);

		return eventExpr;
	
	    }

    /**
     * Creates and returns the default DateTime expression tree as a struct of
     * RuleUINode objects.
     * 
     * @return the default DateTime expression tree
     */
    private RuleUINode getDefaultDateTimeExpression() {
    	
    	// Create our base expression to which we'll "attach" the left op, center comp, and right op
    	RuleUINode dateTimeExpr = new RuleUINode (this, null);
    	DateTimeExpressionUINodeState newExpressionNodeState = new DateTimeExpressionUINodeState();
    	dateTimeExpr.setState(newExpressionNodeState);
    	
    	// Create the left operand and state
    	SymbolOpUINodeState leftOpState = new SymbolOpUINodeState();
    	// Date/time defaults are a symbol left operand, a BEFORE operator and a literal right
    	// operand. The event variant below builds the same shape.
    	leftOpState.setSymbol("TIME_OF_DAY");
    	RuleUINode leftOpNode = new RuleUINode(dateTimeExpr, leftOpState);
    	dateTimeExpr.setLeft(leftOpNode);
    	
    	// Create the center operator and state
    	DateTimeUINodeState opState = new DateTimeUINodeState();
    	opState.setSelectedOption("BEFORE");
    	RuleUINode centerNode = new RuleUINode(dateTimeExpr, opState);
    	dateTimeExpr.setCenter(centerNode);
    	
    	// Create the right operand and state
    	LiteralOpUINodeState rightOpState = new LiteralOpUINodeState();
    	rightOpState.setValue("600");
    	RuleUINode rightOpNode = new RuleUINode(dateTimeExpr, rightOpState);
    	dateTimeExpr.setRight(rightOpNode);

    	return dateTimeExpr;
    }

    /**
     * Creates and returns the default event DateTime expression tree as a struct of
     * RuleUINode objects.
     * 
     * @return the default event DateTime expression tree
     */
    private RuleUINode getDefaultEventDateTimeExpression() {
    	
    	// Create our base expression to which we'll "attach" the left op, center comp, and right op
    	RuleUINode dateTimeExpr = new RuleUINode (this, null);
    	// Only the expression state differs from getDefaultDateTimeExpression. It is declared as
    	// the base type, so the subclass relation is relied upon.
    	DateTimeExpressionUINodeState newExpressionNodeState = new EventDateTimeExpressionUINodeState();
    	dateTimeExpr.setState(newExpressionNodeState);
    	
    	// Create the left operand and state
    	SymbolOpUINodeState leftOpState = new SymbolOpUINodeState();
    	leftOpState.setSymbol("TIME_OF_DAY");
    	RuleUINode leftOpNode = new RuleUINode(dateTimeExpr, leftOpState);
    	dateTimeExpr.setLeft(leftOpNode);
    	
    	// Create the center operator and state
    	DateTimeUINodeState opState = new DateTimeUINodeState();
    	opState.setSelectedOption("BEFORE");
    	RuleUINode centerNode = new RuleUINode(dateTimeExpr, opState);
    	dateTimeExpr.setCenter(centerNode);
    	
    	// Create the right operand and state
    	LiteralOpUINodeState rightOpState = new LiteralOpUINodeState();
    	rightOpState.setValue("600");
    	RuleUINode rightOpNode = new RuleUINode(dateTimeExpr, rightOpState);
    	dateTimeExpr.setRight(rightOpNode);

    	return dateTimeExpr;
    }

    
    /**
     * Helper function for creating a default new boolean operation node
     * 
     * @return the default boolean operation RuleUINode
     */
    private RuleUINode getDefaultBooleanOp() {
	BooleanUINodeState boolOp = new BooleanUINodeState();
	boolOp.setSelectedOption("AND");
	// The join node's parent is this, the node being turned into a compound expression.
	return new RuleUINode(this, boolOp);
    }


    /**
     * Gets the center RuleUINode object.
     * @return the current RuleUINode
     */
    public RuleUINode getCenter() {
	return center;
    }

    /**
     * Gets the left RuleUINode object.
     * @return the current RuleUINode
     */
    public RuleUINode getLeft() {
	return left;
    }

    /**
     * Gets the parent RuleUINode object.
     * @return the current RuleUINode
     */
    public RuleUINode getParent() {
	return parent;
    }

    /**
     * Gets the right RuleUINode object.
     * @return the current RuleUINode
     */
    public RuleUINode getRight() {
	return right;
    }

    /**
     * Gets the selected option for the current node.
     * @return String representation of the selected option
     */
    public String getSelectedOption() {
		return state.getSelectedOption();
    }
    
    /**
     * Get list of resource keys for all valid select options for this node, if any.
     */

    public Collection<String> getSelectOptions() {
	// A node without a parent is treated as the root expression. A non-expression state here
	// throws ClassCastException.
	if (null == parent) {
	    return ((ExpressionUINodeState)state).getSelectOptions();
		
	} else if (isOperator()) {
	    // Operators such as comparators and boolean joins own their option lists; operands ask
	    // their parent expression instead.
	    return ((OperatorUINodeState)state).getSelectOptions();
	} else if (isLeftOperand()) {  
	    // Left and right options come from the parent because the allowed right operands depend on
	    // the left operand's value type.
	    return parent.getLeftSelectOptions();
	} else if (isRightOperand()) {  
	    return parent.getRightSelectOptions();
	} else {  
	    // A center node that is not an operator has no options.
	    return new ArrayList<String>();
	}
    }

    /**
     * Gets the left select options for the current node.
     * @return List of the left select options
     */
    public Collection<String> getLeftSelectOptions() {
	// TODO: Laaame, clean this up
	if (state instanceof IOperandOptionState) {
	    return ((IOperandOptionState)state).getLeftOperandOptions();
	} else {
	    return new ArrayList<String>();
	}
    }

    /**
     * Gets the right select options for the current node.
     * @return List of the right select options
     */
    public Collection<String> getRightSelectOptions() {
	// TODO: Laaame, clean this up.
	if (state instanceof IOperandOptionState) {
	    // The right operand options are filtered by the left operand's value type, for example
	    // NUMBER_VALUE or TEXT_VALUE. left and its state must be set.
	    int leftValueType = left.getState().getSelectedValueType();
	    return ((IOperandOptionState)state).getRightOperandOptions(leftValueType);
	} else {
	    return new ArrayList<String>();
	}
    }

    /**
     * Sets the center RuleUINode object.
     * @param pNode
     */
    public void setCenter(RuleUINode pNode) {
	center = pNode;
	// The setters keep the child's parent link in step. Assigning the fields directly, as
	// execSelectAction does, leaves that to the caller.
	if (null != pNode) pNode.parent = this;
    }

    /**
     * Sets the left RuleUINode object.
     * @param pNode
     */
    public void setLeft(RuleUINode pNode) {
	left = pNode;
	if (null != pNode) pNode.parent = this;
    }

    /**
     * Sets the right RuleUINode object.
     * @param pNode
     */
    public void setRight(RuleUINode pNode) {
	right = pNode;
	if (null != pNode) pNode.parent = this;
    }

    /**
     * Sets the UINodeState state object for the left operand of the given RuleUINode.
     *
     * @param pNewState
     */
    public void setStateForLeft(RuleUINodeState pNewState) {
	if (null != left) left.setState(pNewState);
    }
    
    /**
     * Sets the UINodeState state object for the right operand of the given RuleUINode.
     *
     * @param pNewState
     */
    public void setStateForRight(RuleUINodeState pNewState) {
	if (null != right) right.setState(pNewState);
    }
    
    /**
     * Sets the parent for the current RuleUINode object
     * @param pNode
     */
    public void setParent(RuleUINode pNode) {
	// One-way link only: the parent's left, center and right fields are not updated.
	parent = pNode;
    }

    // Convenience methods
    //
    /** Indicates if the current RuleUINode is an expression
     * 
     * @return
     */
    public boolean isExpression() {
	return (state instanceof ExpressionUINodeState);
    }

    /** Indicates if the current RuleUINode is an operand
     * 
     * @return
     */
    public boolean isOperand() {
	return (state instanceof OperandUINodeState);
    }
    
    /** Indicates if the current RuleUINode is a comparator
     * 
     * @return
     */
    public boolean isComparator() {
	return (state instanceof ComparatorUINodeState);
    }
    
    /** Indicates if the current RuleUINode is a generic operator
     * 
     * @return
     */
    public boolean isOperator() {
	return (state instanceof OperatorUINodeState);
    }
    
    /** Indicates if the current RuleUINode is a boolean operator
     * 
     * @return
     */
    public boolean isBooleanOperator() {
	return (state instanceof BooleanUINodeState);
    }
    
    /**
     * Indicates if the current RuleUINode is a date/time operator
     * 
     * @return
     */
    public boolean isDateTimeOperator() {
    	return (state instanceof DateTimeUINodeState);
    }
    
    /** Indicates if the current RuleUINode is a math operator
     * 
     * @return
     */
    public boolean isMathOperator() {
	return (state instanceof MathOpUINodeState);
    }
    
    /** Indicates if the current RuleUINode is a left operand
     * 
     * @return
     */
    public boolean isLeftOperand() {
    	// Compares by identity, not equals(), so two equal sibling subtrees are still told apart.
    	return (parent != null && this == parent.getLeft());
    }

    /** Indicates if the current RuleUINode is a right operand
     * 
     * @return
     */
    public boolean isRightOperand() {
    	return (parent != null && this == parent.getRight());
    }
    
    public boolean isSimpleExpression() {
		// Compound states also pass the SimpleExpressionUINodeState test, so they are excluded
		// explicitly.
		return (state instanceof SimpleExpressionUINodeState) && 
				!(state instanceof ICompoundExpressionUINodeState);
    }
    
    public boolean isKpiOrEventOperand() {
		return (state instanceof MonitorOpUINodeState) ||
		(state instanceof EventOpUINodeState);
    }
    
    public boolean isThresholdOperand() {
    	return (state instanceof ThresholdOpUINodeState);
    }
    
    /** Specifies if the sub RuleUINode's underneath this node can be re-ordered
     *  within the UI using sortable lists.
     * 
     * @param pSortable
     */
    public void setSortable(boolean pSortable) {
    	this.sortable = pSortable;
    }
    
    /**
     * Indicates if this node supports sorted children
     * 
     * @return
     */
    public boolean isSortable() {
    	return this.sortable;
    }
    
    /** Gets the tag name for this RuleUINode
     * 
     * @return
     */
    public String getNodeType() {
    	// Checks run in this order, so a state matching several types gets the first tag that
    	// fits.
    	if (isExpression()) {
    		return EXPRESSION_TYPE;
    	} else if (isOperand()) {
    		return OPERAND_TYPE;
    	} else if (isComparator()) {
    		return COMPARATOR_TYPE;
    	} else if (isBooleanOperator()) {
    		return BOOLEANOP_TYPE;
    	} else if (isDateTimeOperator()) {
    		return DATETIMEOP_TYPE;
    	} else {
    		return UNKNOWN_TYPE;
    	}
    }
    
    /**
     * Returns a list of the KPI/event nodes for a given RuleUINode tree.  Items
     * in this list can be used upon rule reloading to delete non-existant
     * entries as the KPI or Event definitions may have changed.
     * 
     * @return - List of all KPI/Event nodes
     */
    public List<RuleUINode> getKpiOrEventNodes() {
    	List<RuleUINode> kpiOrEventNodes = new ArrayList<RuleUINode>();

    	// Recurse through each node of this tree and return all KPIs/events found
    	if (this.isExpression() || this.isMathOperator()) {
    		// Only expression and math nodes are descended into; an operand node returns an empty
    		// list for itself. Matching operand children are added, not this node. The order is
    		// left, center, right, depth first.
    		if (this.left != null && this.left.isKpiOrEventOperand()) {
    			kpiOrEventNodes.add(this.left);
    		} else if (this.left != null && this.left.isExpression()) {
    			kpiOrEventNodes.addAll(this.left.getKpiOrEventNodes());
    		} else if (this.left != null && this.left.isMathOperator()) {
    			kpiOrEventNodes.addAll(this.left.getKpiOrEventNodes());
    		}
    		
    		if (this.center != null && this.center.isKpiOrEventOperand()) {
    			kpiOrEventNodes.add(this.center);
    		} else if (this.center != null && this.center.isExpression()) {
    			kpiOrEventNodes.addAll(this.center.getKpiOrEventNodes());
    		} else if (this.center != null && this.center.isMathOperator()) {
    			kpiOrEventNodes.addAll(this.center.getKpiOrEventNodes());
    		}

    		if (this.right != null && this.right.isKpiOrEventOperand()) {
    			kpiOrEventNodes.add(this.right);
    		} else if (this.right != null && this.right.isExpression()) {
    			kpiOrEventNodes.addAll(this.right.getKpiOrEventNodes());
    		} else if (this.right != null && this.right.isMathOperator()) {
    			kpiOrEventNodes.addAll(this.right.getKpiOrEventNodes());
    		}
    	}

    	return kpiOrEventNodes;
    }
    
    /**
     * Returns a list of the threshold nodes for a given RuleUINode tree.  Items
     * in this list can be used upon rule reloading to delete non-existant
     * entries as the threshold definitions may have changed.
     * 
     * @return - List of all threshold nodes
     */
    public List<RuleUINode> getThresholdNodes() {
    	List<RuleUINode> thresholdNodes = new ArrayList<RuleUINode>();

    	// Recurse through each node of this tree and return all thresholds found
    	if (this.isExpression() || this.isMathOperator()) {
    		if (this.left != null && this.left.isThresholdOperand()) {
    			thresholdNodes.add(this.left);
    		} else if (this.left != null && this.left.isExpression()) {
    			thresholdNodes.addAll(this.left.getThresholdNodes());
    		} else if (this.left != null && this.left.isMathOperator()) {
    			thresholdNodes.addAll(this.left.getThresholdNodes());
    		}
    		
    		if (this.center != null && this.center.isThresholdOperand()) {
    			thresholdNodes.add(this.center);
    		} else if (this.center != null && this.center.isExpression()) {
    			thresholdNodes.addAll(this.center.getThresholdNodes());
    		} else if (this.center != null && this.center.isMathOperator()) {
    			thresholdNodes.addAll(this.center.getThresholdNodes());
    		}

    		if (this.right != null && this.right.isThresholdOperand()) {
    			thresholdNodes.add(this.right);
    		} else if (this.right != null && this.right.isExpression()) {
    			thresholdNodes.addAll(this.right.getThresholdNodes());
    		} else if (this.right != null && this.right.isMathOperator()) {
    			thresholdNodes.addAll(this.right.getThresholdNodes());
    		}
    	}

    	return thresholdNodes;
    }
    
    /** Performs validation on this node's state and on all of its sub-nodes.  This can be used
	 *  before saving or deploying a rule to ensure that it is free from error.
	 *  
	 *  @return the collected validation exceptions
     */
    public Collection<ExpressionValidationException> validate() {
    	// The state validates itself against its children's states, so it can check operand and
    	// comparator compatibility. state must not be null.
    	Collection<ExpressionValidationException> validationMessages = state.validate(	( left != null ? left.getState() : null),
    																			(center != null ? center.getState() : null), 
    																			(right != null ? right.getState() : null));
    	
		// validate the child nodes
    	if (left != null) {
    		// Child results are appended to the collection returned by state.validate, so that
    		// collection must be modifiable.
    		validationMessages.addAll(left.validate());
    	}
    	if (center != null) {
    		validationMessages.addAll(center.validate());
    	}
    	if (right != null) {
    		validationMessages.addAll(right.validate());
    	}
    	
    	return validationMessages;
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only children and state take part. parent and uiTree are left out, which avoids a
		// child-to-parent-to-child recursion. As a result, identical subtrees in different rules
		// hash and compare equal.
		result = prime * result + ((center == null) ? 0 : center.hashCode());
		result = prime * result + ((left == null) ? 0 : left.hashCode());
		result = prime * result + ((right == null) ? 0 : right.hashCode());
		result = prime * result + ((state == null) ? 0 : state.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		// Recurses into every subtree, so cost grows with tree size. It must stay consistent with
		// hashCode, which uses the same four fields.
		RuleUINode other = (RuleUINode) obj;
		if (center == null) {
			if (other.center != null)
				return false;
		} else if (!center.equals(other.center))
			return false;
		if (left == null) {
			if (other.left != null)
				return false;
		} else if (!left.equals(other.left))
			return false;
		if (right == null) {
			if (other.right != null)
				return false;
		} else if (!right.equals(other.right))
			return false;
		if (state == null) {
			if (other.state != null)
				return false;
		} else if (!state.equals(other.state))
			return false;
		return true;
	}
	
}
