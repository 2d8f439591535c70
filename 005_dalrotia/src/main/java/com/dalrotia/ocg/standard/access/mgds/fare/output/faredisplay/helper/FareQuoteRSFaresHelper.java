/*
 * Read-only view over one fare entry of a fare quote response, such as an element of the list that
 * FareQuoteRSUtils.getFares builds. Each getter does a single lookup on the wrapped map with no
 * parsing or defaults, so amounts such as BaseFareAmount come back as raw strings. A missing entry
 * yields whatever the DataMap returns for it. FareType and the two locations go through
 * single-argument getAttribute rather than getString, and TravelerInfo's Type through the
 * two-argument form.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.helper;

import com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.XMLTags;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareQuoteRSFaresHelper
{
  protected DataMap m_FaresDm;
  
  public FareQuoteRSFaresHelper (DataMap FaresDm)
  {
  	m_FaresDm = FaresDm;
  }

  public String getFareType()
  {
    return m_FaresDm.getAttribute(XMLTags.FARE_TYPE);
  }
  
  public String getAirlineCode()
  {
    return m_FaresDm.getString(XMLTags.AIRLINE_CODE);
  }
  
  public String getGlobalIndicator()
  {
    return m_FaresDm.getString(XMLTags.GLOBAL_INDICATOR);
  }

  public String getBookingClass()
  {
    return m_FaresDm.getString(XMLTags.BOOKING_CLASS);
  }

  public String getTripType()
  {
    return m_FaresDm.getString(XMLTags.TRIP_TYPE);
  }

  public String getFareBasisCode()
  {
    return m_FaresDm.getString(XMLTags.FARE_BASIS_CODE);
  }

  public String getBaseFareAmount()
  {
  	return m_FaresDm.getString(XMLTags.BASE_FARE_AMOUNT);
  }

  public String getCorporateCode()
  {
    return m_FaresDm.getString(XMLTags.CORPORATE_CODE);
  }

  public String getTravelerInfoType()
  {
    return m_FaresDm.getAttribute(XMLTags.TRAVELER_INFO,
                                   XMLTags.TYPE);
  }

  public String getDepartureLocation()
  {
  	return m_FaresDm.getAttribute(XMLTags.DEPARTURE_LOCATION);
  }
  
  public String getArrivalLocation()
  {
    return m_FaresDm.getAttribute(XMLTags.ARRIVAL_LOCATION);
  }
}
