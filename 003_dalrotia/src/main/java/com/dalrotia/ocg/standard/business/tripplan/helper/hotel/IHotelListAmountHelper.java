/*
 * Declares an element whose only member of its own returns an array of amount helpers.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.IAmountHelper;

public interface IHotelListAmountHelper extends IAbstractElementHelper {

    IAmountHelper[] getListAmount();


}
