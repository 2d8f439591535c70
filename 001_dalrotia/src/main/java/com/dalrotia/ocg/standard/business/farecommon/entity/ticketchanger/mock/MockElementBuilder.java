/*
 * Builds one bound of a booked trip as an Element with departure, arrival, segments and id. Bound
 * 0 runs from OUL to LON/LHR. A later bound runs back from LON/LHR to OUL on a round trip, or from
 * PAR/CDG to OUL otherwise. Only one or two segments are produced, and any other count leaves the
 * element without segments.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Mock builder for Element
 * 
 * 
 */
public class MockElementBuilder
{

    /**
     * Constructor
     */
    public MockElementBuilder()
    {
        // empty constructor
    }

    /**
     * Returns a bound of a booked trip
     * 
     * @param rt
     *            is round trip or not
     * @param boundId
     *            bound id
     * @param nbSegments
     *            number of segments
     * @param boundDepartureDate
     *            the departure date
     * @return Element the element
     */
    public static Element buildElement(boolean rt, int boundId, int nbSegments, Date boundDepartureDate)
    {
        Element element = new Element();
        // month records the calendar month of the bound's arrival, August for bound 0 and
        // September otherwise, and is reused for the connection times.
        int month = 0;
        int arrivalTime = (int) Math.random() * 60;
        if (boundId == 0)
        {
            element.setArrival(MockArrivalBuilder.getArrival("LON", "LHR", new GregorianCalendar(2011, GregorianCalendar.AUGUST, 10, 17, arrivalTime).getTime()));
            element.setDeparture(MockDepartureBuilder.getDeparture("OUL", "OUL", boundDepartureDate));
            month = GregorianCalendar.AUGUST;
        }
        else
        {
            if (rt)
            {
                element.setArrival(MockArrivalBuilder.getArrival("OUL", "OUL",
                        new GregorianCalendar(2011, GregorianCalendar.SEPTEMBER, 10, 17, arrivalTime).getTime()));
                element.setDeparture(MockDepartureBuilder.getDeparture("LON", "LHR", boundDepartureDate));
                month = GregorianCalendar.SEPTEMBER;
            }
            else
            {
                element.setArrival(MockArrivalBuilder.getArrival("OUL", "OUL", new GregorianCalendar(2011, GregorianCalendar.SEPTEMBER, 10,
                        arrivalTime, 10).getTime()));
                element.setDeparture(MockDepartureBuilder.getDeparture("PAR", "CDG", boundDepartureDate));
                month = GregorianCalendar.SEPTEMBER;
            }
        }
        if (nbSegments == 1)
        {
            // A direct bound gets one segment that uses the element's own departure and arrival.
            Segment seg = new Segment();
            seg.setArrival(element.getArrival());
            seg.setDeparture(element.getDeparture());
            element.addSegment(seg);
        }
        if (nbSegments == 2)
        {
            // Two segments connect through HEL: the first ends with a 16:10 arrival and the second
            // leaves at 16:30 in the same month, while the outer ends reuse the element's
            // departure and arrival.
            Segment seg1 = new Segment();
            Segment seg2 = new Segment();

            seg1.setDeparture(element.getDeparture());
            seg1.setArrival(MockArrivalBuilder.getArrival("HEL", "HEL", new GregorianCalendar(2011, month, 10, 16, 10).getTime()));
            seg2.setDeparture(MockDepartureBuilder.getDeparture("HEL", "HEL", new GregorianCalendar(2011, month, 10, 16, 30).getTime()));
            seg2.setArrival(element.getArrival());

            element.addSegment(seg1);
            element.addSegment(seg2);
        }

        element.setId(boundId);

        return element;
    }
}
