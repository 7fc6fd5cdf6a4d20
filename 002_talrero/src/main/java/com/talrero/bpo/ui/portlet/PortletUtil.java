/*
 * Translates a Java SimpleDateFormat pattern into a strftime-style pattern with % directives, and
 * resolves locale-specific keyword characters for search parsing. The translator walks the pattern
 * one run of identical letters at a time, using patternCount to measure each run and choose a
 * directive by its length. For example, "yyyy-MM-dd" becomes "%Y-%m-%d". Letters with no mapping
 * are dropped, and quoted text is copied with '%' escaped. parseKeywordString looks up the quote
 * and wildcard characters from the global resources, then delegates to the inherited SearchUtil
 * parser.
 */
package com.talrero.bpo.ui.portlet;

import com.talrero.optimize.util.SearchUtil;
import com.talrero.portal.PortalException;

import java.util.List;
import java.util.Locale;

public class PortletUtil extends SearchUtil {

    /** Default Java formatting pattern */
    public static final String DEFAULT_JAVA_PATTERN = "yyyy-MM-dd";

    public static String getTranslatedPattern(String javaPattern) throws PortalException {
        // A null or empty pattern is replaced by the default, so the result is never empty.
        if (javaPattern == null || javaPattern.length() == 0) {
            javaPattern = DEFAULT_JAVA_PATTERN;
        }
        // Each case advances i by the run length minus one, so the loop's own i++ lands on the
        // first character after the run.
        StringBuffer b = new StringBuffer(javaPattern.length());
        for (int i = 0; i < javaPattern.length(); i++) {
            int count = 0;
            char ch = javaPattern.charAt(i);
            switch (ch) {
            // Era letters produce nothing, and the same holds for w, k, K, z and Z below.
            case 'G': // era
                // skip
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'y': // year
                count = patternCount(javaPattern, i);
                // "yyyy" gives %Y, while "y", "yy" and "yyy" all give %y.
                if (count > 3) {
                    b.append("%Y");
                }
                else {
                    b.append("%y");
                }
                i += count - 1;
                break;
            case 'M': // month
                count = patternCount(javaPattern, i);
                // MMMM or longer gives %B, MMM gives %b, and M or MM gives %m.
                if (count > 3) {
                    b.append("%B");
                }
                else if (count > 2) {
                    b.append("%b");
                }
                else {
                    b.append("%m");
                }
                i += count - 1;
                break;
            case 'd': // date of month
                count = patternCount(javaPattern, i);
                // "dd" gives %d and a single "d" gives %e.
                if (count > 1) {
                    b.append("%d");
                }
                else {
                    b.append("%e");
                }
                i += count - 1;
                break;
            case 'a': // am/pm
                b.append("%p");
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'H': // hour (0-23)
                count = patternCount(javaPattern, i);
                if (count > 1) {
                    b.append("%H");
                }
                else {
                    b.append("%k");
                }
                i += count - 1;
                break;
            case 'h': // hour (0-12)
                count = patternCount(javaPattern, i);
                if (count > 1) {
                    b.append("%I");
                }
                else {
                    b.append("%l");
                }
                i += count - 1;
                break;
            case 'm': // minute
                b.append("%M");
                i += patternCount(javaPattern, i) - 1;
                break;
            case 's': // second
                b.append("%S");
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'S': // miliseconds
                b.append("%s");
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'E': // day of week
                count = patternCount(javaPattern, i);
                if (count > 3) {
                    b.append("%A");
                }
                else {
                    b.append("%a");
                }
                i += count - 1;
                break;
            case 'D': // day in year
                b.append("%j");
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'F': // day of week in month
                b.append("%w");
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'w': // week in year
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'W': // week in month
                b.append("%W");
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'k': // hour in day (1-24)
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'K': // hour in am/pm (0-11)
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'z': // general time zone
                i += patternCount(javaPattern, i) - 1;
                break;
            case 'Z': // RFC 822 time zone
                i += patternCount(javaPattern, i) - 1;
                break;
            case '\'':
                // Two adjacent quotes produce one literal quote and consume both characters.
                if (i + 1 < javaPattern.length() && javaPattern.charAt(i + 1) == '\'') {
                    b.append('\'');
                    i++;
                }
                else {
                    // quoted text
                    i++;
                    // Copies up to the closing quote and stops on it, so the outer i++ skips that
                    // quote. An unterminated quote copies the rest of the pattern.
                    for (; i < javaPattern.length(); i++) {
                        ch = javaPattern.charAt(i);
                        if (ch == '\'') {
                            break;
                        }
                        else if (ch == '%') {
                            // Inside quoted text '%' is doubled to %% so it stays literal in the
                            // output.
                            b.append("%%");
                        }
                        else {
                            b.append(ch);
                        }
                    }
                }
                break;
            default:
                // Any other character, including separators and an unquoted '%', is copied
                // unchanged.
                b.append(ch);
            }
        }
        String translatedPattern = b.toString();
        return translatedPattern;
    }

    /**
     * Returns the length of the run of identical characters starting at offset, which is always at
     * least 1; for "yyyy-MM" at offset 0 it returns 4.
     */
    private static int patternCount(String pattern, int offset) {
        int count = 1;
        char first = pattern.charAt(offset);
        while ((++offset < pattern.length()) && pattern.charAt(offset) == first) {
            count++;
        }
        return count;
    }
    
    public static List<String> parseKeywordString(String keywordString, Locale locale) {
        // Both resources are fetched with null params, so they are returned as written in the
        // bundle apart from MessageFormat quote handling.
        String quoteChar = PortletResourceUtil.getResourceString("webm.res.shared.keywords.quote", null, locale);
        String wildcardChar = PortletResourceUtil.getResourceString("webm.res.shared.keywords.wildcard", null, locale);
        return SearchUtil.parseKeywordString(keywordString, quoteChar, wildcardChar);
    }
}
