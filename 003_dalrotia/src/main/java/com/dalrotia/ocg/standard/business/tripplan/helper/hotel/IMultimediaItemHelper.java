/*
 * Adds a caption to a description helper.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IMultimediaItemHelper extends IDescriptionHelper {

    String getCaption();

}
