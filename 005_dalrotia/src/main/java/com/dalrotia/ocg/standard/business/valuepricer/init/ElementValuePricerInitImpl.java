/*
 * Builds one element of a value pricer request from a flat input DataMap. It creates an Arrival
 * and a Departure, each set up by its own location initializer over the same input. It then
 * attaches preferences, the any-time and direct-non-stop flags and an optional time window.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Preferences;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This initialize Element data member from the Element deck.
 */
public class ElementValuePricerInitImpl implements InitInterface<Element> {
  private DataMap m_input;

  /**
   * Exposed only through its getter and setter; init never reads it.
   */
  private LocalToGMTDateService m_gmtService = null;

  /**
   * Constructor
   * 
   * @param valuePricerInput
   */
  public ElementValuePricerInitImpl(DataMap valuePricerInput) {
    m_input = valuePricerInput;
  }

  /**
   * Initialize element
   * 
   */
  @Override
  public void init(FareContext fareContext, Element element) throws FareBaseException {
    Arrival arrival = new Arrival();
    InitInterface<Arrival> arrivalInitImpl = new ArrivalValuePricerInitImpl(m_input);
    // Arrival and Departure both read the same m_input, told apart only by the E_ and B_ key
    // prefixes their initializers use.
    arrival.init(arrivalInitImpl, fareContext);
    element.setArrival(arrival);

    Departure departure = new Departure();
    InitInterface<Departure> departureInitImpl = new DepartureValuePricerInitImpl(m_input);
    departure.init(departureInitImpl, fareContext);
    element.setDeparture(departure);

    Preferences preferences = new Preferences();
    preferences.initializeFromVPInput(m_input, fareContext);
    element.setPreferences(preferences);
    // Both flags are set on every call, whether or not their keys are in the input.
    element.setIsAnyTime(m_input.getBool("B_ANY_TIME"));
    element.setIsDirectNonStop(m_input.getBool("DIRECT_NON_STOP"));

    Integer timeWindow = m_input.getInteger("B_TIME_WINDOW");
    // The time window is set only when the key is present, so an absent key leaves the element's
    // existing value in place.
    if (timeWindow != null) {

      element.setTimeWindow(timeWindow);
    }
  }


  
  /**
   * @return the m_gmtService
   */
  public LocalToGMTDateService getGmtService() {
    return m_gmtService;
  }



  
  /**
   * @param gmtService the m_gmtService to set
   */
  public void setGmtService(LocalToGMTDateService gmtService) {
    m_gmtService = gmtService;
  }
}
