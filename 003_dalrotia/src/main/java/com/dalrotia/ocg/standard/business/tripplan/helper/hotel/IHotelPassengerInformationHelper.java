/*
 * Holds room occupancy: adult and child counts, child ages as an Integer array, and a read-only
 * flag for changed occupancy.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

public interface IHotelPassengerInformationHelper {

    Integer getAdultOccupancy();

    Integer getChildOccupancy();

    Integer[] getListChildAge();

    Boolean getOccupancyChanged();

    void setAdultOccupancy(Integer nbAdult);

    void setChildOccupancy(Integer nbChild);

    void setListChildAge(Integer[] listChildAge);

}
