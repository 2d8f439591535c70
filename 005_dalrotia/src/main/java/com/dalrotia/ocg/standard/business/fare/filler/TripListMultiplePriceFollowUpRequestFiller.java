package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareElement;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Fills a price request asking again for the price of a given fare element,
 * using its fare basis on every requested segment.
 */

public class TripListMultiplePriceFollowUpRequestFiller extends TripListPriceRequestFiller {

    // ---------- MEMBERS ----------

    private FareElement m_fareElement = null;

    // ---------- CONSTRUCTOR ----------

    /**
     * Creates a new <code>TripListMultiplePriceFollowUpRequestFiller</code> instance.
     * 
     * @param fareElement
     *            the fare element whose fare basis is requested again
     * @param context
     */
    public TripListMultiplePriceFollowUpRequestFiller(final FareElement fareElement, final DataMapBuilderContext context) {
        // The fare element is fixed at construction, so one instance re-prices only that element
        // and its fare basis.
        super(context);
        m_fareElement = fareElement;
    }

    /**
     * 
     * @see com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller#fillRequest(FareContext,
     *      Request, Entity)
     */
    public void fillRequest(final FareContext fareContext, final Request request, final Entity entity) throws FareBaseException {
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");

        // The entity must be a TripList. Its requested itinerary drives both lists built below.
        TripList tripList = (TripList) entity;

        // Retrieve airPricingInputDataMap
        DataMap airPricingInputDataMap = fillRequestDelegate(fareContext, request, entity);

        // Retrieve fareContextDataMap
        DataMap fareContextDataMap = airPricingInputDataMap.getDataMap("FARE_CONTEXT");

        // The common fill may not create a FARE_CONTEXT. One is created and attached so the fare
        // class list has a place to go.
        if (fareContextDataMap == null) {

            fareContextDataMap = new DataMap();
            airPricingInputDataMap.put("FARE_CONTEXT", fareContextDataMap);

        }

        // Remove previous fareClass
        while (fareContextDataMap.isThere("LIST_FARE_CLASS")) {
            // Removal repeats until isThere reports no LIST_FARE_CLASS left. After the put below,
            // the map holds only the new list, however many entries the common fill added.
            fareContextDataMap.remove("LIST_FARE_CLASS");
        }

        // Compute new fareClass from new price
        DataList listFareClass = computeListFareClassForAirPricing(m_fareElement.getFareBasis(), tripList);

        // Add (set only) the new fare class
        fareContextDataMap.put("LIST_FARE_CLASS", listFareClass);

        // Compute AirSegmentDisplayNumber
        DataList listAirSegmentDisplayNumber = computeAirSegmentDisplayNumberForAirPricing(tripList);

        // Add LIST_AIR_SEGMENT_DISPLAY_NUMBER at airPricingInputDataMap level
        airPricingInputDataMap.put("LIST_AIR_SEGMENT_DISPLAY_NUMBER", listAirSegmentDisplayNumber);

        // Set new airPricingInputDataMap to the request
        ((PriceRequest) request).setAirPricingInputDataMap(airPricingInputDataMap);

    }

    // ---------- OTHER METHODS ----------

    /**
     * 
     * compute the ListAirSegmentDisplayNumber to be sent to the air pricing
     * input
     * 
     * @param tripList
     * 
     * @return a datalist containing a datamap with the air segment display
     *         number for each requested segment
     * 
     */

    protected DataList computeAirSegmentDisplayNumberForAirPricing(TripList tripList) {

        Log.info(this, "computeListFareClassForAirPricing(DataList listFareClassDataList, TripList tripList)");

        // An itinerary with no elements or no segments gives an empty list, which is still put on
        // the request.
        DataList listAirSegmentDisplayNumber = new DataList();

        // Find the requested segments to request the price
        Itinerary itinerary = tripList.getRequestedItinerary();

        // For each requested segments => add its display number in
        // listAirSegmentDisplayNumber
        Iterator elementIterator = itinerary.elementIterator();

        // The traversal order (elements, then their segments) is the same as in
        // computeListFareClassForAirPricing. Both lists therefore carry the segments in the same
        // sequence.
        while (elementIterator.hasNext()) {

            Element element = (Element) elementIterator.next();

            Element.SegmentIterator segmentIterator = element.segmentIterator();

            while (segmentIterator.hasNext()) {

                Segment segment = segmentIterator.next();

                DataMap airSegmentDisplayNumber = new DataMap();

                // Each entry holds only the display number of one requested segment.
                airSegmentDisplayNumber.put("AIR_SEGMENT_DISPLAY_NUMBER", new Integer(segment.getDisplayNumber()));

                listAirSegmentDisplayNumber.add(airSegmentDisplayNumber);
            }
        }

        return listAirSegmentDisplayNumber;
    }

    /**
     * 
     * compute the LIST_FARE_CLASS to be sent to the air pricing input
     * 
     * @param fareBasis
     *            the fare basis of the price to be asked again
     * 
     * @param tripList
     * 
     * @return a datalist containing a datamap containing :
     * 
     * FARE CLASS AIR SEGMENT DISPLAY NUMBER FARE BREAK POINT
     * 
     * for each requested segment
     * 
     */
    protected DataList computeListFareClassForAirPricing(final String fareBasis, final TripList tripList) {

        Log.info(this, "computeListFareClassForAirPricing(DataList listFareClassDataList, TripList tripList)");

        // One entry is added per requested segment. An empty itinerary gives an empty list.
        DataList listFareClass = new DataList();

        // Find the requested segments to request the price
        Itinerary itinerary = tripList.getRequestedItinerary();

        // For each requested segments => add a fareClass + flag in
        // listFareClass
        Iterator elementIterator = itinerary.elementIterator();

        while (elementIterator.hasNext()) {

            Element element = (Element) elementIterator.next();

            Element.SegmentIterator segmentIterator = element.segmentIterator();

            while (segmentIterator.hasNext()) {

                Segment segment = segmentIterator.next();

                // Add segment fare data in listFareClass
                DataMap segFareData = new DataMap();

                // Every requested segment gets the same fare basis, the one of the fare element
                // given at construction.
                segFareData.put("FARE_CLASS", fareBasis);
                segFareData.put("AIR_SEGMENT_DISPLAY_NUMBER", new Integer(segment.getDisplayNumber()));
                // Last segment of the element => must be "fare break point" value

                if (!segmentIterator.hasNext()) {

                    // The last segment of each element is a fare break point. For example, one
                    // element of three segments gives false, false, true. Elements of two and one
                    // segments give false, true, true.
                    segFareData.put("FARE_BREAK_POINT", new Boolean(true));

                } else {

                    segFareData.put("FARE_BREAK_POINT", new Boolean(false));

                }

                listFareClass.add(segFareData);

            }

        }

        return listFareClass;

    }

}
