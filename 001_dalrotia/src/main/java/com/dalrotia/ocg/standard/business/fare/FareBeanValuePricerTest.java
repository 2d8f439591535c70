/*
 * Runs a low-fare search from Nice to Paris through the Fare bean's processValuePricer and checks
 * the recommendations' order, booking classes and prices. The request is a DataMap with one
 * destination 30 days out and one primary adult traveller. Recommendations come back cheapest
 * first, so index 0 and index 2 are the cheapest and dearest of the three.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * A Value Pricer low-fare search through the Fare bean deployed in the container, answered by
 * the reservation-system stand-in.
 */
public class FareBeanValuePricerTest
{
    private static Context s_context;

    private static Fare s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class)
            .create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void theFlightsOfTheCityPairComeBackCheapestFirstEachInItsCheapestClassWithSeats() throws Exception
    {
        // Departure 30 days from now at hour 6; minutes and seconds are those of the current time.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 30);
        date.set(Calendar.HOUR_OF_DAY, 6);
        DataMap destination = new DataMap();
        // Locations go in as plain codes here, not as maps with a LOCATION_CODE.
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "PAR");
        destination.put("B_DATE", date.getTime());
        DataMap traveller = new DataMap();
        // putSubDataMap creates the nested map and returns it, so CODE lands inside
        // TRAVELLER_TYPE.
        traveller.putSubDataMap("TRAVELLER_TYPE").put("CODE", "ADT");
        traveller.put("IS_PRIMARY_TRAVELLER", Boolean.TRUE);
        traveller.put("TRAVELLER_LOGIN", "SMITH");
        DataMap request = new DataMap();
        request.put("TRIP_TYPE", "O");
        // putSubDataList creates the list under the key and returns it for the add.
        request.putSubDataList("LIST_DESTINATION").add(destination);
        request.putSubDataList("LIST_TRAVELLER").add(traveller);
        DataMap result = s_bean.processValuePricer(request, s_site);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataList recommendations = result.getAsDataList("LIST_RECOMMENDATION");
        // One recommendation for each of the three flights.
        Assert.assertEquals(3, recommendations.size());
        DataMap cheapest = recommendations.getFirstDataMap();
        DataMap segment = cheapest.getAsDataList("LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT")
            .getAsDataList("LIST_SEGMENT").getFirstDataMap();
        // only flight 105 has seats left in K
        Assert.assertEquals("105", segment.getString("FLIGHT_NUMBER"));
        DataMap pnr = cheapest.getAsDataList("LIST_PNR").getFirstDataMap();
        Assert.assertEquals("K", pnr.getAsDataList("LIST_RBD").getFirstDataMap().getString("RBD"));
        DataMap price = pnr.getAsDataList("LIST_PNR_PRICE").getFirstDataMap();
        // Float.equals is exact, so the reply must hold these as Float; 125.5 less 35.5 of tax
        // leaves 90.0.
        Assert.assertEquals(Float.valueOf(125.5f), price.get("TOTAL_AMOUNT"));
        Assert.assertEquals(Float.valueOf(35.5f), price.get("TAX"));
        // flight 201 has no seats left in M: it comes last, in Y at its airline's fare (ZB: 210.00 and 19.80 of tax)
        DataMap last = recommendations.getDataMapAt(2).getAsDataList("LIST_PNR").getFirstDataMap();
        Assert.assertEquals("Y", last.getAsDataList("LIST_RBD").getFirstDataMap().getString("RBD"));
        // 210.00 plus 19.80 gives 229.8.
        Assert.assertEquals(Float.valueOf(229.8f), last.getAsDataList("LIST_PNR_PRICE").getFirstDataMap().get("TOTAL_AMOUNT"));
    }
}
