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
 * J52: the low-fare search of the LowFareTravelShopper bean under the display rule of the user's
 * preferences, which the test site sends to the Value Pricer of the Fare bean (J20): only the
 * preferred airline's flights come back, in the fare-driven format with its dictionary.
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
        request.putSubDataMap("USER_PREFERENCES").putSubDataList("LIST_INCLUDED_AIRLINE").add(airline);
        TravelShopper bean = EmbeddedContainer.home(s_context, "business.travelshopper.availability.fare.bean.TravelShopper",
            TravelShopperHome.class).create();
        DataMap result = bean.getLowFareSearchResults(request, null, null, EmbeddedContainer.site(), null);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        DataList recommendations = result.getAsDataList("LIST_RECOMMENDATION");
        Assert.assertEquals(1, recommendations.size());
        DataMap recommendation = recommendations.getFirstDataMap();
        Assert.assertEquals(Float.valueOf(285.5f), recommendation.getDataMap("TRIP_PRICE").get("AMOUNT"));
        DataMap segment = recommendation.getAsDataList("LIST_ITINERARY").getFirstDataMap().getDataMap("ELEMENT")
            .getAsDataList("LIST_SEGMENT").getFirstDataMap();
        // the airline's only flight has no seats left in M
        Assert.assertEquals("Y", segment.getString("RBD"));
        DataMap dictionary = result.getDataMap("DICTIONARY");
        DataMap carrier = dictionary.getAsDataList("LIST_CARRIER").getDataMapAt(segment.getInteger("CARRIER_ID").intValue());
        Assert.assertEquals("201", carrier.getString("CARRIER_NUMBER"));
        Assert.assertEquals("ZB", dictionary.getAsDataList("LIST_SUPPLIER")
            .getDataMapAt(carrier.getInteger("SUPPLIER_ID").intValue()).getString("CODE"));
    }
}
