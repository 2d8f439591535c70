package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Build a dataMap for the flight group holding only the flight item id, without the upsell information.
 */
public class FlightGroupAlternateDataMapBuilder implements DataMapBuilderInterface<FlightGroup> {

  /**
   * The builder has no instance fields, so one shared instance is reused.
   */
  private static final DataMapBuilderInterface<FlightGroup> m_instance = new FlightGroupAlternateDataMapBuilder();

  /**
   * Constructor
   */
  protected FlightGroupAlternateDataMapBuilder() {
  }

  /**
   * Getter
   *
   * @return an instance of FlightGroupAlternateDataMapBuilder
   */
  public static DataMapBuilderInterface<FlightGroup> getInstanceOf() {
    return m_instance;
  }
  /**
   * Build data map for a given flight group
   *
   * @param flightGroup flight group we build the data map for
   */
  public DataMap build(FlightGroup flightGroup, DataMapBuilderContext context) {
    // output only the "classical" data.
    DataMap aFlightGroup = new DataMap();


    FlightGroup.FlightIterator l_flightIterator = flightGroup.flightIterator();
    while (l_flightIterator.hasNext()) {
      // Every flight writes the same key, so the map keeps only the last flight's id. A group with
      // no flights yields an empty map.
      aFlightGroup.put("ITEM_ID", Integer.valueOf(l_flightIterator.next().getId()));
    }

    return aFlightGroup;
  }
}
