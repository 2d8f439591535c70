package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Edit seat request definition for the command {@link EditSeatCommand}.
 * 
 */
public interface EditSeatRequest extends Request {

    /**
     * Request a seat that is non smoking
     */
    int SEAT_NON_SMOKING = 0;
    /**
     * Request a seat that is non smoking and aisle
     */
    int SEAT_NON_SMOKING_AISLE = 1;
    /**
     * Request a seat that is non smoking and a bulkhead
     */
    int SEAT_NON_SMOKING_BULK_HEAD = 2;
    /**
     * Request a seat that is non smoking and a window
     */
    int SEAT_NON_SMOKING_WINDOW = 3;
    /**
     * Request a seat that is smoking and aisle
     */
    int SEAT_SMOKING_AISLE = 4;
    /**
     * Request a seat that is smoking and at a bulkhead
     */
    int SEAT_SMOKING_BULK_HEAD = 5;
    /**
     * Request a smoking seat
     */
    int SEAT_SMOKING = 6;
    /**
     * Request a seat that is smoking and with a window
     */
    int SEAT_SMOKING_WINDOW = 7;

    /**
     * Return the number of seat requested
     * 
     * @return the number of seat requested
     */
    int getNumberOfSeat();

    /**
     * Return the number of traveler concerned by the request
     * 
     * @return the number of traveler concerned by the request
     */
    int getNumberOfTraveler();

    /**
     * Return the segment id concerned by the request
     * 
     * @return the segment id concerned by the request
     */
    String getSegmentIDRef();

    /**
     * Return the location of the seat. It's this responsibility of the caller
     * to use a valid location
     * 
     * @param seatId
     *            an id of the seat
     * @return the location of the selected seat
     */
    String getSeatLocation(int seatId);

    /**
     * Return the characteristic of all the seat requested in the request
     * 
     * @return the characteristic of all the seat requested in the request
     */
    String getCharacteristic();

    /**
     * Return the traveler id concerned by the request
     * 
     * @param travelerId
     *            an id of the traveler
     * @return the traveler id concerned by the request
     */
    String getTravelerIDRef(int travelerId);
}
