package com.talrero.bpo.service.rules.uiTree;

/**
 * This interface allows pattern matching to be extended for different
 * styles of expressing patterns. Any pattern matching class should
 * implement this interface.
 */
public interface Pattern {
	
	/**
	 * Returns true if the pattern matches the input string.
	 * @param str input string
	 * @return true if it matches, false otherwise
	 */
	public boolean patternMatch (String str);

}
