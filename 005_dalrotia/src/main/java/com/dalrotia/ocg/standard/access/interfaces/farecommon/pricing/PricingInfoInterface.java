package com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingResponseTypeEnum;

/**
 * The pricing information of a whole pricing proposal.
 */
public interface PricingInfoInterface extends SegmentPricingInfoInterface {

	/**
	 * @return the passenger type the fare was priced at, or null
	 */
	String getPricedPTC();

	/**
	 * @return the fare type code, for example "RP" for a regular fare
	 */
	String getFareType();

	/**
	 * @return the tour code, or null
	 */
	String getTourCode();

	/**
	 * @return the pricing response type, or null
	 */
	PricingResponseTypeEnum getPricingResponseType();

	/**
	 * @return the carrier owning the fare family, or null
	 */
	String getFareFamilyCarrier();
}
