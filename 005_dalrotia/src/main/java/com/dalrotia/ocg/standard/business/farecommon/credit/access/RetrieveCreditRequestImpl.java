/*
 * Carries a request to retrieve credits: an IATA number, a point of sale and an ordered list of
 * flights. Flights are added one at a time or the whole list is swapped in by setFlightList. They
 * are read back by index, and toString joins each flight's rendering.
 */
package com.dalrotia.ocg.standard.business.farecommon.credit.access;

import com.dalrotia.ocg.standard.access.interfaces.credit.CreditFlight;
import com.dalrotia.ocg.standard.access.interfaces.credit.CreditPointOfSale;
import com.dalrotia.ocg.standard.access.interfaces.credit.RetrieveCreditRequest;

import java.util.ArrayList;

public class RetrieveCreditRequestImpl implements RetrieveCreditRequest {
  private ArrayList m_FlightList;
  private int m_IataNumber;
  private CreditPointOfSaleImpl m_PointOfSale;

  public RetrieveCreditRequestImpl() {
    super();
    m_FlightList = new ArrayList(); 
  }

  public int getNumberOfFlights() {
    // Reports zero rather than failing when the list has been set to null.
    return m_FlightList != null ? m_FlightList.size() : 0;
  }

  public int getIataNumber() {
    return m_IataNumber;
  }

  public CreditPointOfSale getPointOfSale() {
    return m_PointOfSale;
  }

  /**
   * An index past the end returns null. Elements are cast, so the list may hold only
   * CreditFlightImpl.
   */
  public CreditFlight getFlight(int i) {
    if (m_FlightList != null && m_FlightList.size() > i)
      return (CreditFlightImpl)m_FlightList.get(i);

    return null;
  }

  public void setPointOfSale(CreditPointOfSaleImpl pointOfSale) {
    m_PointOfSale = pointOfSale;
  }

  public void setFlightList (ArrayList flightList) {
    m_FlightList = flightList;
  }

  public void setIataNumber (int iAgentID) {
    this.m_IataNumber = iAgentID;
  }

  public void addFlight(CreditFlightImpl flight) {
    m_FlightList.add(flight);
  }

  
  /**
   * Each flight is preceded by two line breaks, so an empty flight list yields an empty string.
   */
  public String toString() {
    StringBuilder result = new StringBuilder();
    
    CreditFlightImpl flight = null;
    for (int i = 0; i < m_FlightList.size(); i++) {
      flight = (CreditFlightImpl)m_FlightList.get(i);
      result.append("\n\n" + flight.toString());
    }
    return result.toString();
  }
  
}
