package com.dalrotia.ocg.standard.access.mgds.cryptic;

/**
 * 
 * Provides String manipulation services.
 */
public class StringManipulation {
	
	/**
	 * ScrapeSubString
	 * @param buffer String
	 * @param beginIndex int
	 * @param endIndex int
	 * @return String
	 */
	public static String ScrapeSubString(String buffer, int beginIndex, int endIndex) {
		return ScrapeSubString(buffer, beginIndex, endIndex, null);
	}
	/**
	 * ScrapeSubString
	 * 
	 * @param buffer
	 *            String
	 * @param beginIndex
	 *            int
	 * @param endIndex
	 *            int
	 * @return String
	 */
	public static String ScrapeSubString(String buffer, int beginIndex, int endIndex, String delimiters) {
		// The copy stops at the first delimiter found from beginIndex. For example, AB/CD with 0,
		// 9 and / gives AB. Any failure, such as a null buffer or beginIndex past the end, gives
		// an empty string.
		try {
			// An endIndex past the end is clamped to the buffer length.
			if (endIndex > buffer.length())
				endIndex = buffer.length();
			int myendIndex = endIndex;
			if (null != delimiters) {
				for (int i = beginIndex; i<myendIndex; i++) {
					if (-1 != delimiters.indexOf(buffer.charAt(i))) {
						myendIndex = i;
						break;
					}
				}
			}
			return buffer.substring(beginIndex, myendIndex);
		} catch (Exception e) {
				return new String();
			}
		}

	/**
	 * ReplaceCharsWithChar
	 * 
	 * @param buffer
	 *            String
	 * @param charsToReplace
	 *            String
	 * @param replaceWith
	 *            char
	 * @return String
	 */
	public static String ReplaceCharsWithChar(String buffer, String charsToReplace, char replaceWith) {
		// A null buffer throws here, outside the try. A null charsToReplace is caught, and the
		// buffer is returned unchanged.
		String ret_val = new String(buffer);
		try {
			for (int i = 0; i < charsToReplace.length(); i++) {
				// Each listed char becomes replaceWith, so the length is kept. For example, X(Y)Z
				// with () gives X Y Z.
				ret_val = ret_val.replace(charsToReplace.charAt(i), replaceWith);
			}
		} catch (Exception e) {
			ret_val = buffer;
		}
		return ret_val;
	}

	/**
	 * True only for a non-null string of length at least one.
	 */
	public static boolean HasValue(String buffer) {
		if ((null != buffer) && (0 != buffer.length())) {
			return true;
		}
		return false;
	}

}
