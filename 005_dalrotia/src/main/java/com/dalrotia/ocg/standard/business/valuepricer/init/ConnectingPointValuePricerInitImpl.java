/*
 * Fills a connecting point's location from the request entry named by a location tag, then may
 * replace it with a multi-airport city. The entry is either a nested DataMap with LOCATION_CODE,
 * CITY_CODE, COUNTRY_CODE and IS_CITY keys, or a plain string. A three-letter string that has a
 * companion tag_IS_CITY flag is used directly. Any other string is decoded through the fare
 * database and used only when it yields exactly one match. Both the nested-map path and the
 * decoded path go through initializeFromLocationDataMap, which starts from a Location taken from
 * the context's decode cache.
 */
package com.dalrotia.ocg.standard.business.valuepricer.init;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MultiAirportSearchProcessor;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class ConnectingPointValuePricerInitImpl<T extends ConnectingPoint> implements
    InitInterface<T> {

  /**
   * parameter from valuepricer request
   */
  protected DataMap m_input = null;
  
  /**
   * Key under which the location is read; if it is null, init logs and returns without touching
   * the connecting point.
   */
  private String m_locationTag = null;

  public ConnectingPointValuePricerInitImpl(DataMap connectingPointInput, String locationTag) {
    m_input = connectingPointInput;
    m_locationTag = locationTag;
  }

  /**
   * Init departure/return element from valuepricer deck.
   */
  @Override
  public void init(FareContext fareContext, T connectingPoint) {
    SiteContext siteContext = fareContext.getSiteContext();
    if (m_locationTag == null) {
      Log.info(this,"No location tag given to decode (value=null).");
      return;
    }
    // check if a location DataMap structure is received
    if (m_input.isThere(m_locationTag) && m_input.get(m_locationTag) instanceof DataMap) {     
      initializeFromLocationDataMap(fareContext, connectingPoint, m_input.getDataMap(m_locationTag));
    }else{
      // if not, read the location as a plain code
      Location location = new Location();
      String cityValue = m_input.getString(m_locationTag);
      // For example, the tag B_LOCATION gives the flag key B_LOCATION_IS_CITY.
      String isCityTag = m_locationTag+"_"+"IS_CITY";      
      if (cityValue != null) {
        // case 1: location is already city coded with isCity flag 
        if ( cityValue.length() == 3 && m_input.isThere(isCityTag)) {
          location.setCity(cityValue);
          location.setLocation(cityValue);
          connectingPoint.setFullLocation(location);
          connectingPoint.setIsCity(m_input.getBool(isCityTag));
        } else {
          // Case 2: decode needed
          DataList response = FareDatabaseHandler.decodeLocation(cityValue, siteContext);
          // A failed, empty or ambiguous decode only logs and leaves the location unset, but
          // control still falls through to the multi-airport step below.
          if (response == null || response.getElementCount() == 0) {
            Log.warning(this, "Unable to decode location " + cityValue);
          } else if (response.getElementCount() > 1) {
            Log.warning(this, "Location name " + cityValue + " decodes to "
                + response.getElementCount() + " locations.");
          } else {
            initializeFromLocationDataMap(fareContext, connectingPoint, response.getDataMapAt(0));
          }       
        }
      } else {
        Log.warning(this,"Value of location " + m_locationTag + " is null.");
      }
    }
    boolean customMultiAirportEnabled = MultiAirportSearchProcessor
        .isCustomMultiAirportEnabled(siteContext);
    // Manage Multi Airport from global list
    boolean bUseMultiAirport = FareDatabaseHandler.getBooleanParameter(siteContext,
        "SITE_MULTI_AIRPORT");
    if (bUseMultiAirport) {
      String multiAirportCity = null;
      // Any exception from the multi-airport lookup is logged and swallowed, so init returns
      // normally with the location unchanged.
      try {
        multiAirportCity = FareDatabaseHandler.getMultiAirportCity(connectingPoint.getLocation().toUpperCase(),
            siteContext);
        // When custom multi-airport handling is enabled for the site, the global-list city is
        // looked up but not applied.
        if (multiAirportCity != null && !customMultiAirportEnabled) {
          connectingPoint.setCity(multiAirportCity);
          connectingPoint.setLocation(multiAirportCity);
        }
      } catch (Exception exception) {
        Log.error("Problem accessing multi-airport global list", exception);
      }
    }
  }

  private void initializeFromLocationDataMap(FareContext fareContext, 
                                             ConnectingPoint connectingPoint,
                                             DataMap input) {
    Log.info(this, "initializeFromLocationDataMap()");
    // The decode cache supplies the base Location for LOCATION_CODE. Each key present in the map
    // then overrides the matching field, so absent keys keep the cached values.
    Location location = fareContext.getDecodeCache().getLocation(
      input.getString("LOCATION_CODE"));
    if (input.isThere("CITY_CODE")) {
      location.setCity(input.getString("CITY_CODE"));
    }
    if (input.isThere("COUNTRY_CODE")) {
      location.setCountry(input.getString("COUNTRY_CODE"));
    }
    if (input.isThere("LOCATION_CODE")) {
      location.setLocation(input.getString("LOCATION_CODE"));
    }
    if (input.isThere("IS_CITY")) {
      connectingPoint.setIsCity(input.getBool("IS_CITY"));
    }
    connectingPoint.setFullLocation(location);
  }
}
