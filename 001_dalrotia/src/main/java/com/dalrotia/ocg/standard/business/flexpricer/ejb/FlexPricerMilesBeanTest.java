package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A FlexPricer search converted to miles through the FlexPricer bean deployed in the container:
 * the test site asks the standard award miles of the search of the EBMS service (its stand-in).
 */
public class FlexPricerMilesBeanTest
{
    private static Context s_context;

    private static FlexPricer s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            FlexPricerHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void theSearchGivesTheAwardMilesOfTheEbmsService() throws Exception
    {
        DataMap request = FlexPricerSearchBeanTest.request("NCE", "PAR");
        request.put("LIST_PRICING_OPTIONS", EmbeddedContainer.list(EmbeddedContainer.map("CONVERT_TO_MILES", Boolean.TRUE)));
        DataMap account = EmbeddedContainer.map("AWARD_ACCOUNT_NUMBER", "ZAS 123 456");
        account.put("AWARD_ACCOUNT_LEVEL", "SILVER");
        DataMap sponsor = EmbeddedContainer.map("IS_TRAVELLING", Boolean.TRUE);
        sponsor.put("TYPE", "ADT");
        sponsor.put("AWARD_ACCOUNT", account);
        request.put("TRAVEL_SPONSOR", sponsor);

        DataMap result = s_bean.processFlexPricerAvailability(request, EmbeddedContainer.site());

        Assert.assertEquals(result.toString(), "SUCCESS", result.getString("TX_STATUS"));
        DataList miles = result.getAsDataList("LIST_PANEL").getFirstDataMap().getDataMap("SEARCH_DATA")
            .getAsDataList("LIST_ITINERARY_MILES_COST");
        Map<String, String> cabins = new HashMap<String, String>();
        for (int i = 0; i < miles.size(); i++)
        {
            cabins.put(miles.getDataMapAt(i).getString("ITINERARY_FARE_FAMILY"), miles.getDataMapAt(i).getString("ITINERARY_MILES_COST"));
        }
        // the sponsor's award one way in economy, and twice as much in business
        Assert.assertEquals(cabins.toString(), "7500", cabins.get("M"));
        Assert.assertEquals("15000", cabins.get("C"));
    }
}
