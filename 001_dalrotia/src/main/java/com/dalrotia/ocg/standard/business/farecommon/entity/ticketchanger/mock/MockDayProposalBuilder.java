/*
 * Builds a DayProposal holding every given date and one recommendation with two flight groups. The
 * first group takes one flight from a group built on the first date, and the second takes three
 * flights from a group built on the second date. The dates list needs at least two entries.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.RecommendationFlightGroup;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Mock builder for Day proposal
 * 
 * 
 */
public class MockDayProposalBuilder
{

    /**
     * Constructor
     */
    public MockDayProposalBuilder()
    {
        // Default empty constructor
    }

    /**
     * Build day proposal object
     * 
     * @param dates
     *            list of dates of the proposal
     * @return the day proposal
     */
    public static DayProposal buildDayProposal(List<Date> dates)
    {
        DayProposal dayProposal = new DayProposal();
        // Both lists are created before any add call on them.
        dayProposal.createDatesList();

        dayProposal.createRecommendationsList();
        Iterator<Date> dI = dates.iterator();
        while (dI.hasNext())
        {
            dayProposal.addDate(dI.next());
        }

        Recommendation reco1 = MockRecommendationBuilder.buildRecommendation();
        reco1.createFlightGroups();
        FlightGroup fg1 = MockFlightGroupBuilder.buildFlightGroup(dates.get(0), 1, 0);
        RecommendationFlightGroup rfg1 = new RecommendationFlightGroup(true);
        rfg1.createFlightList();
        rfg1.addFlight(fg1.getFlightAt(0));
        reco1.addFlightGroup(rfg1);

        // The group is built with 3 as its second argument and flights 0 to 2 are read from it, so
        // it must hold at least three flights.
        FlightGroup fg2 = MockFlightGroupBuilder.buildFlightGroup(dates.get(1), 3, 1);
        RecommendationFlightGroup rfg2 = new RecommendationFlightGroup(true);
        rfg2.createFlightList();
        rfg2.addFlight(fg2.getFlightAt(0));
        rfg2.addFlight(fg2.getFlightAt(1));
        rfg2.addFlight(fg2.getFlightAt(2));
        reco1.addFlightGroup(rfg2);

        dayProposal.addRecommendation(reco1);

        return dayProposal;
    }
}
