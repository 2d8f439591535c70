/*
 * Adds a size type and an image URL to an image size.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IImageSizeExtendedHelper extends IImageSizeHelper {

    String getImageSizeType();

    String getImageURL();
}
