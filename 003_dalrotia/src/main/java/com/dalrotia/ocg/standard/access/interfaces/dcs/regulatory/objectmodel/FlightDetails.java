/*
 * Flight identity for a product: carrier code, flight number, operational suffix, departure date,
 * and board and off points.
 */
package com.dalrotia.ocg.standard.access.interfaces.dcs.regulatory.objectmodel;

import java.util.Date;

public interface FlightDetails {
    
    public String getCarrierCode();

    public String getFlightNumber();
    
    public String getOperationalSuffix();
    
    public Date getDepartureDate();
    
    public String getBoardPoint();
    
    public String getOffPoint();
}
