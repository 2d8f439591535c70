/*
 * Holds the string constants used when building FlexPricer requests: message names for calendar,
 * upsell, award and ticket changer searches, XML element names, and short option and fee codes. As
 * interface fields they are implicitly public static final, so implementing or importing classes
 * read them directly. Each value is the exact text written into or matched against the XML, so
 * changing one changes the wire format.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

/**
 * This interface is used to specify all the tag names used by FlexPricer requests
 *
 */
public interface FlexPricerRequestTags
{
	/**
	 * Fare_ message names for calendar, upsell and city-pair searches; each is the literal value
	 * used as the message name.
	 */
	String	fare_FlexPricerXtendedCalendar	= "Fare_FlexPricerXtendedCalendar";

	String	fare_FlexPricerUpsell			= "Fare_FlexPricerUpsell";

	String	fare_FlexPricerCalendarReply	= "Fare_FlexPricerCalendarReply";

	String	fare_FlexPricerCalendar			= "Fare_FlexPricerCalendar";
	/**
	 * Powered counterparts of the search message names, spelled exactly as they appear on the
	 * wire.
	 */
	String	poweredCalendar_Search			= "PoweredCalendar_Search";
	String	poweredUpsell_Search			= "PoweredUpsell_Search";

	String	poweredCalendar_SearchByCityPair= "PoweredCalendar_SearchByCityPair";

	String	fare_FlexPricerCalendarByCityPair = "Fare_FlexPricerCalendarByCityPair";


	String	poweredUpsell_SearchByCityPair= "PoweredUpsell_SearchByCityPair";

	String	fare_FlexPricerUpsellByCityPair	= "Fare_FlexPricerUpsellByCityPair";

	/**
	 * Award search message names, with separate itinerary variants for calendar and travel board
	 * searches.
	 */
	String	poweredAward_CalendarSearch	= "PoweredAward_CalendarSearch";

	String	poweredAward_TravelBoardSearch	= "PoweredAward_TravelBoardSearch";

	String	Award_CalendarSearchItinerary	= "Award_CalendarSearchItinerary";

	String	Award_CalendarSearch			= "Award_CalendarSearch";

	String	Award_TravelBoardSearch			= "Award_TravelBoardSearch";

	String	PoweredAward_CalendarSearchItinerary = "PoweredAward_CalendarSearchItinerary";

	String	PoweredAward_TravelBoardSearchItinerary = "PoweredAward_TravelBoardSearchItinerary";

	String	Award_TravelBoardSearchItinerary= "Award_TravelBoardSearchItinerary";

	String	poweredUpsell_SearchMoreFlights			= "PoweredUpsell_SearchMoreFlights";


	/**
	 * The values of fareFamilyname and hierarchy end with a space, and that space is part of the
	 * string wherever the constant is used.
	 */
	String   commercialFamily = "commercialFamily";

	String   commercialFamilyDetails = "commercialFamilyDetails";

	String   fareFamilyname = "fareFamilyname ";

	String   hierarchy = "hierarchy ";
	/**
	 * Three-letter option codes, kept as plain short strings rather than element names.
	 */
	String	easyRoundTrip		= "ERT";

	String	oneWayDisplay		= "OWD";

	String	usTransportationTax		= "UST";

	String	yqSurcharge			= "YQR";

	String	serviceLevel		= "SLM";

	String	priceToReach		= "PTR";

	String	sameCFFOnly			= "CFF";

	/**
	 * Message names for ticket changer calendar and upsell searches, in both the powered and the
	 * Ticket_ forms.
	 */
	String	poweredTKTChangerFLX_ATCCalendarSearch= "PoweredTKTChangerFLX_ATCCalendarSearch";

	String	poweredTKTChangerFLX_ATCUpsellSearch= "PoweredTKTChangerFLX_ATCUpsellSearch";

	String   Ticket_CalendarSearchOWC= "Ticket_CalendarSearchOWC";

	String   Ticket_TravelBoardSearchOWC= "Ticket_TravelBoardSearchOWC";

	/**
	 * These tag names must match the literals that TicketChangeInfoQuery writes directly, such as
	 * ticketChangeInfo, documentDetails and connectionDetails.
	 */
	String   ticketChangeInfo= "ticketChangeInfo";

	String   ticketNumberDetails= "ticketNumberDetails";

	String   number= "number";

	String   ticketRequestedSegments= "ticketRequestedSegments";

	String   actionIdentification= "actionIdentification";

	String   actionRequestCode= "actionRequestCode";

	String   productDetails= "productDetails";

	String   flightNumber= "flightNumber";

	String   bookingClass= "bookingClass";

	String   operationalSuffix= "operationalSuffix";

	String   modifier= "modifier";

	String   connectPointDetails= "connectPointDetails";

	String   connectionDetails= "connectionDetails";

	String   location= "location";

	/**
	 * These must match the literals that FlexPricerTicketChangerPaxReferenceQuery writes:
	 * paxReference, ptc, traveller and ref.
	 */
	String	paxReference = "paxReference";

	String	ptc = "ptc";

	String	traveller = "traveller";

	String	ref = "ref";

	String	tripDetails = "tripDetails";

	String	flexibilityQualifier = "flexibilityQualifier";

	String	tripInterval = "tripInterval";

	String	tripDuration = "tripDuration";

	String	timeAtdestination = "timeAtdestination";

	String  documentDetails = "documentDetails";

	String	feeOption = "feeOption";

	String	feeTypeInfo = "feeTypeInfo";

	String	carrierFeeDetails = "carrierFeeDetails";

	/**
	 * The value is the bare tag name type, so only its placement in the XML links it to carrier
	 * fee details.
	 */
	String	carrierFeeDetailsType = "type";

	String	feeDetails = "feeDetails";

	String	feeInfo = "feeInfo";

	String	feeInfoDataTypeInformation = "dataTypeInformation";

	String	feeInfoDataTypeInformationSubType = "subType";

	String	feeInfoDataTypeInformationOption = "option";

	/**
	 * OB is the carrier fee type code; IN and EX are the two values for including or excluding OB
	 * fees.
	 */
	String	carrierFeeDetailsOBType = "OB";

	String	obFeeIncluded = "IN";

	String	obFeeExcluded = "EX";

	String	optionInformation = "optionInformation";

}
