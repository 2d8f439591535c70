/*
 * Read-only view over the OriginDestination map of a fare quote header, returning its departure
 * and arrival city codes as stored. Instances come from
 * FareQuoteRSHeaderHelper.getOriginDestinationHelper.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.helper;

import com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.XMLTags;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareQuoteRSHeaderOriginDestinationHelper
{
  protected DataMap m_OriginDestinationDm;
  
  public FareQuoteRSHeaderOriginDestinationHelper (DataMap FaresDm)
  {
  	m_OriginDestinationDm = FaresDm;
  }
  
  public String getDepartureCityCode()
  {
    return m_OriginDestinationDm.getString(XMLTags.DEPARTURE_CITY_CODE);
  }

  public String getArrivalCityCode()
  {
    return m_OriginDestinationDm.getString(XMLTags.ARRIVAl_CITY_CODE);
  }
}
