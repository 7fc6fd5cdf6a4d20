// Stand-in for the globalization library's name formatter: a person's name on one line in the order of the context's locale.
package com.softwareag.g11n.text.formatter;

import com.softwareag.g11n.util.iContext;

import java.util.Arrays;
import java.util.List;

public class NameFormatter {

	/** Languages that put the family name first. */
	private static final List<String> FAMILY_NAME_FIRST = Arrays.asList("ja", "zh", "ko", "hu", "vi");

	private iContext context;

	public void setIContext(iContext context) {
		this.context = context;
	}

	/** "first last", or "last first" in a family-name-first language; a missing part is left out. */
	public String getFormattedResultInline(NameStyleEntity name) throws FormatterException {
		String first = name.getFirstName();
		String last = name.getLastName();
		if (first == null && last == null) {
			throw new FormatterException("The name has neither a first nor a last name");
		}
		if (first == null || last == null) {
			return first == null ? last : first;
		}
		boolean familyFirst = context != null && FAMILY_NAME_FIRST.contains(context.getLocale().getLanguage());
		return familyFirst ? last + " " + first : first + " " + last;
	}
}
