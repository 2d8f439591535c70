package com.dalrotia.ocg.standard.business.travelshopper.availability.fare;

import org.junit.Assert;
import org.junit.Test;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The filter of the itineraries by their number of connections.
 */
public class TestUtilities
{
    @Test
    public void withNoKeyInTheLimitEachItineraryComesBackOnce()
    {
        DataMap byConnection = new DataMap();
        // one itinerary with one connection out and two back: the first passes the limit of one
        byConnection.putSubDataList("1*2*").add(new DataMap());
        Assert.assertEquals(1, Utilities.filterByNumberOfConnections(byConnection, 1, false).size());
    }
}
