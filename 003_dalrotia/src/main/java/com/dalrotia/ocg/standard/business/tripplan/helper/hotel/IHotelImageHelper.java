/*
 * Exposes one image as a set of extended sizes read by index, plus its original size.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelImageHelper {

    IImageSizeExtendedHelper getImageSizeExtendedHelperAt(int index);

    IImageSizeHelper getOriginalImageSizeHelper();
}
