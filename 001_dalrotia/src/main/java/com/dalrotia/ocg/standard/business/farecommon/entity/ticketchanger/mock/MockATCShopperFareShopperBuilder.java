package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Mock builder for ATC FareShopper with bookedTrip, ertPanel, day proposal
 * 
 * 
 */
public class MockATCShopperFareShopperBuilder
{
    /**
     * Created once per builder. getPreInitializedFareShopper fills and returns this same instance.
     */
    private FareShopper m_fareShopper;

    /**
     * Constructor
     */
    public MockATCShopperFareShopperBuilder()
    {
        m_fareShopper = new FareShopper();
    }

    /**
     * @return the fareShopper
     */
    public FareShopper getFareShopper()
    {
        return m_fareShopper;
    }

    /**
     * Fills the shared FareShopper with search data, a two-bound booked trip with no bound
     * changed, and one day proposal panel. PnrInfo and TravellerGroup are left null.
     */
    public FareShopper getPreInitializedFareShopper()
    {
        // Departure Date [DD/MM/YYYY]
        Date date1 = new GregorianCalendar(2011, GregorianCalendar.AUGUST, 27, 10, 05).getTime();
        // Two dates are required, because the panel builders read both entries.
        Date date2 = new GregorianCalendar(2011, GregorianCalendar.SEPTEMBER, 27, 10, 05).getTime();
        List<Date> dates = new ArrayList<Date>();
        dates.add(date1);
        dates.add(date2);
        // Add search data to farehopper
        m_fareShopper.setItinerarySearchData(MockSearchBuilder.buildSearch("R", dates));
        // Add bookedTrip to fareShopper
        List<Boolean> changeBound = new ArrayList<Boolean>();
        // One flag per bound; false gives action type "K" for both bounds.
        changeBound.add(false);
        changeBound.add(false);
        m_fareShopper.setBookedTrip(buildBookedTrip(2, changeBound, true));
        // Add ertPanel to fareshopper
        m_fareShopper.setPnrInfo(buildPnrInfo());
        m_fareShopper.setTravellerGroup(buildTravellerGroup());
        m_fareShopper.createListPanel();
        // isert must be true and the structure "DAY_PROPOSAL", or buildPanel returns null and a
        // null panel is added.
        m_fareShopper.addPanel(buildPanel(true, 2, "DAY_PROPOSAL", dates));
        return m_fareShopper;
    }

    /**
     * Build trip called with number of bounds, booleans specifying if each bound is to be modified, boolean specifying if trip is round trip
     * 
     * @return TripList the booked trip
     */
    public TripList buildBookedTrip(int nbOfBounds, List<Boolean> changeBound, boolean rt)
    {
        return MockBookedTripBuilder.buildBookedTrip(nbOfBounds, changeBound, rt);
    }

    /**
     * Build Search data
     * 
     * @return Search data
     */
    public Search buildItinerarySearchData()
    {
        return null;
    }

    /**
     * Build Traveller Group
     * 
     * @return Traveller Group
     */
    public TravellerGroup buildTravellerGroup()
    {
        // Always returns null, so the pre-initialized shopper has no traveller group.
        return null;
    }

    /**
     * Build pnrInfo
     * 
     * @return PnrInfo
     */
    public PnrInfo buildPnrInfo()
    {
        // Always returns null, so the pre-initialized shopper has no PnrInfo.
        return null;
    }

    /**
     * Build Panel
     * 
     * @param isert
     *            ert trip
     * @param nbBounds
     *            number of bounds
     * @param outputStructure
     *            panel's output structure
     * @param depDates
     *            departure dates
     * @return panel
     */
    public Panel buildPanel(boolean isert, int nbBounds, String outputStructure, List<Date> depDates)
    {
        // Any other combination gives null rather than a panel.
        if (!(isert && "DAY_PROPOSAL".equals(outputStructure)))
        {
            return null;
        }

        return MockDayProposalErtATCPanelBuilder.buildPanel(nbBounds, depDates);
    }

}
