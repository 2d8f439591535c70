/*
 * Marks a price list as a markup without adding any members.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelMarkupHelper extends IHotelListPriceHelper {

}
