/*
 * Prices one itinerary under each compliant rule sent with it, through processMultipleFare, and
 * checks each rule's fare, price and mini rule in the reply. itinerary builds the one-segment NCE
 * to ORY flight with seats in the classes given. rule wraps the same flight, limited to one class,
 * with a rule id and a fare command id. The request offers every class and each rule narrows it,
 * so the fare basis and price of a reply show which rule priced it. The second test repeats the
 * pricing of two rules to catch replies mixed between rules.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Multiple fares: one itinerary priced under each compliant rule of the request through the Fare
 * bean deployed in the container, in a temporary ticketing conversation answered by the
 * reservation-system stand-in.
 */
public class FareBeanMultipleFaresTest
{
    private static Context s_context;

    private static Fare s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the itinerary NCE-ORY on ZA101, with the seats of the classes given */
    static DataList itinerary(String... rbds)
    {
        // Departs 30 days ahead at 07:00 and lands 85 minutes later, at 08:25.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 30);
        date.set(Calendar.HOUR_OF_DAY, 7);
        date.set(Calendar.MINUTE, 0);
        DataList seats = new DataList();
        // One seat entry per class, each with status "9"; with no class given, the cabin's
        // LIST_RBD is empty.
        for (String rbd : rbds)
        {
            DataMap seat = EmbeddedContainer.map("RBD", rbd);
            seat.put("STATUS", "9");
            seats.add(seat);
        }
        DataMap cabin = EmbeddedContainer.map("CABIN", "E");
        cabin.put("LIST_RBD", seats);
        // the locations as availability gives them, with their city and country
        DataMap origin = EmbeddedContainer.map("LOCATION_CODE", "NCE");
        origin.put("CITY_CODE", "NCE");
        origin.put("COUNTRY_CODE", "FR");
        DataMap destination = EmbeddedContainer.map("LOCATION_CODE", "ORY");
        destination.put("CITY_CODE", "PAR");
        destination.put("COUNTRY_CODE", "FR");
        DataMap segment = EmbeddedContainer.map("B_LOCATION", origin);
        segment.put("E_LOCATION", destination);
        segment.put("B_DATE", date.getTime());
        date.add(Calendar.MINUTE, 85);
        segment.put("E_DATE", date.getTime());
        segment.put("AIRLINE", EmbeddedContainer.map("CODE", "ZA"));
        segment.put("FLIGHT_NUMBER", "101");
        segment.put("LIST_CABIN", EmbeddedContainer.list(cabin));
        // One itinerary element holding one segment, wrapped in a list, as LIST_ITINERARY expects.
        return EmbeddedContainer.list(EmbeddedContainer.map("ELEMENT", EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(segment))));
    }

    /** @return a compliant rule: the itinerary in the class given, priced by the first fare command */
    static DataMap rule(int id, String rbd)
    {
        // The rule's itinerary carries only the one class, so the rule can be priced only in it.
        DataMap rule = EmbeddedContainer.map("LIST_ITINERARY", itinerary(rbd));
        rule.put("AIR_RULE_ID", Integer.valueOf(id));
        // Every rule is priced by fare command 1.
        rule.put("LIST_PRICE_BY_INPUT", EmbeddedContainer.list(EmbeddedContainer.map("FARE_COMMAND_ID", Integer.valueOf(1))));
        return rule;
    }

    @Test
    public void theItineraryIsPricedUnderTheRule() throws Exception
    {
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("CABIN", "E");
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"))));
        // The request offers Y and M, but rule 7 allows M only.
        request.put("LIST_ITINERARY", itinerary("Y", "M"));
        request.put("LIST_RULE_COMPLIANT", EmbeddedContainer.list(rule(7, "M")));

        DataMap reply = s_bean.processMultipleFare(request, EmbeddedContainer.site());

        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        DataMap fare = reply.getAsDataList("LIST_TRIP_FARE").getFirstDataMap();
        Assert.assertEquals("7", fare.getString("AIR_RULE_ID"));
        // M gives fare basis MOWFR.
        Assert.assertEquals("MOWFR", fare.getAsDataList("LIST_PNR").getFirstDataMap().getAsDataList("LIST_RBD")
            .getFirstDataMap().getString("FARE_BASIS"));
        DataMap price = fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        // 120.0 without tax plus 35.5 of tax makes 155.5 in total, in EUR; amounts come back as
        // the strings of decimal numbers.
        Assert.assertEquals("120.0", price.getString("AMOUNT_WITHOUT_TAX"));
        Assert.assertEquals("35.5", price.getString("TAX"));
        Assert.assertEquals("155.5", price.getString("TOTAL_AMOUNT"));
        Assert.assertEquals("EUR", price.getDataMap("CURRENCY").getString("CODE"));
    }

    @Test
    public void eachRuleKeepsItsOwnPriceAndTheMiniRuleOfItsFareBasis() throws Exception
    {
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("CABIN", "E");
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"))));
        request.put("LIST_ITINERARY", itinerary("Y", "M"));
        // Rule 3 in M and rule 4 in Y, for site TESTTEST in language GB, which the mini rule
        // lookup of each fare basis uses.
        request.put("LIST_RULE_COMPLIANT", EmbeddedContainer.list(rule(3, "M"), rule(4, "Y")));
        request.put("SITE", "TESTTEST");
        request.put("LANGUAGE", "GB");
        // the rules run in parallel: a price written on another rule's travellers shows within a few runs
        for (int run = 0; run < 8; run++)
        {
            // Each run sends a fresh clone, so the request built here is never itself handed to
            // the bean.
            DataMap reply = s_bean.processMultipleFare((DataMap) request.clone(), EmbeddedContainer.site());

            DataList fares = reply.getAsDataList("LIST_TRIP_FARE");
            // Both rules must give a fare on every run.
            Assert.assertEquals(reply.toString(), 2, fares.size());
            for (int i = 0; i < fares.size(); i++)
            {
                DataMap fare = fares.getDataMapAt(i);
                // The rule id tells which fare is which, so the loop does not rely on the order of
                // the fares.
                boolean m = "3".equals(fare.getString("AIR_RULE_ID"));
                DataMap rbd = fare.getAsDataList("LIST_PNR").getFirstDataMap().getAsDataList("LIST_RBD").getFirstDataMap();
                Assert.assertEquals(m ? "MOWFR" : "YOWFR", rbd.getString("FARE_BASIS"));
                // Rule 3 must total 155.5 and rule 4 must total 285.5; a price taken from the
                // other rule fails here.
                Assert.assertEquals(m ? "155.5" : "285.5", fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap().getString("TOTAL_AMOUNT"));
                // the mini rule of the fare basis: the site's own, or the one of the community above it
                DataMap rule = fare.getAsDataList("LIST_SEGMENT_INFO").getFirstDataMap().getAsDataList("LIST_FARE_RULE").getFirstDataMap();
                Assert.assertEquals(m ? "SAVER" : "FLEX", rule.getString("CODE"));
                Assert.assertEquals(m ? "TESTTEST" : "XDEFXDEF", rule.getString("RULE_COMMUNITY"));
            }
        }
    }
}
