package com.dalrotia.ocg.standard.business.flexpricer.ejb;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A FlexPricer search with a promotion code through the FlexPricer bean deployed in the container:
 * the code is checked with the promotion fares server (its stand-in) of the test site.
 */
public class FlexPricerPromotionBeanTest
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
        DataMap request = FlexPricerSearchBeanTest.request("NCE", "PAR");
        request.put("LIST_PRICING_OPTIONS", EmbeddedContainer.list(EmbeddedContainer.map("PROMOTION_CODE", code)));
        request.put("TRAVEL_SPONSOR", EmbeddedContainer.map("IS_TRAVELLING", Boolean.FALSE));
        DataMap result = s_bean.processFlexPricerAvailability(request, EmbeddedContainer.site());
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
        Assert.assertFalse(weekend.toString(), weekend.isThere("CORPORATE"));
        Assert.assertEquals("RTWEEKEND is for return trips only", weekend.getString("/MESSAGE/TEXT"));
    }
}
