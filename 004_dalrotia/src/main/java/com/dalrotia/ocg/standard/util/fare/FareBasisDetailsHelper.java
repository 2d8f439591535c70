package com.dalrotia.ocg.standard.util.fare;

/**
 * Gives access to the primary and secondary parts of a fare basis code.
 *    
 */

public class FareBasisDetailsHelper {	
	/**
	 * Split point for a fare basis: the first three characters are primary and the rest secondary,
	 * so "ABCDE" gives "ABC" and "DE".
	 */
	private static final int		PRIMARY_CODE_MAXLENGTH	= 3;

	
	/**
	 * Return the primary code of the fare basis code.
	 */
	public static String getFareBasisPrimaryCode(String fareBasisComplete) {
		String requestPrimaryCode = null;

		if (null == fareBasisComplete)
		{
			requestPrimaryCode = null;
		}
		else if (fareBasisComplete.length() <= PRIMARY_CODE_MAXLENGTH)
		{
			// A code of three characters or fewer is returned whole as the primary part.
			requestPrimaryCode = fareBasisComplete;
		}      	
		else
		{
			requestPrimaryCode = fareBasisComplete.substring(0, PRIMARY_CODE_MAXLENGTH);
		}
		return requestPrimaryCode;
	}
	

	/**
	 * Return the secondary code of the fare basis code.
	 */
	public static String getFareBasisSecondaryCode(String fareBasisComplete) {
		String requestSecondaryCode = null;

		// Null is returned, not an empty string, for null input or for three characters or fewer.
		if ( fareBasisComplete != null && fareBasisComplete.length() > PRIMARY_CODE_MAXLENGTH)
		{
			requestSecondaryCode = fareBasisComplete.substring(PRIMARY_CODE_MAXLENGTH);
		}
		return requestSecondaryCode;
	}
}
