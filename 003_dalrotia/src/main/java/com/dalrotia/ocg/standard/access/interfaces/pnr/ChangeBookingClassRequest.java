package com.dalrotia.ocg.standard.access.interfaces.pnr;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Every value is a String, including the departure date, quantity and segment number, so this type
 * does no parsing or range checking. Any format rule must be kept by the implementation and its
 * callers. Each getter returns null when its value is not set. getBookingClass is the class to
 * request, and getOldBookingClass is the class held before the change.
 */
public interface ChangeBookingClassRequest extends Request {
    /**
     * Return the booking class to request
     * 
     * @return the booking class as a {@link String} or <code>null</code> if
     *         booking class is not set
     */
    String getBookingClass();

    /**
     * 
     * Return the origin of the change booking class request
     * 
     * @return the origin as a {@link String} or <code>null</code> if origin is
     *         not set
     */
    String getOrigin();

    /**
     * 
     * Return the destination of the change booking class request
     * 
     * @return the destination as a {@link String} or <code>null</code> if
     *         destination is not set
     */
    String getDestination();

    /**
     * 
     * Return the departure date of the change booking class request
     * 
     * @return the departure date as a {@link String} or <code>null</code> if
     *         departure date is not set
     */
    String getDepartureDate();

    /**
     * 
     * Return the board location identifier of the change booking class request
     * 
     * @return the board location identifier as a {@link String} or
     *         <code>null</code> if board location identifier is not set
     */
    String getBoardLocationId();

    /**
     * 
     * Return the marketing company of the change booking class request
     * 
     * @return the marketing company as a {@link String} or <code>null</code> if
     *         marketing company is not set
     */
    String getMarketingCompany();

    /**
     * Return the flight number of the change booking class request
     * 
     * @return the flight number as a {@link String} or <code>null</code> if
     *         flight number is not set
     */
    String getFlightNumber();

    /**
     * Return the quantity of the change booking class request
     * 
     * @return the quantity as a {@link String} or <code>null</code> if quantity
     *         is not set
     */
    String getQuantity();

    /**
     * Return the segment number of the change booking class request
     * 
     * @return the segment number as a {@link String} or <code>null</code> if
     *         segment number is not set
     */
    String getSegmentNumber();

    /**
     * Return the offlocation identifier of the change booking class request
     * 
     * @return the offlocation identifier as a {@link String} or
     *         <code>null</code> if offlocation identifier is not set
     */
    String getOffLocationId();

    /**
     * Return the old booking class of the change booking class request
     * 
     * @return the old booking class as a {@link String} or <code>null</code> if
     *         old booking class is not set
     */
    String getOldBookingClass();
}
