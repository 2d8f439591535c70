/*
 * Gathers error codes as public string constants, each a three-digit number with leading zeros,
 * and uses a private constructor so the class serves only as a holder of these values and is never
 * instantiated.
 */
package com.dalrotia.cdp.domain.pnr;

public final class PnrErrors {

	/**
	 * Codes are held as fixed-width text rather than ints, so leading zeros stay in place whenever
	 * a code is compared or written out.
	 */
	public static final String ERROR_PNRACC_GENERAL = "001";
	public static final String ERROR_PNRACC_PASSENGER = "002";
	public static final String ERROR_PNRACC_ADDRESS = "003";
	public static final String ERROR_PNRACC_CONTACT = "004";
	public static final String ERROR_PNRACC_FOP = "005";
    public static final String ERROR_PNRACC_FV = "023";
	public static final String ERROR_PNRACC_SEGMENT = "006";
	public static final String ERROR_TPCBRR_GENERAL = "007";
	public static final String ERROR_TAUTCR_GENERAL = "008";
	public static final String ERROR_BOOK_LCC = "009";
	public static final String ERROR_BOOKING_DATA = "010";
	public static final String ERROR_INVALID_CC = "011";
	public static final String ERROR_UNKNOW = "012";
	public static final String ERROR_BOOK_LCC_PARTIAL = "013";
	public static final String ERROR_MCO_CREATION = "014";
	public static final String ERROR_MCO_NOPNRPASSENGER = "015";
	public static final String ERROR_MCO_NOTSTPASSENGER = "016";
	public static final String ERROR_INVALID_TATOO = "017";
	public static final String ERROR_NO_ADULT = "018";
	public static final String ERROR_UNSUPPORTED_TYPE = "019";
	public static final String ERROR_PNRACC_MCO 	= "020";
	public static final String ERROR_MCO_FAREELEMENTS = "021";
	public static final String ERROR_MCO_UPDATE = "022";
	public static final String ERROR_TK_GENERAL = "023";
	public static final String ERROR_REMOVE_SEGMENT = "024";
	public static final String ERROR_PNRACC_FD = "027";
	
	/**
	 * Being private, it cannot be called from outside the class, so no code elsewhere can create a
	 * PnrErrors object.
	 */
	private PnrErrors() {
		// OBJECT CANNOT BE INSTANTIATED
	}
	
}
