/*
 * Input for a credit retrieval: an IATA number, a flight count with flights by index, and a point
 * of sale.
 */
package com.dalrotia.ocg.standard.access.interfaces.credit;

import com.dalrotia.ocg.standard.access.Request;

public interface RetrieveCreditRequest extends Request {

    int getIataNumber ();
    int getNumberOfFlights ();
    CreditFlight getFlight (int i);
    
    CreditPointOfSale getPointOfSale();

}
