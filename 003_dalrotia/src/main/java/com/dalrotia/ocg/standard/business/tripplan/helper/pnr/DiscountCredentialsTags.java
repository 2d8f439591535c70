/*
 * Names the keys of a traveller's discount credential data, then groups value constants: discount
 * names, discount codes, passenger types, a segment association key and a discount label key.
 * DiscountCredentialsHelperUtility maps seven of the nine codes onto the first two discount names.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

public interface DiscountCredentialsTags
{
	public static final String DISCOUNT_NAME = "DISCOUNT_NAME";

	public static final String TRAVELLER_ID = "TRAVELLER_ID";

	public static final String PT_NUMBER = "PT_NUMBER";

	public static final String DISCOUNT_CODE = "DISCOUNT_CODE";

	public static final String PAX_CATEGORY = "PAX_CATEGORY";

	/**
	 * Here TRAVELLER_TYPE is the string TRAVELLER_TYPE, while in InsuranceBookingTags it is TYPE,
	 * so the two interfaces' constants are not interchangeable.
	 */
	public static final String TRAVELLER_TYPE = "TRAVELLER_TYPE";

	public static final String AREA_CODE = "AREA_CODE";

	public static final String LARGE_FAMILY_CERT_NUM = "LARGE_FAMILY_CERT_NUM";

	public static final String SPANISH_RESIDENT_CERT_NUM = "SPANISH_RESIDENT_CERT_NUM";

	public static final String ID_CARD_NUM = "ID_CARD_NUM";

	public static final String DATE_OF_BIRTH = "DATE_OF_BIRTH";

	public static final String LIST_ASSOCIATED_SEGMENT = "LIST_ASSOCIATED_SEGMENT";

	// DISCOUNT NAMES
	public static final String DISCOUNT_NAME_SPANISH_RESIDENT = "SPANISH_RESIDENT";

	public static final String DISCOUNT_NAME_FAMILIA_NUMEROSA = "FAMILIA_NUMEROSA";

	/**
	 * getDiscountNameFromCode never returns PTC or UNKNOWN; it yields null for codes it has no
	 * branch for.
	 */
	public static final String DISCOUNT_NAME_PTC = "PTC";

	public static final String DISCOUNT_NAME_UNKNOWN = "UNKNOWN";

	// DISCOUNT CODES
	public static final String DISCOUNT_CODE_RC = "RC";

	public static final String DISCOUNT_CODE_DC = "DC";

	public static final String DISCOUNT_CODE_BP = "BP";

	public static final String DISCOUNT_CODE_BI = "BI";

	public static final String DISCOUNT_CODE_RM = "RM";

	public static final String DISCOUNT_CODE_F1 = "F1";

	public static final String DISCOUNT_CODE_F2 = "F2";

	/**
	 * IN and CH have no branch in getDiscountNameFromCode, so they map to null there.
	 */
	public static final String DISCOUNT_CODE_IN = "IN";

	public static final String DISCOUNT_CODE_CH = "CH";

	// PASSENGER TYPES
	public static final String PASSENGER_TYPE_PAX = "PAX";

	public static final String PASSENGER_TYPE_INF = "INF";

	// SEGMENT ASSOCIATION
	public static final String SEGMENT_TATTOO = "SEGMENT_TATTOO";

	// Discount label
	public static final String DISCOUNT_LABEL = "DISCOUNT_LABEL";

}
