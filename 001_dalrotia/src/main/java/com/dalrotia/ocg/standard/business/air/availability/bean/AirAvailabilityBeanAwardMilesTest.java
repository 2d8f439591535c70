/*
 * Boots the embedded container once for the class, creates an AirAvailability bean from its home
 * and sends one award availability request for the business cabin. The request is a one-way NCE to
 * PAR search twenty days out, for an adult holding a frequent flyer card and a child. The test
 * reads the first entry of LIST_ITINERARY_MILES_COST and checks its cabin, the miles for one adult
 * and the total miles.
 */
package com.dalrotia.ocg.standard.business.air.availability.bean;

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
 * The miles of an award availability through the AirAvailability bean deployed in the container:
 * the test site asks them of the open connector miles calculator (its stand-in) for the cabin.
 */
public class AirAvailabilityBeanAwardMilesTest
{
    private static Context s_context;

    private static AirAvailability s_bean;

    @BeforeClass
    public static void boot() throws Exception
    {
        // The context returned here is kept so the after-class step can close it, and one bean
        // instance made from it serves every test of the class.
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability",
            AirAvailabilityHome.class).create();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    @Test
    public void anAwardAvailabilityGivesTheMilesOfTheCabin() throws Exception
    {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 20);
        DataMap destination = EmbeddedContainer.map("B_LOCATION", "NCE");
        destination.put("E_LOCATION", "PAR");
        destination.put("B_LOCATION_CODE", "NCE");
        destination.put("E_LOCATION_CODE", "PAR");
        destination.put("B_DATE", date.getTime());
        DataMap request = EmbeddedContainer.map("TRIP_TYPE", "O");
        request.put("AWARD_AVAILABILITY", Boolean.TRUE);
        request.put("CABIN", "B");
        request.put("LIST_DESTINATION", EmbeddedContainer.list(destination));
        DataMap adult = EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "ADT"));
        // Index 0 points the adult at the first and only entry of
        // LIST_FREQUENT_FLYER_DISCOUNT_CARD, built below; the child has no card.
        adult.put("FREQUENT_FLYER_DISCOUNT_CARD_INDEX", Integer.valueOf(0));
        DataMap child = EmbeddedContainer.map("TRAVELLER_TYPE", EmbeddedContainer.map("CODE", "CHD"));
        request.put("LIST_TRAVELLER", EmbeddedContainer.list(adult, child));
        DataMap card = EmbeddedContainer.map("COMPANY", "ZA");
        card.put("NUMBER", "55443322");
        card.put("TIER_LEVEL", "SILVER");
        request.put("LIST_FREQUENT_FLYER_DISCOUNT_CARD", EmbeddedContainer.list(card));

        DataMap result = s_bean.processAvailability(request, EmbeddedContainer.site());

        DataList miles = result.getAsDataList("LIST_ITINERARY_MILES_COST");
        // The whole result is the failure message, so a missing miles list shows what the bean
        // returned instead, such as its messages.
        Assert.assertNotNull(result.toString(), miles);
        // Only the first entry is checked, and it must be the business cabin asked for in CABIN.
        DataMap business = miles.getFirstDataMap();
        Assert.assertEquals("B", business.getString("ITINERARY_CABIN"));
        Assert.assertEquals("15000", business.getString("ITINERARY_MILES_COST_PER_ADULT"));
        // an adult's 15000 miles and a child's three quarters of them
        Assert.assertEquals("26250", business.getString("ITINERARY_MILES_COST"));
    }
}
