package com.dalrotia.ocg.standard.business.riogrande.ejb;

import java.util.Calendar;

import javax.naming.Context;

import org.apache.commons.lang.time.DateUtils;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.DictionaryList;
import com.dalrotia.ocg.standard.util.fare.datamapconverter.MPtoTSFDOutputConverter;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A MasterPricer low-fare search for a round trip through the RioGrande cache bean deployed in the
 * container, answered by the reservation-system stand-in; a recommendation read back from the
 * results the bean keeps, and the air itinerary built from it; a search around the dates, then a
 * search of the dates themselves added to the kept results, converted for the TravelShopper.
 */
public class RioGrandeCacheBeanTest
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

    static DataMap bound(String from, String to, int days)
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        DataMap bound = new DataMap();
        bound.put("B_LOCATION", from);
        bound.put("E_LOCATION", to);
        bound.put("B_DATE", date.getTime());
        return bound;
    }

    private static DataMap request()
    {
        DataMap request = new DataMap();
        request.put("TRIP_TYPE", "R");
        DataList bounds = request.putSubDataList("LIST_DESTINATION_EJB");
        bounds.add(bound("NCE", "PAR", 30));
        bounds.add(bound("PAR", "NCE", 35));
        DataMap traveller = new DataMap();
        traveller.put("TRAVELLER_TYPE", "ADT");
        request.putSubDataList("LIST_TRAVELLER").add(traveller);
        return request;
    }

    /** @return the request with both bounds at any time of their day, and the days either side of it searched too */
    private static DataMap anytime(DataMap request, int days)
    {
        for (int i = 0; i < 2; i++)
        {
            DataMap bound = request.getAsDataList("LIST_DESTINATION_EJB").getDataMapAt(i);
            if (days > 0)
            {
                bound.put("PLUS_DATE_RANGE", Integer.valueOf(days));
                bound.put("MINUS_DATE_RANGE", Integer.valueOf(days));
            }
            bound.put("B_ANYTIME", Boolean.TRUE);
        }
        return request;
    }

    @Test
    public void theSearchIsKeptAndItsCheapestRecommendationReadBackAsAnItinerary() throws Exception
    {
        RgCache bean = EmbeddedContainer.home(s_context, "business.riogrande.ejb.RgCache", RgCacheHome.class).create();
        DataMap result = bean.getSearchResults(request(), EmbeddedContainer.site());
        // one recommendation per combination of flights of an airline and class on both bounds: ZA's two flights
        // each way, in M and in Y
        DataList recommendations = result.getAsDataList("LIST_RECOMMENDATION");
        Assert.assertEquals(8, recommendations.size());
        Integer cheapest = recommendations.getFirstDataMap().getInteger("RECOMM_REF");
        DataMap kept = bean.getCachedRecommendationAt(cheapest);
        Assert.assertEquals("ZA", kept.getString("RECOMM_CARRIER"));
        // in M: 120.00 + 115.00, taxes 35.50 + 32.10
        Assert.assertEquals(302.6, ((Number) kept.get("/RECOMM_PRICE/TOTAL_AMOUNT")).doubleValue(), 0.001);
        Assert.assertEquals(67.6, ((Number) kept.get("/RECOMM_PRICE/TAX")).doubleValue(), 0.001);
        DataMap itinerary = bean.getAirItineraryFromRecommendation(cheapest);
        Assert.assertEquals("SUCCESS", itinerary.getString("TX_STATUS"));
        DataList bounds = itinerary.getAsDataList("LIST_AVAILABILITY");
        Assert.assertEquals(2, bounds.size());
        DataMap back = bounds.getDataMapAt(1).getAsDataList("LIST_FLIGHT").getFirstDataMap().getAsDataList("LIST_SEGMENT").getFirstDataMap();
        Assert.assertEquals("102", back.getString("FLIGHT_NUMBER"));
        Assert.assertEquals("ORY", back.getString("/B_LOCATION/LOCATION_CODE"));
        Assert.assertEquals("M", back.getString("/LIST_CABIN/LIST_RBD/RBD"));
    }

    @Test
    public void theSearchIsKeptByABeanCreatedThroughItsLocalHome() throws Exception
    {
        RgCacheLocal bean = ((RgCacheLocalHome) s_context.lookup("RgCacheLocalHome")).create();
        DataList recommendations = bean.getSearchResults(request(), EmbeddedContainer.site()).getAsDataList("LIST_RECOMMENDATION");
        Assert.assertEquals(8, recommendations.size());
        Integer cheapest = recommendations.getFirstDataMap().getInteger("RECOMM_REF");
        Assert.assertEquals("ZA", bean.getCachedRecommendationAt(cheapest).getString("RECOMM_CARRIER"));
    }

    @Test
    public void aSearchOfTheDatesFollowsTheSearchAroundThemAndIsConverted() throws Exception
    {
        RgCache bean = EmbeddedContainer.home(s_context, "business.riogrande.ejb.RgCache", RgCacheHome.class).create();
        DataMap around = anytime(request(), 1);
        // the combinations of the days of both ranges, a page of them: the cheapest leaves the day before the date
        DataList aroundResults = bean.getSearchResults(around, EmbeddedContainer.site()).getAsDataList("LIST_RECOMMENDATION");
        Assert.assertEquals(25, aroundResults.size());
        Assert.assertTrue(DateUtils.isSameDay(bound("NCE", "PAR", 29).getDate("B_DATE"),
            aroundResults.getFirstDataMap().getDate("/REQUESTED_SEGMENT/LIST_FLIGHT/B_DATE")));
        DataMap dates = anytime(request(), 0);
        DataMap result = bean.getNewSearchResults(dates, EmbeddedContainer.site(), new MPtoTSFDOutputConverter(), new DictionaryList());
        DataMap cheapest = result.getAsDataList("LIST_RECOMMENDATION").getFirstDataMap();
        Assert.assertEquals("AIR", cheapest.getString("TYPE"));
        Assert.assertEquals(302.6, ((Number) cheapest.get("/TRIP_PRICE/TOTAL_AMOUNT")).doubleValue(), 0.001);
        // the use case ends there: a third search is refused
        DataMap again = bean.getNewSearchResults(dates, EmbeddedContainer.site());
        Assert.assertEquals(11005, again.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("/SUBERROR/NUMBER").intValue());
    }

    @Test
    public void aSearchOfDatesOutsideTheSearchAroundThemIsRefusedAndTheCorrectedOneFollows() throws Exception
    {
        RgCache bean = EmbeddedContainer.home(s_context, "business.riogrande.ejb.RgCache", RgCacheHome.class).create();
        DataMap around = anytime(request(), 1);
        DataMap outside = anytime(request(), 0);
        DataMap dates = anytime(request(), 0);
        for (int i = 0; i < 2; i++)
        {
            DataMap bound = outside.getAsDataList("LIST_DESTINATION_EJB").getDataMapAt(i);
            bound.put("B_DATE", DateUtils.addDays(bound.getDate("B_DATE"), 10));
        }
        bean.getSearchResults(around, EmbeddedContainer.site());
        // dates ten days after the search around them are refused, and the search of the dates themselves still follows
        DataMap refused = bean.getNewSearchResults(outside, EmbeddedContainer.site());
        Assert.assertEquals(11006, refused.getAsDataList("LIST_MSG").getFirstDataMap().getInteger("/SUBERROR/NUMBER").intValue());
        DataList recommendations = bean.getNewSearchResults(dates, EmbeddedContainer.site()).getAsDataList("LIST_RECOMMENDATION");
        Assert.assertNotNull(recommendations);
        Assert.assertFalse(recommendations.isEmpty());
    }
}
