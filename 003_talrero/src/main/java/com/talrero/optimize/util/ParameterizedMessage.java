/*
 * Packs a message key and its arguments into one string and unpacks it again. encode escapes each
 * part and joins the parts with the separator; decode splits on separators that are not escaped
 * and drops the escape characters. The first part becomes the body and the rest become parameters,
 * which always come back as strings: the argument 7 decodes as "7", and "a|b" travels as "a\|b".
 */
package com.talrero.optimize.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A message key and its arguments carried in one string, e.g. as an exception message across a
 * web service: "key|arg0|arg1", where '|' and '\' inside a part are escaped with '\'.
 */
public class ParameterizedMessage {
	private static final char SEPARATOR = '|';
	private static final char ESCAPE = '\\';

	private final String msgBody;
	private final Object[] msgParams;

	public ParameterizedMessage(String msgBody, Object[] msgParams) {
		this.msgBody = msgBody;
		// A null array becomes an empty one, so getMsgParams never returns null.
		this.msgParams = msgParams != null ? msgParams : new Object[0];
	}

	public String getMsgBody() {
		return msgBody;
	}

	public Object[] getMsgParams() {
		return msgParams;
	}

	public static String encode(String key, Object[] args) {
		StringBuilder buf = new StringBuilder();
		escape(buf, key);
		// With null arguments the key is written alone, with no separator after it.
		if (args != null) {
			for (Object arg : args) {
				buf.append(SEPARATOR);
				// A null argument is written as the text "null" and decodes as that text, not as
				// null.
				escape(buf, String.valueOf(arg));
			}
		}
		return buf.toString();
	}

	public static ParameterizedMessage decode(String encoded) {
		List<String> parts = new ArrayList<String>();
		StringBuilder part = new StringBuilder();
		for (int i = 0; i < encoded.length(); i++) {
			char c = encoded.charAt(i);
			// A backslash at the very end has nothing to escape, so it falls through and is kept
			// as a literal character.
			if (c == ESCAPE && i + 1 < encoded.length()) {
				part.append(encoded.charAt(++i));
			} else if (c == SEPARATOR) {
				parts.add(part.toString());
				part.setLength(0);
			} else {
				part.append(c);
			}
		}
		// The last part is always added, even when it is empty, so "key|" decodes to one empty
		// parameter and parts.get(0) exists even for an empty input string.
		parts.add(part.toString());
		return new ParameterizedMessage(parts.get(0), parts.subList(1, parts.size()).toArray());
	}

	private static void escape(StringBuilder buf, String text) {
		// Writing nothing for null means a null key encodes like an empty key and decodes as "",
		// not as null.
		if (text == null)
			return;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == SEPARATOR || c == ESCAPE)
				buf.append(ESCAPE);
			buf.append(c);
		}
	}
}
