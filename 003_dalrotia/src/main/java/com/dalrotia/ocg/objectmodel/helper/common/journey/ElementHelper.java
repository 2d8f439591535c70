package com.dalrotia.ocg.objectmodel.helper.common.journey;

import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;

import java.util.Date;
import java.util.Iterator;

/**
 * The class <code>ElementHelper</code> gives utility methods to deal with
 * {@link com.dalrotia.ocg.objectmodel.common.journey.Element} objects
 */
public abstract class ElementHelper {

    /**
     * Gets the basic number of stops of a journey element.
     * 
     * @param element
     *            a given {@link Element}.
     * @return the basic number of stops of <code>element</code>.
     */
    public static int getNumberOfStops(Element element) {
        // The stop count is the number of segments minus one. For example, 3 segments give 2
        // stops, and an element with no segments gives -1.
        return element.getSegmentsSize() - 1;
    }

    /**
     * Gets the basic number of stops including some technical ones of a journey element.
     * 
     * @param element
     *            a given {@link Element}.
     * @return the number of technical stops + the basic number of stops of <code>element</code>.
     */
    public static int getNumberOfStopsIncludingTechnicalStops(Element element) {
        int numberOfTechnicalStops = 0;
        for (Iterator it = element.getSegmentsIterator(); it.hasNext();) {
            // Every segment must be a TransportationSegment. Any other type throws
            // ClassCastException.
            TransportationSegment segment = (TransportationSegment) it.next();
            numberOfTechnicalStops += segment.getStopsSize();
        }
        // For example, 2 segments carrying 1 and 0 technical stops give 1 + 1 = 2.
        return getNumberOfStops(element) + numberOfTechnicalStops;
    }

    /**
     * Gets the departure date of a journey element.
     * 
     * @param element
     *            a given {@link Element}.
     * @return the departure date of <code>element</code>.
     */
    public static Date getDepartureDate(Element element) {
        // Segments are taken to be in travel order, so the first segment gives the departure.
        return element.getSegmentAt(0).getStartDate();
    }

    /**
     * Gets the arrival date of a journey element.
     * 
     * @param element
     *            a given {@link Element}.
     * @return the arrival date of <code>element</code>.
     */
    public static Date getArrivalDate(Element element) {
        // The last segment gives the arrival, using the same ordering as getDepartureDate.
        return element.getSegmentAt(element.getSegmentsSize() - 1).getEndDate();
    }
}
