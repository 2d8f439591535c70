/*
 * Gathers, as string constants, the key names that other code uses to store and look up values
 * such as site, language, locations, dates, fares, travellers, segments and messages. The
 * interface has no methods; it adds its fields on top of those inherited from the fare business
 * Tags interface, and classes use them by implementing it or by naming the interface. Only the
 * string values matter at run time: several fields share one value, and some values differ from
 * their field's name. Every field is a compile-time constant String, so Java inlines its value
 * into each class that reads it.
 */
package com.dalrotia.ocg.standard.action.farecommon;

/**
 * This interface contains all tags to be used in jsp and java code
 */
@SuppressWarnings("hiding") 
public interface Tags extends com.dalrotia.ocg.standard.business.fare.Tags
{
	/**
	 * Interface fields are implicitly public, static and final, so the final modifier here adds
	 * nothing. Because these are compile-time constants, a class compiled against an old value
	 * keeps that value until it is recompiled. A field here whose name also exists in the parent
	 * Tags hides the parent's field for code that reaches the name through this interface, and the
	 * SuppressWarnings("hiding") annotation only silences the compiler's report of that.
	 */
	final String TRANSACTION_ID="TRANSACTION_ID";
	/**
	 * SITE and TAG_SITE_CODE hold the same string, and LANGUAGE, TAG_LANGUAGE and
	 * TAG_LANGUAGE_CODE hold another, so each set names a single entry in any map keyed by these
	 * strings. Changing only one field of a set would split that entry in two.
	 */
	final String SITE="SITE";
	final String LANGUAGE="LANGUAGE";
	final String TAG_RULE_COMMUNITY="RULE_COMMUNITY";
	
	final String TAG_ERROR_FLOW="ERROR_FLOW";
	final String TAG_INPUT_AVAILABILITY="INPUT_AVAILABILITY";
	/**
	 * TAG_TX_STATUS and TX_STATUS both equal "TX_STATUS", so writing under one and reading under
	 * the other reaches the same entry.
	 */
	final String TAG_TX_STATUS="TX_STATUS";

	final String TAG_OLD_CURRENCY="OLD_CURRENCY";
	final String OUTPUT ="OUTPUT";
	/**
	 * CURRENCY_FROM and CURRENCY_TO are separate keys, with EXCHANGE_RATE held beside them.
	 * Swapping the two keys swaps which currency is read as the source and which as the target.
	 */
	final String CURRENCY_FROM = "CURRENCY_FROM";
	final String CURRENCY_TO = "CURRENCY_TO";
	final String EXCHANGE_RATE = "EXCHANGE_RATE";
	
	//New Common tags
	final String TAG_TRIP_PRICE_AMOUNT ="TRIP_PRICE_AMOUNT";
	final String TAG_TRIP_PRICE_CURRENCY ="TRIP_PRICE_CURRENCY";
	final String TAG_WITHOUT_FARE_CLASS ="WITHOUT_FARE_CLASS";
	final String TAG_PRICING_MODE ="PRICING_MODE";
	final String TAG_LANGUAGE ="LANGUAGE";	
	/**
	 * TAG_ROW_1 and TAG_ROW_2 are the only numbered row keys declared here; no third row key
	 * exists in this interface.
	 */
	final String TAG_ROW_1 ="ROW_1";
	final String TAG_ROW_2 ="ROW_2";
	final String TAG_RESTRICTION ="RESTRICTION";
	final String TAG_USE_VALUE_PRICER  ="USE_VALUE_PRICER";
	final String TAG_USER_CURRENCY_CODE  ="USER_CURRENCY_CODE";
	final String TAG_FARE_PARAMETER_ID = "FARE_PARAMETER_ID";
	/**
	 * The value is "FARE_BACKUP_PARAMETER_ID", not the field name without its prefix. A lookup
	 * built from the literal "BACKUP_PARAMETER_ID" would miss this entry.
	 */
	final String TAG_BACKUP_PARAMETER_ID = "FARE_BACKUP_PARAMETER_ID"; 

	/**
	 * Same value as SITE, so both fields name one entry.
	 */
	final String TAG_SITE_CODE= "SITE";
	final String TAG_LANGUAGE_CODE  ="LANGUAGE";
	final String TAG_TRIP_TYPE  ="TRIP_TYPE";
	final String TAG_SESSION_ID= "SESSION_ID";
	
	/**
	 * Location keys come in B_ and E_ pairs, for example TAG_B_LOCATION "B_LOCATION" and
	 * TAG_E_LOCATION "E_LOCATION", and TAG_B_CITY_CODE and TAG_E_CITY_CODE. A new location
	 * attribute normally needs both keys of its pair.
	 */
	final String TAG_LIST_B_LOCATION ="LIST_B_LOCATION";
	final String TAG_CITY_CODE ="CITY_CODE";
	final String TAG_CITY_NAME  ="CITY_NAME";
	final String TAG_LOCATION_CODE ="LOCATION_CODE";
	final String TAG_LOCATION_NAME  ="LOCATION_NAME";
	final String TAG_STATE ="STATE";
	final String TAG_STATE_CODE ="STATE_CODE";
	final String TAG_STATE_NAME  ="STATE_NAME";
	final String TAG_COUNTRY_CODE ="COUNTRY_CODE";
	final String TAG_COUNTRY_NAME ="COUNTRY_NAME";
	
	final String TAG_B_LOCATION ="B_LOCATION";
	final String TAG_E_LOCATION ="E_LOCATION";
	/**
	 * B_LOCATION_IS_CITY is a different key from B_LOCATION_CITY, which is declared further down
	 * with the flat itinerary keys. The two strings differ only by "IS_", so confusing them reads
	 * the wrong entry.
	 */
	final String TAG_B_LOCATION_IS_CITY = "B_LOCATION_IS_CITY";
	final String TAG_E_LOCATION_IS_CITY = "E_LOCATION_IS_CITY";

	final String TAG_MSG_SUBERROR ="MSG_SUBERROR";
	final String TAG_B_LOCATION_TYPE ="B_LOCATION_TYPE";
	final String TAG_E_LOCATION_TYPE ="E_LOCATION_TYPE";
	final String TAG_B_CITY_CODE ="B_CITY_CODE";
	final String TAG_E_CITY_CODE ="E_CITY_CODE";


	/**
	 * --------------- New Tags --------------------
	 */
	final String TAG_ARRIVE_BY ="ARRIVE_BY";
	final String TAG_AVAILABILITY_TIME ="AVAILABILITY_TIME";
	
	/**
	 * Most LFF_ keys have a plain partner whose value is the same string without "LFF_": for
	 * example LFF_SHORT_NAME becomes SHORT_NAME and LFF_COLOR_CODE becomes COLOR_CODE.
	 * LFF_FARE_CLASS has no such partner declared here.
	 */
	final String TAG_LFF_FARE_CLASS ="LFF_FARE_CLASS";
	final String TAG_LFF_SHORT_NAME ="LFF_SHORT_NAME";
	final String TAG_SHORT_NAME ="SHORT_NAME";
	
	final String TAG_LFF_CARRIER ="LFF_CARRIER";
	/**
	 * Stripping "LFF_" does not always give the partner key. TAG_LFF_CARRIER pairs by position
	 * with FARE_PUBLISHING_CARRIER, not "CARRIER", and TAG_LFF_COMBINABILITY pairs with
	 * FARE_FAMILY_COMBINABILITY.
	 */
	final String TAG_FARE_PUBLISHING_CARRIER ="FARE_PUBLISHING_CARRIER";
	
	
	final String TAG_LFF_TYPE_OF_FARE ="LFF_TYPE_OF_FARE";
	final String TAG_LFF_PRIME_BOOKING_CODE ="LFF_PRIME_BOOKING_CODE";
	final String TAG_PRIME_BOOKING_CODE ="PRIME_BOOKING_CODE";
	
	final String TAG_LFF_COMBINABILITY ="LFF_COMBINABILITY";
	final String TAG_FARE_FAMILY_COMBINABILITY ="FARE_FAMILY_COMBINABILITY";
	
	final String TAG_LFF_HIERARCHY ="LFF_HIERARCHY";
	final String TAG_HIERARCHY ="HIERARCHY";
	
	final String TAG_LFF_COLOR_CODE ="LFF_COLOR_CODE";
	final String TAG_COLOR_CODE ="COLOR_CODE";
	
	final String TAG_LFF_BRAND_NAME ="LFF_BRAND_NAME";
	final String TAG_BRAND_NAME ="BRAND_NAME";
	
	final String TAG_TYPE_OF_FARE ="TYPE_OF_FARE";
	/**
	 * The "_FLAT" suffix here and on LIST_TRAVELLER_FLAT and LIST_ITINERARY_FLAT makes these keys
	 * distinct from LIST_PRICE, LIST_TRAVELLER and LIST_ITINERARY. Each pair therefore names two
	 * separate entries.
	 */
	final String TAG_LIST_PRICE_BY_INPUT_FLAT="LIST_PRICE_BY_INPUT_FLAT";
	
	/**
	 * These values begin with "PRICE_BY_INPUT_". Adding "_FARE_COMMAND_ID" to TAG_PRICE_BY_INPUT
	 * ("PRICE_BY_INPUT") gives "PRICE_BY_INPUT_FARE_COMMAND_ID", but the two keys remain separate
	 * entries.
	 */
	final String TAG_PRICE_BY_INPUT_FARE_COMMAND_ID="PRICE_BY_INPUT_FARE_COMMAND_ID";
	final String TAG_PRICE_BY_INPUT_USE_CABIN_OPTION="PRICE_BY_INPUT_USE_CABIN_OPTION";
	final String TAG_PRICE_BY_INPUT_TYPE_OF_FARE="PRICE_BY_INPUT_TYPE_OF_FARE";
	final String TAG_PRICE_BY_INPUT_TYPE_OF_CORPORATE_FARE = "PRICE_BY_INPUT_TYPE_OF_CORPORATE_FARE";
	final String TAG_PRICE_BY_INPUT_CORPORATE_NUMBER = "PRICE_BY_INPUT_CORPORATE_NUMBER";

	/**
	 * These keys follow the same QUALIFIER/VALUE pattern as TAG_DATE_RANGE_QUALIFIER and
	 * TAG_DATE_RANGE_VALUE but hold different strings, so trip-duration and date-range settings do
	 * not overwrite each other.
	 */
	final String TAG_TRIP_DURATION_RANGE_QUALIFIER="TRIP_DURATION_RANGE_QUALIFIER";
	final String TAG_TRIP_DURATION_RANGE_VALUE="TRIP_DURATION_RANGE_VALUE";
	
	// -------------Extra  Tags for the Rail Search-------------------
	final String TAG_EXTRA_RAIL="_RAIL";
	
	/**
	 * TAG_EXTRA_RAIL is "_RAIL". Adding it to TAG_B_LOCATION gives "B_LOCATION" + "_RAIL" =
	 * "B_LOCATION_RAIL", which is exactly this field's value. A rail key can therefore be built by
	 * concatenation or taken from this constant, and both reach the same entry.
	 */
	final String TAG_B_LOCATION_RAIL = "B_LOCATION_RAIL";
	final String TAG_E_LOCATION_RAIL = "E_LOCATION_RAIL";
	
	/**
	 * The same suffix rule holds here: TAG_B_DATE, TAG_B_ANY_TIME and TAG_B_TIME_WINDOW plus
	 * "_RAIL" equal these three values. LIST_DESTINATION_RAIL, LIST_B_LOCATION_RAIL and
	 * LIST_VIA_LOCATION_RAIL also follow it.
	 */
	final String TAG_B_DATE_RAIL = "B_DATE_RAIL";
	final String TAG_B_ANY_TIME_RAIL = "B_ANY_TIME_RAIL";
	final String TAG_B_TIME_WINDOW_RAIL = "B_TIME_WINDOW_RAIL";
	
	final String TAG_TRAIN_PROVIDER="TRAIN_PROVIDER";
	final String TAG_TRAIN_ARRANGE_BY="TRAIN_ARRANGE_BY";
	final String TAG_TRAIN_CABIN="TRAIN_CABIN";
	final String TAG_DIEBAHN_CARD_TYPE="DIEBAHN_CARD_TYPE";
	final String TAG_LIST_CARD="LIST_CARD";
	
	/**
	 * These are the non-rail partners of the _RAIL keys above. Renaming one side without the other
	 * breaks any key built by adding the suffix.
	 */
	final String TAG_B_DATE ="B_DATE";
	final String TAG_B_ANY_TIME="B_ANY_TIME";
	final String TAG_B_TIME_WINDOW ="B_TIME_WINDOW";
	final String TAG_DIRECT_NON_STOP ="DIRECT_NON_STOP";
	final String TAG_ARRANGE_BY ="ARRANGE_BY";
	final String TAG_CABIN ="CABIN";
	final String TAG_LIST_ITINERARY ="LIST_ITINERARY";
	final String TAG_LIST_CURRENT_ITINERARY = "LIST_CURRENT_ITINERARY";
	final String TAG_LIST_AVAILABILITY ="LIST_AVAILABILITY";
	final String TAG_LIST_FLIGHT ="LIST_FLIGHT";
	final String TAG_SEARCH_DATA ="SEARCH_DATA";

	final String TAG_ONLINE_CONNECTION ="ONLINE_CONNECTION";
	final String TAG_SEVEN_DAY_SEARCH="SEVEN_DAY_SEARCH";
	final String TAG_LIST_FLIGHT_PREFERENCE ="LIST_FLIGHT_PREFERENCE";
	final String TAG_FLIGHT_PREFERENCE ="FLIGHT_PREFERENCE";
	final String TAG_FLIGHT_PREFERENCE_AIRLINE ="FLIGHT_PREFERENCE_AIRLINE";
	final String TAG_FLIGHT_NUMBER ="FLIGHT_NUMBER";
	/**
	 * The stored key is "SHUTTLE", not "OPEN_SEGMENT". Code or pages that use the literal must
	 * write "SHUTTLE" to reach the value that this constant names.
	 */
	final String TAG_OPEN_SEGMENT ="SHUTTLE";
	//---------------Tags of XterminalTemplate---------------
	final String TAG_AVAIL_CONNECTION_TYPE="AVAIL_CONNECTION_TYPE";
	final String TAG_FLIGHT="FLIGHT";
	final String TAG_AIRLINE ="AIRLINE";
	final String TAG_RBD="RBD";
	
	final String TAG_ELEMENT ="ELEMENT";
	/**
	 * "TYPE" is also the value of TAG_MSG_TYPE and TAG_DATAMAP_TYPE. Within one map the three
	 * fields address the same entry, so they can only be used together where the entries live in
	 * different maps or levels.
	 */
	final String TAG_TYPE ="TYPE";
	final String TAG_HIGHLIGHT ="HIGHLIGHT";
	final String TAG_ITEM_ID ="ITEM_ID";
	final String TAG_LIST_MARRIED="LIST_MARRIED";

	final String TAG_LIST_SEGMENT ="LIST_SEGMENT";
	final String TAG_CODE  ="CODE";
	final String TAG_NAME ="NAME";
	final String TAG_OTHER_AIRLINE ="OTHER_AIRLINE";
	final String TAG_B_TERMINAL ="B_TERMINAL";
	final String TAG_E_TERMINAL ="E_TERMINAL";
	
	final String TAG_B_DAY_INDICATOR="B_DAY_INDICATOR";
	final String TAG_E_DAY_INDICATOR="E_DAY_INDICATOR";
	
	final String TAG_TRANSIT_RESTRICTION ="TRANSIT_RESTRICTION";
	
	final String TAG_ON_TIME_PERFORMANCE ="ON_TIME_PERFORMANCE";
	final String TAG_IRREGULARITY ="IRREGULARITY";
	final String TAG_OP_FLAG="OP_FLAG";
	final String TAG_DIRECT_ACCESS ="DIRECT_ACCESS";
	final String TAG_E_TICKETING="E_TICKETING";
	final String TAG_NUMBER_OF_STOPS="NUMBER_OF_STOPS";
	final String TAG_FLIGHT_TIME="FLIGHT_TIME";
	final String TAG_SUPERSONIC ="SUPERSONIC";
	final String TAG_BOOKABLE ="BOOKABLE";
	final String TAG_EQUIPEMENT ="EQUIPEMENT";
	final String TAG_LIST_CABIN ="LIST_CABIN";
	final String TAG_STATUS ="STATUS";

	final String TAG_LIST_RECOMMENDATION ="LIST_RECOMMENDATION";
	final String TAG_RECOMMENDATION ="RECOMMENDATION";
	final String TAG_LIST_FARE ="LIST_FARE";
	final String TAG_LIST_PRICE="LIST_PRICE";
	final String TAG_LIST_PRICE_CURRENCY="LIST_PRICE_CURRENCY";
	final String TAG_LIST_TRAVELLER_TYPE="LIST_TRAVELLER_TYPE";	
	final String TAG_TRAVELLER_FACILITY_CHARGES="TRAVELLER_FACILITY_CHARGES";
	final String TAG_TRAVELLER_TYPE ="TRAVELLER_TYPE";
	final String TAG_TRAVELLER_LOGIN="TRAVELLER_LOGIN";
	final String TAG_USER_ID ="USER_ID";
	final String TAG_IS_PRIMARY_TRAVELLER="IS_PRIMARY_TRAVELLER";
	final String TAG_TITLE="TITLE";
	/**
	 * TAG_ADT and TAG_INF are short values, while TAG_INFANT, TAG_IS_INFANT, TAG_HAS_INFANT and
	 * TAG_TRAVELLER_HAS_INFANT are four more distinct keys. Reading one of them never returns a
	 * value stored under another.
	 */
	final String TAG_ADT="ADT";	
	
	final String TAG_INF="INF";
	final String TAG_INFANT="INFANT";
	final String TAG_IS_INFANT="IS_INFANT";
	final String TAG_LIST_PRICE_TRAVELLER="LIST_PRICE_TRAVELLER";
	final String TAG_LIST_TRAVELLER="LIST_TRAVELLER";
	final String TAG_HAS_INFANT ="HAS_INFANT";

	final String TAG_LIST_DESTINATION ="LIST_DESTINATION";
	final String TAG_LIST_DESTINATION_RAIL ="LIST_DESTINATION_RAIL";
	final String TAG_SUBS_LIST_DESTINATION ="SUBS_LIST_DESTINATION";
	final String TAG_INCLUDE_LOCATION ="INCLUDE_LOCATION";
	final String TAG_LIST_INCLUDE_CONNECTION  ="LIST_INCLUDE_CONNECTION";
	final String TAG_FMF_INCLUDE_LOCATION  ="FMF_INCLUDE_LOCATION";
	final String TAG_USER_CURRENCY ="USER_CURRENCY";
	final String TAG_LIST_CURRENCY ="LIST_CURRENCY";
	final String TAG_AVAILABILITY_INPUT  ="AVAILABILITY_INPUT";
	final String TAG_TRIP_FARE ="TRIP_FARE";
	final String TAG_LIST_PNR ="LIST_PNR";
	final String TAG_PRICE ="PRICE";
	/**
	 * "AMOUNT" is shared with TAG_CO2_AMOUNT, so a CO2 amount and a price amount collide if they
	 * are put into the same map.
	 */
	final String TAG_AMOUNT ="AMOUNT";
	final String TAG_PRICE_TO_BEAT ="PRICE_TO_BEAT";
	final String TAG_PRICE_TO_REACH="PRICE_TO_REACH";
	final String TAG_LIST_PRICE_TO_REACH="LIST_PRICE_TO_REACH";
	final String TAG_LIST_CATEGORY="LIST_CATEGORY";
	final String TAG_CATEGORY="CATEGORY";
	final String TAG_LEG_INDICATOR="LEG_INDICATOR";
	final String TAG_LIST_PRICE_RECOMMENDATION ="LIST_PRICE_RECOMMENDATION";
	/**
	 * "NUMBER" is also the value of TAG_MSG_NUMBER, so the two fields name one entry.
	 */
	final String TAG_NUMBER ="NUMBER";
	final String TAG_FARE_TYPE ="FARE_TYPE";
	final String TAG_RECORD_LOCATOR ="RECORD_LOCATOR";
	final String TAG_FARE_INPUT ="FARE_INPUT";
	final String TAG_FARE_OUTPUT  ="FARE_OUTPUT";
	final String TAG_AIR_OUTPUT  ="AIR_OUTPUT";

	final String TAG_AIR_GLOBAL_PREFERENCE  ="AIR_GLOBAL_PREFERENCE";

	final String TAG_LIST_MSG  ="LIST_MSG";
	/**
	 * The message keys reuse generic strings: TAG_MSG_TYPE is "TYPE", TAG_MSG_NUMBER is "NUMBER",
	 * and TAG_MSG_TEXT is "TEXT", the same as TAG_TEXT. The MSG_ prefix exists only in the field
	 * names, not in the stored keys.
	 */
	final String TAG_MSG_TYPE ="TYPE";
	final String TAG_MSG_NUMBER  ="NUMBER";
	final String TAG_MSG_TEXT  ="TEXT";
	final String TAG_LIST_FIELD_ERROR  ="LIST_FIELD_ERROR";
	final String TAG_VIA_LOCATION="VIA_LOCATION";
	final String TAG_LIST_VIA_LOCATION="LIST_VIA_LOCATION";
	final String TX_STATUS="TX_STATUS";
	final String TX_SUCCESS="SUCCESS";
	/**
	 * TX_SUCCESS and TX_FAIL hold the plain words "SUCCESS" and "FAIL", unlike the key-style
	 * values around them. Equality checks against them are case-sensitive when String.equals is
	 * used.
	 */
	final String TX_FAIL="FAIL";
	final String TAG_TEXT="TEXT";
	
	//---------------Tags of DataMap------------------- 
	final String TAG_DATAMAP_TYPE="TYPE";
	/**
	 * The TAG_DATAMAP_TYPE field just above holds "TYPE", the same string as TAG_TYPE and
	 * TAG_MSG_TYPE.
	 */
	final String TAG_ACTION_CODE="ACTION_CODE";
	final String TAG_CONTENT="CONTENT";
	final String TAG_SCENARIO="SCENARIO";	
	final String TAG_DESCRIPTION="DESCRIPTION";
	final String TAG_SHORT_DESCRIPTION="SHORT_DESCRIPTION";
	final String TAG_URI="URI";
	
	   // Fare Family Tags
    final String TAG_LIST_E_LOCATION="LIST_E_LOCATION";
    final String TAG_LIST_FARE_FAMILY="LIST_FARE_FAMILY";
    final String TAG_LIST_COMMERCIAL_FARE_FAMILY="LIST_COMMERCIAL_FARE_FAMILY";
    final String TAG_LIST_CFF_SET = "LIST_CFF_SET";
    /**
     * "PANEL_TYPE" is also the value of TAG_PANEL_TYPE, and the value of TAG_CFF_SET_INDEX is
     * "SET_INDEX" with no CFF_ prefix.
     */
    final String TAG_CFF_SET_PANEL_TYPE = "PANEL_TYPE";
    final String TAG_CFF_SET_INDEX = "SET_INDEX";
    final String TAG_LIST_LIGHT_FARE_FAMILY="LIST_LIGHT_FARE_FAMILY";
    final String TAG_COMMERCIAL_FARE_FAMILY="COMMERCIAL_FARE_FAMILY";
    final String TAG_COMMERCIAL_FARE_FAMILY_TYPE="COMMERCIAL_FARE_FAMILY_TYPE";
    /**
     * TAG_QUALIFIER ("QUALIFIER") and TAG_VALUE ("VALUE") are shorter keys than
     * DATE_RANGE_QUALIFIER and DATE_RANGE_VALUE. Using one form to read data written with the
     * other finds nothing.
     */
    final String TAG_DATE_RANGE_QUALIFIER="DATE_RANGE_QUALIFIER";
    final String TAG_DATE_RANGE_VALUE="DATE_RANGE_VALUE";
    final String TAG_DATE_RANGE="DATE_RANGE";
    final String TAG_QUALIFIER="QUALIFIER";
    final String TAG_VALUE="VALUE";
    final String TAG_DISPLAY_TYPE="DISPLAY_TYPE";
    final String TAG_PRICING_TYPE = "PRICING_TYPE";
    final String TAG_OUTPUT_STRUCTURE= "OUTPUT_STRUCTURE";
    final String TAG_PBI_NO_ERT_OUTPUT = "PBI_NO_ERT_OUTPUT";
    
    final String TAG_OJ_SERVICE_LEVEL = "OJ_SERVICE_LEVEL";
    
    // TAGs for Trip Duration
    final String TAG_TRIP_DURATION = "TRIP_DURATION";
    final String TAG_TRIP_DURATION_RANGE = "TRIP_DURATION_RANGE";
    
	// ----------------- Tags for REINFORCEMENT PLATFORM-------------------
	final String TAG_FLEX_PRICER_OBJ_HANDLE = "FLEX_PRICER_OBJ_HANDLE";
	final String TAG_FARE_FAMILY_CODE = "FARE_FAMILY_CODE";
    /**
     * The NEW_ keys put "NEW_" in front of B_DATE, DATE_RANGE_QUALIFIER and DATE_RANGE_VALUE, so
     * the new and current values can sit side by side in one map.
     */
    final String TAG_NEW_B_DATE="NEW_B_DATE";
    final String TAG_NEW_DATE_RANGE_QUALIFIER="NEW_DATE_RANGE_QUALIFIER";
    final String TAG_NEW_DATE_RANGE_VALUE="NEW_DATE_RANGE_VALUE"; 
    final String TAG_EXTERNAL_FARES_TRAVELLER_TYPE = "EXTERNAL_FARES_TRAVELLER_TYPE";
    final String TAG_EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT = "EXTERNAL_FARES_TRAVELLER_TYPE_AMOUNT";
    /**
     * The value is "RECOMM_REF", the same as TAG_RECOMM_REF, so this field and TAG_RECOMM_REF name
     * a single entry.
     */
    final String TAG_RIOGRANDE_RECOMMENDATION_ID = "RECOMM_REF";
    final String TAG_FARE_FAMILY = "FARE_FAMILY";
  //----------------Ridge Tags-------------------
	final String TAG_FLIGHTS_NEEDED="FLIGHTS_NEEDED";
	final String TAG_AIRLINE_BIAS="AIRLINE_BIAS";

	//----------------Service CommitPNR Tags-------------
	final String TAG_PNR_ORDER = "PNR_ORDER";
	final String TAG_RECOMM_REF ="RECOMM_REF";
	final String TAG_COMMUNITY_SETTINGS = "COMMUNITY_SETTINGS";
	final String TAG_AIR_RULES ="AIR_RULES";
	final String TAG_RECOMMENDATION_TYPE ="RECOMMENDATION_TYPE";
	final String TAG_OUT_POLICY="OUT_POLICY";
	final String TAG_LIST_EXCLUDED_AIRLINE = "LIST_EXCLUDED_AIRLINE";
	
	//----------------Tags for Availability Service TP ---------
	final String TAG_FARE_AND_COMPARE = "FARE_AND_COMPARE";
	final String TAG_TRAVEL_SHOPPER_FARE_DRIVEN_HANDLE="TRAVEL_SHOPPER_FARE_DRIVEN_HANDLE";
	final String TAG_TRAVEL_SHOPPER_HANDLE ="TRAVEL_SHOPPER_HANDLE";
	final String TAG_FARE_DRIVEN_HANDLE ="FARE_DRIVEN_HANDLE";
	
	final String TAG_LIST_RECOMMENDATION_ID = "LIST_RECOMMENDATION_ID";
	/**
	 * The recommendation IDs stop at 2 and the flight IDs at 6. No key for a third recommendation
	 * or a seventh flight is declared here.
	 */
	final String TAG_RECOMMENDATION_ID_1 = "RECOMMENDATION_ID_1";
	final String TAG_RECOMMENDATION_ID_2 = "RECOMMENDATION_ID_2";
	final String TAG_FLIGHT_ID_1 = "FLIGHT_ID_1";
	final String TAG_FLIGHT_ID_2 = "FLIGHT_ID_2";
	final String TAG_FLIGHT_ID_3 = "FLIGHT_ID_3";
	final String TAG_FLIGHT_ID_4 = "FLIGHT_ID_4";
	final String TAG_FLIGHT_ID_5 = "FLIGHT_ID_5";
	final String TAG_FLIGHT_ID_6 = "FLIGHT_ID_6";
	
	// ---------- Tag for Logger Page --------------------------------
	final String TAG_REFRESH = "REFRESH";
	
	//	---------- Tag for the Ticket Page ----------------------------
	final String PAGE_TICKET = "PAGE_TICKET";
	final String TAG_MODIFIED_BOUND = "MODIFIED_BOUND";
	
	//----------------Tax Exemptions (Tags for TC Search) -----------------------------
	final String TAG_TAX_EXEMPTIONS = "TAX_EXEMPTIONS";
	final String TAG_LIST_TAX_EXEMPTION = "LIST_TAX_EXEMPTION";
	final String TAG_OUTBOUND_INBOUND_FLIGHTS = "OUTBOUND_INBOUND_FLIGHTS";
	final String TAG_OUTBOUND_FLIGHT = "OUTBOUND_FLIGHT";
	final String TAG_INBOUND_FLIGHT = "INBOUND_FLIGHT";
	final String TAG_TAX_EXEMPTION_PROFILE_ID = "TAX_EXEMPTION_PROFILE_ID";
	final String TAG_PROVINCE = "PROVINCE";
	final String TAG_PROV_GOV_BODY_NAME = "PROVINCIAL_GOV_BODY_NAME";
	final String TAG_FEDERAL_GOV_BODY_NAME = "FEDERAL_GOV_BODY_NAME";
	final String TAG_TICKET_NUMBER = "TICKET_NUMBER";
	final String TAG_CARRIER_CODE = "CARRIER_CODE";
	/**
	 * TAG_TE_FLIGHT_NUMBER has the same value as TAG_FLIGHT_NUMBER. TAG_TE_DATE, TAG_TE_ORIGIN and
	 * TAG_TE_DESTINATION store the bare words "DATE", "ORIGIN" and "DESTINATION", with no TE_
	 * prefix.
	 */
	final String TAG_TE_FLIGHT_NUMBER = "FLIGHT_NUMBER";
	final String TAG_TE_DATE = "DATE";
	final String TAG_TE_ORIGIN = "ORIGIN";
	final String TAG_TE_DESTINATION = "DESTINATION";
	final String TAG_CRUISELINE = "CRUISELINE";
	final String TAG_PORT_OF_SAIL = "PORT_OF_SAIL";
	final String TAG_OUTBOUND_SAIL_DATE = "OUTBOUND_SAIL_DATE";
	/**
	 * The stored key is "INBOUND_SAIL_DATE", which pairs with OUTBOUND_SAIL_DATE. String literals
	 * must use that spelling, whatever the field is called.
	 */
	final String TAG_INBOUND_DAIL_DATE = "INBOUND_SAIL_DATE";

	//----------------REBOOK - (Tags for Event Rebook Search) -----------------------------
	final String BOUND_TO_MODIFY = "BOUND_TO_MODIFY";
	final String TAG_REBOOK_INFORMATION = "REBOOK_INFORMATION";
	final String TAG_ELEMENT_ID = "ELEMENT_ID";
	final String TAG_IS_OTHER_ALTERNATIVES = "IS_OTHER_ALTERNATIVES";
	final String TAG_FROM_ALTERNATIVES = "FROM_ALTERNATIVES";
	final String TAG_PREVIOUS_OUTPUT = "PREVIOUS_OUTPUT";

	
	 // ---------- Tag for Rail Discount --------------------------------
	final String TAG_RD_DISCOUNT_NAME = "RD_DISCOUNT_NAME";
	/**
	 * The RD_ set and the FN_ set each hold nine keys with the same endings, from DISCOUNT_NAME to
	 * DATE_OF_BIRTH. Only the prefix differs, so a key for one set can be built by swapping "RD_"
	 * for "FN_", and a field added to one set needs a matching field in the other.
	 */
	final String TAG_RD_TRAVELLER_TYPE = "RD_TRAVELLER_TYPE";
	final String TAG_RD_TRAVELLER_ID = "RD_TRAVELLER_ID";	
	final String TAG_RD_DISCOUNT_CODE = "RD_DISCOUNT_CODE";
	final String TAG_RD_PAX_CATEGORY = "RD_PAX_CATEGORY";
	final String TAG_RD_CARD_NUM = "RD_CARD_NUM";
	final String TAG_RD_AREA_CODE = "RD_AREA_CODE";
	final String TAG_RD_CERT_NUM = "RD_CERT_NUM";
	final String TAG_RD_DATE_OF_BIRTH = "RD_DATE_OF_BIRTH";
	
    // ---------- Tag for Flight Number--------------------------------
	final String TAG_FN_DISCOUNT_NAME = "FN_DISCOUNT_NAME";
	final String TAG_FN_TRAVELLER_TYPE = "FN_TRAVELLER_TYPE";
	final String TAG_FN_TRAVELLER_ID = "FN_TRAVELLER_ID";	
	final String TAG_FN_DISCOUNT_CODE = "FN_DISCOUNT_CODE";
	final String TAG_FN_PAX_CATEGORY = "FN_PAX_CATEGORY";
	final String TAG_FN_CARD_NUM = "FN_CARD_NUM";
	final String TAG_FN_AREA_CODE = "FN_AREA_CODE";
	final String TAG_FN_CERT_NUM = "FN_CERT_NUM";
	final String TAG_FN_DATE_OF_BIRTH = "FN_DATE_OF_BIRTH";
	
	final String TAG_DIRECT_SEARCH = "DIRECT_SEARCH";
	final String TAG_MAX_CONNECTIONS = "MAX_CONNECTIONS";	
	final String TAG_APPEND_FARE = "APPEND_FARE";
	final String TAG_ORIGINAL_PNR_TYPE = "ORIGINAL_PNR_TYPE";
	final String TAG_LIST_ORIGINAL_DATES = "LIST_ORIGINAL_DATES";	
	
	//----------------Tags for Frequent Flyers --------------------
	final String TAG_AWARD_ACCOUNT_LEVEL = "AWARD_ACCOUNT_LEVEL";
	final String TAG_AWARD_ACCOUNT_NUMBER = "AWARD_ACCOUNT_NUMBER";
    final String TAG_AWARD_ACCOUNT = "AWARD_ACCOUNT";
    /**
     * These two values drop the AWARD_ prefix: "MILES_BALANCE" and "OVERDRAFT_LIMIT".
     * TAG_AWARD_ACCOUNT_LEVEL and TAG_AWARD_ACCOUNT_NUMBER keep it.
     */
    final String TAG_AWARD_MILES_BALANCE = "MILES_BALANCE";
    final String TAG_AWARD_OVERDRAFT_LIMIT = "OVERDRAFT_LIMIT";
    final String TAG_LIST_ITINERARY_MILES_COST = "LIST_ITINERARY_MILES_COST";
    final String TAG_ITINERARY_MILES_COST = "ITINERARY_MILES_COST";
    
    /* Tag for Commercial Cabin */
	final String TAG_LIST_EXTERNAL_ID = "LIST_EXTERNAL_ID";
	final String TAG_EXTERNAL_ID = "EXTERNAL_ID";
	
	// Tag for OWC 
	final String TAG_USE_ONE_WAY_FARE_DISPLAY = "USE_ONE_WAY_FARE_DISPLAY";
	final String TAG_MULTIPLE_ELEMENT = "MULTIPLE_ELEMENT";
	final String TAG_MULTIPLE_ELEMENT_INDEX = "MULTIPLE_ELEMENT_INDEX";
	final String TAG_ONE_WAY_FARE = "ONE_WAY_FARE";
	final String TAG_LIST_PRODUCT = "LIST_PRODUCT";
	final String TAG_LIST_PRODUCT_INDEX = "LIST_PRODUCT_INDEX";
	final String TAG_PRODUCT_TYPE = "PRODUCT_TYPE";
	final String TAG_USE_NUMBER_OF_TRAVELLERS = "USE_NUMBER_OF_TRAVELLERS";

	
	/* Tag for Rail FARE_CACHE */
	final String TAG_FARE_CACHE = "FARE_CACHE";
	/**
	 * "TRUE" is upper case, while Boolean.toString(true) gives "true". A String.equals check
	 * between the two fails, but equalsIgnoreCase or Boolean.parseBoolean accepts either form.
	 */
	final String TAG_TRUE = "TRUE";
	
	/* Tag for SRO */
	final String TAG_SEATMAP_COMPATIBLE = "SEATMAP_COMPATIBLE";
	
	/* Tag for LIA/LIR */
	final String TAG_B_SEARCH_RANGE = "B_SEARCH_RANGE";
	final String TAG_E_SEARCH_RANGE = "E_SEARCH_RANGE";
	final String TAG_DISTANCE_UNIT = "DISTANCE_UNIT";
	final String TAG_SEARCH_BY = "SEARCH_BY";
	final String TAG_OWC_STD_GROUP_CALENDARS = "OWC_STD_GROUP_CALENDARS";
	final String TAG_OWC_STD_GROUP_UPSELLS = "OWC_STD_GROUP_UPSELLS";

	// Tag for Commisionable Fare type
  final String TAG_PNR_ID = "PNR_ID";
	final String TAG_SEARCH_INPUT = "SEARCH_INPUT";
	final String TAG_LIST_PRICING_SOLUTION = "LIST_PRICING_SOLUTION";
	final String TAG_LIST_FEATURE = "LIST_FEATURE";
	final String TAG_LIST_RBD = "LIST_RBD";
	final String TAG_SEGMENT_ID = "SEGMENT_ID";
	
	// Tag for smart retrain
	final String TAG_RECO_AMOUNT_SELECTED = "RECO_AMOUNT_SELECTED";
	final String TAG_RECO_GLOBAL_CURRENCY = "RECO_GLOBAL_CURRENCY";
	// tags for Branded Fare types
	final String TAG_PRICE_BY_INPUT = "PRICE_BY_INPUT";
	final String TAG_LIST_FARE_BY_BOUND = "LIST_FARE_BY_BOUND";
	final String TAG_SEGMENT_LINE_NUMBER = "SEGMENT_LINE_NUMBER";
	final String TAG_LIST_SEGMENT_ELEMENT="LIST_SEGMENT_ELEMENT";

	// Tag for Award Form of Payment
	final String TAG_POINTS_LIMIT = "POINTS_LIMIT";
	final String TAG_CURRENCY_POINTS_CONVERSION_RATE = "CURRENCY_POINTS_CONVERSION_RATE";
	final String TAG_TRIP_REASON_CODE = "TRIP_REASON_CODE";
	
	// Reprice by pricing solution ID
	final String TAG_PRICING_SOLUTION_ID = "PRICING_SOLUTION_ID";
	
	
	//----------------Tags for Corporate Association --------------------
	final String TAG_TICKET_FOR_REPRICE_ASSOCIATE = "TICKET_FOR_REPRICE_ASSOCIATE";
	final String TAG_PASSENGER_ID_FOR_REPRICE_ASSOCIATE = "PASSENGER_ID_FOR_REPRICE_ASSOCIATE";
	final String TAG_ASSOCIATED_PASSENGERS = "ASSOCIATED_PASSENGERS";
	final String TAG_CORPORATE_NUMBER_FOR_REPRICE_ASSOCIATE = "CORPORATE_NUMBER_FOR_REPRICE_ASSOCIATE";
	final String TAG_LIST_TRAVELLER_FLAT = "LIST_TRAVELLER_FLAT";
	final String TAG_TRAVELLER_FIRST_NAME = "TRAVELLER_FIRST_NAME";
	final String TAG_TRAVELLER_LAST_NAME = "TRAVELLER_LAST_NAME";
	final String TAG_TRAVELLER_TYPE_CODE = "TRAVELLER_TYPE_CODE";
	final String TAG_TRAVELLER_HAS_INFANT = "TRAVELLER_HAS_INFANT";
	/**
	 * The value is "COMBINE_FF_ONLY_IN_SAME_CFF", without the FP_ that appears in the field name.
	 */
	final String TAG_FP_COMBINE_FF_ONLY_IN_SAME_CFF = "COMBINE_FF_ONLY_IN_SAME_CFF";

	final String TAG_LIST_ITINERARY_FLAT = "LIST_ITINERARY_FLAT";
	/**
	 * B_LOCATION_CITY, B_LOCATION_STATE and B_LOCATION_COUNTRY, with their E_ partners, are
	 * separate keys from CITY_CODE, STATE_CODE and COUNTRY_CODE. Each set names its own entries.
	 */
	final String TAG_B_LOCATION_CITY = "B_LOCATION_CITY";
	final String TAG_B_LOCATION_STATE = "B_LOCATION_STATE";
	final String TAG_B_LOCATION_COUNTRY = "B_LOCATION_COUNTRY";
	final String TAG_E_LOCATION_CITY = "E_LOCATION_CITY";
	final String TAG_E_LOCATION_STATE = "E_LOCATION_STATE";
	final String TAG_E_LOCATION_COUNTRY = "E_LOCATION_COUNTRY";

	//----------------Tags for Reprice Used/Unused Tickets  --------------------
	final String TAG_LIST_TICKET_FOR_REPRICE = "LIST_TICKET_FOR_REPRICE";
	final String TAG_UNUSED_TICKET_REPRICE_INPUT = "UNUSED_TICKET_REPRICE_INPUT";
	final String TAG_TICKET_PASSENGER_FIRST_NAME = "TICKET_PASSENGER_FIRST_NAME";
	final String TAG_TICKET_PASSENGER_LAST_NAME = "TICKET_PASSENGER_LAST_NAME";
	final String TAG_PASSENGER_TYPE = "PASSENGER_TYPE";
	final String TAG_ASSOCIATED_TRAVELLER_ID = "ASSOCIATED_TRAVELLER_ID";
	final String TAG_DOCUMENT_NUMBER = "DOCUMENT_NUMBER";
	final String TAG_ARE_DEFAULT_OPTIONS_CONSIDERED = "ARE_DEFAULT_OPTIONS_CONSIDERED";
	final String TAG_LIST_REPRICE_UNUSED_TICKET = "LIST_REPRICE_UNUSED_TICKET";
	final String TAG_REPRICE_UNUSED_TICKET_FOR_FARE_CONDITIONS = "REPRICE_UNUSED_TICKET_FOR_FARE_CONDITIONS";

	final String FLOW_SIGNATURE = "FLOW_SIGNATURE"; 
	final String INITIAL_PRODUCT = "INITIAL_PRODUCT";
	
	final String TAG_CORPORATE_NUMBER = "CORPORATE_NUMBER";
	final String TAG_TYPE_OF_CORPORATE_FARE = "TYPE_OF_CORPORATE_FARE";
	final String TAG_LIST_CORPORATE_NUMBER = "LIST_CORPORATE_NUMBER";
	
	final String TAG_LH_EVENT = "LH_EVENT";
	final String TAG_EVENT_FAMILY = "EVENT_FAMILY";
	final String TAG_EVENT_CODE = "EVENT_CODE";
	
	//------------------Tags for Single Event Rebook ----------------------------------------
	final String TAG_REQUESTED_CABIN = "REQUESTED_CABIN";
	
	
	//MIXED - (Tags for Mixed search option).//

	final String TAG_LIST_CRITERIA = "LIST_CRITERIA";	
	/**
	 * "RAIL", "AIR" and "MIXED" are short words compared as exact strings. They differ from
	 * TAG_EXTRA_RAIL ("_RAIL") only by the leading underscore.
	 */
	final String TAG_RAIL = "RAIL";
	final String TAG_AIR = "AIR";
	final String TAG_MIXED = "MIXED";
	final String TAG_MIXED_SEARCH_OPTION = "MIXED_SEARCH_OPTION";
	final String TAG_LIST_B_LOCATION_RAIL = "LIST_B_LOCATION_RAIL";
	final String TAG_LIST_E_LOCATION_RAIL = "LIST_E_LOCATION_RAIL";
	final String TAG_LOCATION_TYPE = "LOCATION_TYPE";
	final String TAG_LOCATION_CODE_TYPE_FROM = "LOCATION_CODE_TYPE_FROM";
	final String TAG_LOCATION_CODE_TYPE_TO = "LOCATION_CODE_TYPE_TO";	
	final String TAG_LOCATION_TYPE_FROM = "LOCATION_TYPE_FROM";
	final String TAG_LOCATION_TYPE_TO  = "LOCATION_TYPE_TO";	
	final String TAG_VALIDATING_SUPPLIER = "VALIDATING_SUPPLIER";
	
	/**
	 * Each AFF_ value begins with "AFFINITY_SEARCH_PARAMETER_". TAG_AFF_FEES ends in the singular
	 * "FEE", and TAG_AFF_LIST_AFFINITY_SEARCH_PARAMETER, declared further down, is
	 * "LIST_AFFINITY_SEARCH_PARAMETER", which does not follow this prefix.
	 */
	final String TAG_AFF_FARE_FAMILY = "AFFINITY_SEARCH_PARAMETER_FARE_FAMILY";
	final String TAG_AFF_AMOUNT_WITHOUT_TAX = "AFFINITY_SEARCH_PARAMETER_AMOUNT_WITHOUT_TAX";
	final String TAG_AFF_TAX = "AFFINITY_SEARCH_PARAMETER_TAX";
	final String TAG_AFF_CURRENCY = "AFFINITY_SEARCH_PARAMETER_CURRENCY";
	final String TAG_AFF_B_DATE = "AFFINITY_SEARCH_PARAMETER_B_DATE";
	final String TAG_AFF_E_DATE = "AFFINITY_SEARCH_PARAMETER_E_DATE";	
	final String TAG_AFF_B_LOCATION = "AFFINITY_SEARCH_PARAMETER_B_LOCATION";
	final String TAG_AFF_E_LOCATION  = "AFFINITY_SEARCH_PARAMETER_E_LOCATION";
	final String TAG_AFF_TIER_LEVEL = "AFFINITY_SEARCH_PARAMETER_TIER_LEVEL";
	final String TAG_AFF_IS_B_MULTI_LOCATION = "AFFINITY_SEARCH_PARAMETER_IS_B_MULTI_LOCATION";
	final String TAG_AFF_IS_E_MULTI_LOCATION = "AFFINITY_SEARCH_PARAMETER_IS_E_MULTI_LOCATION";
	final String TAG_AFF_FEES = "AFFINITY_SEARCH_PARAMETER_FEE";
	final String TAG_AFF_TOTAL_AMOUNT = "AFFINITY_SEARCH_PARAMETER_TOTAL_AMOUNT";
	final String TAG_AFF_MILES_AMOUNT = "AFFINITY_SEARCH_PARAMETER_MILES_AMOUNT";
	
	final String TAG_LIST_ERROR = "LIST_ERROR";
	
    // Price By Input Backup PricingType
	final String TAG_BACKUP_PRICING_TYPE = "BACKUP_PRICING_TYPE";
	final String TAG_RECOMMENDATION_ID = "RECOMMENDATION_ID";
	final String TAG_LIST_FLIGHT_ID = "LIST_FLIGHT_ID";
	final String TAG_SEGMENT_NUMBER = "SEGMENT_NUMBER";
	final String TAG_SERVICE_LEVEL_SHORT_NAME = "SERVICE_LEVEL_SHORT_NAME";
	final String TAG_RANKING = "RANKING";
	final String TAG_LIST_REQ_SEGMENTS_TO_CHANGE = "LIST_REQ_SEGMENTS_TO_CHANGE";
	final String TAG_LIST_REQ_SEGMENT_SERVICE_LEVELS = "LIST_REQ_SEGMENT_SERVICE_LEVELS";

    /** VIA for RAIL */
    final String TAG_LIST_VIA_LOCATION_RAIL="LIST_VIA_LOCATION_RAIL";
    final String TAG_LOCATION_CODE_TYPE_VIA = "LOCATION_CODE_TYPE_VIA";   
    final String TAG_LOCATION_TYPE_VIA = "LOCATION_TYPE_VIA";

	final String TAG_RULE_ID = "RULE_ID";

	/** SMART REBUILD */
  public final String RECO_AMOUNT_SELECTED = "RECO_AMOUNT_SELECTED";
  /**
   * The fields in this block are declared public, which interface fields already are.
   * RECO_AMOUNT_SELECTED and RECO_GLOBAL_CURRENCY have the same values as TAG_RECO_AMOUNT_SELECTED
   * and TAG_RECO_GLOBAL_CURRENCY.
   */
  public final String RECO_GLOBAL_CURRENCY = "RECO_GLOBAL_CURRENCY";
  public final String MULTI_CARRIER_FARE = "MULTI_CARRIER_FARE";
  /**
   * FARE_OUTPUT and PRODUCT_TYPE repeat the values of TAG_FARE_OUTPUT and TAG_PRODUCT_TYPE. Each
   * pair names one entry.
   */
  public final String FARE_OUTPUT = "FARE_OUTPUT";
  public final String PRODUCT_TYPE = "PRODUCT_TYPE";
  /**
   * The value "BookTripPlan" is in mixed case, unlike the upper-case keys, so a case-sensitive
   * comparison must match it exactly.
   */
  public final String BOOK_TRIPPLAN_SERVLET = "BookTripPlan";
  
	//TRAVEL Sponsor
	final String TAG_TRAVEL_SPONSOR = "TRAVEL_SPONSOR";
	final String TAG_IS_TRAVELLING = "IS_TRAVELLING";
	final String TAG_AWARD_PROGRAM_AIRLINE = "AWARD_PROGRAM_AIRLINE";
	final String TAG_AF_SUBSCRIBER_CARD_NUMBER = "AF_SUBSCRIBER_CARD_NUMBER";
	
	// Reissue tax status
	final String TAX_REISSUE_STATUS = "REISSUE_STATUS";
	final String TAG_AFF_LIST_AFFINITY_SEARCH_PARAMETER = "LIST_AFFINITY_SEARCH_PARAMETER";
	/**
	 * "TIER_LEVEL" is also the value of TAG_AWARD_TIER_LEVEL, and "PANEL_TYPE" on the next line
	 * equals TAG_CFF_SET_PANEL_TYPE.
	 */
	final String TAG_TIER_LEVEL = "TIER_LEVEL";
	final String TAG_PANEL_TYPE ="PANEL_TYPE";
	
   //----------------- CO2 tags---------------------
     final String TAG_LIST_PRICING_TYPE = "LIST_PRICING_TYPE";
     final String TAG_CO2_VALUE          = "CO2_VALUE";
     final String TAG_LIST_CO2           = "LIST_CO2";
     final String TAG_DICTIONARY         = "DICTIONARY";
     final String TAG_CO2_ID             = "CO2_ID";
     final String TAG_ID                 = "ID";
     final String TAG_CO2_AMOUNT         = "AMOUNT";
     /**
      * "AMOUNT_MONOPAX" is a different key from TAG_CO2_AMOUNT ("AMOUNT"), which is itself shared
      * with TAG_AMOUNT.
      */
     final String TAG_CO2_AMOUNT_MONOPAX = "AMOUNT_MONOPAX";
     /**
      * These two cabin values are single letters, "E" and "R". They are compared as codes, not
      * used as key names.
      */
     final String CABIN_ECONOMY = "E";
     final String CABIN_ECO_RESTRICTED = "R";
	final String TAG_CO2_UNIT = "CO2_UNIT";
	/**
	 * "kg" is lower case, unlike the other values. A case-sensitive match against "KG" would fail.
	 */
	final String TAG_CO2_UNIT_KG = "kg";
	 
   //----------------AWARD BOOKING-------------- 	
 	 final String TAG_ALL_INCLUSIVE = "ALL_INCLUSIVE";
 	 final String TAG_MODIFICATION_TYPE = "MODIFICATION_TYPE";
 	 final String TAG_TPTPC = "TPTPC";
  //----------------Payment Card--------------------------
 	  final String TAG_CARD_TYPE = "CARD_TYPE";
  //-------------------Repricing-------------------
		final String TAG_TRAVELLER_ID  ="TRAVELLER_ID";
		/**
		 * These values are "FIRST_NAME" and "LAST_NAME". They differ from
		 * TAG_TRAVELLER_FIRST_NAME, TAG_TRAVELLER_LAST_NAME and the TICKET_PASSENGER_ name keys,
		 * so each names a separate entry.
		 */
		final String TAG_TRAVELLER_FIRSTNAME  ="FIRST_NAME";
		final String TAG_TRAVELLER_LASTNAME  ="LAST_NAME";
		final String TAG_TRAVEL_INFO  ="TRAVEL_INFO";
		final String TAG_PRODUCT_INFO  ="PRODUCT_INFO";
		final String TAG_BENEFICIARY  ="BENEFICIARY";
		final String TAG_B_TIME_RANGE="B_TIME_RANGE";
		final String TAG_TICKETABILITY_PRECHECK = "TICKETABILITY_PRECHECK";
		final String TAG_FARE_CONVERSION_CURRENCY_CODE = "FARE_CONVERSION_CURRENCY_CODE";
		final String TAG_WITHHOLD_OPTION = "WITHHOLD_OPTION";
		
		final String TAG_LIST_ALLOWED_EXTERNAL_AVAILABILITY_PROVIDER = "LIST_ALLOWED_EXTERNAL_AVAILABILITY_PROVIDER";
	
	//---------------Segment Consolidation --------------
		
		final String TAG_SEGMENT_TATTOO  ="SEGMENT_TATTOO";
		/**
		 * LIST_ELEMENT has no TAG_ prefix in its field name, but its value follows the same LIST_
		 * pattern as the other list keys.
		 */
		final String LIST_ELEMENT  ="LIST_ELEMENT";
		final String TAG_LIST_ELEMENT_UPDATE = "LIST_ELEMENT_UPDATE";
		
		final String TAG_UPG_ELIGIBLE_TO_UPGRADE = "UPG_ELIGIBLE_TO_UPGRADE";
		final String TAG_UPG_NON_ELIGIBILITY_REASON = "UPG_NON_ELIGIBILITY_REASON";
		final String TAG_LIST_MARRIAGE = "LIST_MARRIAGE";
		final String TAG_LIST_AVAILABILITY_OPTIONS = "LIST_AVAILABILITY_OPTIONS";
		final String TAG_ALLOW_WAITLIST = "ALLOW_WAITLIST";
		final String TAG_ALLOW_MARRIED_SEGMENT_BREAK = "ALLOW_MARRIED_SEGMENT_BREAK";
		final String TAG_SEGMENT_IDENTIFIER = "SEGMENT_IDENTIFIER";
		final String TAG_LIST_SEGMENT_IDENTIFIER = "LIST_SEGMENT_IDENTIFIER";

		final String TAG_SEGMENT_MARKETING_CARRIER_CODE = "SEGMENT_MARKETING_CARRIER_CODE";
		final String TAG_SEGMENT_B_DATE= "SEGMENT_B_DATE";
		final String TAG_SEGMENT_B_LOCATION = "SEGMENT_B_LOCATION";
		final String TAG_SEGMENT_E_LOCATION = "SEGMENT_E_LOCATION";
		final String TAG_SEGMENT_FLIGHT_NUMBER ="SEGMENT_FLIGHT_NUMBER";
		final String TAG_SEGMENT_RBD ="SEGMENT_RBD";
		final String MARRIED_SEGMENT_GROUP ="MARRIED_SEGMENT_GROUP";
		final String TAG_ID_TYPE ="ID_TYPE";
		final String TAG_ID_VALUE ="ID_VALUE";
		/**
		 * SEGMENT_ID_TYPE and SEGMENT_ID_VALUE are separate keys from ID_TYPE and ID_VALUE, so
		 * segment IDs and other IDs can be held side by side.
		 */
		final String TAG_SEGMENT_ID_TYPE ="SEGMENT_ID_TYPE";
		final String TAG_SEGMENT_ID_VALUE ="SEGMENT_ID_VALUE";
		final String TAG_LIST_ELEMENT_UPDATE_FOR_PURCH_COND = "LIST_ELEMENT_UPDATE_FOR_PURCH_COND";
		final String TAG_TRAVELLER_EXTERNAL_ID = "TRAVELLER_EXTERNAL_ID";
		final String TAG_IDENTITY = "IDENTITY";
	    final String TAG_IS_UPSELL_IN_OWC = "IS_UPSELL_IN_OWC";

		
		//----------------- Tags for the promotion code -----------------
		final String TAG_PROMOTION_CODE="PROMOTION_CODE";

		/**
		 * "PRICING_PROMO_CODE" and "PROMOTION_CODE" are two distinct keys, so storing under one
		 * never fills the other.
		 */
		final String TAG_PRICING_PROMO_CODE ="PRICING_PROMO_CODE";

		final String TAG_CONVERT_TO_MILES ="CONVERT_TO_MILES";
		//---------------Form Of Payment Fees-------------------------------
		final String TAG_FORM_OF_PAYMENT_FEE_ELIGIBLE = "FORM_OF_PAYMENT_FEE_ELIGIBLE";
		/**
		 * "FORM_OF_PAYMENT_FEES_ELIGIBLE" differs from TAG_FORM_OF_PAYMENT_FEE_ELIGIBLE only by
		 * the S in FEES. The two name separate entries.
		 */
		final String FORM_OF_PAYMENT_FEES_ELIGIBLE = "FORM_OF_PAYMENT_FEES_ELIGIBLE";
	//---------------DUAL WAITLIST-------------------------------

		final String TAG_WAITLIST_RATIO = "WAITLIST_RATIO";
		
		final String TAG_FULL_SEARCH_PARMS = "FULL_SEARCH_PARMS";
		final String TAG_TEMPLATE ="TEMPLATE";

		final String TAG_SO_SITE ="SO_SITE";
		final String TAG_SO_GL ="SO_GL";
		final String TAG_CHECK_AVAILABILITY = "CHECK_AVAILABILITY";
		


		final String TAG_REFERENCE_PNR ="REFERENCE_PNR";

		//-----------------Upgrade Eligibility------
		final String TAG_UPGRADE_TYPE = "UPGRADE_TYPE";		

		
		final String TAG_DATE_GRANULARITY="DATE_GRANULARITY";

		// -----------Market wise search   change ---------------------------
		final String FARE_FAMILY_DISTRIBUTION="FARE_FAMILY_DISTRIBUTION";
		final String TAG_FILTER = "FILTER";
		final String TAG_AVAILABILITY_RULES = "AVAILABILITY_RULES";
		final String TAG_CABIN_PRIORITY = "CABIN_PRIORITY";
		final String TAG_LIST_CABIN_PRIORITY = "LIST_CABIN_PRIORITY";
		final String TAG_CERTIFICATE_CODE = "CERTIFICATE_CODE";
		final String TAG_LIST_CERTIFICATE = "LIST_CERTIFICATE";

	
		final String TAG_MERGE_RULES = "MERGE_RULES";
		final String TAG_ALLOW_MULTI_PTC = "ALLOW_MULTI_PTC";
		
		//---------------------------Fare Family Display -----------------------------------
		
		final String TAG_LIST_FARE_FAMILY_DESC = "LIST_FARE_FAMILY_DESC";
		final String TAG_UPGRADE_FARE_FAMILY = "UPGRADE_FARE_FAMILY";

		final String TAG_LIST_DISRUPTION_BOUND = "LIST_DISRUPTION_BOUND";
		
		final String PNR_INFO = "PNR_INFO";
		/**
		 * ITEM_ID has the same value as TAG_ITEM_ID, so both names reach one entry.
		 */
		final String ITEM_ID = "ITEM_ID";
	
		// Award priority, tier level and frequent flyer discount card
		final String TAG_AWARD_PRIORITY_CODE = "AWARD_PRIORITY_CODE";
		/**
		 * "TIER_LEVEL" is shared with TAG_TIER_LEVEL.
		 */
		final String TAG_AWARD_TIER_LEVEL = "TIER_LEVEL";
		/**
		 * Like the other unprefixed fields, its value equals its name,
		 * "LIST_FREQUENT_FLYER_DISCOUNT_CARD".
		 */
		final String LIST_FREQUENT_FLYER_DISCOUNT_CARD = "LIST_FREQUENT_FLYER_DISCOUNT_CARD";
}
