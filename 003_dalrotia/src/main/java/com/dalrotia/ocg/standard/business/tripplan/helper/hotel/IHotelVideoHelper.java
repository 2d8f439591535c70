/*
 * Exposes a video type string and its formats read by index.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelVideoHelper {

    String getType();

    IVideoFormatHelper getVideoFormatAt(int index);
}
