package com.dalrotia.ocg.standard.business.middleware.error.datamapbuilder;

import java.util.List;
import java.util.ListIterator;

/**
 * The Class FormatError. Contains static methods to format error message by
 * injecting template parameters.
 * 
 */
public class FormatError {
	private static final String DELIMITER = "%"; /* Delimiter used in a message to format */
	private static final char CHAR_DEFAULT = '\0'; /* default char to return */
	
	/**
	 * Format. Replaces flags within a string with the correct format entered.
	 * 
	 * @param str
	 *            the str - String with the flags that should be replaced
	 * @param paramList
	 *            the param list - list of formatted string arguments
	 * 
	 * @return the string - string with the replaced arguments
	 */

	/*
	 * Cycles through the list of arguments sent in. Each argument starts with
	 * the flag it replaces, followed by its value: given a list ("%sabc", "%d123"),
	 * the string "%s %d" will be "abc 123". Each flag is searched after the
	 * previously replaced one.
	 */
	public static String format(String str, List paramList) {
		// With no parameters the string is returned unchanged, and null becomes "".
		if (paramList == null || paramList.size() == 0) {
			if (str != null)
				return str;
			else
				return "";
		} else {
			StringBuffer sb = new StringBuffer();

			// With parameters but a null or empty string, the result is "".
			if (str != null && str.length() > 0) {
				int index = 0;
				// iterate through the list of arguments

				ListIterator it = paramList.listIterator();

				sb.append(str);
				while (it.hasNext()) {

					// Non-String parameters, and Strings not starting with "%" followed by d, i or
					// s, are skipped silently.
					Object obj = it.next();
					if (obj instanceof String) {
						String param = (String) obj;
						char ch = CHAR_DEFAULT;
						int i = 0;
						/*
						 * Only a param starting with % is used for replacement,
						 * other params are ignored
						 */
						if ((i = param.indexOf(DELIMITER)) == 0) {
							i = i + 1;
							// if the param starts with % delimiter then get parameter type
							if ((ch = getParamType(param.charAt(i))) != CHAR_DEFAULT) {
								// A parameter fills only a flag of its own letter: "%d123" never
								// replaces a "%s".
								String paramFlag = new String("%" + ch);// create string with parameter type
								String paramArg = new String(param.substring(++i));//get substring of processed param
								int indexFlag = 0;
								
								// The search starts at index, just past the last insertion, so
								// flags fill left to right and inserted text is never rescanned.
								// For "%s %d" with ("%sabc", "%d123"): "%s" is found at 0 and
								// index becomes 3, then "%d" is found at 4, giving "abc 123". A
								// flag lying before index is not filled.
								String temp = new String(sb);
								// get position of paramFlag in string buffer
								if ((indexFlag = temp.indexOf(paramFlag, index)) != -1) {
									// replacing string in a string buffer
									sb.replace(indexFlag, indexFlag + paramFlag.length(), paramArg);
									// continue searching after the inserted argument
									index = indexFlag + paramArg.length();
								} // close inner if statement

							} // close if of char
						}// close if to check param start with %
					} // close if to check if instance of string

				}// close while that loops through the list

			} // close if statement to check for null
			

			return sb.toString();
		}// close else to check if there are only parameters

	}

	/**
	 * Gets the param type. Method to check the type that scans the list for formats
	 * Sample formats: %d - Integer, %i- Integer , %s - String
	 * 
	 * @param ch
	 *            the ch
	 * 
	 * @return the char
	 */
	static private char getParamType(char ch) {
		// Only d, i and s are recognised. Any other letter returns '\0', which format treats as
		// not a parameter.
		char type = CHAR_DEFAULT; /* get the parameter type */

		switch (ch) {
		case 'd':
			type = 'd';
			break;
		case 'i':
			type = 'i';
			break;
		case 's':
			type = 's';
			break;
		}

		return type;
	}
        
}
