/*
 * Adds a markup and a manual markup to a price list, and each markup is itself a price list.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelListPriceWithMarkupHelper extends IHotelListPriceHelper {

    IHotelMarkupHelper getMarkupHelper();

    IHotelMarkupHelper getManualMarkupHelper();
}
