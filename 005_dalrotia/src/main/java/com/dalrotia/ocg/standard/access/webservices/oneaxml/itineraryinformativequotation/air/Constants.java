/*
 * Holds the short qualifier and indicator codes, plus one message text, used by the air itinerary
 * informative quotation code, as string constants with no behaviour.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.itineraryinformativequotation.air;

/**
 * No instance state; the constants are protected, so they can be reached from this package and
 * from subclasses only.
 */
public class Constants {

	protected static final String MSG_TYPE = "741";
	protected static final String STOPOVER_QUALIFIER = "V";
	protected static final String TRANSFER_QUALIFIER = "T";
	protected static final String UNKNOWN_QUALIFIER = "U";
	/**
	 * This value and the one below form a pair of opposite codes that differ by one letter, so a
	 * typo swaps the meaning without any error.
	 */
	protected static final String FARE_MUST_NOT_BREAK_QUALIFIER = "BN";
	protected static final String FARE_MUST_BREAK_QUALIFIER = "BM";
	protected static final String BASE_FARE_QUALIFIER = "B";
	protected static final String MILES_FARE_QUALIFIER = "FFA";
	/**
	 * EXEMPTED_TAXES_QUALIFIER holds the same value "E", so the two cannot be told apart by value
	 * alone, and editing one leaves the other unchanged.
	 */
	protected static final String EQUIVALENT_BASE_FARE_QUALIFIER = "E";
	protected static final String TOTAL_TAXES_QUALIFIER = "TX";
	protected static final String ADDED_TAXES_QUALIFIER = "700";
	protected static final String EXEMPTED_TAXES_QUALIFIER = "E";
	protected static final String WITHHOLD_TAXES_QUALIFIER = "W";
	protected static final String WITHHOLD_SURCHARGES_QUALIFIER = "WQ";
	protected static final String ADDED_COUNTRY_TAXES_QUALIFIER = "AC";
	protected static final String WITHHOLD_COUNTRY_TAXES_QUALIFIER = "WC";
	protected static final String CURRENCY_CONV_QUALIFIER = "FC";
	protected static final String CURRENCY_SELECTION_QUALIFIER = "FS";
	protected static final String SELLING_CURRENCY_QUALIFIER = "707";
	protected static final String ISSUE_TICKET_SEPARATELY_INDICATOR = "IST";
	/**
	 * Unlike its neighbours, this is a readable message text rather than a short code.
	 */
	protected static final String IST_INFO_MESSAGE = "TRY TO ISSUE SEPARATE TICKETS";
	protected static final String OB_FEE_TYPE_INFO = "OB";
	protected static final String TOTAL_AMNT_EX_OB_FEE = "XOB";
	protected static final String OB_FEE_INCLUDE = "FIN";
	protected static final String OB_FEE_EXEMPT = "FEX";
	protected static final String OB_FEE_EXEMPT_ALL = "EX";
	protected static final String OB_FEE_MONETARY_DETAILS_CREDIT_CARD_TYPE = "C";
	protected static final String OB_FEE_FORM_OF_PAYMENT_CREDIT_CARD = "CC";
	protected static final String FREQUENT_FLYER_PROCESS = "MFF";	
}
