/*
 * Exposes a promo code; its setter is named setCode and takes the promo code.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelSpecialRateTypeHelper extends IAbstractElementHelper {

    String getPromoCode();

    void   setCode(String promoCode);

}
