/*
 * Ordered, append-only group of flight segments. The ladder parser walks every group in index
 * order and flattens their flights into one list, so the order of addFlightSegment calls decides
 * which fare component segment each flight is paired with.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A journey element of a ticket image: the flight segments from one stopover point (or the origin)
 * to the next.
 */
public class RecommendedSegment implements Serializable
{
    private static final long serialVersionUID = 1L;

    private final List<FlightSegment> m_flightSegments = new ArrayList<FlightSegment>();

    public int getNumberOfFlightSegments()
    {
        return m_flightSegments.size();
    }

    public FlightSegment getFlightSegment(int index)
    {
        return m_flightSegments.get(index);
    }

    public void addFlightSegment(FlightSegment flightSegment)
    {
        m_flightSegments.add(flightSegment);
    }
}
