/*
 * Supplies one fixed XML response describing a booked trip and a requested change to it, either as
 * raw text or as a parsed DataMap. The booked part holds the trip price, five passenger documents,
 * two flight itinerary elements and three travellers. After it come the change details: which
 * element to update, the travellers again, trip and pricing settings, fare family sets and two
 * destinations. toString returns the constant unchanged, and toDataMap parses that same text and
 * hands back the map under the RESPONSE root. The class keeps no instance state, so any instance
 * gives the same output and the two methods can be called in any order.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;
import com.dalrotia.ocg.util.xml.XmlToDataMapParser;

/**
 * Wraps a constant sample document so callers can get it as a string or as a DataMap without
 * building any data themselves; instances carry no fields of their own.
 */
public class MockTicketChangerInputDataMapXml {
	/**
	 * Package-private static constant shared by every instance, built by compile-time
	 * concatenation into one string with RESPONSE as its single root element. The figures agree
	 * with each other: AMOUNT 1742.42 is AMOUNT_WITHOUT_TAX 1680.0 plus TAX 62.42.
	 * LIST_ELEMENT_UPDATE names ITEM_ID 2, the same id as the second LIST_ITINERARY element. The
	 * second LIST_DESTINATION is the only one with BOUND_TO_MODIFY true. Elements such as
	 * LIST_DOCUMENT, LIST_ITINERARY and LIST_TRAVELLER repeat as siblings, and LIST_TRAVELLER
	 * appears both inside BOOKED_TRIP and directly under RESPONSE. How those repeats are grouped
	 * is decided by XmlToDataMapParser, not by this class. If you edit the string, keep every tag
	 * balanced, because toDataMap parses exactly this text.
	 */
	static final String xmlString = "<RESPONSE>"
			+
			"<BOOKED_TRIP>"
				+
				"<TRIP_FARE>"+
						"<TRIP_PRICE>"+
						"<AMOUNT>1742.42</AMOUNT>"+
						"<AMOUNT_WITHOUT_TAX>1680.0</AMOUNT_WITHOUT_TAX>"+
						"<CURRENCY>"+
							"<CODE>EUR</CODE>"+
						"</CURRENCY>"+
						"<TAX>62.42</TAX>"+
						"</TRIP_PRICE>"+
				"</TRIP_FARE>"+
				"<PNR_INFO>"+
					"<LIST_DOCUMENT>"+
						"<PAX_INDICATOR>INF</PAX_INDICATOR>"+
						"<ASSOCIATED_PASSENGERS>1</ASSOCIATED_PASSENGERS>"+
						"<NUMBER>105-2444187855</NUMBER>"+
					"</LIST_DOCUMENT>"+
					"<LIST_DOCUMENT>"+
						"<PAX_INDICATOR>INF</PAX_INDICATOR>"+
						"<ASSOCIATED_PASSENGERS>3</ASSOCIATED_PASSENGERS>"+
						"<NUMBER>105-2444187856</NUMBER>"+
					"</LIST_DOCUMENT>"+
					"<LIST_DOCUMENT>"+
						"<PAX_INDICATOR>PAX</PAX_INDICATOR>"+
						"<ASSOCIATED_PASSENGERS>5</ASSOCIATED_PASSENGERS>"+
						"<NUMBER>105-2444187857</NUMBER>"+
					"</LIST_DOCUMENT>"+
					"<LIST_DOCUMENT>"+
						"<PAX_INDICATOR>PAX</PAX_INDICATOR>"+
						"<ASSOCIATED_PASSENGERS>1</ASSOCIATED_PASSENGERS>"+
						"<NUMBER>105-2444187858</NUMBER>"+
					"</LIST_DOCUMENT>"+
					"<LIST_DOCUMENT>"+
						"<PAX_INDICATOR>PAX</PAX_INDICATOR>"+
						"<ASSOCIATED_PASSENGERS>3</ASSOCIATED_PASSENGERS>"+
						"<NUMBER>105-2444187859</NUMBER>"+
					"</LIST_DOCUMENT>"+
					"<REC_LOC>2AKBI3</REC_LOC>"+
				"</PNR_INFO>"+
				"<CRYPTIC_PRICING_COMMAND> FXP/R,UP,HEL.HEL/A2-YFLEXRT/A3-YFLEXRT/S2,3</CRYPTIC_PRICING_COMMAND>"+
				"<LIST_ITINERARY>"+
					"<ELEMENT>"+
					"<TYPE>F</TYPE>"+
					"<LIST_SEGMENT>"+
						"<B_DATE>20071210 07:45:00:000</B_DATE>"+
						"<OP_FLAG>true</OP_FLAG>"+
						"<E_DATE>20071210 09:00:00:000</E_DATE>"+
						"<FLIGHT_TIME>11700000</FLIGHT_TIME>"+
						"<IS_SEATMAP_AVAILABLE>true</IS_SEATMAP_AVAILABLE>"+
						"<UI_AIR_ID>1</UI_AIR_ID>"+
						"<OTHER_AIRLINE>"+
							"<CODE>BA</CODE>"+
							"<NAME>British Airways</NAME>"+
						"</OTHER_AIRLINE>"+
						"<B_TERMINAL>2</B_TERMINAL>"+
						"<E_TICKETING>true</E_TICKETING>"+
						"<STATUS>HK</STATUS>"+
							"<EQUIPMENT>"+
								"<CODE>320</CODE>"+
								"<NAME>Airbus Industrie A320-100/200</NAME>"+
							"</EQUIPMENT>"+
							"<LIST_MEAL>"+
								"<DESCRIPTION>SNACK OR BRUNCH</DESCRIPTION>"+
								"<MEAL_CODE>S</MEAL_CODE>"+
							"</LIST_MEAL>"+
							"<E_LOCATION>"+
								"<CITY_CODE>LON</CITY_CODE>"+
								"<COUNTRY_NAME>United Kingdom</COUNTRY_NAME>"+
								"<LOCATION_CODE>LHR</LOCATION_CODE>"+
								"<COUNTRY_CODE>GB</COUNTRY_CODE>"+
								"<CITY_NAME>London</CITY_NAME>"+
								"<LOCATION_NAME>Heathrow</LOCATION_NAME>"+
							"</E_LOCATION>"+
							"<FLIGHT_NUMBER>5905</FLIGHT_NUMBER><AIRLINE>"+
								"<CODE>AY</CODE>"+
								"<NAME>Finnair</NAME>"+
						"</AIRLINE>"+
							"<B_LOCATION>"+
								"<CITY_CODE>HEL</CITY_CODE>"+
								"<COUNTRY_NAME>Finland</COUNTRY_NAME>"+
								"<LOCATION_CODE>HEL</LOCATION_CODE>"+
								"<COUNTRY_CODE>FI</COUNTRY_CODE>"+
								"<CITY_NAME>Helsinki</CITY_NAME>"+
								"<LOCATION_NAME>Helsinki-Vantaa</LOCATION_NAME>"+
							"</B_LOCATION>"+
						"<LINE_NUMBER>2</LINE_NUMBER>"+
						"<NUMBER_OF_STOPS>0</NUMBER_OF_STOPS>"+
						"<RBD>Y</RBD>"+
						"<E_TERMINAL>1</E_TERMINAL>"+
						"<LIST_CABIN>"+
							"<CABIN>E</CABIN>"+
							"<STATUS>9</STATUS>"+
							"<LIST_RBD>"+
								"<STATUS>9</STATUS>"+
								"<RBD>Y</RBD>"+
							"</LIST_RBD>"+
						"</LIST_CABIN>"+
						"<SEGMENT_TATTOO>6</SEGMENT_TATTOO>"+
						"<FLOWN_INDICATOR>false</FLOWN_INDICATOR>"+
						"<SEGMENT_ID>6</SEGMENT_ID>"+
					"</LIST_SEGMENT>"+
					"<ITEM_ID>1</ITEM_ID>"+
				"</ELEMENT>"+
			"</LIST_ITINERARY>"+
			"<LIST_ITINERARY>"
				+ "<ELEMENT>"
				+"<TYPE>F</TYPE>"
				+"<LIST_SEGMENT>"
				+"<B_DATE>20071219 10:20:00:000</B_DATE>"
				+"<E_DATE>20071219 15:15:00:000</E_DATE>"
				+"<FLIGHT_TIME>10500000</FLIGHT_TIME>"
				+"<IS_SEATMAP_AVAILABLE>true</IS_SEATMAP_AVAILABLE>"
				+"<UI_AIR_ID>2</UI_AIR_ID>"
				+"<B_TERMINAL>1</B_TERMINAL>"
				+"<E_TICKETING>true</E_TICKETING>"
				+"<STATUS>HK</STATUS>"
					+"<EQUIPMENT>"
							+"<CODE>321</CODE>"
							+ "<NAME>Airbus Industrie A321</NAME>"
						+ "</EQUIPMENT>"
				+ "<LIST_MEAL>"
							+ "<DESCRIPTION>LUNCH</DESCRIPTION>"
							+ "<MEAL_CODE>L</MEAL_CODE>"
						+ "</LIST_MEAL>"
						+ "<E_LOCATION>"
							+ "<CITY_CODE>HEL</CITY_CODE>"
							+ "<COUNTRY_NAME>Finland</COUNTRY_NAME>"
							+ "<LOCATION_CODE>HEL</LOCATION_CODE>"
							+ "<COUNTRY_CODE>FI</COUNTRY_CODE>"
							+ "<CITY_NAME>Helsinki</CITY_NAME>"
							+ "<LOCATION_NAME>Helsinki-Vantaa</LOCATION_NAME>"
						+ "</E_LOCATION>"
						+ "<FLIGHT_NUMBER>832</FLIGHT_NUMBER><AIRLINE>"
							+ "<CODE>AY</CODE>"
							+ "<NAME>Finnair</NAME>"
						+ "</AIRLINE>"
							+ "<B_LOCATION>"
							+ "<CITY_CODE>LON</CITY_CODE>"
							+ "<COUNTRY_NAME>United Kingdom</COUNTRY_NAME>"
							+ "<LOCATION_CODE>LHR</LOCATION_CODE>"
							+ "<COUNTRY_CODE>GB</COUNTRY_CODE>"
							+ "<CITY_NAME>London</CITY_NAME>"
							+ "<LOCATION_NAME>Heathrow</LOCATION_NAME>"
						+ "</B_LOCATION>"
						+ "<NUMBER_OF_STOPS>0</NUMBER_OF_STOPS>"
						+ "<LINE_NUMBER>3</LINE_NUMBER>"
						+ "<RBD>Y</RBD>"
						+ "<E_TERMINAL>2</E_TERMINAL>"
						+ "<LIST_CABIN>"
							+ "<CABIN>E</CABIN>"
							+ "<STATUS>9</STATUS>"
							+ "<LIST_RBD>"
								+ "<STATUS>9</STATUS>"
								+ "<RBD>Y</RBD>"
								+ "</LIST_RBD>"
								+ "</LIST_CABIN>"
						+ "<SEGMENT_TATTOO>13</SEGMENT_TATTOO>"
						+ "<FLOWN_INDICATOR>false</FLOWN_INDICATOR>"
						+ "<SEGMENT_ID>13</SEGMENT_ID>"
						+ "</LIST_SEGMENT>"
					+ "<ITEM_ID>2</ITEM_ID>"
					+ "</ELEMENT>"
				+ "</LIST_ITINERARY>"+
			"<LIST_TRAVELLER>"
				+ "<TRAVELLER_TYPE>"
					+ "<CODE>ADT</CODE>"
				+ "</TRAVELLER_TYPE>"
				+ "<TITLE>Test1</TITLE><IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>"
				+"<HAS_INFANT>true</HAS_INFANT>"
				+"</LIST_TRAVELLER>"
				+"<LIST_TRAVELLER>"
					+"<TRAVELLER_TYPE>"
						+"<CODE>ADT</CODE>"
				+"</TRAVELLER_TYPE>"
				+"<TITLE>Test2</TITLE>"
				+"<IS_PRIMARY_TRAVELLER>false</IS_PRIMARY_TRAVELLER>"
				+"<HAS_INFANT>true</HAS_INFANT>"
				+"</LIST_TRAVELLER>"
				+"<LIST_TRAVELLER>"
					+"<TRAVELLER_TYPE>"
						+"<CODE>ADT</CODE>"
				+"</TRAVELLER_TYPE>"
				+"<TITLE>Test3</TITLE>"
				+"<IS_PRIMARY_TRAVELLER>false</IS_PRIMARY_TRAVELLER>"
				+ "<HAS_INFANT>false</HAS_INFANT>"
				+ "</LIST_TRAVELLER>"
				+ "</BOOKED_TRIP>"
				+"<LIST_ELEMENT_UPDATE>"
					+ "<ITEM_ID>2</ITEM_ID>"
					+ "</LIST_ELEMENT_UPDATE>"
						+ "<LIST_TRAVELLER>"
					+"<TRAVELLER_TYPE>"
					+ "<CODE>ADT</CODE>"
					+ "</TRAVELLER_TYPE>"
					+ "<TITLE>Test1</TITLE>"
					+"<IS_PRIMARY_TRAVELLER>true</IS_PRIMARY_TRAVELLER>"
					+ "<HAS_INFANT>true</HAS_INFANT>"
					+ "</LIST_TRAVELLER>"
					+ "<LIST_TRAVELLER>"
					+ "<TRAVELLER_TYPE>"
					+ "<CODE>ADT</CODE>"
					+ "</TRAVELLER_TYPE>"
					+ "<TITLE>Test2</TITLE>"
					+ "<IS_PRIMARY_TRAVELLER>false</IS_PRIMARY_TRAVELLER>"
					+ "<HAS_INFANT>true</HAS_INFANT>"
					+ "</LIST_TRAVELLER>"
					+ "<LIST_TRAVELLER>"
					+ "<TRAVELLER_TYPE>"
					+ "<CODE>ADT</CODE>"
					+ "</TRAVELLER_TYPE>"
					+ "<TITLE>Test3</TITLE>"
					+ "<IS_PRIMARY_TRAVELLER>false</IS_PRIMARY_TRAVELLER>"
					+ "<HAS_INFANT>false</HAS_INFANT>"
					+ "</LIST_TRAVELLER>"
					+"<TRIP_TYPE>R</TRIP_TYPE>"
						+ "<DISPLAY_TYPE>1</DISPLAY_TYPE>"
							+ "<ARRANGE_BY>D</ARRANGE_BY>"
								+ "<SITE>5AIN5AIN</SITE>"
									+"<PRICING_TYPE>O</PRICING_TYPE>"
									+"<FLOW_SIGNATURE>"
										+ "<BOOKING_TYPE>1</BOOKING_TYPE>"
										+ "<INITIAL_PRODUCT>1</INITIAL_PRODUCT>"
											+ "<LIST_FEATURE>"
												+ "<CODE>6</CODE>"
												+ "</LIST_FEATURE><TRANSACTION>0</TRANSACTION>"
												+ "</FLOW_SIGNATURE>"
													+ "<LANGUAGE>GB</LANGUAGE>"
													+ "<LIST_CFF_SET>"
					+"<PANEL_TYPE>A</PANEL_TYPE>"
					+ "<LIST_COMMERCIAL_FARE_FAMILY>"
					+ "<CODE>1ECONOMY</CODE>"
					+ "</LIST_COMMERCIAL_FARE_FAMILY>"
					+ "<LIST_COMMERCIAL_FARE_FAMILY>"
					+ "<CODE>1BUSINESS</CODE>"
					+ "</LIST_COMMERCIAL_FARE_FAMILY>"
					+ "</LIST_CFF_SET>"
					+ "<LIST_DESTINATION>"
					+ "<B_DATE>20071210 07:45:00:000</B_DATE>"
					+ "<E_LOCATION>LHR</E_LOCATION>"
					+ "<LIST_E_LOCATION>"
					+ "<COUNTRY_NAME>United Kingdom</COUNTRY_NAME>"
					+ "<CITY_CODE>LON</CITY_CODE>"
					+ "<COUNTRY_CODE>GB</COUNTRY_CODE>"
					+ "<LOCATION_CODE>LHR</LOCATION_CODE>"
					+ "<CITY_NAME>London</CITY_NAME>"
					+ "<LOCATION_NAME>Heathrow</LOCATION_NAME>"
					+ "</LIST_E_LOCATION>"
					+ "<B_LOCATION>HEL</B_LOCATION>"
					+ "<LIST_B_LOCATION>"
					+ "<COUNTRY_NAME>Finland</COUNTRY_NAME>"
					+ "<CITY_CODE>HEL</CITY_CODE>"
					+ "<COUNTRY_CODE>FI</COUNTRY_CODE>"
					+ "<LOCATION_CODE>HEL</LOCATION_CODE>"
					+ "<CITY_NAME>Helsinki</CITY_NAME>"
					+ "<LOCATION_NAME>All airports</LOCATION_NAME>"
					+ "<IS_CITY>true</IS_CITY>"
					+ "</LIST_B_LOCATION>"
					+ "<BOUND_TO_MODIFY>false</BOUND_TO_MODIFY>"
					+ "</LIST_DESTINATION>"
					+ "<LIST_DESTINATION>"
					+ "<B_DATE>20071220 00:00:00:000</B_DATE>"
					+ "<E_LOCATION>HEL</E_LOCATION>"
					+ "<B_LOCATION>LHR</B_LOCATION>"
					+ "<BOUND_TO_MODIFY>true</BOUND_TO_MODIFY>"
					+ "</LIST_DESTINATION>"
					+ "<EXTERNAL_ID>4464646464646464464654564646</EXTERNAL_ID>"
					+ "</RESPONSE>";
	
	/**
	 * Returns the whole raw XML rather than a short description, so anything that prints or logs
	 * an instance writes out the entire document. toDataMap depends on this method, so changing
	 * what it returns also changes what gets parsed.
	 */
	@Override
	public String toString(){
		// Returns the shared constant itself, so every call and every instance gives the same
		// String reference.
		return xmlString;
	}
	
	/**
	 * Builds a DataMap from the XML returned by toString and then steps one level down past the
	 * root. Parsing runs again on every call instead of being cached. Any TransformationException
	 * raised while parsing reaches the caller unchanged, since nothing here catches it.
	 */
	public DataMap toDataMap() throws TransformationException{
		// A new parser is created for each call, so no parser object is shared between calls. The
		// input goes through toString rather than reading the field directly, so a subclass that
		// overrides toString would change what gets parsed.
		DataMap dmToReturn = new XmlToDataMapParser().parser(this.toString());
		
		// Returns the contents of the RESPONSE root, so callers see BOOKED_TRIP,
		// LIST_ELEMENT_UPDATE, TRIP_TYPE, LIST_DESTINATION and the other children as top-level
		// keys. Renaming the root tag in the XML without updating this key would break the lookup.
		return dmToReturn.getDataMap("RESPONSE");
		
	}
}
