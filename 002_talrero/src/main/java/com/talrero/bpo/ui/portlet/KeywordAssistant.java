/*
 * Turns a user keyword string into an SQL condition made of UPPER(field) LIKE patterns joined by
 * AND or OR. keywordStringToSQLString uppercases the input and splits it on double quotes; quoted
 * text becomes one pattern, and unquoted text goes to parseNoQuote, which makes one pattern per
 * space-separated word. main prints sample conversions.
 */
package com.talrero.bpo.ui.portlet;

import java.util.Locale;
import java.util.StringTokenizer;

public class KeywordAssistant {

	public static final String AND_OPERATOR = "AND";
	public static final String OR_OPERATOR = "OR";
	
	private static boolean flip(boolean arg) {
		if (arg == true) {
			return false;
		} else {
			return true;
		}
	}
	
	public static final String keywordStringToSQLString(String keyword, String field) {
		return keywordStringToSQLString(keyword, field, AND_OPERATOR);
	}
	
	public static final String keywordStringToSQLString(String keyword, String field, String operator) {
		
		// Any operator other than OR, in any letter case, falls back to AND.
		if (operator == null || !operator.equalsIgnoreCase(OR_OPERATOR))
			{
			operator = AND_OPERATOR;
			}
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("UPPER(" + field + ")" + " LIKE ");
		
		// Returning the quote delimiters as tokens lets the loop toggle insideQuote on each one.
		StringTokenizer st = new StringTokenizer(keyword.trim().toUpperCase(Locale.ROOT), "\"", true);
		
		String token = null;
		boolean insideQuote = false;
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			
			// Must escape single quotes for database.
			token = token.replaceAll("'", "''");
			
			if (token.equals("\"")) {
				insideQuote = flip(insideQuote);
				continue;
			}
			// Quoted text keeps its spaces and asterisks and is written right after the previous
			// pattern, so the final replace can merge the two: test"a b" gives '%TESTA B%'.
			if (insideQuote) {
				sb.append("'%");
				sb.append(token);
				sb.append("%' ");
			} else {
				parseNoQuote(token, sb, field, operator);
			}
		}

		// join adjacent LIKE patterns into one
		return sb.toString().replaceAll("%' '%", "");
	}

	private static boolean parseNoQuote(String string, StringBuilder sb, String field, String operator) {
		// A run of spaces emits a single operator clause, because lastTokenisSpace suppresses
		// repeats: "test this" yields '%TEST%' AND UPPER(field) LIKE '%THIS%'.
		StringTokenizer st = new StringTokenizer(string, " ", true);
		String token = null;
		boolean lastTokenisSpace = false;
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			if (token.equals(" ")) {
				if (!lastTokenisSpace) {
					sb.append(operator + " ");
					sb.append("UPPER(" + field + ")");
					sb.append(" LIKE ");
				}
				lastTokenisSpace = true;
				continue;
			}
			
			// change the * characters to % for database.
			token = token.replace('*', '%');
			
			sb.append("'%");
			sb.append(token);
			sb.append("%' ");
			lastTokenisSpace = false;
		}

		return lastTokenisSpace;
	}
	
	public static void main(String[] args) {
		
		System.out.println(keywordStringToSQLString("test", "Test_field"));
		
		System.out.println(keywordStringToSQLString(" test", "Test_field"));
		
		System.out.println(keywordStringToSQLString("test*this", "Test_field"));
		
		System.out.println(keywordStringToSQLString("\"test this\"", "Test_field"));
		
		System.out.println(keywordStringToSQLString("test this", "Test_field"));
		
		System.out.println(keywordStringToSQLString("test'", "Test_field"));
		
		System.out.println(keywordStringToSQLString("test this  \"that* one\" this*ga", "Test_field"));
		System.out.println(keywordStringToSQLString("test this\"that* one\" this*ga", "Test_field"));
		System.out.println(keywordStringToSQLString("test this \"that* one\"this*ga", "Test_field"));
		
	}
	
}
