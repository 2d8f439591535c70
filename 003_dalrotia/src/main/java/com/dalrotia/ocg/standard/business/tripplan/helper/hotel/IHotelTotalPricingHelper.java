/*
 * Groups pricing totals: an amount without tax, a base price and a tax-inclusive total, each of
 * them a price list with markups. It also gives taxes by index or as an array, a Float total and a
 * currency string.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelTotalPricingHelper extends IAbstractElementHelper
{

	IHotelListPriceWithMarkupHelper getAmountWithoutTaxHelper();

	IHotelListPriceWithMarkupHelper getBasePriceHelper();

	IHotelListPriceWithMarkupHelper getTotalAmountTaxIncHelper();

	IHotelTaxHelper        getTaxHelper(int index);

	IHotelTaxHelper[]      getListTaxHelper();

	Float   getTotalPrice();

	String getCurrency();
}
