package com.dalrotia.ocg.standard.business.farecommon.extern.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Library of helpful regular expression static methods for use by other classes
 * 
 */
public class RegExpUtils {

	/**
	 * Parse stringToParse with regular expression patternStr and return the first match without its first
	 * startNbOfCharsToTrim and last endNbOfCharsToTrim characters
	 * 
	 * @param stringToParse
	 *            String value to parse
	 * @param patternStr
	 *            String containing the pattern or regular expression used to parse the stringToParse string
	 * @param startNbOfCharsToTrim
	 *            int value of the index of the first char of the result
	 * @param endNbOfCharsToTrim
	 *            int number of chars removed from the end of the match
	 * 
	 * @return String value of the searched result or null
	 */
	public static String parseData(String stringToParse, String patternStr, int startNbOfCharsToTrim, int endNbOfCharsToTrim) {

		String matchingString = extractPatternMatchingString(stringToParse, patternStr);

		if (matchingString != null) { // Pattern found
			// Example: a match "FARE:123 /" with start 5 and end 1 gives "123" after trim. If
			// start plus end exceeds the match length, StringIndexOutOfBoundsException is thrown.
			matchingString = matchingString.substring(startNbOfCharsToTrim, matchingString.length() - endNbOfCharsToTrim);
			return matchingString.trim();
		}

		// No match gives null, not an empty string.
		return null;
	}

	/**
	 * Extract from stringToParse String, data matching with patternStr String
	 * 
	 * @param stringToParse
	 *            String value which the data is extracted from
	 * @param patternStr
	 *            String value which pattern is searched in stringToParse
	 * 
	 * @return String value of extracted pattern or null
	 */
	private static String extractPatternMatchingString(String stringToParse, String patternStr) {

		String utilityString = null;
		// The pattern is compiled on every call, and an invalid pattern throws
		// PatternSyntaxException.
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(stringToParse);

		if (matcher.find()) {
			// Only the first match is used; later ones are ignored.
			utilityString = stringToParse.substring(matcher.start(), matcher.end());
		}
		return utilityString;
	}

	/**
	 * Search in the input string stringToParse, the pattern or regular expression regExpPattern and return a List of
	 * the group elements of the first occurence. Note that only non null and non empty groups are returned.
	 * 
	 * @param stringToParse
	 *            String value to parse
	 * @param regExpPattern
	 *            String containing the pattern or regular expression used to parse the stringToParse string
	 * 
	 * @return List of String holding the different groups, or null if nothing matches
	 */
	public static List<String> parseRegExpGroups(String stringToParse, String regExpPattern) {
		// Both null and empty groups are skipped, so list positions need not match group numbers.
		return RegExpUtils.parseRegExpGroups(stringToParse, regExpPattern, true, true);
	}

	/**
	 * Set of flags to choose if the group is parsed or not when matching regular expression
	 * 
	 * @param stringToParse
	 *            String value to parse
	 * @param regExpPattern
	 *            String containing the pattern or regular expression used to parse the stringToParse string
	 * 
	 * @param skipNullGroups
	 *            boolean value to set the null group elimination
	 * 
	 * @param skipEmptyGroups
	 *            boolean value to set the empty group elimination
	 * 
	 * @return List of String holding the different groups, or null if nothing matches
	 */
	private static List<String> parseRegExpGroups(String stringToParse, String regExpPattern, boolean skipNullGroups, boolean skipEmptyGroups) {
		Pattern pattern = Pattern.compile(regExpPattern);
		Matcher matcher = pattern.matcher(stringToParse);
		// Stays null when nothing matches. A match with no capturing groups, or only skipped ones,
		// gives an empty list instead.
		List<String> groups = null;

		if (matcher.find()) {
			groups = new ArrayList<String>(matcher.groupCount());

			int nbgroup = matcher.groupCount();

			for (int i = 1; i <= nbgroup; i++) {
				final String group = matcher.group(i);

				// Example: "(\\d+)(x)?" on "12" matches with group 2 null; that group is dropped,
				// giving ["12"].
				if (((skipNullGroups && null != group) || !skipNullGroups) && ((skipEmptyGroups && !"".equals(group)) || !skipEmptyGroups)) {
					groups.add(group);
				}
			}
		}
		return groups;
	}
}
