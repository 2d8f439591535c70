/*
 * Sends Nice to Paris searches through one shared FlexPricer bean, with pricing options that make
 * the bean consult outside services of the test site. The promotion helper adds a promotion code
 * and a sponsor who is not travelling, then returns the PROMOTION_FARES map of the first promotion
 * info. The miles test adds a travelling sponsor with an award account. It then collects the miles
 * cost of each fare family from the search data of the first panel.
 */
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
 * FlexPricer searches through the FlexPricer bean deployed in the container that reach the outside
 * services of the test site (their stand-ins): a promotion code checked with the promotion fares
 * server, a search converted to miles with the award miles of the EBMS service.
 */
public class FlexPricerOutsideServicesBeanTest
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

    /** @return the promotion that the search with the code gives */
    private static DataMap promotion(String code) throws Exception
    {
        // The base search is one way, which is why the return-trip promotion checked below is
        // refused.
        DataMap request = FlexPricerSearchBeanTest.request("NCE", "PAR");
        request.put("LIST_PRICING_OPTIONS", EmbeddedContainer.list(EmbeddedContainer.map("PROMOTION_CODE", code)));
        request.put("TRAVEL_SPONSOR", EmbeddedContainer.map("IS_TRAVELLING", Boolean.FALSE));
        DataMap result = s_bean.processFlexPricerAvailability(request, EmbeddedContainer.site());
        // The whole result serves as the assertion message, so a failure shows what the bean
        // answered.
        Assert.assertEquals(result.toString(), "SUCCESS", result.getString("TX_STATUS"));
        return result.getAsDataList("LIST_PROMOTION_INFO").getFirstDataMap().getDataMap("PROMOTION_FARES");
    }

    /** The fares of a promotion are searched under its account code; a return-trip promotion is refused one way. */
    @Test
    public void thePromotionOfTheCodeComesWithTheSearch() throws Exception
    {
        DataMap spring = promotion("SPRING27");
        Assert.assertEquals(spring.toString(), "PRMSPR27", spring.getString("/CORPORATE/CODE"));
        Assert.assertEquals("Spring fares to the Riviera", spring.getString("/MESSAGE/TEXT"));

        DataMap weekend = promotion("RTWEEKEND");
        // A refused promotion carries only its message, with no corporate code to search under.
        Assert.assertFalse(weekend.toString(), weekend.isThere("CORPORATE"));
        Assert.assertEquals("RTWEEKEND is for return trips only", weekend.getString("/MESSAGE/TEXT"));
    }

    @Test
    public void theSearchGivesTheAwardMilesOfTheEbmsService() throws Exception
    {
        DataMap request = FlexPricerSearchBeanTest.request("NCE", "PAR");
        request.put("LIST_PRICING_OPTIONS", EmbeddedContainer.list(EmbeddedContainer.map("CONVERT_TO_MILES", Boolean.TRUE)));
        // The account number and level go inside the sponsor, who is marked as travelling and
        // typed ADT.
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
            // Costs are keyed by fare family, so a family listed twice keeps only the cost of its
            // last entry. The costs stay strings, so the checks below compare text.
            cabins.put(miles.getDataMapAt(i).getString("ITINERARY_FARE_FAMILY"), miles.getDataMapAt(i).getString("ITINERARY_MILES_COST"));
        }
        // the sponsor's award one way in economy, and five times as much in business
        Assert.assertEquals(cabins.toString(), "250", cabins.get("M"));
        // 1250 is five times the 250 of economy.
        Assert.assertEquals("1250", cabins.get("C"));
    }
}
