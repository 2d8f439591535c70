/*
 * Static helpers that build the nested DataMap and DataList structure of an itinerary from the
 * bottom up. Locations go into a segment under B_LOCATION and E_LOCATION. Segments go into an
 * element's LIST_SEGMENT. Each element is then wrapped in its own itinerary map under ELEMENT,
 * inside one list.
 */
package com.dalrotia.ocg.standard.util.unittesting;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Builds the DataMaps of an itinerary (LIST_ITINERARY/ELEMENT/LIST_SEGMENT) for the tests.
 */
public final class DataMapMockUtils
{
    /**
     * The private constructor keeps the class from being instantiated; only the static helpers are
     * used.
     */
    private DataMapMockUtils()
    {
    }

    /**
     * @return a location with the codes and names given
     */
    public static DataMap createLocationDataMap(String locationCode, String locationName, String cityCode,
        String cityName)
    {
        DataMap location = new DataMap();
        location.put("LOCATION_CODE", locationCode);
        location.put("LOCATION_NAME", locationName);
        location.put("CITY_CODE", cityCode);
        location.put("CITY_NAME", cityName);
        return location;
    }

    /**
     * @param eTicketing True for an electronic ticket, null if unknown
     * @param flownIndicator True if the segment is flown, null if unknown
     * @return an air segment between the two locations
     */
    public static DataMap createAirSegmentDataMap(DataMap bLocation, DataMap eLocation, Boolean eTicketing,
        Boolean flownIndicator)
    {
        DataMap segment = new DataMap();
        segment.put("B_LOCATION", bLocation);
        segment.put("E_LOCATION", eLocation);
        // A null flag leaves its key absent from the map, which differs from a key that is present
        // and set to false.
        if (eTicketing != null)
        {
            segment.put("E_TICKETING", eTicketing);
        }
        if (flownIndicator != null)
        {
            segment.put("FLOWN_INDICATOR", flownIndicator);
        }
        return segment;
    }

    /**
     * @return an element whose LIST_SEGMENT holds the segments
     */
    public static DataMap createAirElementDataMap(DataMap[] segments)
    {
        // Segments are added in array order. An empty array gives an empty LIST_SEGMENT, and a
        // null array throws.
        DataList listSegment = new DataList();
        for (int i = 0; i < segments.length; i++)
        {
            listSegment.add(segments[i]);
        }
        DataMap element = new DataMap();
        element.put("LIST_SEGMENT", listSegment);
        return element;
    }

    /**
     * @return a LIST_ITINERARY whose itineraries hold the elements under ELEMENT
     */
    public static DataList createItineraryDataList(DataMap[] elements)
    {
        DataList listItinerary = new DataList();
        for (int i = 0; i < elements.length; i++)
        {
            // Each element gets its own itinerary map, so n elements give n itineraries of one
            // element each, in array order.
            DataMap itinerary = new DataMap();
            itinerary.put("ELEMENT", elements[i]);
            listItinerary.add(itinerary);
        }
        return listItinerary;
    }
}
