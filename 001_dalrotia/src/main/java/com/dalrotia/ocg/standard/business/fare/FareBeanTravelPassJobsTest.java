/*
 * Prices a trip by travel pass through the Fare bean's processTPTPCFare and checks both the priced
 * amounts and the refusals. request builds a one-way Nice to Paris flight 45 days out for one
 * adult per surname, with the given amounts in EUR and a pass corporate id. options links the pass
 * product to the segment and one account to each traveller by position. The request's travellers
 * and the options' accounts must therefore be given in the same order and number. A success yields
 * a trip fare whose per-traveller total includes the product fee; a failure yields FAIL and a
 * numbered message.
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
 * Travel-pass faring through the Fare bean deployed in the container: the pass accounts of the
 * travellers are checked by the TPC system (its stand-in), whose pass fare prices the trip.
 */
public class FareBeanTravelPassJobsTest
{
    private static Context s_context;

    private static Fare s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // Created once in boot and shared by both tests.
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /** @return the request of a FlexPricer recommendation NCE-CDG on ZA311 in Y for the travellers, priced by pass */
    private static DataMap request(String... surnames)
    {
        // The flight leaves 45 days from now at hour 9; minutes and seconds stay those of the
        // current time.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, 45);
        date.set(Calendar.HOUR_OF_DAY, 9);
        DataMap cabin = EmbeddedContainer.map("CABIN", "E");
        cabin.put("LIST_RBD", EmbeddedContainer.list(EmbeddedContainer.map("RBD", "Y")));
        DataMap segment = EmbeddedContainer.map("B_LOCATION", EmbeddedContainer.map("LOCATION_CODE", "NCE"));
        segment.put("E_LOCATION", EmbeddedContainer.map("LOCATION_CODE", "CDG"));
        segment.put("B_DATE", date.getTime());
        // Calendar.getTime returns a new Date, so moving the calendar 95 minutes on does not
        // change the departure already stored.
        date.add(Calendar.MINUTE, 95);
        segment.put("E_DATE", date.getTime());
        segment.put("AIRLINE", EmbeddedContainer.map("CODE", "ZA"));
        segment.put("FLIGHT_NUMBER", "311");
        segment.put("LIST_CABIN", EmbeddedContainer.list(cabin));
        DataList travellers = new DataList();
        // One adult per surname, in the order given; options matches accounts to travellers by
        // that order.
        for (String surname : surnames)
        {
            DataMap traveller = EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"));
            traveller.put("FIRST_NAME", "ALEX");
            traveller.put("LAST_NAME", surname);
            travellers.add(traveller);
        }
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("CABIN", "E");
        request.put("CREATION_MODE", Integer.valueOf(20));
        // Amounts go in as strings with two decimals; the reply gives them back as 134.0 and 16.8.
        request.put("TRIP_PRICE_AMOUNT", "134.00");
        request.put("TRIP_TAX", "16.80");
        request.put("TRIP_PRICE_CURRENCY", "EUR");
        request.put("LIST_TRAVELLER", travellers);
        request.put("LIST_ITINERARY", EmbeddedContainer.list(EmbeddedContainer.map("ELEMENT",
            EmbeddedContainer.map("LIST_SEGMENT", EmbeddedContainer.list(segment)))));
        // Prices by the pass of corporate id 7 instead of by a fare.
        request.put("LIST_PRICE_BY_INPUT", EmbeddedContainer.list(EmbeddedContainer.map("PASS_CORPORATE_ID", Integer.valueOf(7))));
        return request;
    }

    /** @return the pass options: the product of the segment, the account of each traveller in turn */
    private static DataMap options(String product, String... accounts)
    {
        DataMap segment = EmbeddedContainer.map("PRODUCT_TYPE", "TPC");
        segment.put("PRODUCT_NAME", product);
        DataList travellers = new DataList();
        for (int i = 0; i < accounts.length; i++)
        {
            // Ids count from 1: with two accounts, the first goes to traveller 1 and the second to
            // traveller 2.
            DataMap traveller = EmbeddedContainer.map("TRAVELLER_ID", Integer.valueOf(i + 1));
            traveller.put("ACCOUNT_ID", accounts[i]);
            travellers.add(traveller);
        }
        DataMap option = EmbeddedContainer.map("LIST_SEGMENT_ACCOUNT_ASSOCIATION", EmbeddedContainer.list(segment));
        option.put("LIST_USER_ACCOUNT_ASSOCIATION", travellers);
        // The option is wrapped under TPTPC_OPTION, the form processTPTPCFare takes.
        return EmbeddedContainer.map("TPTPC_OPTION", option);
    }

    @Test
    public void theTripIsPricedAtThePassFare() throws Exception
    {
        DataMap reply = s_bean.processTPTPCFare(request("MARTIN", "BERG"), options("TPCPLUS", "ZZ2468024", "ZZ1234567"),
            EmbeddedContainer.site());

        Assert.assertEquals(reply.toString(), "SUCCESS", reply.getString("TX_STATUS"));
        DataMap fare = reply.getAsDataList("LIST_TRIP_FARE").getFirstDataMap();
        DataMap price = fare.getAsDataList("LIST_TRIP_PRICE").getFirstDataMap();
        Assert.assertEquals("134.0", price.getString("AMOUNT_WITHOUT_TAX"));
        Assert.assertEquals("16.8", price.getString("TAX"));
        // each traveller: the pass fare 150.80 and the product's airline fee 6.00, his own
        Assert.assertEquals("156.8", price.getString("TOTAL_AMOUNT"));
        Assert.assertEquals("EUR", price.getDataMap("CURRENCY").getString("CODE"));
        DataMap type = fare.getAsDataList("LIST_PNR").getFirstDataMap().getAsDataList("LIST_TRAVELLER_TYPE").getFirstDataMap();
        // The traveller type's total covers both adults: 2 × 156.8 = 313.6.
        Assert.assertEquals("313.6", type.getAsDataList("LIST_TRAVELLER_TYPE_PRICE").getFirstDataMap().getString("TOTAL_AMOUNT"));
    }

    /** A pass the TPC system refuses gives its error; an account left out is refused before the call. */
    @Test
    public void aRefusedPassGivesTheServiceError() throws Exception
    {
        // The first account is the one accepted in the previous test, so only the second account
        // can cause the refusal.
        DataMap inactive = s_bean.processTPTPCFare(request("MARTIN", "DUPONT"), options("TPCPLUS", "ZZ2468024", "ZZ0000001"),
            EmbeddedContainer.site());
        Assert.assertEquals(inactive.toString(), "FAIL", inactive.getString("TX_STATUS"));
        DataMap message = inactive.getAsDataList("LIST_MSG").getFirstDataMap();
        // The expected number sits under SUBERROR, not at the top of the message.
        Assert.assertEquals("13003", message.getDataMap("SUBERROR").getString("NUMBER"));

        // The cast makes the varargs one null element, so one traveller exists with a null
        // ACCOUNT_ID rather than no traveller.
        DataMap missing = s_bean.processTPTPCFare(request("MARTIN"), options("TPCPLUS", (String) null), EmbeddedContainer.site());
        Assert.assertEquals(missing.toString(), "FAIL", missing.getString("TX_STATUS"));
        // This number sits at the top of the message, unlike the one under SUBERROR above.
        Assert.assertEquals("13022", missing.getAsDataList("LIST_MSG").getFirstDataMap().getString("NUMBER"));
    }
}
