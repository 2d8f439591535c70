// Stand-in for the generated client class Segment of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Segment of the miles provider web service message, as read and filled by its callers.
 */
public class Segment implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String departureAirport;
    private String arrivalAirport;
    private XMLGregorianCalendar departureTime;
    private XMLGregorianCalendar arrivalTime;
    private String airlineCode;
    private String operatingAirline;
    private String RBD;
    private String flightNumber;
    private String segmentID;
    private Boolean stopoverIndicator;

    /** @return the departureAirport */
    public String getDepartureAirport() { return departureAirport; }
    /** @param departureAirport the departureAirport */
    public void setDepartureAirport(String departureAirport) { this.departureAirport = departureAirport; }

    /** @return the arrivalAirport */
    public String getArrivalAirport() { return arrivalAirport; }
    /** @param arrivalAirport the arrivalAirport */
    public void setArrivalAirport(String arrivalAirport) { this.arrivalAirport = arrivalAirport; }

    /** @return the departureTime */
    public XMLGregorianCalendar getDepartureTime() { return departureTime; }
    /** @param departureTime the departureTime */
    public void setDepartureTime(XMLGregorianCalendar departureTime) { this.departureTime = departureTime; }

    /** @return the arrivalTime */
    public XMLGregorianCalendar getArrivalTime() { return arrivalTime; }
    /** @param arrivalTime the arrivalTime */
    public void setArrivalTime(XMLGregorianCalendar arrivalTime) { this.arrivalTime = arrivalTime; }

    /** @return the airlineCode */
    public String getAirlineCode() { return airlineCode; }
    /** @param airlineCode the airlineCode */
    public void setAirlineCode(String airlineCode) { this.airlineCode = airlineCode; }

    /** @return the operatingAirline */
    public String getOperatingAirline() { return operatingAirline; }
    /** @param operatingAirline the operatingAirline */
    public void setOperatingAirline(String operatingAirline) { this.operatingAirline = operatingAirline; }

    /** @return the RBD */
    public String getRBD() { return RBD; }
    /** @param RBD the RBD */
    public void setRBD(String RBD) { this.RBD = RBD; }

    /** @return the flightNumber */
    public String getFlightNumber() { return flightNumber; }
    /** @param flightNumber the flightNumber */
    public void setFlightNumber(String flightNumber) { this.flightNumber = flightNumber; }

    /** @return the segmentID */
    public String getSegmentID() { return segmentID; }
    /** @param segmentID the segmentID */
    public void setSegmentID(String segmentID) { this.segmentID = segmentID; }

    /** @return the stopoverIndicator */
    public Boolean getStopoverIndicator() { return stopoverIndicator; }
    /** @param stopoverIndicator the stopoverIndicator */
    public void setStopoverIndicator(Boolean stopoverIndicator) { this.stopoverIndicator = stopoverIndicator; }
}
