package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

/**
 * Stores pricing options under reissuelPricingOptionsGroup, not the originalPricingOptionsGroup
 * key used by RepriceWithLowestFareQuery.
 */
public class RepriceWithBookingClassQuery extends CommonRepriceQuery {


	/**
	 * constructor
	 * @param verbTag
	 * 		verb tag
	 */
	public RepriceWithBookingClassQuery(String verbTag) {
		super(verbTag, RequestTags.reissuelPricingOptionsGroup, RequestTags.pasSegSelection);
	}

	/**
	 * static method to get RepriceWithBookingClassQuery Object
	 * @return
	 * 		object of RepriceWithBookingClassQuery
	 */
	public static RepriceWithBookingClassQuery newRepriceWithBookingClassQuery() {
		return new RepriceWithBookingClassQuery(RequestTags.poweredTicketChanger_RepricePNRWithBookingClass);
	}

	/**
	 * Set the type of reprice for Re-Pricing object
	 * @param typeReprice object of TypeReprice
	 * @return object of RepriceWithBookingClassQuery
	 */
	public RepriceWithBookingClassQuery setTypeReprice(TypeReprice typeReprice) {
		// Every setter in this class follows one rule: a null argument or null m_query returns
		// null, not this, and stores nothing.
		if (typeReprice == null) {
			return null;
		}
		if (m_query == null) {
			return null;
		}
		m_query.put(RequestTags.typeReprice, typeReprice.getDataMap());

		return this;
	}


	/**
	 * set Flight Information
	 * @param flightInformation
	 * 			FlightInformation object
	 * @return RepriceWithBookingClassQuery object
	 */
	public RepriceWithBookingClassQuery setFlightInformation(FlightInformation flightInformation){

		if (flightInformation == null) {
			return null;
		}
		if (m_query == null) {
			return null;
		}
		// newFlightInformation returns null for a null or empty segment list, which makes this
		// setter return null too.
		m_query.put(RequestTags.flightInformation, flightInformation.getDataMap());

		return this;
	}


	/**
	 * set Frequent Flyer Information
	 * @param frequentFlyerInformationGroup
	 * 			FrequentFlyerInformationGroup object
	 * @return RepriceWithBookingClassQuery object
	 */
	public RepriceWithBookingClassQuery setFrequentFlyerInformationGroup(FrequentFlyerInformationGroup frequentFlyerInformationGroup){

		if (frequentFlyerInformationGroup == null) {
			return null;
		}

		if (m_query == null) {
			return null;
		}

		// The group is stored under frequentFlyerInformationGroup inside m_query, beside the other
		// options.
		m_query.put(RequestTags.frequentFlyerInformationGroup, frequentFlyerInformationGroup.getDataMap());

		return this;
	}

	/**
	 * Set the InstantRePricing Options  details for Re-Pricing object
	 * @param instantRePricingOption object of InstantRePricingOption
	 * @return object of RepriceWithBookingClassQuery
	 */
	public RepriceWithBookingClassQuery setInstantRepricingOption(InstantRePricingOption instantRePricingOption) {
		if (instantRePricingOption == null) {
			return null;
		}
		if (m_query == null) {
			return null;
		}
		m_query.put(RequestTags.instantRePricingOption, instantRePricingOption.getDataMap());
		return this;
	}

}
