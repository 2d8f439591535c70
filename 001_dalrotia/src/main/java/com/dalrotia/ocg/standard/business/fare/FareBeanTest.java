package com.dalrotia.ocg.standard.business.fare;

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
 * J12: an itinerary priced through the Fare bean deployed in the container, by informative
 * pricing without PNR answered by the reservation-system stand-in.
 */
public class FareBeanTest
{
    private static Context s_context;

    private static Fare s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void itineraryIsPricedFromTheFaresOfTheReservationSystem() throws Exception
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 30);
        DataMap seats = EmbeddedContainer.map("RBD", "Y");
        seats.put("STATUS", "9");
        DataMap cabin = EmbeddedContainer.map("CABIN", "E");
        cabin.put("LIST_RBD", EmbeddedContainer.list(seats));
        DataMap segment = EmbeddedContainer.map("B_LOCATION", EmbeddedContainer.map("LOCATION_CODE", "LGW"));
        segment.put("E_LOCATION", EmbeddedContainer.map("LOCATION_CODE", "DUB"));
        segment.put("B_DATE", date.getTime());
        segment.put("E_DATE", date.getTime());
        segment.put("AIRLINE", EmbeddedContainer.map("CODE", "BA"));
        segment.put("FLIGHT_NUMBER", "8080");
        segment.put("LIST_CABIN", EmbeddedContainer.list(cabin));
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("CABIN", "E");
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"))));
        request.put("LIST_ITINERARY", EmbeddedContainer.list(EmbeddedContainer.map("ELEMENT", EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(segment)))));

        DataMap reply = s_bean.processFare(request, s_site);

        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        DataMap fare = reply.getDataMap("TRIP_FARE");
        DataMap price = fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        Assert.assertEquals("180.0", price.getString("AMOUNT_WITHOUT_TAX"));
        Assert.assertEquals("26.4", price.getString("TAX"));
        Assert.assertEquals("206.4", price.getString("TOTAL_AMOUNT"));
        Assert.assertEquals("GBP", price.getDataMap("CURRENCY").getString("CODE"));
        DataMap pnr = fare.getAsDataList("LIST_PNR").getFirstDataMap();
        Assert.assertEquals("YFLBA", pnr.getAsDataList("LIST_RBD").getFirstDataMap().getString("FARE_BASIS"));
    }
}
