/*
 * Checks that an EBMS standard award response converts to the generic total-miles structure.
 * createResponse builds the response from four cabin costs given as strings. EbmsTotalMilesInfo
 * wraps it and converts it, and the test then confirms that the result has itinerary miles and
 * that every cabin partition carries its expected integer total. The string-to-int round trip is
 * the point of the test: "2000" going in must come back as 2000 for partition M.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.implementation.ebms.sar.StandardAwardNormalResponseImpl;
import com.dalrotia.ocg.standard.access.interfaces.ebms.sar.EbmsStandardAwardNormalResponse;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.lang.reflect.InvocationTargetException;

public class TestEbmsTotalMilesInfo extends ExtendedTestCase
{

    private static final CabinCost ECONOMY = new CabinCost("M", 2000);
    private static final CabinCost PREMIUM_ECONOMY = new CabinCost("W", 6000);
    private static final CabinCost BUSINESS = new CabinCost("C", 10000);
    private static final CabinCost FIRST = new CabinCost("F", 20000);
    private static final CabinCost[] cabinCostArray = { ECONOMY, PREMIUM_ECONOMY, BUSINESS, FIRST };

    public TestEbmsTotalMilesInfo()
    {
        super();
    }

    public void testToExternalSystemTotalMilesInfo()
    {
        EbmsStandardAwardNormalResponse response = createResponse();
        EbmsTotalMilesInfo ebmsMilesInfo = new EbmsTotalMilesInfo(response);

        ExternalSystemTotalMilesInfo milesInfo = ebmsMilesInfo.toPBIExternalSystemTotalMilesInfo(true);

        assertTrue(milesInfo.hasItineraryMiles());
        ExternalSystemItineraryMiles[] itineraryMiles = milesInfo.getItineraryMiles();
        for (int i = 0; i < cabinCostArray.length; i++)
        {
            CabinCost cabinCost = cabinCostArray[i];
            // The expected value comes first, so a failure message shows the configured cost
            // against the converted one.
            assertEquals(cabinCost.getMilesCost(), findMilesCost(itineraryMiles, cabinCost));
        }
    }

    private EbmsStandardAwardNormalResponse createResponse()
    {

        StandardAwardNormalResponseImpl impl = null;
        try
        {
            // The costs are passed as strings in the order economy, premium economy, business and
            // first, which is "2000", "6000", "10000" and "20000". The last three arguments are
            // null.
            impl = new StandardAwardNormalResponseImpl(ECONOMY.getMilesCostAsString(),
                    PREMIUM_ECONOMY.getMilesCostAsString(), BUSINESS.getMilesCostAsString(),
                    FIRST.getMilesCostAsString(), null, null, null);
        }
        catch (IllegalAccessException exception)
        {
            exception.printStackTrace();
        }
        catch (InvocationTargetException exception)
        {
            exception.printStackTrace();
        }
        // Returns null if either reflective exception was caught above, because impl then keeps
        // its initial value.
        return (EbmsStandardAwardNormalResponse) impl;
    }

    /**
     * Same lookup as in the point calculator test: the last entry with a matching partition wins,
     * and the method throws if no entry matches.
     */
    private static int findMilesCost(ExternalSystemItineraryMiles[] ocMiles, CabinCost cabinCost)
    {
        int milesCost = -1;
        for (int i = 0; i < ocMiles.length; i++)
        {
            if (ocMiles[i].getFarePartition().equals(cabinCost.getCabin()))
            {
                milesCost = ocMiles[i].getTotalMiles();
            }
        }
        if (milesCost < 0)
        {
            throw new IllegalArgumentException("There is no itineraryMiles for fare partition " + cabinCost.getCabin());
        }
        return milesCost;
    }

    private static class CabinCost
    {
        private String cabin;
        private int milesCost;

        private CabinCost(String cabin, int milesCost)
        {
            this.cabin = cabin;
            this.milesCost = milesCost;
        }

        public String getCabin()
        {
            return cabin;
        }

        public int getMilesCost()
        {
            return milesCost;
        }

        public String getMilesCostAsString()
        {
            return milesCost + "";
        }
    }

}
