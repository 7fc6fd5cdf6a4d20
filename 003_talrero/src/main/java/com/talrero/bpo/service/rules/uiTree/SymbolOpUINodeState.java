/*
 * UI state for a symbolic time operand chosen from a fixed list of names. One selection-list
 * sub-selection item offers that shared list and reads and writes the symbol field by reflection
 * through getSymbol and setSymbol. Validation rejects any symbol not in the list.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * A literal symbolic name, as used for operand definition.
 */
public class SymbolOpUINodeState extends OperandUINodeState {
	/**
	 * The empty ArrayList is replaced in the static block by a fixed-size list, which all
	 * instances share as their possible values.
	 */
	private static List symbols = new ArrayList();
	static { 
		symbols = Arrays.asList(new String[] { 
			"DAY_OF_WEEK", "TIME_OF_DAY", "TODAY", "WORKDAY", "WEEKEND",
			"MON", "TUE", "WED", "THU", "FRI", "SAT", "SUN",
			"JAN", "FEB", "MAR", "APR", "MAY", "JUN",
			"JUL", "AUG", "SEP", "OCT", "NOV", "DEC",
			"MONTH"
		});
	}
	/**
	 * The default is in the list, so a new instance passes validation.
	 */
	private String symbol = "DAY_OF_WEEK";

	public SymbolOpUINodeState() {
		setSelectedOption("op.symbol");
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	
	public List getSubOptions() {
		List ret = new ArrayList();
		{
			SelectionListSubSelectionItem item = new SelectionListSubSelectionItem();
			item.setParent(this);
			item.setProperty("symbol");
			item.setPossibleValues(symbols);
			ret.add(item);
		}
		return ret;
	}
	
	public int getSelectedValueType() {
		return 1;
	}

	// the symbol must be one of the known symbols
	public Collection validate(RuleUINodeState left, RuleUINodeState center, RuleUINodeState right) {
		ArrayList errors = new ArrayList();
		// contains is case-sensitive, so "mon" fails. Null and empty symbols give the same single
		// error key.
		if(symbol == null || symbol.length() == 0 || !(symbols.contains(symbol))) {
			errors.add(new ExpressionValidationException("webm.res.ae.rule.invalid.timeSelection"));
		}
		
		return errors;
	}
}
