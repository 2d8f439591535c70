/*
 * Third level of the award decoding chain: within one date, each LIST_FLIGHT entry is handed to
 * DecodeFlightItem.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.award;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * Decodes the items of LIST_FLIGHT.
 */
public class DecodeDateFlightItem extends DataMapCheck
{
  /**
   * The arguments are forwarded as received, so every segment under every date shares one decoder
   * and one pair of caches.
   */
  public DecodeDateFlightItem(DataMap dmGlobalPreferences, LocationDecoder locationDecoder, Map airlineCache, Map equipmentCache)
  {
    addCheck(new DataListCheck("LIST_FLIGHT", new DecodeFlightItem(dmGlobalPreferences, locationDecoder, airlineCache, equipmentCache)));
  }
}
