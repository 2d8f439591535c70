/*
 * Input for an excess baggage rate lookup: departure and arrival location codes, a date, an
 * airline code and a weight.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates;

import com.dalrotia.ocg.standard.access.Request;

import java.util.Date;

public interface ExcessBaggageRatesRequest 
extends Request {
    
    public String getDepartureLocationCode();
    
    public String getArrivalLocationCode();
    
    public Date getDate();
    
    public String getAirlineCode();
    
    public Double getWeight();
}
