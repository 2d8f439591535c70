/*
 * Unit test for EBMSPointCalculator's minimum-miles query. setUp builds a verb handler from site
 * parameters whose values are all empty strings, then passes it to the calculator. It also
 * prepares a two-bound trip, counts of three adults and two children, and an adult frequent flyer
 * who is travelling. The single test requests minimum miles and checks that each of four fare
 * partition codes maps to its expected total. Lookups go through findMilesCost, and a
 * CommandException from the calculator becomes a test failure.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.webservices.ebms.EbmsVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.Calendar;

public class TestEBMSPointCalculator extends ExtendedTestCase
{

    /**
     * Expected total miles per fare partition code. The calculator's result must contain an entry
     * for every one of these codes with exactly these totals.
     */
    private static final CabinCost ECONOMY = new CabinCost("M", 2000);
    private static final CabinCost PREMIUM_ECONOMY = new CabinCost("W", 6000);
    private static final CabinCost BUSINESS = new CabinCost("C", 10000);
    private static final CabinCost FIRST = new CabinCost("F", 20000);
    private static final CabinCost[] cabinCostArray = { ECONOMY, PREMIUM_ECONOMY, BUSINESS, FIRST };
    private static final String TRAVELER_TYPE_ADULT = "ADT";
    private static final String TRAVELER_TYPE_CHILD = "CHD";

    private ExternalSystemEntityFactory entityFactory = new ExternalSystemEntityFactory();
    private EbmsVerbHandler verbHandler;

    private EBMSPointCalculator sarCalculator;

    private ExternalSystemBound[] bounds;
    private ExternalSystemTravellerTypeCount[] counts;
    private FrequentFlyer adultFrequentFlyer;

    @Override
    protected void setUp() throws Exception
    {
        super.setUp();
        this.verbHandler = createVerbHandler();
        // The calculator wraps the handler created on the line above, so that line must run first.
        this.sarCalculator = new EBMSPointCalculator(verbHandler, new EBMSPointCalculatorParameter("", false, true));

        // Two bounds, indices 0 and 1, going out and back between the same city and airport pair,
        // both dated at the time setUp runs.
        this.bounds = new ExternalSystemBound[] { 
                this.entityFactory.createBound(0, "CDG", "PAR", "NCE", "NCE", Calendar.getInstance()),
                this.entityFactory.createBound(1, "NCE", "NCE", "PAR", "CDG", Calendar.getInstance()) };
        this.counts = new ExternalSystemTravellerTypeCount[] {
                this.entityFactory.createTravellerTypeCount(TRAVELER_TYPE_ADULT, 3),
                this.entityFactory.createTravellerTypeCount(TRAVELER_TYPE_CHILD, 2) };
        this.adultFrequentFlyer = new FrequentFlyer("EBG100290", TRAVELER_TYPE_ADULT, true);
        Calendar outDate1 = Calendar.getInstance();
        outDate1.set(2007, 8, 6, 0, 0);
        Calendar outDate2 = Calendar.getInstance();
        outDate2.set(2007, 8, 6, 12, 00);
    }

    public void testExecuteGetMinimumMiles_MonoCabin()
    {
        try
        {
            // Fare families and external IDs are passed as null. The other frequent flyer
            // arguments come from the helper object.
            ExternalSystemTotalMilesInfo milesInfo = this.sarCalculator.executeGetMinimumMiles(null, bounds, counts,
                    adultFrequentFlyer.getId(), adultFrequentFlyer.getTravellerType(), adultFrequentFlyer.isTravelling(), null);
            ExternalSystemItineraryMiles[] itineraryMiles = milesInfo.getItineraryMiles();
            for (int i = 0; i < cabinCostArray.length; i++)
            {
                CabinCost cabinCost = cabinCostArray[i];
                // If a partition is missing, findMilesCost throws IllegalArgumentException, which
                // the catch below does not handle, so the test ends in an error rather than a
                // failure.
                assertTrue(findMilesCost(itineraryMiles, cabinCost) == cabinCost.getMilesCost());
            }
        }
        catch (CommandException exception)
        {
            exception.printStackTrace();
            // The stack trace is printed first so the cause stays visible, and the test is then
            // failed with the exception's text.
            fail(exception.toString());
        }
    }

    private EbmsVerbHandler createVerbHandler() throws BadClassInitException
    {
        EbmsConnectionInfo connectionInfo = new EbmsConnectionInfo(createSiteParameters());
        return new EbmsVerbHandler(connectionInfo);
    }

    /**
     * Supplies the five EBMS site keys that EbmsConnectionInfo is given, each set to an empty
     * string.
     */
    private static DataMap createSiteParameters()
    {
        DataMap dm = new DataMap();
        dm.put("SITE_EBMS_API_SERVERURL", "");
        dm.put("SITE_EBMS_API_SERVICEID", "");
        dm.put("SITE_EBMS_API_SYSTEM_NAME", "");
        dm.put("SITE_EBMS_API_SOTIMEOUT", "");
        dm.put("SITE_EBMS_API_CNXTIMEOUT", "");
        return dm;
    }

    /**
     * Returns the total of the last entry whose fare partition equals the cabin code. For entries
     * M:2000 and C:10000, a search for C returns 10000. The -1 start value marks "not found", so
     * the method throws instead of returning a negative number, and an entry whose own total is
     * negative is treated as not found too.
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

    /**
     * Groups the three frequent flyer arguments that the calculator call expects.
     */
    private static class FrequentFlyer
    {
        private String m_id;
        private String m_travellerType;
        private boolean m_isTravelling;

        public FrequentFlyer(String id, String travellerType, boolean isTravelling)
        {
            m_id = id;
            m_travellerType = travellerType;
            m_isTravelling = isTravelling;
        }

        public String getId()
        {
            return m_id;
        }

        public String getTravellerType()
        {
            return m_travellerType;
        }

        public boolean isTravelling()
        {
            return m_isTravelling;
        }
    }

    /**
     * Pairs a fare partition code with the miles total the test expects for it.
     */
    private static class CabinCost
    {
        private String m_cabin;
        private int m_milesCost;

        private CabinCost(String cabin, int milesCost)
        {
            m_cabin = cabin;
            m_milesCost = milesCost;
        }

        public String getCabin()
        {
            return m_cabin;
        }

        public int getMilesCost()
        {
            return m_milesCost;
        }

        public String getMilesCostAsString()
        {
            // Gives the decimal text of the cost, so 2000 becomes "2000".
            return m_milesCost + "";
        }
    }

}
