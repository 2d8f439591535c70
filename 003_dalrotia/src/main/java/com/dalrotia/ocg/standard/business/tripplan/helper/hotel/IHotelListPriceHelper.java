/*
 * Declares a price list that is read by index or as a whole array, and grown by adding one price.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelListPriceHelper {

    IHotelPriceHelper getPriceHelper(int index);

    IHotelPriceHelper[] getListPriceHelper();

    void addPriceHelper(IHotelPriceHelper priceHelper);

}
