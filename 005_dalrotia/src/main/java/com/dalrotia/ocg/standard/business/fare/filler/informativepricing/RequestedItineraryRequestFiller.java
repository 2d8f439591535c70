package com.dalrotia.ocg.standard.business.fare.filler.informativepricing;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedElement;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FaringFillerFactory;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedElementImpl;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedItineraryImpl;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedSegmentImpl;
import com.dalrotia.ocg.standard.business.fare.util.DateConverterForFakeSegments;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Fills requests for Computed Flights messages.
 */
public class RequestedItineraryRequestFiller {
    /** Date pattern */
    private static String DATE_PATTERN = "ddMMyy";

    /** Date formatter */
    protected SimpleDateFormat m_simpleDateFormat;

    /**
     * Constructor
     */
    public RequestedItineraryRequestFiller () {
        // SimpleDateFormat is not thread-safe. Each filler therefore holds its own formatter, and
        // one instance must not be shared between threads.
        m_simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
    }

    /**
     * Fill the requestRequestedItinerary object with the given context,
     * itinerary and numberOfSeats
     * @param fareContext The context for the fare request
     * @param requestRequestedItinerary a requested itinerary passed by reference to fill
     * @param itinerary an itinerary
     * @param numberOfSeats a number of seat
     * @param listSegmentDisplayNumber Contains the list of segment number which needs to be displayed in the booking journey.
     * May be null.
     * @param fareCommandResolution Informations from the fare command.
     * @throws FareBaseException
     */
    public void fillRequest(FareContext fareContext,
            RequestedItineraryImpl requestRequestedItinerary,
            Itinerary itinerary, int numberOfSeats,
            TreeSet listSegmentDisplayNumber,
            FareCommandsCommon fareCommandResolution)
            throws FareBaseException {

        RequestedElementImpl requestedElement = new RequestedElementImpl();
        requestRequestedItinerary
                .setRequestedElements(new RequestedElement[] { requestedElement });

        // When true, every segment is numbered as element 1 and segment numbers run on across
        // elements. For elements of 2 and 3 segments this gives (1,1)..(1,5) instead of
        // (1,1),(1,2),(2,1)..(2,3).
        boolean groupSegments = this.isGlobalSellEnabled(fareContext,
                fareCommandResolution.getFareCommand(), itinerary);

        int segmentNumberInElement = 0;
        Iterator elementIteraror = itinerary.elementIterator();
        String itineraryDepartureCity = null;
        String itineraryArrivalCity = null;
        Element currentElement = null;

        ArrayList requestedSegments = new ArrayList();
        int elementNumber = 0;

        String currentGds = GDSTool.getCurrentGDS(fareContext.getSiteContext());

        while(elementIteraror.hasNext()) {

            currentElement = (Element)elementIteraror.next();
            if (groupSegments) {
                elementNumber = 1;
            } else {
                // The element number advances before the skip check below, so a skipped element
                // still uses up its number and leaves a gap.
                elementNumber++;
            }

            // Skips the element only when all of these hold: the GDS is "1A", a display list is
            // given, that list does not cover every segment of the itinerary, and the element has
            // a segment outside the list. In a rebooking flow the skip also needs a requested
            // segment index other than -1.
            if (fareContext.getFlowSignature() != null && FlowSignature.BOOKING_TYPE_REBOOKING.equals(fareContext.getFlowSignature().getBookingType()) ? fareCommandResolution.getRequestedSegmentIndex() != -1 && isRemoveElementNeededOnGDS(currentGds) && listSegmentDisplayNumber != null && (getTotalNumberOfSegments(itinerary) != listSegmentDisplayNumber.size()) && (currentElementDoesNotContainExpectedSegments(currentElement, listSegmentDisplayNumber)) : isRemoveElementNeededOnGDS(currentGds) && listSegmentDisplayNumber != null && (getTotalNumberOfSegments(itinerary) != listSegmentDisplayNumber.size()) && (currentElementDoesNotContainExpectedSegments(currentElement, listSegmentDisplayNumber))) {
                continue;
            }

            // The origin is the departure point of the first element that is not skipped.
            if (itineraryDepartureCity == null) {
                itineraryDepartureCity = currentElement.getDeparturePoint();
            }
            itineraryArrivalCity = currentElement.getArrivalPoint();

            if (!groupSegments) {
                segmentNumberInElement = 0;
            }

            // Fake segments: segments of the element are filled in reverse order
            if (fareCommandResolution.getUseFakeSegmentsIndicator()) {
                // Fake segments always go to the base RequestedSegmentRequestFiller, not the
                // GDS-specific one from the factory. Direct pricing is forced on, and the 0-based
                // index i is passed as the segment number.
                int nbOfSegments = currentElement.size();
                int firstRequestedSegment = requestedSegments.size();

                for (int i = nbOfSegments-1; i >= 0; i--) {
                    Segment currentSegment = currentElement.getSegment(i);

                    RequestedSegmentImpl requestedSegment = new RequestedSegmentImpl();
                    RequestedSegmentRequestFiller requestedSegmentFiller = new RequestedSegmentRequestFiller();
                    requestedSegmentFiller.fillRequest(fareContext, requestedSegment, currentSegment, numberOfSeats, true,
                            fareCommandResolution.getUseFakeSegmentsIndicator(), elementNumber,i);

                    requestedSegments.add(requestedSegment);
                }

                // Dates and times of the fake segments are recomputed
                DateConverterForFakeSegments dateConverter = new DateConverterForFakeSegments();
                dateConverter.process(currentElement);

                // This loop overwrites the dates and times set by the segment filler. The index j
                // runs only over the segments of this element.
                int nbOfRequestedSegment = requestedSegments.size();
                for (int j = firstRequestedSegment; j < nbOfRequestedSegment; j++) {
                    RequestedSegmentImpl requestedSegment = (RequestedSegmentImpl) requestedSegments.get(j);
                    int k = j - firstRequestedSegment;

                    requestedSegment.setDepartureDate(m_simpleDateFormat.format(dateConverter.getDepartureDateOfSegment(k)));
                    requestedSegment.setArrivalDate(m_simpleDateFormat.format(dateConverter.getArrivalDateOfSegment(k)));
                    requestedSegment.setDepartureTime(dateConverter.getDepartureTimeOfSegment(k));
                    requestedSegment.setArrivalTime(dateConverter.getArrivalTimeOfSegment(k));

                }

                // Fake segments never reach the normal per-segment path below.
                continue;
            }

            boolean isDirectPricingActivated =
                FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_FAR_DIRECT_PRICING");
            Element.SegmentIterator segmentIteraror = currentElement.segmentIterator();

            while(segmentIteraror.hasNext()) {
                // Incremented before filling, so normal segment numbers start at 1, unlike the
                // 0-based fake-segment index.
                segmentNumberInElement++;
                Segment currentSegment = segmentIteraror.next();

                RequestedSegmentImpl requestedSegment = new RequestedSegmentImpl();
                RequestedSegmentRequestFiller requestedSegmentFiller =
                    FaringFillerFactory.getInstanceOf().getRequestedSegmentRequestFiller(currentGds);
                requestedSegmentFiller.fillRequest(fareContext, requestedSegment, currentSegment, numberOfSeats, isDirectPricingActivated,
                        false, elementNumber, segmentNumberInElement);

                requestedSegments.add(requestedSegment);
            }
        }
        // The itinerary must hold at least one element, because currentElement is used here. The
        // destination comes from the last element that was not skipped, or from the last element
        // iterated when every element was skipped.
        if (itineraryArrivalCity == null) {
            itineraryArrivalCity = currentElement.getArrivalPoint();
        }

        // Transform in array  ->  toArray() method returns an Object[], needs an explicite cast
        RequestedSegmentImpl[] arrayRequestedSegments = new RequestedSegmentImpl[requestedSegments.size()];
        arrayRequestedSegments = (RequestedSegmentImpl[]) requestedSegments.toArray(arrayRequestedSegments);

        requestedElement.setSegments(arrayRequestedSegments);
        requestedElement.setOriginLocationCode(itineraryDepartureCity);
        requestedElement.setDestinationLocationCode(itineraryArrivalCity);
    }

    /**
     * Checks whether the element has a segment whose id is not in the expected list.
     * @param currentElement the element to check
     * @param listSegmentDisplayNumber the expected segment ids
     * @return true if at least one segment of the element is not expected
     */
    private boolean currentElementDoesNotContainExpectedSegments(Element currentElement,
            TreeSet listSegmentDisplayNumber) {
        boolean check = false;
        Element.SegmentIterator segmentIteraror = currentElement.segmentIterator();

        while(segmentIteraror.hasNext()) {
            Segment currentSegment = segmentIteraror.next();
            // Segment ids are matched against the TreeSet with contains(), so they must be
            // comparable with the set's entries.
            if (!listSegmentDisplayNumber.contains(currentSegment.getId())) {
                check = true;
                break;
            }
        }
        return check;
    }

    /**
     * Return true in the following case(s):
     * <li> Site parameter "GLOBAL SELL IF BBUY" is ON and
     * <li> The itinerary type is "complex" and
     * <li> The fare command is best buy.
     *
     * @param fareContext a Fare Context
     * @param fareCommandId the fare command
     * @param itinerary an Itinerary
     * @return a boolean value
     */
    protected boolean isGlobalSellEnabled(FareContext fareContext, int fareCommandId, Itinerary itinerary) {
        boolean useGlobalBundleLongSell = false;

        // Is site parameter "Use Global Bundle Long Sell on Best Buy" enabled?
        boolean isGlobalSellIfBestBuy = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
                "SITE_GLOBAL_SELL_IF_BBUY");

        // Complex or special journey
        String tripType = itinerary.getTripType();
        // The trip type is compared case-insensitively, so "m" and "c" also count as complex.
        boolean complexTrip = "M".equalsIgnoreCase(tripType) || "C".equalsIgnoreCase(tripType);

        // Best buy fare command ?
        boolean bestBuy = fareCommandId == 1;

        // Site parameter is ON and trip is complex and it is a best buy
        useGlobalBundleLongSell |= isGlobalSellIfBestBuy && complexTrip && bestBuy;

        return useGlobalBundleLongSell;
    }

    /**
     * Counts the segments of every element, including those that will be skipped. When this equals
     * the display list size, no element is skipped.
     */
    private int getTotalNumberOfSegments(Itinerary itinerary) {
        int totalSegments = 0;
        Iterator elementIteraror = itinerary.elementIterator();
        while(elementIteraror.hasNext()) {
            Element currentElement = (Element) elementIteraror.next();
            Segment[] segmentList = currentElement.getSegments();
            totalSegments = totalSegments + segmentList.length;
        }
        return totalSegments;
    }

    /**
     * This method returns true if the GDS is 1A and
     * false for any other GDS.
     *
     * @param currentGds 1A/1V....
     * @return true if the gds is 1A and otherwise false
     */
    protected static boolean isRemoveElementNeededOnGDS(String currentGds) {
        // Only the exact string "1A" matches. A null GDS gives false.
        return "1A".equals(currentGds);
    }


}
