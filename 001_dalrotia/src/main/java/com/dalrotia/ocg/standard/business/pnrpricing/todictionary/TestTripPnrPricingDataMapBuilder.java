/*
 * Tests that TripPnrPricingDataMapBuilder publishes a single Trip's pricing command outputs as
 * LIST_PRICING_OPTIONS entries, each carrying its COMMAND_EXECUTION_STATUS. setUp creates a
 * context from Settings with two null arguments. The test adds a SUCCESS output and then a FAILURE
 * output built from identical fare options. It builds the DataMap directly from the Trip and
 * checks both entries by position.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestTripPnrPricingDataMapBuilder extends ExtendedTestCase {

    private DataMapBuilderContext m_context = null;

    public TestTripPnrPricingDataMapBuilder(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();

        // This three-argument context has no currency format, unlike the four-argument context in
        // the conversion test.
        m_context = new DataMapBuilderContext(new Settings(), null, null);
    }

    public void testBuildListPricingCommands() {

        // Build the sample Trip
        Trip trip = createTrip(new Object[][] { { new Integer(0),
                new Integer(0), "FBSEG1", Boolean.TRUE },
                { new Integer(0), new Integer(1), "FBSEG2", Boolean.FALSE },
                { new Integer(1), new Integer(2), "FBSEG3", Boolean.TRUE },
                { new Integer(1), new Integer(3), "FBSEG4", Boolean.FALSE } });

        // Build the Successfully executed pricing command output
        FareOptions commandFareOptions1 = createFareOptions(new Object[] {
                Boolean.TRUE, "JJ", "SAO", "RIO", new Integer(0),
                new String[] { "100000", "200000" }, new Integer(1),
                Boolean.TRUE });
        // Both options arrays are identical, so only the status string tells the two published
        // entries apart.
        PricingCommandOutput commandOutput1 = new PricingCommandOutput(
                commandFareOptions1, trip, "SUCCESS");

        // Build the Unsuccessfully pricing command (possibly due to business or
        // system error)
        FareOptions commandFareOptions2 = createFareOptions(new Object[] {
                Boolean.TRUE, "JJ", "SAO", "RIO", new Integer(0),
                new String[] { "100000", "200000" }, new Integer(1),
                Boolean.TRUE });
        PricingCommandOutput commandOutput2 = new PricingCommandOutput(
                commandFareOptions2, trip, "FAILURE");

        // Add all these details under the TRIP object
        trip.getListPricingCommandOutputs().add(commandOutput1);
        trip.getListPricingCommandOutputs().add(commandOutput2);

        // Build the data map from the Trip
        DataMap fareResponse = TripPnrPricingDataMapBuilder.getInstanceOf()
                .build(trip, m_context);

        // Verify the Pricing commands output publication
        assertTrue(fareResponse.isThere("LIST_PRICING_OPTIONS"));
        DataList listPricingCommand = fareResponse
                .getDataList("LIST_PRICING_OPTIONS");
        assertTrue(listPricingCommand != null
                && !listPricingCommand.isEmpty()
                && listPricingCommand.size() == 2);

        // Each entry must be present, non-empty and carry a COMMAND_EXECUTION_STATUS key before
        // its value is compared.
        DataMap pricingOutput1 = listPricingCommand.getDataMapAt(0);
        assertTrue(pricingOutput1 != null && !pricingOutput1.isEmpty());
        assertTrue(pricingOutput1.isThere("COMMAND_EXECUTION_STATUS"));
        assertEquals("SUCCESS", pricingOutput1
                .getString("COMMAND_EXECUTION_STATUS"));

        DataMap pricingOutput2 = listPricingCommand.getDataMapAt(1);
        assertTrue(pricingOutput2 != null && !pricingOutput2.isEmpty());
        assertTrue(pricingOutput2.isThere("COMMAND_EXECUTION_STATUS"));
        assertEquals("FAILURE", pricingOutput2
                .getString("COMMAND_EXECUTION_STATUS"));
    }

    /**
     * Returns a new Trip after calling createPnrTickets(0) on it.
     */
    private Trip createTrip(Object[][] tripData) {
        Trip trip = new Trip();
        // Create the PnrTickets
        trip.createPnrTickets(0);
        return trip;
    }

    /**
     * Uses the same positional layout as the conversion test: Boolean, three Strings, Integer fare
     * type, String[] corporate codes, Integer corporate fare type, Boolean.
     */
    private FareOptions createFareOptions(Object[] objects) {

        // Create the FareOptions object
        FareOptions commandFareOptions = new FareOptions();
        commandFareOptions.setPricingWithPublishedMiles(((Boolean) objects[0])
                .booleanValue());
        commandFareOptions.setAwardPublishingCarrier((String) objects[1]);
        commandFareOptions.setPointOfSale((String) objects[2]);
        commandFareOptions.setPointOfTicketing((String) objects[3]);
        commandFareOptions.setTypeOfFare(((Integer) objects[4]).intValue());
        String[] codes = (String[]) objects[5];
        // A raw List is used here, where the conversion test uses List<String>.
        List corporateCodes = new ArrayList();
        corporateCodes.addAll(Arrays.asList(codes));
        commandFareOptions.setCorporateNumberList(corporateCodes);
        commandFareOptions.setTypeOfCorporateFare(((Integer) objects[6])
                .intValue());
        // Runs only after the corporate codes and corporate fare type are in place on the options.
        FareTools.setTypeOfCorporateFareIndicators(commandFareOptions);
        commandFareOptions.setFaringByFareClassNeeded((Boolean) objects[7]);

        return commandFareOptions;
    }

}
