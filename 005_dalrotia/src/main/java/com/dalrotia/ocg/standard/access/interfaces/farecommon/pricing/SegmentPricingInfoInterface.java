package com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing;

import java.util.Calendar;

/**
 * The pricing information of one priced segment.
 */
public interface SegmentPricingInfoInterface {

	/**
	 * @return the class of service (booking code), or null
	 */
	String getClassOfService();

	/**
	 * @return the fare basis, or null
	 */
	String getFareBasis();

	/**
	 * @return the ticket designator, or null
	 */
	String getTicketDesignator();

	/**
	 * @return the number of discount codes
	 */
	int getNumberOfDiscounts();

	/**
	 * @return the discount code at index
	 */
	String getDiscountCode(int index);

	/**
	 * @return the not-valid-after date, or null
	 */
	Calendar getNonValidAfterDate();

	/**
	 * @return the not-valid-before date, or null
	 */
	Calendar getNonValidBeforeDate();

	/**
	 * @return the fare family, or null
	 */
	String getFareFamily();
}
