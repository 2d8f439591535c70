/*
 * Groups an array of rates, also read by index, with total rates read by index, one total pricing
 * and a report total price.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelRatesHelper extends IAbstractElementHelper
{

	IHotelRateHelper        getRateAt(int index);

	IHotelTotalRateHelper   getTotalRateAt(int index);

	IHotelTotalPricingHelper getTotalPricing();

	IHotelPriceHelper       getReportTotalRate();

	IHotelRateHelper[]      getListRate();
}
