/*
 * Builds the top of a chain of nested list checks that walks award calendar availability down to
 * its segments. It creates one location decoder and two caches, and every level below passes them
 * on unchanged.
 */
package com.dalrotia.ocg.standard.business.air.availability.output.award;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.standard.business.air.availability.service.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.HashMap;

/**
 * Decodes the items of LIST_AVAILABILITY.
 */
public class AwardCalendarAvailabilityOutputDecode extends DataMapCheck
{
  public AwardCalendarAvailabilityOutputDecode(DataMap dmGlobalPreferences)
  {
    LocationDecoder locationDecoder = new LocationDecoder();
    // Twenty is only the initial capacity; the maps grow as entries are added.
    HashMap airlineCache = new HashMap(20);
    HashMap equipmentCache = new HashMap(20);
    
    addCheck(new DataListCheck("LIST_AVAILABILITY", new DecodeAvailabilityItem(dmGlobalPreferences, locationDecoder, airlineCache, equipmentCache)));    
  }
}
