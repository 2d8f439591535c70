package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper;

/**
 * The Interface IHotelCreditCardTypeHelper.
 */
public interface IHotelCreditCardTypeHelper extends ICodeNameHelper {
    
    /**
     * Gets the list credit card field.
     *
     * @return the list credit card field
     */
    IHotelCreditCardFieldHelper[] getListCreditCardField();
    
    /**
     * Gets the mob code.
     *
     * @return the mob code
     */
    String getMobCode();
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.tripplan.helper.common.ICodeNameHelper#getCode()
     */
    @Override
    String getCode();
}
