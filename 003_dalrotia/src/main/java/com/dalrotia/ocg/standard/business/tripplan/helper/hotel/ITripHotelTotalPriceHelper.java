/*
 * Adds a type string to a price list and redeclares its indexed price getter.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface ITripHotelTotalPriceHelper extends IHotelListPriceHelper {

    @Override
    IHotelPriceHelper getPriceHelper(int index);

    String getType();
}
