package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

/**
 * The Interface IHotelCompanyOptionsHelper.
 */
public interface IHotelCompanyOptionsHelper extends IAbstractElementHelper {

    /**
     * Gets the SI field helper.
     * 
     * @return the SI field helper
     */
    public IHotelSIFieldHelper getSIFieldHelper();
}
