/*
 * Fare selection reply giving segment counts, airline code and departure and arrival points by
 * fare index and segment index; Fare_SelectFare_Reply holds the reply name.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

public interface SelectFareResponse extends Response
{
    public static final String Fare_SelectFare_Reply = "Fare_SelectFare_Reply";

   	public int getNumberOfFlightSegment(int fareIndex);
   	public int getNumberOfSegment();
   	public String getAirlineCode(int fareIndex, int segmentIndex);
   	public String getArrivalPoint(int fareIndex, int segmentIndex);
   	public String getDeparturePoint(int fareIndex, int segmentIndex);
}
