/*
 * Builds the itinerary part of informative pricing requests for tests. The constructors turn
 * origins, destinations and segment arrays into RequestedElementImpl objects and wrap them in a
 * single RequestedItineraryImpl. getGroupOfItinerariesRequest hands back that one-entry array, and
 * getDefaultInstance builds one NCE to CDG segment through MockSegmentRequestImpl.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.request;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedGroupOfItineraries;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedItinerary;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedElementImpl;
import com.dalrotia.ocg.standard.business.fare.request.informativepricing.RequestedItineraryImpl;

/**
 * Group of one itinerary for tests.
 */
public class MockGroupOfItinerariesRequestImpl implements RequestedGroupOfItineraries
{
    /**
     * Always holds exactly one itinerary, whose elements follow the order of the arrays given.
     */
    private final RequestedItinerary[] m_itineraries;

    /**
     * One itinerary of one element per entry.
     * @param origins the origin of each element
     * @param destinations the destination of each element
     * @param segments the segments of each element
     */
    public MockGroupOfItinerariesRequestImpl(String[] origins, String[] destinations, RequestedSegment[][] segments)
    {
        // The segments array sets the element count. Origins and destinations must be at least as
        // long, or an ArrayIndexOutOfBoundsException is thrown, and their extra entries are
        // ignored. For example, two origins, two destinations and two segment arrays give one
        // itinerary of two elements.
        RequestedElement[] elements = new RequestedElement[segments.length];
        for (int i = 0; i < segments.length; i++)
        {
            elements[i] = element(origins[i], destinations[i], segments[i]);
        }
        RequestedItineraryImpl itinerary = new RequestedItineraryImpl();
        itinerary.setRequestedElements(elements);
        m_itineraries = new RequestedItinerary[] {itinerary};
    }

    /**
     * One itinerary of one element.
     * @param origin its origin
     * @param destination its destination
     * @param segments its segments
     */
    public MockGroupOfItinerariesRequestImpl(String origin, String destination, RequestedSegment[] segments)
    {
        // Wraps each argument in a one-entry array, so the main constructor builds a single
        // element.
        this(new String[] {origin}, new String[] {destination}, new RequestedSegment[][] {segments});
    }

    /** @return a one-way NCE-CDG flight */
    public static MockGroupOfItinerariesRequestImpl getDefaultInstance()
    {
        // Arguments follow the 18-value constructor: arrival CDG, class Y, departure from NCE with
        // its date and time strings as given, flight number 7700, AF as marketing and operating
        // carrier, and every other value null.
        RequestedSegment segment = new MockSegmentRequestImpl(null, "CDG", null, null, "Y", "100408", "NCE", "0700",
                null, null, null, Integer.valueOf(7700), null, null, "AF", null, "AF", null);
        return new MockGroupOfItinerariesRequestImpl("NCE", "CDG", new RequestedSegment[] {segment});
    }

    private static RequestedElement element(String origin, String destination, RequestedSegment[] segments)
    {
        RequestedElementImpl element = new RequestedElementImpl();
        element.setOriginLocationCode(origin);
        element.setDestinationLocationCode(destination);
        element.setSegments(segments);
        return element;
    }

    public RequestedItinerary[] getGroupOfItinerariesRequest()
    {
        // Returns the internal array itself, so a caller that changes it changes this request.
        return m_itineraries;
    }
}
