/*
 * Exposes read-only payment options as arrays of credit card type, payment type and Mob
 * information helpers, plus a hold time.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;

public interface IHotelPaymentHelper extends IAbstractElementHelper
{

    IHotelCreditCardTypeHelper[] getListHotelCreditCardTypeHelper();

    IHotelPaymentTypeHelper[] getListHotelPaymentTypeHelper();

    IHotelMobInformationHelper[] getListMobInfo();

    java.util.Date getHoldTime();

}
