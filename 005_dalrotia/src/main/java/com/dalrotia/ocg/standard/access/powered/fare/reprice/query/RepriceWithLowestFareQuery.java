package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

/**

 * This is a RepriceWithLowest Fare Query class for Repricing of PNR
 *
 */

public class RepriceWithLowestFareQuery extends CommonRepriceQuery {


	/**
	 * constructor
	 * @param verbTag
	 * 		verb tag
	 */
	public RepriceWithLowestFareQuery(String verbTag) {
		// Pricing options go under originalPricingOptionsGroup. The PAS selection key is the same
		// one RepriceWithBookingClassQuery uses.
		super(verbTag, RequestTags.originalPricingOptionsGroup, RequestTags.pasSegSelection);
	}

	/**
	 * static method to get RepriceWithLowestFareQuery Object
	 * @return
	 * 		object of RepriceWithLowestFareQuery
	 */
	public static RepriceWithLowestFareQuery newRepriceWithLowestFareQuery() {
		return new RepriceWithLowestFareQuery(RequestTags.poweredTicketChanger_RepricePNRWithLowestFare);
	}
}
