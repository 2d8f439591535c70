/*
 * Initializes a Departure from the value pricer input. The base class resolves the B_LOCATION
 * location, and this subclass then adds the travel date read from B_DATE.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class DepartureValuePricerInitImpl extends ConnectingPointValuePricerInitImpl<Departure> {


  public DepartureValuePricerInitImpl(DataMap connectingPointInput) {
    super(connectingPointInput, "B_LOCATION");
  }



  /**
   * Init the Departure deck
   */
  @Override
  public void init(FareContext fareContext, Departure object) {
    super.init(fareContext, object);
    // Initialize Date field
    object.setDate(m_input.getDate("B_DATE"));
  }

}
