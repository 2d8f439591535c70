/*
 * Runs a complex-itinerary search on a fresh FlexPricer bean, then sends the same request back to
 * ask for more flights, extended with a chosen recommendation, flight, segment and service level.
 * Each test creates its own bean because the more-flights call works on the results the bean kept
 * from the search made in chosenFlight. That search must therefore run first, on the same bean.
 * The container is booted once per class and its context is closed at the end.
 */
package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * More flights found for one bound of a complex itinerary searched through the FlexPricer
 * bean deployed in the container, answered by the reservation-system stand-in.
 */
public class FlexPricerFindMoreFlightsBeanTest
{
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the search of a complex itinerary from Nice to Paris, priced with the light and flex families */
    private static DataMap request()
    {
        // Starts from the one-way Nice to Paris search, so there is a single destination and thus
        // a single bound; only the trip type and pricing type change.
        DataMap request = FlexPricerSearchBeanTest.request("NCE", "PAR");
        request.put("TRIP_TYPE", "M");
        request.put("PRICING_TYPE", "C");
        return request;
    }

    /** @return the request of more flights for the second flight of the first recommendation of the search, its segment in economy */
    private static DataMap chosenFlight(FlexPricer bean) throws Exception
    {
        DataMap request = request();
        // The search must succeed on this bean before the selection is added, since the
        // more-flights call reads the results the bean keeps.
        Assert.assertEquals("SUCCESS", bean.processComplexItineraryAvailability(request, EmbeddedContainer.site()).getString("TX_STATUS"));
        // the second flight of the first recommendation, its segment to change, in economy
        DataMap selection = new DataMap();
        // Indexes are zero-based: recommendation 0 is the first one, and flight id 1 is the second
        // flight.
        selection.put("RECOMMENDATION_ID", "0");
        selection.putSubDataList("LIST_FLIGHT_ID").add(Integer.valueOf(1));
        request.putSubDataList("LIST_RECOMMENDATION_ID").add(selection);
        DataMap segment = new DataMap();
        segment.put("SEGMENT_NUMBER", "0");
        request.putSubDataList("LIST_REQ_SEGMENTS_TO_CHANGE").add(segment);
        DataMap level = new DataMap();
        level.put("SERVICE_LEVEL_SHORT_NAME", "ECO");
        level.put("RANKING", "1");
        // An empty map is added first and then fetched back with getFirstDataMap, so the
        // SERVICE_LEVEL list ends up inside the first element of LIST_REQ_SEGMENT_SERVICE_LEVELS.
        request.putSubDataList("LIST_REQ_SEGMENT_SERVICE_LEVELS").add(new DataMap());
        request.getAsDataList("LIST_REQ_SEGMENT_SERVICE_LEVELS").getFirstDataMap().putSubDataList("SERVICE_LEVEL").add(level);
        DataMap feature = new DataMap();
        feature.put("CODE", Integer.valueOf(19));
        // FLOW_SIGNATURE already exists from the search request, so getDataMap returns it and the
        // feature goes into a new LIST_FEATURE inside it.
        request.getDataMap("FLOW_SIGNATURE").putSubDataList("LIST_FEATURE").add(feature);
        return request;
    }

    @Test
    public void moreFlightsOfTheServiceLevelAreFoundForTheChosenFlight() throws Exception
    {
        FlexPricer bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            FlexPricerHome.class).create();
        DataMap request = chosenFlight(bean);
        DataMap result = bean.processFMFAvailability(request, EmbeddedContainer.site());
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataMap tab = result.getAsDataList("LIST_PANEL").getFirstDataMap().getAsDataList("LIST_TAB").getFirstDataMap();
        DataList flights = tab.getAsDataList("LIST_PROPOSED_BOUND").getFirstDataMap().getAsDataList("LIST_FLIGHT");
        // The bound again proposes three flights, and the third of them is flight 201.
        Assert.assertEquals(3, flights.size());
        Assert.assertEquals("201", flights.getDataMapAt(2).getString("/LIST_SEGMENT/FLIGHT_NUMBER"));
        // the families are ZA's, the last flight ZB's
        DataMap light = FlexPricerSearchBeanTest.recommendation(tab, "LIGHT");
        Assert.assertEquals(2, light.getAsDataList("LIST_BOUND").getFirstDataMap().getAsDataList("LIST_FLIGHT").size());
        // The light total matches the plain search: 120.0 of fare plus 35.5 of tax gives 155.5.
        Assert.assertEquals(155.5, ((Number) light.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap().get("TOTAL_AMOUNT")).doubleValue(), 0.001);
        Assert.assertEquals(2, FlexPricerSearchBeanTest.recommendation(tab, "FLEX").getAsDataList("LIST_BOUND").getFirstDataMap().getAsDataList("LIST_FLIGHT").size());
    }

    @Test
    public void moreFlightsOfAFamilyThatTheSiteDoesNotKnowAreRefused() throws Exception
    {
        FlexPricer bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            FlexPricerHome.class).create();
        DataMap request = chosenFlight(bean);
        // the flex family is asked for under a code that the site has not
        request.getAsDataList("LIST_CFF_SET").getFirstDataMap().getAsDataList("LIST_COMMERCIAL_FARE_FAMILY").getDataMapAt(1).put("CODE", "FLEXI");
        DataMap result = bean.processFMFAvailability(request, EmbeddedContainer.site());
        Assert.assertEquals("FAIL", result.getString("TX_STATUS"));
        // The refusal is reported through the first message of LIST_MSG, and its number is checked
        // exactly as given.
        Assert.assertEquals(Integer.valueOf(7110), result.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("NUMBER"));
    }
}
