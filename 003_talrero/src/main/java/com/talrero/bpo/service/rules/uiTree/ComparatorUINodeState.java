/*
 * UI state for a comparator node that stores one of six comparator ids, such as
 * compare.greaterThan, as its selected option. Static maps, filled once, tie each id to a class
 * name and a symbol key, and translate operator text such as >= into an id. setSelectedOption runs
 * that translation before storing. getComparatorSymbol maps the stored id back to its symbol key
 * for display, and validate accepts only the six ids.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

// the ui state for a comparator node
public class ComparatorUINodeState extends OperatorUINodeState {

    private static final long serialVersionUID = -3250345099966913467L;
    public static final String GREATER_THAN = "compare.greaterThan";
    public static final String LESS_THAN = "compare.lessThan";
    public static final String EQUAL_TO = "compare.equalTo";
    public static final String NOT_EQUAL_TO = "compare.notEqualTo";
    public static final String GREATER_THAN_OR_EQUAL_TO = "compare.greaterThanOrEqual";
    public static final String LESS_THAN_OR_EQUAL_TO = "compare.lessThanOrEqual";

    public static final String GREATER_THAN_SYM = "symbol.greaterThan";
    public static final String LESS_THAN_SYM = "symbol.lessThan";
    public static final String EQUAL_TO_SYM = "symbol.equalTo";
    public static final String NOT_EQUAL_TO_SYM = "symbol.notEqualTo";
    public static final String GREATER_THAN_OR_EQUAL_TO_SYM = "symbol.greaterThanOrEqual";
    public static final String LESS_THAN_OR_EQUAL_TO_SYM = "symbol.lessThanOrEqual";

    // map of comparator node options to the classes (as strings) that represent them
    private static HashMap<String, String> expressionOptions = new HashMap<String, String>();
    // map of comparator Ids to their symbols
    private static HashMap<String, String> comparatorToSymbolMap = new HashMap<String, String>();
    // map of comparator symbols to their Ids
    private static HashMap<String, String> operatorToComparatorMap = new HashMap<String, String>();

    static {
        // The keys of this map are the only selections validate accepts and the options
        // getSelectOptions offers. The values are fully qualified class names, kept only as
        // strings here.
        expressionOptions.put(GREATER_THAN,"com.dante.analysis.rules.common.GreaterThan");
        expressionOptions.put(LESS_THAN,"com.dante.analysis.rules.common.LessThan");
        expressionOptions.put(EQUAL_TO,"com.dante.analysis.rules.common.EqualTo");
        expressionOptions.put(NOT_EQUAL_TO,"com.dante.analysis.rules.common.NotEqualTo");
        expressionOptions.put(GREATER_THAN_OR_EQUAL_TO,"com.dante.analysis.rules.common.GreaterThanOrEqualTo");
        expressionOptions.put(LESS_THAN_OR_EQUAL_TO,"com.dante.analysis.rules.common.LessThanOrEqualTo");

        comparatorToSymbolMap.put(GREATER_THAN,GREATER_THAN_SYM);
        operatorToComparatorMap.put(">",GREATER_THAN);
        comparatorToSymbolMap.put(LESS_THAN,LESS_THAN_SYM);
        operatorToComparatorMap.put("<",LESS_THAN);
        comparatorToSymbolMap.put(EQUAL_TO,EQUAL_TO_SYM);
        operatorToComparatorMap.put("=",EQUAL_TO);
        // Both = and == translate to the same equal-to id.
        operatorToComparatorMap.put("==",EQUAL_TO);

        comparatorToSymbolMap.put(NOT_EQUAL_TO,NOT_EQUAL_TO_SYM);
        operatorToComparatorMap.put("!=",NOT_EQUAL_TO);

        comparatorToSymbolMap.put(GREATER_THAN_OR_EQUAL_TO,GREATER_THAN_OR_EQUAL_TO_SYM);
        operatorToComparatorMap.put(">=",GREATER_THAN_OR_EQUAL_TO);
        comparatorToSymbolMap.put(LESS_THAN_OR_EQUAL_TO,LESS_THAN_OR_EQUAL_TO_SYM);
        operatorToComparatorMap.put("<=",LESS_THAN_OR_EQUAL_TO);
    }

    /**
     * Calls the parent setter directly and skips the operator lookup. EQUAL_TO is not an operator
     * key, so the stored value is the same either way.
     */
    public ComparatorUINodeState() {
        super.setSelectedOption(EQUAL_TO);
    }

    // get the stored comparator value
    public String getComparator() {
        return getSelectedOption();
    }

    // for display
    public String getComparatorSymbol() {
        // A stored value with no symbol, including null and any untranslated text, displays as ?.
        // For example, compare.lessThan gives symbol.lessThan, while an unknown string such as ~
        // gives ?.
        String comparator = getSelectedOption();
        String symbol = comparatorToSymbolMap.get(comparator);
        if (symbol == null) return "?";
        return symbol;
    }

    // translate operator to comparator
    public void setSelectedOption(String operator) {

        // Known operator text becomes its id, so >= becomes compare.greaterThanOrEqual. Anything
        // else is stored unchanged and left for validate to judge, whether it is already an id
        // such as compare.lessThan or an unknown string.
        String comparator = operatorToComparatorMap.get(operator);
        if (comparator == null) comparator = operator;
        super.setSelectedOption(comparator);
    }

    // get a collection of all the allowed values that this node's select can have
    public Collection<String> getSelectOptions() {
        // Returns the key set view of the shared static map, not a copy. Its iteration order is
        // whatever HashMap gives, not the order the entries were added.
        return expressionOptions.keySet();
    }

    // get the value type of this node
    public int getSelectedValueType() {
        return 6;
    }

    // validate the state of this node
    public Collection<ExpressionValidationException> validate(RuleUINodeState left, RuleUINodeState center,
            RuleUINodeState right) {

        ArrayList<ExpressionValidationException> errors = new ArrayList<ExpressionValidationException>();

        String selection = getSelectedOption();
        // A value stored untranslated, such as ~, fails this check and yields exactly one error;
        // an empty list means the selection is valid.
        if (selection == null || selection.length() == 0 || !expressionOptions.containsKey(selection)) {
            // this is a ExpressionValidationException
            errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.comparatorValue"));
        }

        return errors;
    }
}
