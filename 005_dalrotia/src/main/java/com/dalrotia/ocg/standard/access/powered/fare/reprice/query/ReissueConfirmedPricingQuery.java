package com.dalrotia.ocg.standard.access.powered.fare.reprice.query;

/**
 * Adds no fields of its own. Only ticket info, from RepriceQuery, can be set under this verb.
 */
public class ReissueConfirmedPricingQuery extends RepriceQuery{


	/**
	 * constructor
	 * @param verbTag
	 * 		verb tag
	 */
	public ReissueConfirmedPricingQuery(String verbTag) {
		super(verbTag);
	}

	/**
	 * static method to get ReissueConfirmedPricingQuery Object
	 * @return
	 * 		object of ReissueConfirmedPricingQuery
	 */
	public static RepriceQuery newReissueConfirmedPricingQuery() {
		// The verb key is fixed to the reissue confirmed pricing tag.
		return new ReissueConfirmedPricingQuery(RequestTags.poweredTicketChanger_ReissueConfirmedPricing);
	}

}
