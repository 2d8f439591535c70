/*
 * Tests that TripPnrPricingConvDataMapBuilder turns a TripList into a fare response DataMap that
 * carries priced PNR amounts and the pricing command outputs. setUp builds a fresh builder context
 * before each test. The test assembles a Trip with one ticket and two pricing outputs and wraps it
 * in a TripList whose process input is read from a packaged XML file. It then builds the response
 * and checks the nested LIST_PNR and LIST_PRICING_OPTIONS entries.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestTripPnrPricingConvDataMapBuilder extends ExtendedTestCase {

    /**
     * Rebuilt in setUp, so each test method starts with its own context.
     */
    private DataMapBuilderContext m_context = null;

    /**
     * Set only by createMockTripList when the XML request is read; it stays null if reading fails.
     */
    private DataMap m_fareRequestDM;

    public TestTripPnrPricingConvDataMapBuilder(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();

        // The context gets a two-decimal currency format pattern and the faring factory instance;
        // its last argument is null.
        m_context = new DataMapBuilderContext(new Settings(), new CurrencyFormat("0.00"), FaringDataMapBuilderFactory.getInstanceOf(), null);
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
                new String[] { "3000", "40000" }, new Integer(2), Boolean.TRUE });
        // Both outputs share the same trip and differ only in their corporate codes and status
        // string.
        PricingCommandOutput commandOutput1 = new PricingCommandOutput(
                commandFareOptions1, trip, "SUCCESS");

        // Build the Unsuccessful pricing command (possibly due to business or
        // system error)
        FareOptions commandFareOptions2 = createFareOptions(new Object[] {
                Boolean.TRUE, "JJ", "SAO", "RIO", new Integer(0),
                new String[] { "50000", "60000" }, new Integer(2), Boolean.TRUE });
        PricingCommandOutput commandOutput2 = new PricingCommandOutput(
                commandFareOptions2, trip, "FAILURE");

        // Build the Pnr Tickets
        PnrTickets pnrTickets = new PnrTickets();
        Ticket ticket = new Ticket();
        pnrTickets.addTicket(ticket);
        // The total is then forced to 970 through setComputedTotalAmount, and the AMOUNT assertion
        // below expects exactly that figure.
        Amount amount = new Amount(139.65666, 65.59631, true);
        amount.setComputedTotalAmount(970);
        ticket.setAmount(amount);
        ticket.setTravellerTypeAttribute(new CodeDescriptor("1ECO5000"));
        ticket.setTravellerGroup(new TravellerGroup());
        // Add all these details under the TRIP object
        trip.addPnrTickets(pnrTickets);
        // Adding the two outputs here is what makes LIST_PRICING_OPTIONS hold two entries.
        trip.getListPricingCommandOutputs().add(commandOutput1);
        trip.getListPricingCommandOutputs().add(commandOutput2);

        // Associate the Trip to TripList
        TripList tripList = createMockTripList();
        // The trip is added after the process input map has been set on the TripList.
        tripList.addTrip(trip);

        DataMap fareResponse = TripPnrPricingConvDataMapBuilder.getInstanceOf()
                .build(tripList, m_context);

		// Assert the PRICED AMOUNT DETAILS
        DataMap listPNR = fareResponse.getDataList("LIST_PNR").getDataMapAt(0);
        DataMap listPNRPrice = listPNR.getDataList("LIST_PNR_PRICE").getDataMapAt(0);
        // The expected figures are consistent: TAX 310.0 plus AMOUNT_WITHOUT_TAX 660.0 gives
        // AMOUNT 970.0, the computed total set on the ticket.
        assertEquals(listPNRPrice.getString("TAX"), "310.0");
        assertEquals(listPNRPrice.getString("AMOUNT_WITHOUT_TAX"), "660.0");
        assertEquals(listPNRPrice.getString("AMOUNT"), "970.0");

        DataMap currency = listPNRPrice.getDataMap("CURRENCY");
		assertEquals(currency.getString("CODE"), "AED");

        // Verify the Pricing commands output publication
        assertTrue(fareResponse.isThere("LIST_PRICING_OPTIONS"));
        DataList listPricingCommand = fareResponse
                .getDataList("LIST_PRICING_OPTIONS");
        // Exactly two entries are required, one for each output added to the trip, whether it
        // succeeded or failed.
        assertTrue(listPricingCommand != null
                && !listPricingCommand.isEmpty()
                && listPricingCommand.size() == 2);
    }
        
        /**
         * Returns a TripList whose process input is the FARE_REQUEST map under REQUEST in
         * ProcessOutput.xml.
         */
        private TripList createMockTripList() {
        	TripList tripList = new TripList();
        	DataMap dmRequest = null;
    		
			try {
				// Each caught exception is only printed, so a failed read leaves dmRequest null
				// and the TripList is returned without process input.
				dmRequest = readDataMapFromXmlPackageFile("ProcessOutput.xml").getDataMap ("REQUEST");
			} catch (ClassCastException e) {
				e.printStackTrace();
			} catch (TransformationException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (dmRequest != null) {
				m_fareRequestDM = dmRequest.getDataMap("FARE_REQUEST");
				tripList.setProcessInputDataMap(m_fareRequestDM);
			}
        	
        	return tripList;
    	
    }

    private Trip createTrip(Object[][] tripData) {
        Trip trip = new Trip();
        // Create the PnrTickets
        trip.createPnrTickets(0);
        return trip;
    }

    /**
     * Positional layout: 0 Boolean published miles, 1 award carrier, 2 point of sale, 3 point of
     * ticketing, 4 Integer fare type, 5 String[] corporate codes, 6 Integer corporate fare type, 7
     * Boolean faring by fare class. An element of the wrong type throws ClassCastException.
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
        // The codes are copied into a new ArrayList rather than passing the fixed-size
        // Arrays.asList view.
        List<String> corporateCodes = new ArrayList<String>();
        corporateCodes.addAll(Arrays.asList(codes));
        commandFareOptions.setCorporateNumberList(corporateCodes);
        commandFareOptions.setTypeOfCorporateFare(((Integer) objects[6])
                .intValue());
        // Called only after the corporate code list and corporate fare type have both been set on
        // the options.
        FareTools.setTypeOfCorporateFareIndicators(commandFareOptions);
        commandFareOptions.setFaringByFareClassNeeded((Boolean) objects[7]);

        return commandFareOptions;
    }

}
