/*
 * Fourth level of the award decoding chain: within one flight, each LIST_SEGMENT entry is handed
 * to DecodeSegmentItem, where the actual decoding happens.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.award;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Map;

/**
 * Decodes the items of LIST_SEGMENT.
 */
public class DecodeFlightItem extends DataMapCheck
{
  public DecodeFlightItem(DataMap dmGlobalPreferences, LocationDecoder locationDecoder, Map airlineCache, Map equipmentCache)
  {
    // Each DecodeFlightItem builds its own DecodeSegmentItem, but the maps passed in are still the
    // shared ones.
    addCheck(new DataListCheck("LIST_SEGMENT", new DecodeSegmentItem(dmGlobalPreferences, locationDecoder, airlineCache, equipmentCache)));
  }
}
