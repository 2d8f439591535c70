package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

/**
 * The Interface IHotelCreditCardHelper.
 */
public interface IHotelCreditCardHelper {
}
