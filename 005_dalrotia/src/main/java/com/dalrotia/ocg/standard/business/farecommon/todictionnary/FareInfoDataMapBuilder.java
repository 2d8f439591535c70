/*
 * Turns a FareInfo into a DataMap of fare basis, airline, departure date, and departure and
 * arrival codes, plus a list of related segment ids. Each id is wrapped in its own map under
 * SEGMENT_ID. Unlike the singleton builders, it is created with new and takes no context.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareInfo;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Build a DataMap from a fareInfo
 */
public class FareInfoDataMapBuilder {

  /**
   * Constructor
   */
  public FareInfoDataMapBuilder() {
  }

  /**
   * Build a data map for a fare info
   *
   * @param fareInfo the fare info.
   * @return the built dataMap
   */
  public DataMap build(FareInfo fareInfo) {
    DataMap fareInfoDataMap = new DataMap();
    fareInfoDataMap.put("FARE_BASIS", fareInfo.getFareBasis());
    fareInfoDataMap.put("AIRLINE", fareInfo.getAirlineCode());
    fareInfoDataMap.put("DEPARTURE_DATE", fareInfo.getDepartureDate());
    fareInfoDataMap.put("DEPARTURE_CODE", fareInfo.getDepartureCode());
    fareInfoDataMap.put("ARRIVAL_CODE", fareInfo.getArrivalCode());
    // The loop bound comes from this count, not from the list's size. A count larger than the list
    // makes get throw IndexOutOfBoundsException, and extra list entries are skipped. For example,
    // a count of 2 with three ids outputs only the first two.
    int numberOfRelatedSegments = fareInfo.getRelatedSegmentIdListNumberOfElements();
    List segmentList = fareInfo.getRelatedSegmentIdList();

    DataList dataListRelatedSegmentID = new DataList();
    for (int index = 0; index < numberOfRelatedSegments; index++) {
      DataMap dataMapSegmentID = new DataMap();
      dataMapSegmentID.put("SEGMENT_ID", (String) segmentList.get(index));
      dataListRelatedSegmentID.add(dataMapSegmentID);
    }
    // The key is put even when the count is zero, giving an empty list.
    fareInfoDataMap.put("LIST_RELATED_SEGMENT", dataListRelatedSegmentID);

    return fareInfoDataMap;
  }
}
