/*
 * Unit tests for BackendRepricingRequester. Each test starts from a fresh requester and a fresh
 * backend options object from setUp. It fills the requester with only the inputs that test needs,
 * leaves the rest null, and checks one output: the cryptic command, or the type of the
 * price-itinerary command.
 */
package com.dalrotia.ocg.standard.business.fare.backendrepricingprocess;

import com.dalrotia.ocg.standard.access.webservices.oneaxml.repricebookeditinerary.BackendRepricingCommandAdaptor;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsBackend;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.MockTravellerSolver;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.TravellerSolver;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestBackendRepricingRequester {

    private BackendRepricingRequester requester;

    private FareCommandsAndOptionsBackend fareCommandsAndOptionsBackend;

    @Before
    public void setUp() {
        requester = new BackendRepricingRequester();
        fareCommandsAndOptionsBackend = new FareCommandsAndOptionsBackend();
    }

    @Test
    public void testGetCrypticCommand() throws FareFunctionalException {
        // The entry is opaque to the test and only has to come back character for character.
        String rmPricingEntry = "FXP/P1,2/R,UP,SEL.SEL/A5-XKPOGMP/A6-XKPOGMP//P3/RSTU//P4/RCH/S5,6";
        fareCommandsAndOptionsBackend.setLastFareHostCommand(rmPricingEntry);
        // Only the backend options argument is non-null here, so the assertion shows that
        // getCrypticCommand returns the last host command stored on that object, unchanged.
        requester.fill(null, fareCommandsAndOptionsBackend, null, null, null, null, null);

        Assert.assertEquals(rmPricingEntry, requester.getCrypticCommand());
    }

    @Test
    public void testCreatePriceItineraryCommand() throws FareFunctionalException {
        Itinerary itinerary = new Itinerary();
        TravellerSolver travellerSolver = new MockTravellerSolver(null);

        // This eight-argument fill supplies only a traveller solver and an empty itinerary; every
        // other input stays null.
        requester.fill(null, null, null, null, null, travellerSolver, null, itinerary);

        // The null argument is passed straight through; only the concrete type of the returned
        // command is asserted.
        Assert.assertTrue(requester.createPriceItineraryCommand(null) instanceof BackendRepricingCommandAdaptor);
    }

}
