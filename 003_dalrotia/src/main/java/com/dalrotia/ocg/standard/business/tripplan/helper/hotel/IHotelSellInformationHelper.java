/*
 * Exposes an information type together with its text as a string array.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelSellInformationHelper extends IAbstractElementHelper
{
    String getInformationType();

    String[] getListInformationText();

}
