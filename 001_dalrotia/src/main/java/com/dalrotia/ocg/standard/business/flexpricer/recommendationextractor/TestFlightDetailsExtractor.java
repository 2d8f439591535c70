/*
 * Checks that the flight details extractor returns the flight for a given bound and flight
 * selector from a fare shopper, and null when either selector has no match. Two layouts are
 * covered: one panel per bound with a single flight group each, and one merged panel with no bound
 * id whose flight groups stand for the bounds in order. The helpers build the shopper bottom-up:
 * each flight group holds one element with one segment carrying the flight number, panels wrap the
 * groups, and the shopper wraps the panels.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;

import org.junit.Test;

public class TestFlightDetailsExtractor extends AbstractAirShopperTestCase {

    @Test
    public void testExtractFlight_OWC() {
        FlightDetailsExtractor extractor = new FlightDetailsExtractor();
        Element flightDetails = null;
        // Two panels with bound ids 0 and 1, one flight group each, model a trip split per bound.
        Panel[] panels = new Panel[2];
        FlightGroup[] flightsOutbound = new FlightGroup[1];
        FlightGroup[] flightsInbound = new FlightGroup[1];
        flightsOutbound[0] = createFlightGroup("500");
        flightsInbound[0] = createFlightGroup("600");
        panels[0] = createPanel(0, flightsOutbound);
        panels[1] = createPanel(1, flightsInbound);
        FareShopper agreement = createFareShopper(panels);

        // 0 is a valid index
        flightDetails = extractor.extractFlight(agreement, 0, 0);
        // A first argument of 0 picks the outbound panel, whose only segment carries flight number
        // 500.
        assertTrue(flightDetails.getSegment(0).getFlightNumber().equalsIgnoreCase("500"));

        flightDetails = extractor.extractFlight(agreement, 0, 1);
        // Each group's single flight has id 0, so a second argument of 1 matches nothing and null
        // is expected rather than an exception.
        assertNull(flightDetails);

        // panel 1
        flightDetails = extractor.extractFlight(agreement, 1, 0);
        assertTrue(flightDetails.getSegment(0).getFlightNumber().equalsIgnoreCase("600"));

        flightDetails = extractor.extractFlight(agreement, 1, 1);
        assertNull(flightDetails);

        // next panel;
        flightDetails = extractor.extractFlight(agreement, 2, 0);
        // Bound 2 lies past both panels; the extractor is expected to return null, not throw an
        // index exception.
        assertNull(flightDetails);

        flightDetails = extractor.extractFlight(agreement, 2, 1);
        assertNull(flightDetails);
    }

    @Test
    public void testExtractFlight_Itinerary() {
        FlightDetailsExtractor extractor = new FlightDetailsExtractor();
        Element flightDetails = null;
        Panel[] panels = new Panel[1];
        FlightGroup[] flightsOutbound = new FlightGroup[2];
        flightsOutbound[0] = createFlightGroup("500");
        flightsOutbound[1] = createFlightGroup("600");
        // With a null boundId, setBoundId is never called, and the expected results show the first
        // argument then selecting flight groups within this one panel.
        panels[0] = createPanel(null, flightsOutbound); // merged itinerary
        FareShopper agreement = createFareShopper(panels);

        // 0 is a valid index
        flightDetails = extractor.extractFlight(agreement, 0, 0);
        assertTrue(flightDetails.getSegment(0).getFlightNumber().equalsIgnoreCase("500"));

        flightDetails = extractor.extractFlight(agreement, 0, 1);
        assertNull(flightDetails);

        // panel 1
        flightDetails = extractor.extractFlight(agreement, 1, 0);
        // Bound 1 resolves to the second flight group of the merged panel, 600, the same answer
        // the per-bound layout gave.
        assertTrue(flightDetails.getSegment(0).getFlightNumber().equalsIgnoreCase("600"));

        flightDetails = extractor.extractFlight(agreement, 1, 1);
        assertNull(flightDetails);

        // next panel;
        flightDetails = extractor.extractFlight(agreement, 2, 0);
        assertNull(flightDetails);

        flightDetails = extractor.extractFlight(agreement, 2, 1);
        assertNull(flightDetails);
    }

    private FareShopper createFareShopper(Panel[] panels) {

        FareShopper agreementShopper = new FareShopper();
        // The panel list is created before any addPanel call, the same create-then-add order the
        // other helpers follow.
        agreementShopper.createListPanel();

        for (int i = 0; i < panels.length; i++) {
            agreementShopper.addPanel(panels[i]);
        }

        return agreementShopper;
    }

    private Panel createPanel(Integer boundId, FlightGroup[] flights) {
        Panel panel = new Panel();
        if (boundId != null) {
            panel.setBoundId(boundId);
        }
        // Every panel built here has type 1.
        panel.setType(1);
        panel.createFlightGroups();
        for (int i = 0; i < flights.length; i++) {
            panel.addFlightGroup(flights[i]);
        }
        return panel;
    }

    private FlightGroup createFlightGroup(String flightNumber) {

        FlightGroup flightGroup = new FlightGroup();
        flightGroup.createFlightList();

        Element flight = new Element();
        Segment segment = new Segment();
        segment.setFlightNumber(flightNumber);
        flight.addSegment(segment);
        // Every flight built here has id 0 and is the only flight in its group.
        flight.setId(0);
        flightGroup.addFlight(flight);
        return flightGroup;
    }

}
