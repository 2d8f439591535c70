/*
 * Boots the embedded container once for three tests. Each test creates a TravelShopper bean from
 * the same JNDI name and sends it a one-way Nice - Paris request for a date a month ahead. The
 * first is a low-fare search limited by the user's included airline, the second a MasterPricer
 * low-fare search, the third an avail-then-fare with a preferred flight. Requests are built as
 * nested DataMaps and DataLists, and the replies are checked for status, counts, amounts and
 * dictionary lookups.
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
 * The low-fare search of the LowFareTravelShopper bean under the display rule of the user's
 * preferences, which the test site sends to the Value Pricer of the Fare bean: only the
 * preferred airline's flights come back, in the fare-driven format with its dictionary. Also the
 * low-fare search of the MasterPricer (kept by the RgCache bean) and the rules-driven avail-then-fare.
 */
public class LowFareSearchBeanTest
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

    @Test
    public void onlyTheFlightsOfThePreferredAirlineComeBackWithTheirFare() throws Exception
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 30);
        // Thirty days after the run keeps the date in the future. The hour is set to six, and the
        // minutes and seconds are left as the clock gives them.
        date.set(Calendar.HOUR_OF_DAY, 6);
        DataMap destination = new DataMap();
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "PAR");
        destination.put("B_DATE", date.getTime());
        DataMap traveller = new DataMap();
        traveller.putSubDataMap("TRAVELLER_TYPE").put("CODE", "ADT");
        traveller.put("IS_PRIMARY_TRAVELLER", Boolean.TRUE);
        traveller.put("TRAVELLER_LOGIN", "SMITH");
        DataMap airline = new DataMap();
        airline.put("AIRLINE", "zb");
        DataMap request = new DataMap();
        request.put("TRIP_TYPE", "O");
        request.putSubDataList("LIST_DESTINATION").add(destination);
        request.putSubDataList("LIST_TRAVELLER").add(traveller);
        // The included airline is given in lower case as "zb", while the dictionary below is
        // expected to name the supplier "ZB".
        request.putSubDataMap("USER_PREFERENCES").putSubDataList("LIST_INCLUDED_AIRLINE").add(airline);
        TravelShopper bean = EmbeddedContainer.home(s_context, "business.travelshopper.availability.fare.bean.TravelShopper",
            TravelShopperHome.class).create();
        // The three null arguments are passed as they are; only the request and the site are
        // filled.
        DataMap result = bean.getLowFareSearchResults(request, null, null, EmbeddedContainer.site(), null);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataList recommendations = result.getAsDataList("LIST_RECOMMENDATION");
        Assert.assertEquals(1, recommendations.size());
        // The trip price below is compared through Float.valueOf by exact equality, with no
        // tolerance. The amount must therefore be the float nearest 229.8, which is 210.00 plus
        // 19.80.
        DataMap recommendation = recommendations.getFirstDataMap();
        // ZB's Y fare, 210.00, and 19.80 of tax
        Assert.assertEquals(Float.valueOf(229.8f), recommendation.getDataMap("TRIP_PRICE").get("AMOUNT"));
        DataMap segment = recommendation.getAsDataList("LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT")
            .getAsDataList("LIST_SEGMENT").getFirstDataMap();
        // the airline's only flight has no seats left in M
        Assert.assertEquals("Y", segment.getString("RBD"));
        DataMap dictionary = result.getDataMap("DICTIONARY");
        // The segment carries indexes, not names. CARRIER_ID selects the carrier in the
        // dictionary's LIST_CARRIER, and that carrier's SUPPLIER_ID selects the supplier in
        // LIST_SUPPLIER.
        DataMap carrier = dictionary.getAsDataList("LIST_CARRIER").getDataMapAt(segment.getInteger("CARRIER_ID").intValue());
        Assert.assertEquals("201", carrier.getString("CARRIER_NUMBER"));
        Assert.assertEquals("ZB", dictionary.getAsDataList("LIST_SUPPLIER")
            .getDataMapAt(carrier.getInteger("SUPPLIER_ID").intValue()).getString("CODE"));
    }

    /** @return a one way Nice - Paris for one adult, in a month */
    private static DataMap niceToParis(DataMap destination)
    {
        // Fills the given destination map in place and then wraps it in the request. A caller can
        // therefore seed it with extra keys first, as the avail-then-fare test does with its
        // flight preference.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 30);
        date.set(Calendar.HOUR_OF_DAY, 6);
        destination.put("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "PAR");
        destination.put("B_DATE", date.getTime());
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("LIST_DESTINATION", EmbeddedContainer.list(destination));
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE",
            EmbeddedContainer.map("CODE", "ADT"))));
        return request;
    }

    @Test
    public void theMasterPricerGivesEveryFlightOfEachFareCheapestFirst() throws Exception
    {
        TravelShopper bean = EmbeddedContainer.home(s_context, "business.travelshopper.availability.fare.bean.TravelShopper",
            TravelShopperHome.class).create();
        DataMap result = bean.getNewLowFareSearchResults(niceToParis(new DataMap()), EmbeddedContainer.site());
        // The whole reply serves as the failure message, so a failed status shows everything the
        // bean sent back.
        Assert.assertEquals(result.toString(), "SUCCESS", result.getString("TX_STATUS"));
        DataList recommendations = result.getAsDataList("LIST_RECOMMENDATION");
        // ZA in K on its flight with K seats (90.00 and 35.50 of tax), ZB in Y on its one flight, ZA in M and in Y on each
        // of its two flights (250.00 and 35.50 of tax)
        Assert.assertEquals(6, recommendations.size());
        // The list is ordered cheapest first. Index 0 is 90.00 plus 35.50, and index 5, the last
        // of six, is 250.00 plus 35.50.
        Assert.assertEquals(Float.valueOf(125.5f), recommendations.getDataMapAt(0).getDataMap("TRIP_PRICE").get("AMOUNT"));
        Assert.assertEquals(Float.valueOf(285.5f), recommendations.getDataMapAt(5).getDataMap("TRIP_PRICE").get("AMOUNT"));
    }

    @Test
    public void theRulesDrivenAvailThenFarePricesThePreferredFlight() throws Exception
    {
        DataMap flight = EmbeddedContainer.map("AIRLINE", "ZA");
        flight.put("FLIGHT_NUMBER", "105");
        flight.put("RBD", "M");
        // The preference list goes on the destination, so it applies to that bound: airline ZA,
        // flight 105, booking class M.
        DataMap request = niceToParis(EmbeddedContainer.map("LIST_FLIGHT_PREFERENCE", EmbeddedContainer.list(flight)));
        request.put("CABIN", "E");
        TravelShopper bean = EmbeddedContainer.home(s_context, "business.travelshopper.availability.fare.bean.TravelShopper",
            TravelShopperHome.class).create();
        DataMap reply = bean.processAvailThenFare(request, EmbeddedContainer.site());
        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        // CREATION_MODE is compared with the boxed Integer 40, so a Long of the same value would
        // not match.
        Assert.assertEquals(Integer.valueOf(40), reply.getInteger("CREATION_MODE"));
        // TOTAL_AMOUNT is read as text, so the expected "155.5" (120 plus 35.50) must match with
        // no trailing zero.
        DataMap price = reply.getDataMap("TRIP_FARE").getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        // Nice - Charles de Gaulle in M: 120 and its tax
        Assert.assertEquals("155.5", price.getString("TOTAL_AMOUNT"));
    }
}
