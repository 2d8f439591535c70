/*
 * Exposes two Integer lengths for a field, a maximum length and an available length.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelSIFieldHelper extends IAbstractElementHelper
{
    Integer getMaxLength();

    Integer getAvailableLength();

}
