/*
 * Extends an amount list with a Mob code, a deadline date and a description.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelMobInformationHelper extends IHotelListAmountHelper {

    String getMobCode();

    java.util.Date getDeadlineDate();

    String getDescription();
}
