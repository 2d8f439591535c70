/*
 * Boots the embedded container once, creates a TravelShopper bean and runs a web fares search with
 * it. It then asks the same bean for the fare review of one recommendation by its id. The review
 * is checked for its provider, the first flight and its carrier name, and the price with its
 * currency.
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
 * The fare review of a web fare recommendation that the LowFareTravelShopper bean keeps from
 * its web fares search: the flights and the price of the one selected.
 */
public class WebFareReviewBeanTest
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
     * Wraps a location code in a one-entry LIST_DECODED_LOCATION list, which is the form this
     * search takes for its locations instead of the bare code.
     */
    private static DataMap location(String code)
    {
        DataMap decoded = new DataMap();
        decoded.put("LOCATION_CODE", code);
        DataMap location = new DataMap();
        location.add("LIST_DECODED_LOCATION", decoded);
        return location;
    }

    @Test
    public void theReviewOfARecommendationGivesItsFlightAndPrice() throws Exception
    {
        DataMap destination = new DataMap();
        destination.put("B_LOCATION", location("NCE"));
        destination.put("E_LOCATION", location("LGW"));
        Calendar departure = Calendar.getInstance();
        // A fixed year far ahead keeps the search date in the future. Calendar.set leaves the
        // seconds and milliseconds of the current time.
        departure.set(2030, Calendar.JUNE, 15, 9, 0);
        destination.put("B_DATE", departure.getTime());
        DataMap search = new DataMap();
        search.add("LIST_DESTINATION", destination);
        DataMap adult = new DataMap();
        DataMap type = new DataMap();
        type.put("CODE", "ADT");
        adult.put("TRAVELLER_TYPE", type);
        search.add("LIST_TRAVELLER", adult);
        search.put("TRIP_TYPE", "O");
        TravelShopper bean = EmbeddedContainer.home(s_context, "business.travelshopper.availability.fare.bean.TravelShopper",
            TravelShopperHome.class).create();
        // The review below goes to this same bean instance, which keeps the recommendations of
        // this search.
        DataList recommendations = bean.getWebFaresResults(search, EmbeddedContainer.site()).getAsDataList("LIST_RECOMMENDATION");
        DataMap request = new DataMap();
        request.put("PRODUCT_TYPE", "WEBFARES");
        // Index 1 selects the second recommendation; the review finds it by this
        // RECOMMENDATION_ID.
        request.put("ORIGINAL_RECO_ID", recommendations.getDataMapAt(1).getString("RECOMMENDATION_ID"));
        DataMap review = bean.getFareReview(request, EmbeddedContainer.site());
        DataMap product = review.getDataMap("WEB_FARE_PRODUCT");
        Assert.assertEquals("ZAWEB", product.getString("PROVIDER"));
        DataMap segment = product.getDataList("LIST_ITINERARY").getDataMapAt(0).getDataList("LIST_SEGMENT").getDataMapAt(0);
        // String.valueOf lets the check pass whether the flight number is held as a number or as
        // text.
        Assert.assertEquals("805", String.valueOf(segment.get("FLIGHT_NUMBER")));
        Assert.assertEquals("Test Air One", segment.getDataMap("AIRLINE").getString("NAME"));
        DataMap price = review.getDataMap("TRIP_FARE").getDataList("LIST_TRIP_PRICE").getDataMapAt(0);
        // The amount is a float, so it is compared within 0.001.
        Assert.assertEquals(89.99f, price.getFloat("TOTAL_AMOUNT").floatValue(), 0.001f);
        Assert.assertEquals("EUR", price.getDataMap("CURRENCY").getString("CODE"));
    }
}
