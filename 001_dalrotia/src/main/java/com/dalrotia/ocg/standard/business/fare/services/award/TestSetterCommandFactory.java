/*
 * Checks which SetterCommand class SetterCommandFactory returns for each redemption miles mode
 * string, with and without the ADC flex pricer rebooking flow turned on in the fare context
 * settings. The trip lists are built so that the itinerary to update covers either part or the
 * whole of the booked requested itinerary, and only their element counts matter.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Collections;
import java.util.Date;

public class TestSetterCommandFactory extends ExtendedTestCase {
    /**
     * Create the test case
     *
     * @param testName
     *            name of the test case
     */
    public TestSetterCommandFactory(String testName) {
        super(testName);
    }

    /**
     * Fills the itinerary with pSize references to one shared Object through an immutable list, so
     * only the size carries meaning.
     */
    private Itinerary createDummyItinerary(int pSize) {
        Itinerary itinerary = new Itinerary();
        // fill the elements collection with pSize objects
        itinerary.setElements(Collections.nCopies(pSize, new Object()));
        return itinerary;
    }

    /**
     * Sets the itinerary to update and a booked trip list holding the requested itinerary; 1 of 2
     * elements serves as the partial modification and 2 of 2 as the full one.
     */
    private TripList createDummyTripList(int pToUpdateSize, int pRequestedSize) {
        TripList tripList = new TripList();

        Itinerary itineraryToUpdate = createDummyItinerary(pToUpdateSize);
        Itinerary itineraryRequested = createDummyItinerary(pRequestedSize);

        TripList bookedTripList = new TripList();
        bookedTripList.setRequestedItinerary(itineraryRequested);

        tripList.setItineraryToUpdate(itineraryToUpdate);
        tripList.setBookedTripList(bookedTripList);

        return tripList;
    }

    /**
     * A fresh Settings object carries only the ADC rebooking flag, which is passed to the factory
     * through the context.
     */
    private MockFareContext createDummyFareContext(boolean iSADC) {
        MockFareContext context = new MockFareContext();
        Settings settings = new Settings();
        settings.setADCFlexPricerRebookingFlow(iSADC);
         context.setSettings(settings);

        return context;
    }

    /**
     * test "createSetterCommand" method
     *
     * @throws Exception
     */
    public void testCreateSetterCommand() throws Exception {
        // --------------- Init
        FareContext adcFC = createDummyFareContext(true);
        FareContext notAdcFC = createDummyFareContext(false);
        // The OC and EBMS cases use the partial trip list, and the IN, FP and FB cases use the
        // full one with ADC off.
        TripList partialModifTL = createDummyTripList(1, 2);
        TripList fullModifTL = createDummyTripList(2, 2);

        // --------------- Test
        SetterCommand cmd =
            SetterCommandFactory.createSetterCommand(
                adcFC,
                "OC",
                partialModifTL,
                new Date());
        // OC and EBMS are expected to give RebookingOCSetterCommand when ADC is on and
        // OCSetterCommand when it is off; assertEquals on getClass requires the exact class, not a
        // subclass.
        assertEquals(
            "REDEMPTION_MILES_MODE_OPEN_CONNECTOR + ADC is expecting RebookingOCSetterCommand ",
            cmd.getClass(),
            RebookingOCSetterCommand.class);

        cmd =
            SetterCommandFactory.createSetterCommand(
                notAdcFC,
                "OC",
                partialModifTL,
                new Date());
        assertEquals(
            "REDEMPTION_MILES_MODE_OPEN_CONNECTOR without ADC is expecting OCSetterCommand ",
            cmd.getClass(),
            OCSetterCommand.class);

        cmd =
            SetterCommandFactory.createSetterCommand(
                adcFC,
                "EBMS",
                partialModifTL,
                new Date());
        assertEquals(
            "REDEMPTION_MILES_MODE_EBMS + ADC is expecting OCSetterCommand ",
            cmd.getClass(),
            RebookingOCSetterCommand.class);

        cmd =
            SetterCommandFactory.createSetterCommand(
                notAdcFC,
                "EBMS",
                partialModifTL,
                new Date());
        assertEquals(
            "REDEMPTION_MILES_MODE_EBMS without ADC is expecting OCSetterCommand ",
            cmd.getClass(),
            OCSetterCommand.class);

        cmd =
            SetterCommandFactory.createSetterCommand(
                notAdcFC,
                "IN",
                fullModifTL,
                new Date());
        // IN and FP are expected to produce the plain SetterCommand class itself.
        assertEquals(
            "REDEMPTION_MILES_MODE_INPUT is expecting SetterCommand",
            cmd.getClass(),
            SetterCommand.class);

        cmd =
            SetterCommandFactory.createSetterCommand(
                notAdcFC,
                "FP",
                fullModifTL,
                new Date());
        assertEquals(
            "REDEMPTION_MILES_MODE_FLEXOUTPUT is expecting SetterCommand",
            cmd.getClass(),
            SetterCommand.class);

        // FB is expected to yield null, not a command and not an exception, so callers of the
        // factory must handle a null result.
        cmd =
            SetterCommandFactory.createSetterCommand(
                notAdcFC,
                "FB",
                fullModifTL,
                new Date());
        assertNull("REDEMPTION_MILES_MODE_FARE_BASIS is not supported", cmd);

    }

}
