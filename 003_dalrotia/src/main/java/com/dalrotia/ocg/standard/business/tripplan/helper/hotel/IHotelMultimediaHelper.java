/*
 * Declares an element that gives multimedia categories by index and a single multimedia type
 * helper.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelMultimediaHelper extends IAbstractElementHelper {

    IMultimediaCategoryHelper getMultimediaCategoryHelperAt(int index);

    IMultimediaTypeHelper getMultimediaTypeHelper();
}
