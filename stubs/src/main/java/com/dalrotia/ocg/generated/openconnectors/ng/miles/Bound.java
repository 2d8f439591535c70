// Stand-in for the generated client class Bound of the NG miles provider web service, not here.
package com.dalrotia.ocg.generated.openconnectors.ng.miles;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Bound of the miles provider web service message, as read and filled by its callers.
 */
public class Bound implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String departureAirport;
    private String arrivalAirport;
    private XMLGregorianCalendar departureDate;

    /** @return the departureAirport */
    public String getDepartureAirport() { return departureAirport; }
    /** @param departureAirport the departureAirport */
    public void setDepartureAirport(String departureAirport) { this.departureAirport = departureAirport; }

    /** @return the arrivalAirport */
    public String getArrivalAirport() { return arrivalAirport; }
    /** @param arrivalAirport the arrivalAirport */
    public void setArrivalAirport(String arrivalAirport) { this.arrivalAirport = arrivalAirport; }

    /** @return the departureDate */
    public XMLGregorianCalendar getDepartureDate() { return departureDate; }
    /** @param departureDate the departureDate */
    public void setDepartureDate(XMLGregorianCalendar departureDate) { this.departureDate = departureDate; }
}
