/*
 * Prices one flight for two adults, the first of them the travel sponsor with an award account,
 * and checks the miles the pricing reply carries. boot turns redemption booking on through a site
 * parameter before the bean is created, and close clears a configuration system property before it
 * closes the context. Each test builds its own request and reads the site context on each call.
 */
package com.dalrotia.ocg.standard.business.fare;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * An itinerary priced through the Fare bean deployed in the container with the miles it costs:
 * the site shows the redemption cost of a pricing, asked of the open connector miles calculator
 * (its stand-in) for the travel sponsor's account. Redemption booking is on for this class only,
 * as the test site's other pricings carry no travel sponsor.
 */
public class FareBeanMilesJobsTest
{
    private static Context s_context;

    private static Fare s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // Set before the bean is created and before any pricing in this class runs.
        EmbeddedContainer.siteParameter("SITE_ALLOW_REDEM_BOOKING", "true");
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        // System properties are JVM-wide, so this one is removed rather than left behind for test
        // classes run later in the same JVM.
        System.clearProperty(ConfigurationFactory.INITIALIZATION_CLASS_PROPERTY);
        s_context.close();
    }

    /** @return the pricing request of a flight for two adults, the first of them the travel sponsor with an award account */
    private static DataMap request(String from, String to, String airline, String flight)
    {
        // Both travellers are ADT on a single Y segment; the sponsor below has type ADT and is
        // marked as travelling.
        DataMap request = FareBeanTest.request("O", new String[] {"ADT", "ADT"}, EmbeddedContainer.map("ELEMENT",
            EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(FareBeanTest.segment(from, to, airline, flight, 40, 12, "Y")))));
        DataMap account = EmbeddedContainer.map("AWARD_ACCOUNT_NUMBER", "55443322");
        account.put("AWARD_ACCOUNT_LEVEL", "SILVER");
        DataMap sponsor = EmbeddedContainer.map("AWARD_ACCOUNT", account);
        sponsor.put("IS_TRAVELLING", Boolean.TRUE);
        sponsor.put("TYPE", "ADT");
        request.put("TRAVEL_SPONSOR", sponsor);
        return request;
    }

    @Test
    public void thePricingGivesTheMilesOfTheTripAndOfEachTraveller() throws Exception
    {
        DataMap reply = s_bean.processFare(request("NCE", "CDG", "ZA", "105"), EmbeddedContainer.site());

        // The message list is the failure text, so a refused pricing shows its reason.
        Assert.assertEquals(String.valueOf(reply.get("LIST_MSG")), "SUCCESS", reply.getString("TX_STATUS"));
        Assert.assertEquals("OK", reply.getAsDataList("LIST_REDEMPTION").getFirstDataMap().getString("/ADDITIONAL_INFORMATION/MILES_OPEN_CONNECTOR_STATUS"));
        // 7500 miles from Nice to Paris for each of the two adults
        DataMap fare = reply.getDataMap("TRIP_FARE");
        // The trip costs 15000 miles, which is 7500 for each of the two adults.
        Assert.assertEquals("15000", fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap().getString("MILES_COST"));
        DataMap adults = fare.getAsDataList("LIST_PNR").getFirstDataMap().getAsDataList("LIST_TRAVELLER_TYPE").getFirstDataMap();
        Assert.assertEquals("7500", adults.getAsDataList("LIST_TRAVELLER_PRICE").getFirstDataMap().getString("MILES_COST"));
    }

    @Test
    public void aTripTheMilesServiceRefusesIsPricedWithAWarning() throws Exception
    {
        // Flight BA 8080 from LGW to DUB is one the miles service refuses.
        DataMap reply = s_bean.processFare(request("LGW", "DUB", "BA", "8080"), EmbeddedContainer.site());

        // the site only warns of a failure of the miles service
        Assert.assertEquals(String.valueOf(reply.get("LIST_MSG")), "SUCCESS", reply.getString("TX_STATUS"));
        // The pricing still succeeds; the refusal shows only as status KO here and as a first
        // message of type W, number 7067.
        Assert.assertEquals("KO", reply.getAsDataList("LIST_REDEMPTION").getFirstDataMap().getString("/ADDITIONAL_INFORMATION/MILES_OPEN_CONNECTOR_STATUS"));
        DataMap warning = reply.getAsDataList("LIST_MSG").getFirstDataMap();
        Assert.assertEquals("W", warning.getString("TYPE"));
        Assert.assertEquals(Integer.valueOf(7067), warning.getInteger("NUMBER"));
    }
}
