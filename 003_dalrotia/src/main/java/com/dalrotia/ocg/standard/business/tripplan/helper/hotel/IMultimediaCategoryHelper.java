/*
 * Exposes a category code with images and videos, each read by index.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IMultimediaCategoryHelper {

    String getCategoryCode();

    IHotelImageHelper getHotelImageHelperAt(int index);

    IHotelVideoHelper getHotelVideoHelperAt(int index);

}
