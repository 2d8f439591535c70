/*
 * Adds to the tax-exemption check the validation rules for a ticket and its outbound and inbound
 * flights. The ticket number rule comes first, followed by the same five rules for each flight map
 * in turn: carrier code, flight number, date, origin and destination. The rules are appended to d
 * in that order. The single dmm variable is read from OUTBOUND_FLIGHT and later reassigned to
 * INBOUND_FLIGHT, so each group of rules must follow its own lookup.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Each add call passes the value, then a lower length with its message code and text, then an
 * upper length with its message code and text, then a content code with its message. Equal bounds
 * fix an exact length: 13 for the ticket number, 2 for carrier codes, 3 for origin and
 * destination. Across these calls content code 1 goes with numeric messages, 2 with letters-only
 * and 3 with alphanumeric. The carrier-code content rules pass an empty text.
 */
public class FlightDataCheck extends DataCheckTaxExemptionAbstract {

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.fare.datacheck.DataCheckTaxExemptionAbstract#createData(java.util.List, com.dalrotia.ocg.util.dictionary.DataMap)
	 */
	@Override
	public void createData(List d, DataMap dataToTest) {

		// check ticket number
		add(d, dataToTest.getString("TICKET_NUMBER"),
						13, FareMessages.TICKET_NUMBER_IS_13_CHARS_LONG,
						"Lenght for ticket number is 13",
						13, FareMessages.TICKET_NUMBER_IS_13_CHARS_LONG,
						"Lenght for ticket number is 13",
						1, FareMessages.TICKET_NUMBER_IS_NUMERIC_ONLY,
						"Ticket number is a number" );

		// check outbound flight
		DataMap dmm = dataToTest.getDataMap("OUTBOUND_FLIGHT");
		
		// check carrier code
		add(d, dmm.getString("CARRIER_CODE"),
						2, FareMessages.OUTBOUND_CARRIER_CODE_IS_2_CHARS_LONG,
						"Outbound flight: Length for carrier code is 2",
						2, FareMessages.OUTBOUND_CARRIER_CODE_IS_2_CHARS_LONG,
						"Outbound flight: Length for carrier code is 2",
						3, FareMessages.OUTBOUND_CARRIER_CODE_IS_ALPHA_NUM,
						"" );

		// check flight number
		add(d, dmm.getString("FLIGHT_NUMBER"),
						1, FareMessages.OUTBOUND_FLIGHT_NUMBER_IS_EMPTY,
						"Outbound flight: Flight number is empty",
						4, FareMessages.OUTBOUND_FLIGHT_NUMBER_TOO_LONG,
						"Outbound flight: Max length for flight number is 4",
						1, FareMessages.OUTBOUND_FLIGHT_NUMBER_IS_NUMERIC,
						"Outbound flight: The flight number field is numeric" );
		
		// The date rule receives the flight map and its DATE key rather than a value read here,
		// together with only a format message code and text.
		addForDateData(d, dmm, "DATE",
						FareMessages.OUTBOUND_DATE_BAD_FORMAT,
						"Outbound flight: The flight outbound date field is not valid");	
		
		// check Origin
		add(d, dmm.getString("ORIGIN"),
						3, FareMessages.OUTBOUND_ORIGIN_FIELD_IS_3_CHARS_LONG,
						"Outbound flight: Origin field length is 3 (too small)",
						3, FareMessages.OUTBOUND_ORIGIN_FIELD_IS_3_CHARS_LONG,
						"Outbound flight: Origin field length is 3 (too long)",
						2, FareMessages.OUTBOUND_ORIGIN_FIELD_IS_CHAR,
						"Outbound flight: Origin field must be letter only" );
		
		// check destination
		add(d, dmm.getString("DESTINATION"),
						3, FareMessages.OUTBOUND_DESTINATION_FIELD_IS_3_CHARS_LONG,
						"Outbound flight: Destination field length is 3 (too short)",
						3, FareMessages.OUTBOUND_DESTINATION_FIELD_IS_3_CHARS_LONG,
						"Outbound flight: Destination field length is 3 (too long)",
						2, FareMessages.OUTBOUND_DESTINATION_FIELD_IS_CHAR,
						"Outbound flight: Destination field must be letter only" );
		
		// check inbound flight
		dmm = dataToTest.getDataMap("INBOUND_FLIGHT");

		// check carrier code
		add(d, dmm.getString("CARRIER_CODE"),
						2, FareMessages.INBOUND_CARRIER_CODE_IS_2_CHARS_LONG,
						"Inbound flight: Length for carrier code is 2",
						2, FareMessages.INBOUND_CARRIER_CODE_IS_2_CHARS_LONG,
						"Inbound flight: Length for carrier code is 2",
						3, FareMessages.INBOUND_CARRIER_CODE_IS_ALPHA_NUM,
						"" );

		// check flight number
		add(d, dmm.getString("FLIGHT_NUMBER"),
						1, FareMessages.INBOUND_FLIGHT_NUMBER_IS_EMPTY,
						"Inbound flight: Flight number is empty",
						4, FareMessages.INBOUND_FLIGHT_NUMBER_TOO_LONG,
						"Inbound flight: Max length for flight number is 4",
						1, FareMessages.INBOUND_FLIGHT_NUMBER_IS_NUMERIC,
						"Inbound flight: The flight number field is numeric" );
		
		// At this point dmm holds the inbound flight map, so this rule and the ones after it
		// repeat the outbound block with INBOUND message codes.
		addForDateData(d, dmm, "DATE",
						FareMessages.INBOUND_DATE_BAD_FORMAT,
						"Inbound flight: The flight outbound date field is not valid");	
		
		// check Origin
		add(d, dmm.getString("ORIGIN"),
						3, FareMessages.INBOUND_ORIGIN_FIELD_IS_3_CHARS_LONG,
						"Inbound flight: Origin field length is 3 (too small)",
						3, FareMessages.INBOUND_ORIGIN_FIELD_IS_3_CHARS_LONG,
						"Inbound flight: Origin field length is 3 (too long)",
						2, FareMessages.INBOUND_ORIGIN_FIELD_IS_CHAR,
						"Inbound flight: Origin field must be letter only" );
		
		// check destination
		add(d, dmm.getString("DESTINATION"),
						3, FareMessages.INBOUND_DESTINATION_FIELD_IS_3_CHARS_LONG,
						"Inbound flight: Destination field length is 3 (too small)",
						3, FareMessages.INBOUND_DESTINATION_FIELD_IS_3_CHARS_LONG,
						"Inbound flight: Destination field length is 3 (too long)",
						2, FareMessages.INBOUND_DESTINATION_FIELD_IS_CHAR,
						"Inbound flight: Destination field must be letter only" );

	}

}
