// Stand-in for the security codec's HTML encoder: escapes text for HTML content and attribute values.
package com.talrero.sc.codec.encode;

public class HTMLEncoder {

	private static final HTMLEncoder encoder = new HTMLEncoder();

	public static HTMLEncoder encoder() {
		return encoder;
	}

	public String encode(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder encoded = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&': encoded.append("&amp;"); break;
			case '<': encoded.append("&lt;"); break;
			case '>': encoded.append("&gt;"); break;
			case '"': encoded.append("&quot;"); break;
			case '\'': encoded.append("&#x27;"); break;
			default: encoded.append(c);
			}
		}
		return encoded.toString();
	}
}
