/*
 * Adds a Float subtotal, readable and settable, to a hotel price.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelPriceExtendedHelper extends IHotelPriceHelper {

    Float getSubTotal();

    void setSubTotal(Float subTotal);

    @Override
    void setAmount(Float amount);
}
