package com.dalrotia.jcp.objectmodel.ruleservice.hotelPolicyObj;

import com.dalrotia.jcp.objectmodel.ruleservice.IAvailabilityRecommendation;
import com.dalrotia.ocg.objectmodel.common.price.PriceAmount;

import java.util.List;

/**
 * This interface declares the accessors of the Room properties.
 */
public interface IPolicyRoom extends IAvailabilityRecommendation {

    /**
     * Getter for RoomRates
     * @return the RoomRates
     */
    List<String> getStandardRoomRates();
    /**
     * Setter for RoomRates
     * @param standardRoomRates the Standard Room Rates to set
     */
    void setStandardRoomRates(List<String> standardRoomRates);

    /**
     * Getter for SpecialRates
     * @return the SpecialRates
     */
    List<String> getSpecialRoomRates();
    /**
     * Setter for SpecialRates
     * @param specialRoomRates the Special Room Rates to set
     */
    void setSpecialRoomRates(List<String> specialRoomRates);

    /**
     * Getter for Maximum RoomRate per night
     * @return the max Room Rate per night
     */
    PriceAmount getMaxRoomRatePerNight();
    /**
     * Setter for Maximum RoomRate per night
     * @param maxRoomRatePerNight the Max Room Rate Per Night to set
     */
    void setMaxRoomRatePerNight(PriceAmount maxRoomRatePerNight);

    /**
     * Getter for room Type
     * @return the room Type
     */
    String getRoomType();
    /**
     * Setter for room Type
     * @param roomType the Room Type to set
     */
    void setRoomType(String roomType);

    /**
     * Getter for Policy Hotel
     * @return the PolicyHotel linked to the Policy Room
     */
    IPolicyHotel getPolicyHotel();
    /**
     * Setter for Policy Hotel
     * @param policyHotel the Hotel Policy to set
     */
    void setPolicyHotel(IPolicyHotel policyHotel);

    /**
     * Getter for booking Code
     * @return the bookingCode
     */
    String getBookingCode();
    /**
     * Setter for booking Code
     * @param bookingCode the Booking Code to set.
     */
    void setBookingCode(String bookingCode);

    /**
     * Getter for adult occupancy
     * @return adult occupancy
     */
    Integer getAdultOccupancy();
    /**
     * Setter for adult occupancy
     * @param adultOccupancy the adult Occupancy to set
     */
    void setAdultOccupancy(int adultOccupancy);

    /**
     * Getter for child occupancy
     * @return the child occupancy
     */
    Integer getChildOccupancy();
    /**
     * Setter for child occupancy
     * @param childOccupancy the child Occupancy to set
     */
    void setChildOccupancy(int childOccupancy);
}
