/*
 * Exposes a height and a width as Integers, which can be null.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IImageSizeHelper {
    Integer getHeight();

    Integer getWidth();

}
