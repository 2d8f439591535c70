// Stand-in for the generated client class Bound of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

import java.util.Calendar;
import java.util.Objects;

/**
 * Bound of the open connector miles message, as read and filled by its callers.
 */
public class Bound implements java.io.Serializable {

    private static final long serialVersionUID = 1L;
    private String departureAirport;
    private String arrivalAirport;
    private Calendar departureDate;

    /** @return the departureAirport */
    public String getDepartureAirport() { return departureAirport; }
    /** @param departureAirport the departureAirport */
    public void setDepartureAirport(String departureAirport) { this.departureAirport = departureAirport; }

    /** @return the arrivalAirport */
    public String getArrivalAirport() { return arrivalAirport; }
    /** @param arrivalAirport the arrivalAirport */
    public void setArrivalAirport(String arrivalAirport) { this.arrivalAirport = arrivalAirport; }

    /** @return the departureDate */
    public Calendar getDepartureDate() { return departureDate; }
    /** @param departureDate the departureDate */
    public void setDepartureDate(Calendar departureDate) { this.departureDate = departureDate; }

    /** Equal when every field is equal (arrays element by element). */
    public boolean equals(Object obj) {
        if (!(obj instanceof Bound)) {
            return false;
        }
        Bound other = (Bound) obj;
        return Objects.equals(departureAirport, other.departureAirport)
            && Objects.equals(arrivalAirport, other.arrivalAirport)
            && Objects.equals(departureDate, other.departureDate);
    }

    public int hashCode() {
        return Objects.hash(departureAirport, arrivalAirport, departureDate);
    }
}
