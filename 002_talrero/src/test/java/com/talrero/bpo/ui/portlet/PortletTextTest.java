/*
 * Checks the portlets' text helpers with fixed locales: interval, KPI type and column texts,
 * number formatting, and rule icon alt texts. It also checks keyword strings turned into SQL LIKE
 * clauses, date patterns translated to percent codes, and a paged, filtered pick list. Only
 * CafFilteredListHandler keeps state, so its test makes its calls in order. Each of its assertions
 * depends on the selections and filters set before it.
 */
package com.talrero.bpo.ui.portlet;

import static com.talrero.bpo.ui.portlet.PortletResourceUtil.*;
import static org.junit.jupiter.api.Assertions.*;

import com.wm.optimize.webservicedca.operational.MetricType;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Texts, patterns, keywords and pick lists of the portlets. */
class PortletTextTest {
	private static final Locale en = Locale.ENGLISH;

	@Test // U11
	void globalTextsAndFormatting() {
		// Intervals are given in milliseconds: 300000 is 5 minutes and 3600000 is 1 hour. A value
		// with no text, such as 42, throws.
		assertEquals("5 minutes", getCollectionIntervalText(300000, en));
		assertEquals("1 hour", getCollectionIntervalText(3600000, en));
		assertEquals("Invalid value: 42", assertThrows(RuntimeException.class, () -> getCollectionIntervalText(42, en)).getMessage());
		assertEquals("Average", getKpiTypeText(MetricType.AVERAGE, en));
		assertEquals("Collection Interval", getColumnHeading(ColumnType.KPI_COLLECTION_INTERVAL, en));
		// Locale.US groups thousands with a comma and rounds to two places, so 1234.567 becomes
		// 1,234.57.
		assertEquals("1,234.57 seconds", getFormattedValue(1234.567, "seconds", Locale.US));
		// The customer name is expected to be HTML-escaped in the alt text, A&B becoming A&amp;B.
		assertArrayEquals(new String[] { "Icon_SLAViolation.gif", "SLA for customer A&amp;B violated" },
				getRuleIconAndAltText(en, true, true, true, new String[] { "A&B" }));
		assertEquals("Rule (disabled)", getRuleIconAltText(en, false, false, false, new String[0]));
		assertEquals("ends with", getSearchFilterOperator("endsWith", en));
		// A key with no text is expected to come back as the key alone, without the argument after
		// the bar.
		assertEquals("no.such.key", getParameterizedMessage(en, "no.such.key|x"));
	}

	@Test // U14
	void keywordsToSql() {
		// Each keyword is upper-cased into its own LIKE clause, joined by the given operator.
		// Quotes keep "two words" together, and a trailing star becomes a percent sign.
		assertEquals("UPPER(F) LIKE '%ORDER%' OR UPPER(F) LIKE '%TWO WORDS%' OR UPPER(F) LIKE '%12%%' ",
				KeywordAssistant.keywordStringToSQLString("order \"two words\" 12*", "F", "OR"));
		// A single quote is doubled inside the SQL literal.
		assertEquals("UPPER(F) LIKE '%IT''S%' ", KeywordAssistant.keywordStringToSQLString("it's", "F"));
	}

	@Test // U15
	void datePatternsAndKeywords() throws Exception {
		// Quoted text stays literal, so 'at' is kept while a becomes %p.
		assertEquals("%Y-%m-%d %H:%M at %p", PortletUtil.getTranslatedPattern("yyyy-MM-dd HH:mm 'at' a"));
		assertEquals("%A %e %B %y", PortletUtil.getTranslatedPattern("EEEE d MMMM yy"));
		assertEquals(List.of("order", "two words", "12*"), PortletUtil.parseKeywordString("order \"two words\" 12*", en));
	}

	@Test // U16
	void filteredPagedPickList() throws Exception {
		// Page size is 2. gamma starts selected and is left out of the availables, which are
		// expected sorted: alpha, alphabet, beta, delta.
		CafFilteredListHandler list = new CafFilteredListHandler(en, 2, List.of("delta", "alpha", "gamma", "beta", "alphabet"), List.of("gamma"));
		assertEquals(List.of("alpha", "alphabet"), list.getPagedAvailables());
		list.setAvailablesSelected(new String[] { "alpha" });
		list.pageNext();
		assertEquals(List.of("beta", "delta"), list.getPagedAvailables());
		assertFalse(list.isPageNextEnabled());
		// Four items remain after choosing alpha, so a selected item stays among the availables
		// and page two shows items 3 to 4.
		assertEquals("Items 3 to 4 of 4", list.getItemCount());
		list.setAvailablesSelected(new String[] { "delta" });
		// Selections made on different pages are expected to add up.
		assertEquals(Set.of("alpha", "delta"), Set.copyOf(list.getSelectionList()));
		// Filter words are split on spaces and matched without regard to case. By default all must
		// match, so only beta holds both bet and ta.
		list.setFilterValue("bet TA");
		list.filterAction();
		assertEquals(List.of("beta"), list.getFilteredAvailables());
		list.setFilterAndOrCondition(CafFilteredListHandler.CONDITION_OR);
		list.filterAction();
		assertEquals(List.of("alphabet", "beta", "delta"), list.getFilteredAvailables());
		// A star matches any run of characters: al*bet fits alphabet but not alpha.
		list.setFilterValue("al*bet");
		list.filterAction();
		assertEquals(List.of("alphabet"), list.getFilteredAvailables());
		// Not-contains inverts the match, leaving the other three names.
		list.setFilterContainsCondition(CafFilteredListHandler.CONDITION_NOT_CONTAINS);
		list.filterAction();
		assertEquals(List.of("alpha", "beta", "delta"), list.getFilteredAvailables());
	}
}
