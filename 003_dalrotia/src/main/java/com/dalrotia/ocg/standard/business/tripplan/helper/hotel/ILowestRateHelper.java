/*
 * Declares an element whose prices can be read only by index.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface ILowestRateHelper extends IAbstractElementHelper {
    IHotelPriceHelper getPriceAt(int index);
}
