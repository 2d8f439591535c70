/*
 * Redeclares two hotel price members for total rates and adds no new ones.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelTotalRateHelper extends IHotelPriceHelper {

    @Override
    String getTaxIndicator();

    @Override
    void setExchangeRate(Float exchangeRate);

}
