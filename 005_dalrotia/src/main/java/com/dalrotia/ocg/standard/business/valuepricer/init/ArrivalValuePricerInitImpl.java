/*
 * Initializes an Arrival connecting point from the value pricer input, reading its location under
 * the E_LOCATION key through the shared base logic.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init;

import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ArrivalValuePricerInitImpl extends ConnectingPointValuePricerInitImpl<Arrival> {

  public ArrivalValuePricerInitImpl(DataMap connectingPointInput) {
    super(connectingPointInput, "E_LOCATION");
  }

}
