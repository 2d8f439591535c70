package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;

import java.util.Date;
import java.util.List;

/**
 * Mock builder for ERT ATC Panel, with output structure DayProposal
 * 
 * 
 */
public class MockDayProposalErtATCPanelBuilder
{

    /**
     * Constructor
     */
    public MockDayProposalErtATCPanelBuilder()
    {
        // default empty constructor.
    }

    /**
     * Build a panel
     * 
     * @param nbBounds
     *            the number of bounds
     * @param departureDates
     *            list of departure dates
     * @return the panel
     */
    public static Panel buildPanel(int nbBounds, List<Date> departureDates)
    {
        // departureDates must have two entries even when nbBounds is 1, because fg2 is built
        // before the bound count is checked.
        Panel panel = new Panel();
        FlightGroup fg1 = MockFlightGroupBuilder.buildFlightGroup(departureDates.get(0), 1, 0);
        FlightGroup fg2 = MockFlightGroupBuilder.buildFlightGroup(departureDates.get(1), 4, 1);
        panel.createFlightGroups();
        panel.addFlightGroup(fg1);
        // A second flight group is added only for exactly two bounds.
        if (nbBounds == 2)
        {
            panel.addFlightGroup(fg2);
        }
        panel.setPbiErt(true);
        // This is the output structure that MockATCShopperFareShopperBuilder.buildPanel requires.
        panel.setOutputStructure("DAY_PROPOSAL");
        // Add search data to panel
        panel.setSearchInfo(MockSearchBuilder.buildSearch("R", departureDates));
        // Add day proposals to panel
        panel.createDayProposals();
        panel.addDayProposal(MockDayProposalBuilder.buildDayProposal(departureDates));
        return panel;
    }
}
