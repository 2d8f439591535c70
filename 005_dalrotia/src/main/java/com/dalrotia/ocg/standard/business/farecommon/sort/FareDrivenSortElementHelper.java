package com.dalrotia.ocg.standard.business.farecommon.sort;

import java.util.Date;

/**
 * This helper interface allows to customize the way to get Element data
 * 
 *
 * 
 */
public interface FareDrivenSortElementHelper {

    /**
     * Arguments are Object so each implementation can cast to its own element type.
     */
    Date getArrivalDate(Object element);

    Date getDepartureDate(Object element);

    String getDepartureAirport(Object element);

    String getArrivalAirport(Object element);

    int getFlightTime(Object element);

    int getNumberOfConnectingFlights(Object element);

    int countPureCarriers(Object element);
}
