/*
 * Text operand whose value is also a wildcard pattern, compiled once in the constructor. compare
 * and patternMatch test another string against that regex. Numeric and date access always throw
 * OperandException, and equality and hashing use only the raw value.
 */
package com.talrero.bpo.service.rules.uiTree;

import java.io.Serializable;
import java.util.Date;
import java.util.StringTokenizer;

public class StringLiteral extends Operand implements Serializable, com.talrero.bpo.service.rules.uiTree.Pattern {
	private String value;
	private java.util.regex.Pattern regexPattern;
	// wildcard character
	private String wildcardPattern = "[a-zA-Z0-9]&";

	public StringLiteral() {
	}
	
	/**
	 * Turns '*' wildcards into a regex; the parts between them are matched literally. '&' in
	 * wildcardPattern stands for '*'. Example: "*ab*c" gives "[a-zA-Z0-9]*", then the quoted
	 * "ab", then "[a-zA-Z0-9]*", then the quoted "c".
	 */
	public StringLiteral(String val) {
		this.value = val;
		String pattern = this.value;
		// An empty value compiles no regex, so regexPattern stays null.
		if (pattern.length() > 0) {
			String wildcard = wildcardPattern.replace('&','*');
			String prefix = "";
			String suffix = "";
			if (pattern.charAt(0) == '*') {
				pattern = pattern.substring(1);
				prefix = wildcard;
			}
			// The length check covers a value of just "*": once the prefix is stripped the string
			// is empty, no tokens follow, and the regex is only "[a-zA-Z0-9]*".
			if (pattern.length() > 0 && pattern.charAt(pattern.length()-1) == '*') {
				pattern = pattern.substring(0, pattern.length()-1);
				suffix = wildcard;
			}
			// StringTokenizer skips empty tokens, so "a**b" acts like "a*b": the quoted "a" and
			// "b" joined by one wildcard.
			StringTokenizer toker = new StringTokenizer(pattern, "*");
			// join all parts with the wildcard pattern
			StringBuilder joined = new StringBuilder();
			while (toker.hasMoreTokens()) {
				// Quoting makes regex metacharacters in the value, such as '.' or '+', match
				// literally.
				joined.append(java.util.regex.Pattern.quote(toker.nextToken()));
				if (toker.hasMoreTokens()) {
					joined.append(wildcard);
				}
			}
			pattern = joined.toString();
			// The wildcard matches only ASCII letters and digits, so "a*" matches "abc1" but not
			// "a-b" or "a b".
			this.regexPattern = java.util.regex.Pattern.compile(prefix + pattern + suffix);
		}
	}
	public Object numValue() throws OperandException {
		throw new OperandException(
			"Numerical value not supported by StringLiteral");
	}
	public Date dateValue() throws OperandException {
		throw new OperandException(
			"Date value not supported by StringLiteral");
	}
	public String stringValue() {
		return this.value;
	}
	public String getDefinitionSymbol() {
		return this.value;
	}
	public String getEvaluationSymbol() {
		return this.value;
	}
	/**
	 * Another operand type is asked to compare itself against this literal. Between two string
	 * literals, 0 means this pattern matches the other value and 1 means it does not, so the
	 * result is a match test, not an ordering.
	 */
	public int compare(Operand op) throws OperandException {
		if (op instanceof StringLiteral == false) {
			return op.compare(this);
		}
		else {
			return this.patternMatch(((StringLiteral) op).stringValue()) ? 0 : 1;
		}
	}
	public int temporalCompare(Operand op) throws OperandException {
		return 0;
	}
	public boolean patternMatch(String pattern) {
		// matches() needs the whole string to fit the pattern, so "ab" does not match "xaby"
		// unless the value has '*' at both ends.
		if (this.regexPattern.matcher(pattern).matches()) {
			return true;
		}
		else 
		{
			return false;
		}
	}
	/**
	 * Two literals with the same text are equal, which fits hashCode, since the regex is built
	 * from the value alone.
	 */
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if ((o instanceof StringLiteral) == false)
			return false;
		
		StringLiteral stringLiteral = (StringLiteral) o;
		
		if (!this.value.equals(stringLiteral.value))
			return false;
	
		return true;
	}
	public int hashCode() {
		return this.value.hashCode();
	}
}
