package com.dalrotia.ocg.standard.access.interfaces.pnr;

/**
 * See {@link EditSeatResponse}
 * 
 */
public interface EditSeatDetails {

    /**
     * Return the departure point concerned by the response of the seat edition
     * 
     * @return the departure point
     */
    String getDeparturePoint();

    /**
     * Return the arrival point concerned by the response of the seat edition
     * 
     * @return the arrival point
     */
    String getArrivalPoint();

    /**
     * Return the seat number concerned by the response of the seat edition
     * 
     * @return the seat number
     */
    String getSeatNumber();

    /**
     * Return the index of the segment which has been edited with the request
     * of the seat edition
     * 
     * @return the index of the segment which has been edited
     */
    int getLineNumber();

    /**
     * Return the marketing airline code concerned by the response of the seat
     * edition
     * 
     * @return the marketing airline code to know the seat concerned by the
     *         response of the seat edition
     */
    String getAirlineCode();

    /**
     * Return the IATA Service code concerned by the response of the seat
     * edition
     * 
     * @return the IATA Service code concerned by the response of the seat
     *         edition
     */
    String getIATAServiceCode();
 
    /**
     * Return the status code concerned by the response of the seat edition
     * 
     * @return the status code concerned by the response of the seat edition
     */
    String getStatusCode();

    /**
     * 
     * @return the number of services
     */
    Integer getNumberOfService();
    
    
    /**
     * 
     * @return segment number
     */
    public int getSegmentNumber();
    



}
