package com.dalrotia.ocg.standard.business.faredriven.filler;

/**
 * list all the 'magic or meaningful values' and avoid
 * hard-coded string regarded as 'rules' in OCG service flow.
 */
public class FillerConstants {

	/**
	 * Several constants share a value. BLACKLIST_IDENTIFIER and BAGGAGE_QUALIFIER are both "B",
	 * PREFERRED_FARES_IDENTIFIER and QUANTITY_CODE_PIECE are both "P", and F and
	 * SERVICE_QUALIFIER_FOR_FBA are both "F". Match on the constant meant for the field being
	 * read, not on the raw value. IMPLICIT_ID_QUALIFIER is null, so compare it null-safely.
	 */
	private FillerConstants() {
	}
	/**
	 * EFT code.
	 */
	public static String EFT = "EFT";
	/**
	 * MCX code.
	 */
	public static String MCX = "MCX";
	/**
	 * Id qualifier for the implicit entry; not set.
	 */
	public static String IMPLICIT_ID_QUALIFIER = null;
	/**
	 * First class.
	 */
	public static String F = "F";
	/**
	 * Y class.
	 */
	public static String Y = "Y";

	 /**
     * Entry value for identifying preferred Fares.
     */
    public static String PREFERRED_FARES_IDENTIFIER = "P";

    /**
     * LA slice and dice availability CNX type.
     */
    public static String SLICE_AND_DICE_AVAILABILITY_CNX_TYPE_LA = "LA";
    /**
     * S1 slice and dice availability CNX type.
     */
    public static String SLICE_AND_DICE_AVAILABILITY_CNX_TYPE_S1 = "S1";

    /**
     * Entry value for identifying blacklisted items.
     */
    public static String BLACKLIST_IDENTIFIER = "B";

    /**
     * Caption code for baggage allowance.
     */
    public static String BAGGAGE_QUALIFIER = "B";

    /**
     * Baggage logical service identifier.
     */
    public static String BAGGAGE_SERVICE = "BAGGAGE";

    /**
     * Service type FBA identifier.
     */
    public static String SERVICE_TYPE_FOR_BAGGAGE = "FBA";

    /**
     * 'F' id qualifier for service type FBA.
     */
    public static String SERVICE_QUALIFIER_FOR_FBA = "F";

    /**
     * Quantity code for baggage allowance expressed in pieces.
     */
    public static String QUANTITY_CODE_PIECE = "P";

    /**
     * 'K' qualifier for kilo weight in services.
     */
    public static String KILO_QUALIFIER = "K";

    /**
     * 'L' qualifier for pounds weight in services.
     */
    public static String US_LBS_QUALIFIER = "L";

    /**
     * Prefix to the segment reference indicating the specific logical service concerning that segment.
     */
    public static String SERVICEQUALIFIER_SERVICEREF = "_";

    /**
     * Fee type for service fees.
     */
    public static String SERVICE_FEES_TYPE = "OC";
}
