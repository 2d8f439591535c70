/*
 * Second level of the award decoding chain: for one availability item, each LIST_DATE_FLIGHT entry
 * is handed to DecodeDateFlightItem.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.award;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * Decodes the items of LIST_DATE_FLIGHT.
 */
public class DecodeAvailabilityItem extends DataMapCheck
{
  /**
   * Nothing is stored here; the decoder and caches are only forwarded, so the segment level reuses
   * the instances built at the top.
   */
  public DecodeAvailabilityItem(DataMap dmGlobalPreferences, LocationDecoder locationDecoder, Map airlineCache, Map equipmentCache)
  {
    addCheck(new DataListCheck("LIST_DATE_FLIGHT", new DecodeDateFlightItem(dmGlobalPreferences, locationDecoder, airlineCache, equipmentCache)));
  }
}
