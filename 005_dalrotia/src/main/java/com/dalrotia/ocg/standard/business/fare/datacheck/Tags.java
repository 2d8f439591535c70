/*
 * Holds constants for the fare data checks: arrays of accepted codes for trip type, fare type and
 * fare command id, a count taken from RateRestrictionEnum, and the keys used to read request
 * fields from a DataMap. It extends the general fare Tags interface, so code that refers to it
 * sees both sets of keys. TripTypeCheck scans TRIP_TYPE ignoring case, and TaxExemptionDataCheck
 * reads the exemption list and its profile sub-maps through the keys below.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;

/**
 * Defines tags and values authorized for fare fields.
 * 
 */
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags {

	/**
	 * Possible values for the trip type field.
	 */
	public static final String[] TRIP_TYPE = { "O", "R", "C", "M" };

	/**
	 * Possible values for the fare type field.
	 */
	public static final String[] FARE_TYPE = { "-2", "-1", "0", "1", "2", "3", "4" };

	/**
	 * Possible values for the fare command id.
	 */
	public static final String[] FARE_COMMAND_ID = { "0", "1", "2" };

	/**
	 * Number of rate restriction parameters.
	 */
	public static final int MAX_FARE_PARAMETER_ID = RateRestrictionEnum.values().length;

	/**
	 * Fields declared without modifiers in an interface are implicitly public, static and final,
	 * so each of these keys is a compile-time constant.
	 */
	String TAG_TAX_EXEMPTIONS = "TAX_EXEMPTIONS";

	String TAG_TAX_EXEMPTION_DATA = "TAX_EXEMPTION_DATA";

	String TAG_PROVINCIAL_GOV_EMPLOYEE = "PROVINCIAL_GOV_EMPLOYEE";

	String TAG_FEDERAL_GOV_EMPLOYEE = "FEDERAL_GOV_EMPLOYEE";

	String TAG_CONTINUOUS_JOURNEY_FLIGHT = "CONTINUOUS_JOURNEY_FLIGHT";

	String TAG_CONTINUOUS_JOURNEY_CRUISE = "CONTINUOUS_JOURNEY_CRUISE";

	/**
	 * Key of the list read by TaxExemptionDataCheck; each element is a DataMap with a profile id
	 * and one of the profile sub-maps named here.
	 */
	String TAG_LIST_TAX_EXEMPTION = "LIST_TAX_EXEMPTION";

	String TAG_OUTBOUND_INBOUND_FLIGHTS = "OUTBOUND_INBOUND_FLIGHTS";

	String TAG_OUTBOUND_FLIGHT = "OUTBOUND_FLIGHT";

	String TAG_INBOUND_FLIGHT = "INBOUND_FLIGHT";

	/**
	 * Profile id inside each exemption entry; TaxExemptionDataCheck maps 0 to
	 * PROVINCIAL_GOV_EMPLOYEE, 1 to FEDERAL_GOV_EMPLOYEE, 2 to CONTINUOUS_JOURNEY_FLIGHT and 3 to
	 * CONTINUOUS_JOURNEY_CRUISE.
	 */
	String TAG_TAX_EXEMPTION_PROFILE_ID = "TAX_EXEMPTION_PROFILE_ID";

	String TAG_PROVINCE = "PROVINCE";

	String TAG_PROVINCIAL_GOV_BODY_NAME = "PROVINCIAL_GOV_BODY_NAME";

	String TAG_FEDERAL_GOV_BODY_NAME = "FEDERAL_GOV_BODY_NAME";

	String TAG_TICKET_NUMBER = "TICKET_NUMBER";

	String TAG_CARRIER_CODE = "CARRIER_CODE";

	String TAG_FLIGHT_NUMBER = "FLIGHT_NUMBER";

	String TAG_DATE = "DATE";

	String TAG_ORIGIN = "ORIGIN";

	String TAG_DESTINATION = "DESTINATION";

	String TAG_CRUISELINE = "CRUISELINE";

	String TAG_PORT_OF_SAIL = "PORT_OF_SAIL";

	String TAG_OUTBOUND_SAIL_DATE = "OUTBOUND_SAIL_DATE";

	String TAG_INBOUND_SAIL_DATE = "INBOUND_SAIL_DATE";

	String TAG_AVAIL_CONNECTION_TYPE = "AVAIL_CONNECTION_TYPE";

	/**
	 * Form Of Payment tags
	 */

	String TAG_LIST_FORM_OF_PAYMENT_FEE_CONDITION = "LIST_FORM_OF_PAYMENT_FEE_CONDITION";

	String TAG_FORM_OF_PAYMENT_TYPE = "FORM_OF_PAYMENT_TYPE";

	String TAG_CREDIT_CARD_DETAILS = "CREDIT_CARD_DETAILS";

}
