/*
 * Holds the string keys the reprice query classes use for their nested maps. The three verb names
 * become the top-level key of a RepriceQuery, and most of the others name entries inside that
 * verb's map or inside the frequent flyer group. Values are used verbatim as keys.
 */
package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

public interface RequestTags {

	public static final String poweredTicketChanger_RepricePNRWithBookingClass = "PoweredTicketChanger_RePricePNRWithBookingClass";

	public static final String poweredTicketChanger_RepricePNRWithLowestFare = "PoweredTicketChanger_RePricePNRWithLowestFare";

	public static final String poweredTicketChanger_ReissueConfirmedPricing = "PoweredTicketChanger_ReissueConfirmedPricing";

	public static final String originalPricingOptionsGroup = "originalPricingOptionsGroup";

	public static final String reissuelPricingOptionsGroup = "reissuelPricingOptionsGroup";

	/**
	 * Has the same value as pasSegmentSelection. The two queries built on CommonRepriceQuery pass
	 * this constant, so either name yields the same key.
	 */
	public static final String pasSegSelection = "pasSegmentSelection";

	public static final String pasSegmentSelection = "pasSegmentSelection";

	public static final String ticketInfo = "ticketInfo";

	public static final String typeReprice = "typeReprice";

	public static final String flightInformation = "flightInformation";

	public static final String frequentFlyerInformationGroup = "frequentFlyerInformationGroup";

	public static final String frequentFlyerDetails = "flequentFlyerdetails";

	public static final String frequentTravellerDetails = "frequentTravellerDetails";

	public static final String carrier = "carrier";

	public static final String instantRePricingOption = "instantRePricingOption";

}
