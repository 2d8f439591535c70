/*
 * Boots the embedded container once and sends a TravelShopper bean a one-way web fares search for
 * two adults and an infant between two decoded locations. The reply must show a successful status,
 * nothing left to poll and three recommendations. It also checks the price and currency of the
 * first recommendation, the group of the third, and the first supplier name in the dictionary.
 */
package com.dalrotia.ocg.standard.business.travelshopper.availability.fare.bean;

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
 * The web fares search of the LowFareTravelShopper bean, answered by the Webfare service's
 * stand-in: each web fare of the city pair, priced for the adults (the infant goes free), its
 * carrier named as the site names it.
 */
public class WebFaresSearchBeanTest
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

    /**
     * Wraps the code in a one-entry LIST_DECODED_LOCATION list, the location form this search
     * reads.
     */
    private static DataMap location(String code)
    {
        DataMap decoded = new DataMap();
        decoded.put("LOCATION_CODE", code);
        DataMap location = new DataMap();
        location.add("LIST_DECODED_LOCATION", decoded);
        return location;
    }

    /**
     * Builds a traveller whose type holds only its code, such as ADT or INF.
     */
    private static DataMap traveller(String type)
    {
        DataMap travellerType = new DataMap();
        travellerType.put("CODE", type);
        DataMap traveller = new DataMap();
        traveller.put("TRAVELLER_TYPE", travellerType);
        return traveller;
    }

    @Test
    public void theWebFaresOfTheCityPairArePricedForTheAdults() throws Exception
    {
        DataMap destination = new DataMap();
        destination.put("B_LOCATION", location("NCE"));
        destination.put("E_LOCATION", location("LGW"));
        Calendar departure = Calendar.getInstance();
        departure.set(2030, Calendar.JUNE, 15, 9, 0);
        destination.put("B_DATE", departure.getTime());
        DataMap request = new DataMap();
        request.add("LIST_DESTINATION", destination);
        request.add("LIST_TRAVELLER", traveller("ADT"));
        // Each add appends another traveller, so the list holds the two adults and then the
        // infant.
        request.add("LIST_TRAVELLER", traveller("ADT"));
        request.add("LIST_TRAVELLER", traveller("INF"));
        request.put("TRIP_TYPE", "O");
        TravelShopper bean = EmbeddedContainer.home(s_context, "business.travelshopper.availability.fare.bean.TravelShopper",
            TravelShopperHome.class).create();
        DataMap output = bean.getWebFaresResults(request, EmbeddedContainer.site());
        Assert.assertEquals("SUCCESS", output.getString("TX_STATUS"));
        // The whole answer is expected from this one call: WEBFARES_INFO tells the caller to stop
        // polling.
        Assert.assertEquals(Boolean.TRUE, output.getDataMap("WEBFARES_INFO").getBoolean("STOP_POLLING"));
        DataList recommendations = output.getAsDataList("LIST_RECOMMENDATION");
        Assert.assertEquals(3, recommendations.size());
        DataMap first = recommendations.getDataMapAt(0);
        // 99.98 is two adult prices of 49.99 with nothing added for the infant. It is compared
        // within 0.001 because the amount is a float.
        Assert.assertEquals(99.98f, first.getDataMap("LIST_TRIP_PRICE").getFloat("AMOUNT").floatValue(), 0.001f);
        Assert.assertEquals("EUR", first.getString("CURRENCY_CODE"));
        // The third recommendation, at index 2, belongs to the ZBWEB group.
        Assert.assertEquals("ZBWEB", recommendations.getDataMapAt(2).getString("GROUP"));
        Assert.assertEquals("Test Air One", output.getDataMap("DICTIONARY").getDataList("LIST_SUPPLIER").getDataMapAt(0).getString("NAME"));
    }
}
