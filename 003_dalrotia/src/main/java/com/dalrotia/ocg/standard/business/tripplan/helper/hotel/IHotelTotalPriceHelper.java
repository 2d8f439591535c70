/*
 * Exposes a total price and an exchange rate as strings, together with a currency helper.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICurrencyHelper;

public interface IHotelTotalPriceHelper
{
	String          getPrice();

	ICurrencyHelper getCurrency();

	String              getExchangeRate();
}
