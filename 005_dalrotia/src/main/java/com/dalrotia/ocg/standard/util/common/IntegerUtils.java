package com.dalrotia.ocg.standard.util.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Integer Utility class to manage Integer formats. 
 */
public final class IntegerUtils {

	/**
	 * Constructor.
	 */
	private IntegerUtils() {
		
	}
	
	/** Regexp describing integer values.
	 * (\\+|-)? : sign, optional
	 * (\\d){1,10} : from 1 to 10 digits.
	 * This integer value range : -9999999999 to + 9999999999.
	 *  */
	private static final String INTEGER_FIELD = "(\\+|-)?(\\d){1,10}";
	
	/**
	 * Determine if the given string is a parsable integer.
	 * @param string a string to check
	 * @return true if the whole string is an optional sign followed by 1 to 10
	 *         digits, false otherwise
	 */
	public static boolean isParsableInteger(String string) {
		
		// A null string throws here. The pattern is compiled again on every call.
		Pattern pattern = Pattern.compile(INTEGER_FIELD);
		Matcher matcher = pattern.matcher(string);
		
		// lookingAt matches from the start of the string, and the end check rejects trailing text,
		// so "12a" gives false.
		return matcher.lookingAt() && matcher.start() == 0 && matcher.end() == string.length();
	}

			
}
