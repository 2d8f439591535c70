/*
 * Converts a Destination into a DataMap with its begin and end locations, its departure date and,
 * when present, its date range and time window. Location and date-range maps come from the
 * context's cache instead of being built here. One shared instance is exposed, and the protected
 * constructor allows subclasses.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderCache;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Responsible for converting a Destination object into a DataMap.
 */
public class DestinationDataMapBuilder implements
    DataMapBuilderInterface<Destination> {

  private static final DataMapBuilderInterface<Destination> m_instance = 
    new DestinationDataMapBuilder();
  
  protected DestinationDataMapBuilder(){}
  
  public static DataMapBuilderInterface<Destination> getInstanceOf() {
    return m_instance;
  }
  /**
   * Builds the Destination data map.
   */
  public DataMap build(Destination destination,
      DataMapBuilderContext context) {

    DataMap aDestination = new DataMap();
    
    DataMapBuilderCache dataMapBuilderCache = context.getDataMapBuilderCache();
    
    // B_LOCATION comes from the destination's from location and E_LOCATION from its to location.
    aDestination.put("B_LOCATION", dataMapBuilderCache.getLocationDM(destination.getFrom()));

    aDestination.put("E_LOCATION", dataMapBuilderCache.getLocationDM(destination.getTo()));

    aDestination.put("B_DATE", destination.getDepartureDate());
    
    // The cached date-range map is keyed by qualifier, value and offset; without a range,
    // DATE_RANGE is left out.
    if (destination.hasDateRange()) 
      aDestination.put("DATE_RANGE",
          dataMapBuilderCache.getDateRangeDM(destination.getDateRange().getQualifier(), destination.getDateRange().getValue(), destination.getDateRange().getOffset()));
    // Without a time window the B_TIME_WINDOW key is left out; otherwise the int is stored boxed
    // as an Integer.
    if (destination.hasTimeWindow())
      aDestination.put("B_TIME_WINDOW", Integer.valueOf(destination.getTimeWindow()));

    return aDestination;
  }

}
