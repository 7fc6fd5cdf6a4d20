// Stand-in for the globalization library's formatting error.
package com.softwareag.g11n.text.formatter;

public class FormatterException extends Exception {

	public FormatterException(String message) {
		super(message);
	}
}
