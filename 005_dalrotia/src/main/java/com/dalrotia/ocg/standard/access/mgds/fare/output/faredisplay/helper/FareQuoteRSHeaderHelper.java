/*
 * Read-only view over the Header map of a fare quote response. It exposes the currency code and
 * its decimal count, the maximum permitted mileage, and an origin-destination helper built on
 * demand.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.helper;

import com.dalrotia.ocg.standard.access.mgds.fare.output.faredisplay.XMLTags;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FareQuoteRSHeaderHelper
{
  protected DataMap m_HeaderDm;
  
  public FareQuoteRSHeaderHelper (DataMap FaresDm)
  {
  	m_HeaderDm = FaresDm;
  }
  
  public String getCurrencyCode()
  {
  	return m_HeaderDm.getString(XMLTags.CURRENCY_CODE);
  }
  
  /**
   * Integer.parseInt throws NumberFormatException when the NumberOfDecimals attribute is missing
   * (null) or not numeric, so unlike the other getters this one can fail on incomplete data.
   */
  public int getCurrencyCodeNumberOfDecimals()
  {
      return Integer.parseInt(m_HeaderDm.getAttribute(XMLTags.CURRENCY_CODE, XMLTags.NUMBER_OF_DECIMALS));
  }
  
  public FareQuoteRSHeaderOriginDestinationHelper getOriginDestinationHelper()
  {
  	DataMap dmOd = m_HeaderDm.getDataMap(XMLTags.ORIGIN_DESTINATION);
  	FareQuoteRSHeaderOriginDestinationHelper helper = null;
  	// An absent OriginDestination yields null rather than an empty helper, so callers must check
  	// before use.
  	if (null != dmOd)
  	{
  		helper = new FareQuoteRSHeaderOriginDestinationHelper(dmOd);  		
  	}	
  	return helper;
  }
  
  public Integer getMaximumPermittedMileage()
  {
  	return m_HeaderDm.getInteger(XMLTags.MAXIMUM_PERMITTED_MILEAGE);
  }
}
