/*
 * Builds the DataMap for one fare component segment: from, to and airline, optional indicator and
 * side-trip indicator, and surcharges. FareComponentDataMapBuilder calls it once per segment
 * through the single shared instance. The context parameter is not read.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareComponentSegment;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * <p>Description: build a data map for a fare component segment</p>
 */
public class FareComponentSegmentDataMapBuilder implements DataMapBuilderInterface<FareComponentSegment> {

  private static final FareComponentSegmentDataMapBuilder m_instance = new FareComponentSegmentDataMapBuilder();

  /**
   * Constructor
   */
  protected FareComponentSegmentDataMapBuilder() {
  }

  /**
   * Getter
   *
   * @return a FareComponentSegmentDataMapBuilder instance
   */
  public static FareComponentSegmentDataMapBuilder getInstanceOf() {
    return m_instance;
  }

  /**
   * Build segment data map
   *
   * @param segment segment to build data map for
   * @param context the building context
   *
   * @return the built data map
   */
  public DataMap build(FareComponentSegment segment, DataMapBuilderContext context) {
    DataMap segmentDataMap = new DataMap();
    segmentDataMap.put("FROM", segment.getLocationFrom()); 
    segmentDataMap.put("TO", segment.getLocationTo()); 
    segmentDataMap.put("AIRLINE", segment.getAirlineCode());

    String indicator = segment.getIndicator();
    // Both indicators are added only when non-null, so an unset indicator means a missing key.
    if (indicator != null) {
      segmentDataMap.put("INDICATOR", indicator);
    }

    String sideTripIndicator = segment.getSideTripIndicator();
    if(sideTripIndicator != null) {
      segmentDataMap.put("SIDE_TRIP_INDICATOR", sideTripIndicator);
    }

   if(segment.hasSurcharges()) {
      DataList listSurcharges = new DataList();
      Iterator surchargeIterator = segment.surchargeIterator();
      while (surchargeIterator.hasNext()) {
        // Surcharge elements are cast to String, so every element the segment's iterator returns
        // must be a String.
        String surcharge = (String) surchargeIterator.next();
        listSurcharges.add(surcharge);
      }

      // The output shape depends on the count. Two or more surcharges are stored as a list under
      // LIST_SURCHARGE_PRICE, exactly one is stored as a plain string under SURCHARGE_PRICE, and
      // none leaves both keys absent. For example, two surcharges give a two-element list, but a
      // lone surcharge gives just that string.
      if (listSurcharges!=null && !listSurcharges.isEmpty()) {
        if (listSurcharges.size() > 1) {
          segmentDataMap.put("LIST_SURCHARGE_PRICE", listSurcharges);
        } else {
          segmentDataMap.put("SURCHARGE_PRICE", listSurcharges.getFirstString());          
        }
      }
    }
    
    return segmentDataMap;
  }
}
