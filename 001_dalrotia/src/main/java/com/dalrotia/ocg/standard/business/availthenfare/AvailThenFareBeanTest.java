/*
 * Prices one preferred flight through the AvailThenFare bean in the embedded container. request
 * builds a one-way NCE-PAR economy search for one adult that names ZA 105 in a chosen class. Each
 * test sends it to one of the two bean methods and reads TRIP_FARE. The first test checks the
 * segment, the price split and the fare basis for class Y; the second checks the total and the
 * fare basis for class M.
 */
package com.dalrotia.ocg.standard.business.availthenfare;

import java.util.Calendar;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The availability of a preferred flight, then the pricing of it in its class, through the
 * AvailThenFare bean deployed in the container, which calls the AirAvailability and Fare beans; the
 * conditions variant prices it the same way.
 */
public class AvailThenFareBeanTest
{
    private static Context s_context;

    private static AvailThenFare s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // The lookup name here is the short business.availthenfare form, unlike the full package
        // names of the availability and converter tests.
        s_bean = EmbeddedContainer.home(s_context, "business.availthenfare.AvailThenFare", AvailThenFareHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the request of flight ZA 105 from Nice to Paris in 30 days, in the class, for an adult */
    private static DataMap request(String rbd)
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 30);
        // Only the hour is set, to 06:00; minutes and seconds stay those of the current time.
        date.set(Calendar.HOUR_OF_DAY, 6);
        DataMap flight = EmbeddedContainer.map("AIRLINE", "ZA");
        flight.put("FLIGHT_NUMBER", "105");
        flight.put("RBD", rbd);
        DataMap destination = EmbeddedContainer.map("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "PAR");
        destination.put("B_DATE", date.getTime());
        // LIST_FLIGHT_PREFERENCE carries airline ZA, flight 105 and the class passed in, which is
        // the class both tests price.
        destination.put("LIST_FLIGHT_PREFERENCE", EmbeddedContainer.list(flight));
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("CABIN", "E");
        request.put("LIST_DESTINATION", EmbeddedContainer.list(destination));
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"))));
        return request;
    }

    @Test
    public void preferredFlightIsPricedInItsClass() throws Exception
    {
        DataMap reply = s_bean.processAvailThenFare(request("Y"), s_site);
        // reply.toString() is the failure message, so a non-SUCCESS status shows the whole reply.
        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        DataMap fare = reply.getDataMap("TRIP_FARE");
        DataMap segment = fare.getAsDataList("LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT")
            .getAsDataList("LIST_SEGMENT").getFirstDataMap();
        Assert.assertEquals("105", segment.getString("FLIGHT_NUMBER"));
        // The search asks for city PAR, but the priced segment must land at CDG, read from
        // LOCATION_CODE.
        Assert.assertEquals("CDG", segment.getDataMap("E_LOCATION").getString("LOCATION_CODE"));
        DataMap price = fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        // Amounts come back as strings: 250.0 + 35.5 of tax = 285.5, in EUR.
        Assert.assertEquals("250.0", price.getString("AMOUNT_WITHOUT_TAX"));
        Assert.assertEquals("35.5", price.getString("TAX"));
        Assert.assertEquals("285.5", price.getString("TOTAL_AMOUNT"));
        Assert.assertEquals("EUR", price.getDataMap("CURRENCY").getString("CODE"));
        DataMap pnr = fare.getAsDataList("LIST_PNR").getFirstDataMap();
        // YOWFR is the fare basis expected for class Y; the conditions test expects MOWFR for M,
        // at 155.5 in total.
        Assert.assertEquals("YOWFR", pnr.getAsDataList("LIST_RBD").getFirstDataMap().getString("FARE_BASIS"));
    }

    @Test
    public void theConditionsOfThePreferredFlightArePricedInItsClass() throws Exception
    {
        DataMap reply = s_bean.processAvailThenFareConditions(request("M"), s_site);
        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        DataMap fare = reply.getDataMap("TRIP_FARE");
        Assert.assertEquals("155.5", fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap().getString("TOTAL_AMOUNT"));
        Assert.assertEquals("MOWFR", fare.getAsDataList("LIST_PNR").getFirstDataMap().getAsDataList("LIST_RBD")
            .getFirstDataMap().getString("FARE_BASIS"));
    }
}
