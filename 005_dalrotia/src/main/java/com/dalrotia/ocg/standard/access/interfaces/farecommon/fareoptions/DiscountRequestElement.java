package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDiscountTypeEnum;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;

/**
 * Discounts of each traveller.
 */
public interface DiscountRequestElement extends RequestElement {
	/**
	 * Returns the number of discounts of the traveller.
	 */
	public int getNumberOfDiscounts(int paxIndex);

	/**
	 * Returns the code of the discount of the traveller.
	 */
	public String getDiscountCode(int paxIndex, int discountIndex);

	/**
	 * Returns the type of the discount of the traveller.
	 */
	public CustomerDiscountTypeEnum getDiscountType(int paxIndex, int discountIndex);

	/**
	 * Returns the country the discounts apply in, or null.
	 */
	public String getDiscountCountry();
}
