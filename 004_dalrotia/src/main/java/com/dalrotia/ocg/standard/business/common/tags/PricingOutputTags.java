/*
 * Defines the string constants for XML tag names sought in or read from pricing output, adding to
 * those inherited from FareOutPutTags. Each value is the literal tag text, so editing one changes
 * which element the name refers to.
 */
package com.dalrotia.ocg.standard.business.common.tags;

/**
 * Holds constants for XML tags to be searched / received from AFQ output.
 * 
 */
public interface PricingOutputTags extends FareOutPutTags {

	String STATUS = "TX_STATUS";

	String STATUS_FAIL = "FAIL";

	String LIST_MSG = "LIST_MSG";

	String AIR_CABIN_LIST_RBD = "LIST_RBD";

	String AIR_CABIN_RBD = "RBD";

	String AIR_PNR_LIST_TRAVELLER_PRICE_BY_ELEMENT = "LIST_TRAVELLER_PRICE_BY_ELEMENT";

	String AIR_PNR_SATURNE_INFO_SATURNE_FARE = "SATURNE_FARE";

	String FARE_LIST_FARE_HOST_COMMAND = "LIST_FARE_HOST_COMMAND";

	String FARE_TRIP_PRICING = "TRIP_PRICING";

	String LIST_FARE_REMARKS = "LIST_FARE_REMARKS";

	String AIR_TICKETING_TIME_LIMIT_GDS = "TICKETING_TIME_LIMIT_GDS";

	String AIR_TICKETING_TIME_LIMIT = "TICKETING_TIME_LIMIT";
}
