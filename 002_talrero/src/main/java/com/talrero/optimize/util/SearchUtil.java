package com.talrero.optimize.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Keyword search: splits what a user typed into keywords and matches a keyword against a value.
 */
public class SearchUtil {

	/**
	 * Splits the text at white space into keywords. Text between two quote characters is one
	 * keyword, spaces included. A wildcard character stands for any text; it is returned as '*'.
	 */
	public static List<String> parseKeywordString(String text, String quoteChar, String wildcardChar) {
		List<String> keywords = new ArrayList<String>();
		String[] parts = text.split(Pattern.quote(quoteChar), -1);
		for (int i = 0; i < parts.length; i++) {
			// odd parts lie between quotes
			String[] words = (i % 2 == 1) ? new String[] { parts[i] } : parts[i].trim().split("\\s+");
			for (String word : words) {
				if (word.length() > 0) {
					keywords.add(word.replace(wildcardChar, "*"));
				}
			}
		}
		return keywords;
	}

	/**
	 * Matches a keyword (where '*' stands for any text) against the value. Operator 8 is
	 * "contains": the keyword anywhere in the value. The result is inverted when negated.
	 */
	public static boolean evaluateKeywordString(int op, String value, String keyword, boolean negated, boolean caseSensitive) {
		if (op != 8) {
			throw new IllegalArgumentException("Unknown keyword operator " + op);
		}
		if (!caseSensitive) {
			value = value.toLowerCase(Locale.ROOT);
			keyword = keyword.toLowerCase(Locale.ROOT);
		}
		StringBuilder regex = new StringBuilder();
		for (String part : keyword.split("\\*", -1)) {
			if (regex.length() > 0) {
				regex.append(".*");
			}
			regex.append(Pattern.quote(part));
		}
		boolean match = Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(value).find();
		return match != negated;
	}
}
