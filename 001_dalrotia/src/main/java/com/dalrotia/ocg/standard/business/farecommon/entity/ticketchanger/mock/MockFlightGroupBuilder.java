package com.dalrotia.ocg.standard.business.farecommon.entity.ticketchanger.mock;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;

import java.util.Date;

/**
 * This class is to create a MockFlightGroupBuilder.
 *
 */
public class MockFlightGroupBuilder {

    /**
     * method to build a filled Flight Group.
     * 
     * @param departureDate departure date
     * @param nbOfElements Number Of Elements
     * @param boundId        bound identifier
     * @return the new Flight Group
     */
    public static FlightGroup buildFlightGroup(final Date departureDate, final int nbOfElements, final int boundId) {
        FlightGroup fg = new FlightGroup();
        fg.createFlightList();

        for (int i = 0; i < nbOfElements; i++) {
            // Math.round of a value in [0, 2) gives 0, 1 or 2 segments. 1 comes up about half the
            // time (0.5 to 1.5), and 0 or 2 a quarter each, so results vary between runs.
            int nbSegments = (int) Math.round(Math.random() * 2);
            Element bound = MockElementBuilder.buildElement(true, boundId, nbSegments, departureDate);
            fg.addFlight(bound);
        }
        return fg;
    }


}
