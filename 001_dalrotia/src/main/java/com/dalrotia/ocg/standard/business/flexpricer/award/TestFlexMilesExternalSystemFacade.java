/*
 * Checks how the external-system miles facade prices a FareShopper. Each test builds outbound and
 * inbound CDG–NCE bounds, either as one itinerary panel or as separate panels, plus a traveller
 * group and travel-sponsor info, then calls calculateMinimumMilesCost and inspects the result.
 * Four tests send the request through an OCMilesStubTest local stub, wrapped in a verb handler
 * built from the shared params map. The other two use a facade subclass that swaps in a
 * MockMilesRetrieverService, so they can read back what the facade sent: bound airports,
 * frequent-flyer type and travelling flag.
 */
package com.dalrotia.ocg.standard.business.flexpricer.award;

import com.dalrotia.ocg.standard.access.interfaces.fare.miles.ExternalSystemBound;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MockMilesRetrieverService;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesStubTest;
import com.dalrotia.ocg.standard.business.farecommon.AbstractTestMilesSetter;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.FarePartition;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Person;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsor;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Flex award using miles retrieval specific test of faresystem
 *
 */
public class TestFlexMilesExternalSystemFacade extends
		AbstractTestMilesSetter {
	
	/**
	 * Site parameters shared by every test; setUp fills the two keys that serviceURL and
	 * localTestMode read.
	 */
	DataMap params = new DataMap();
	
	/**
	 * The assertions multiply by adultCount + childCount, which is 5. The traveller groups are
	 * built with adultCount - 1 adults and childCount children (2 and 2), so the expected totals
	 * rely on the group holding one more ADT traveller for the frequent flyer.
	 */
	int adultCount = 3;
	int childCount = 2;
	/**
	 * Passed with type ADT to createTravellerGroup as the frequent-flyer identity in every test.
	 */
	String frequentFlyerID = "665";
	/**
	 * Fare families the stub is told to return. Tests that set them look up partitions by these
	 * codes, not by the FF1 and FF2 codes they request.
	 */
	String [] fareFamilies = new String []{"AAA", "BBB", "CCC", "DDD", "FFF"};

	@Before
	public void setUp() throws Exception {
		// Both values are read back by createVerbHandler and become the handler's serviceUrl and
		// localTestMode entries.
		params.put("SITE_MILES_OC_URL", "http://www.test.com/miles");
		params.put("SITE_MILES_TEST_OC","true");
	}

	/**
	 * Test calculate miles cost when by itinerary
	 */
	@Test
	public void testPriceByItinerary() throws Exception {
		//By itinerary

		//Make request to fare system
		FareShopper fareShopper = new FareShopper();
		fareShopper.createListPanel();
		fareShopper.addPanel(createItineraryPanel(4,5,createSimpleBound("CDG", "NCE"), createSimpleBound("NCE", "CDG"), null));
		fareShopper.setTravellerGroup(createTravellerGroup("ADT", frequentFlyerID, new String[] { "ADT", "CHD"}, new int[] { adultCount-1, childCount }));
		createTravelSponsor(fareShopper);

		OCMilesStubTest test = new OCMilesStubTest();
		// The stub prices each traveller at 4000 for the whole itinerary, so the PNR total
		// asserted below is 4000 * 5 = 20000.
		int miles = 4000;
		test.setMiles(miles);
		params.put("LocalStub", test);

		//Use miles facade to retrieve miles
		IFlexMilesFacade facade = new FlexMilesExternalSystemFacade(fareShopper, createVerbHandler(params, test));

		// Requests partitions FF1 and FF2; the catalog is keyed by FarePartition and looked up
		// with a fresh instance of the same code.
		MilesCostCatalog redMilesCost = facade.calculateMinimumMilesCost(new String[] { "FF1", "FF2" });
		Assert.assertTrue(redMilesCost.hasItineraryCostPerFarePartition());
		Assert.assertEquals(redMilesCost.getItineraryMilesCostForFarePartition(new FarePartition("FF1"))
				.getTravellerMilesCatalog().getTaxesExclusivePNRMiles(), miles * (adultCount + childCount));
	}


	/**
	 * Test calculate miles cost when by itinerary
	 */
	@Test
	public void testPriceByItineraryFF() throws Exception {
		//By itinerary

		//Make request to fare system
		FareShopper fareShopper = new FareShopper();
		fareShopper.createListPanel();
		fareShopper.addPanel(createItineraryPanel(4,5,createSimpleBound("CDG", "NCE"), createSimpleBound("NCE", "CDG"), null));
		fareShopper.setTravellerGroup(createTravellerGroup("ADT", frequentFlyerID, new String[] { "ADT", "CHD"}, new int[] { adultCount-1, childCount }));
		createTravelSponsor(fareShopper);

		OCMilesStubTest test = new OCMilesStubTest();
		int miles = 3000;
		test.setMiles(miles);
		// The stub answers with the five families in fareFamilies rather than the two requested.
		test.setItineraryFareFamilies(fareFamilies);
		//Use miles facade to retrieve miles
		IFlexMilesFacade facade = new FlexMilesExternalSystemFacade(
				fareShopper, createVerbHandler(params, test));

		MilesCostCatalog redMilesCost = facade.calculateMinimumMilesCost(new String[] { "FF1", "FF2" });
		Assert.assertTrue(redMilesCost.hasItineraryCostPerFarePartition());
		// Every returned family is expected at 3000 * 5 = 15000, which shows that the catalog's
		// partitions come from the stub's response.
		for(int i = 0; i < fareFamilies.length; i++) {
			Assert.assertEquals(redMilesCost.getItineraryMilesCostForFarePartition(new FarePartition(fareFamilies[i]))
					.getTravellerMilesCatalog().getTaxesExclusivePNRMiles(), miles * (adultCount + childCount));
		}
	}
	
	/**
	 * Test calculate miles cost when by city pair
	 */
	@Test
	public void testPriceByCityPair() throws Exception {
		//By city pair
		
		//Make request to fare system
		FareShopper fareShopper = createFareShopper(createOutboundPanel(4,10,createSimpleBound("CDG", "NCE")),
				createInboundPanel(4,10,createSimpleBound("NCE", "CDG")));
		fareShopper.setTravellerGroup(createTravellerGroup("ADT", frequentFlyerID, new String[] { "ADT", "CHD"}, new int[] { adultCount-1, childCount }));
		createTravelSponsor(fareShopper);
		
		OCMilesStubTest test = new OCMilesStubTest();
		int boundMiles = 1000;
		// Per-bound pricing instead of whole-itinerary pricing: each traveller costs 1000 on each
		// bound.
		test.setBoundMiles(boundMiles);

		//Use miles facade to retrieve miles
		IFlexMilesFacade facade = new FlexMilesExternalSystemFacade(
				fareShopper, createVerbHandler(params, test));

        MilesCostCatalog redMilesCost = facade.calculateMinimumMilesCost(new String[] { "FF1", "FF2" });

		// With costs only per bound, the general itinerary cost is expected to stay undefined.
		Assert.assertFalse(redMilesCost.getGeneralItineraryMilesCost().isMilesCostDefined());


		// Bound ids follow panel order: 0 is the outbound CDG–NCE and 1 is the inbound NCE–CDG.
		BoundMilesCost outboundCost = redMilesCost.getGeneralItineraryMilesCost()
				.getBoundMilesCostById(0);
		// The PNR total per bound is 1000 * 5 = 5000.
		Assert.assertEquals(boundMiles * (adultCount+childCount), outboundCost.getMilesCostForFarePartition(new FarePartition("FF1"))
				.getTaxesExclusivePNRMiles());
			
		BoundMilesCost inboundCost = redMilesCost.getGeneralItineraryMilesCost()
			.getBoundMilesCostById(1);
		Assert.assertEquals(boundMiles * (adultCount+childCount), inboundCost.getMilesCostForFarePartition(new FarePartition("FF1"))
				.getTaxesExclusivePNRMiles());

		// Per-traveller-type quantities are per person, so they equal boundMiles (1000) and are
		// not multiplied by the traveller count.
		Assert.assertEquals(outboundCost.getMilesCostForFarePartition(
				new FarePartition("FF2")).getMilesOfTravellerType("ADT")
				.getMilesTaxExclusive().getQuantity(), boundMiles);
		Assert.assertEquals(outboundCost.getMilesCostForFarePartition(
				new FarePartition("FF1")).getMilesOfTravellerType("CHD")
				.getMilesTaxExclusive().getQuantity(), boundMiles);
	}

	/**
	 * Gives the shopper sponsor info that carries an award account number but no person.
	 */
	private void createTravelSponsor(FareShopper fareShopper) {
		AwardAccount awardAccount = new AwardAccount();
		awardAccount.setAccountNumber("887766");
		TravelSponsorInfo travelSponsor = new TravelSponsorInfo();
		fareShopper.setTravelSponsorInfo(travelSponsor);
		travelSponsor.setAwardAccount(awardAccount);
			
	}

	/**
	 * Test calculate miles cost when by city pair with fare families
	 */
	@Test
	public void testPriceByCityPairWithFF() throws Exception {
		//By city pair

		//Make request to fare system
		FareShopper fareShopper = createFareShopper(createOutboundPanel(4,10,createSimpleBound("CDG", "NCE")),
				createInboundPanel(4,10,createSimpleBound("NCE", "CDG")));
		fareShopper.setTravellerGroup(createTravellerGroup("ADT", frequentFlyerID, new String[] { "ADT", "CHD"}, new int[] { adultCount-1, childCount }));
		createTravelSponsor(fareShopper);

		OCMilesStubTest test = new OCMilesStubTest();
		int boundMiles = 9000;
		test.setBoundMiles(boundMiles);
		test.setItineraryFareFamilies(fareFamilies);

		//Use miles facade to retrieve miles
		IFlexMilesFacade facade = new FlexMilesExternalSystemFacade(
				fareShopper, createVerbHandler(params, test));

        MilesCostCatalog awardCatalog = facade.calculateMinimumMilesCost(new String[] { "FF1", "FF2" });

		BoundMilesCost outboundCost = awardCatalog.getGeneralItineraryMilesCost()
				.getBoundMilesCostById(0);
		// The partition is looked up by the first stub family, AAA, and expected at 9000 * 5 =
		// 45000 per bound.
		Assert.assertEquals(boundMiles * (adultCount+childCount), outboundCost.getMilesCostForFarePartition(new FarePartition(fareFamilies[0]))
				.getTaxesExclusivePNRMiles());
			
		BoundMilesCost inboundCost = awardCatalog.getGeneralItineraryMilesCost()
			.getBoundMilesCostById(1);
		Assert.assertEquals(boundMiles * (adultCount+childCount), inboundCost.getMilesCostForFarePartition(new FarePartition(fareFamilies[0]))
				.getTaxesExclusivePNRMiles());


		// The per-person ADT quantity on the outbound and the CHD quantity on the inbound each
		// equal 9000.
		Assert.assertEquals(boundMiles, outboundCost.getMilesCostForFarePartition(
				new FarePartition(fareFamilies[0])).getMilesOfTravellerType("ADT")
				.getMilesTaxExclusive().getQuantity());
		Assert.assertEquals(boundMiles, inboundCost.getMilesCostForFarePartition(
				new FarePartition(fareFamilies[0])).getMilesOfTravellerType("CHD")
				.getMilesTaxExclusive().getQuantity());
	}

	/**
	 * Test the calculation of the minimum miles cost when both inbound and outbound departure airport are given
	 */
	@Test
	public void testGetMinimumMiles_TestDestination() throws FareSystemException, MilesExternalSystemTechnicalException, FareFunctionalException {
		//By city pair

		//Make request to fare system
		Destination outbound = createSimpleBound("CDG", "NCE");
		Destination inbound = createSimpleBound("NCE", "CDG");
		
		// The city codes now differ from the airport codes (PAR vs CDG). The assertions below
		// expect PAR, so the facade is expected to send city codes as the bound endpoints.
		outbound.getFrom().setCity("PAR");
		outbound.getTo().setCity("NCE");

		inbound.getFrom().setCity("NCE");
		inbound.getTo().setCity("PAR");

		FareShopper fareShopper = createFareShopper(createOutboundPanel(4,10,outbound),
				createInboundPanel(4,10,inbound));
		
		fareShopper.setTravellerGroup(createTravellerGroup("ADT", frequentFlyerID, new String[] { "ADT", "CHD"}, new int[] { adultCount-1, childCount }));
		Person p = new Person();
		TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo();
		travelSponsorInfo.setPerson(p);
		fareShopper.setTravelSponsorInfo(travelSponsorInfo);

		// "EBMS" is the system ID; the subclass needs no verb handler because the mock service
		// records the request.
		MyFlexMilesExternalSystemFacade facade = new MyFlexMilesExternalSystemFacade(fareShopper, "EBMS");
		// Null fare families are accepted here; the test only inspects the request captured by the
		// mock.
		facade.calculateMinimumMilesCost(null);
		
        MockMilesRetrieverService service = facade.getService();
        ExternalSystemBound[] bounds = service.getBounds();
        Assert.assertEquals("PAR", bounds[0].getDepartureAirport());
        Assert.assertEquals("NCE", bounds[0].getArrivalAirport());

        Assert.assertEquals("NCE", bounds[1].getDepartureAirport());
        Assert.assertEquals("PAR", bounds[1].getArrivalAirport());

	}

	
	
	/**
	 * Test the calculation of the minimum miles cost with information about travel sponsored
	 */
	@Test
	public void testGetMinimumMiles_WithTravelSponsor() throws Exception {
		//By city pair

		//Make request to fare system
		FareShopper fareShopper = createFareShopper(createOutboundPanel(4,10,createSimpleBound("CDG", "NCE")),
				createInboundPanel(4,10,createSimpleBound("NCE", "CDG")));
		
		fareShopper.setTravellerGroup(createTravellerGroup("ADT", frequentFlyerID, new String[] { "ADT", "CHD"}, new int[] { adultCount-1, childCount }));
		TravelSponsor travelSponsor = new TravelSponsor();
		travelSponsor.setTraveller((Traveller)fareShopper.getTravellerGroup().getTravellers().iterator().next());
		travelSponsor.setAwardAccount(new AwardAccount());
		// The sponsor person is a NonInfant of type ADT; the mock must report ADT as the
		// frequent-flyer type and the frequent flyer as travelling.
		NonInfant p = new NonInfant();
		p.setType("ADT");
		TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo();
		travelSponsorInfo.setPerson(p);
		fareShopper.setTravelSponsorInfo(travelSponsorInfo);

		MyFlexMilesExternalSystemFacade facade = new MyFlexMilesExternalSystemFacade(fareShopper, "EBMS");
		facade.calculateMinimumMilesCost(null);

		MockMilesRetrieverService service = facade.getService();
		

		Assert.assertEquals("The frequent flyer traveller type is not correctly set", "ADT", service.getFrequentFlyerTravellerType());
		Assert.assertTrue("The information of whether the frequent flyer is travelling not correct", service.isFrequentFlyerTravelling());
		
		Iterator it = fareShopper.getTravellerGroup().getTravellers().iterator();
		while (it.hasNext()) {
			Traveller traveller = (Traveller) it.next();
			if ("CHD".equals(traveller.getType())) {
				travelSponsor.setTraveller(traveller);
				break;
			}
		}
		
		// Repeats the check with an Infant of type CHD as the sponsor person.
		Infant chld = new Infant();
		chld.setType("CHD");
		travelSponsorInfo = new TravelSponsorInfo();
		travelSponsorInfo.setPerson(chld);
		fareShopper.setTravelSponsorInfo(travelSponsorInfo);
		
		// A new facade is needed because each instance owns its own mock service; reusing the old
		// one would read the ADT request captured earlier.
		facade = new MyFlexMilesExternalSystemFacade(fareShopper, "EBMS");
		facade.calculateMinimumMilesCost(null);
		service = facade.getService();

		Assert.assertEquals("The frequent flyer traveller type is not correctly set for CHD", "CHD", service.getFrequentFlyerTravellerType());
		Assert.assertTrue("The information of whether the frequent flyer is travelling not correct for CHD", service.isFrequentFlyerTravelling());

	}
	
	/**
	 * Builds a local-test handler: the URL and test-mode flag come from the site parameters, and
	 * the given stub is added under LocalStub so the handler answers from it.
	 */
	private static OCMilesCalculatorVerbHandler createVerbHandler(DataMap siteParameters, OCMilesStubTest milesStubTest) throws Exception {
		DataMap ocParams = new DataMap();
		ocParams.put("serviceUrl", serviceURL(siteParameters));
		ocParams.put("localTestMode", localTestMode(siteParameters));

		ocParams.put("LocalStub", milesStubTest);
		return OCMilesCalculatorVerbHandler.create(ocParams);
	}

	private static String  serviceURL(final DataMap dataMap) {
		return dataMap.getString("SITE_MILES_OC_URL");
	}

	private static String localTestMode(final DataMap dataMap) {
		return dataMap.getString("SITE_MILES_TEST_OC");
	}
	
	
	private static class MyFlexMilesExternalSystemFacade extends FlexMilesExternalSystemFacade {

		/**
		 * One mock per facade instance; the same object is handed to the facade and returned to
		 * the test by getService.
		 */
		private MockMilesRetrieverService m_service = new MockMilesRetrieverService();
		
		public MyFlexMilesExternalSystemFacade(FareShopper fs,	String systemID) {
			// Uses an empty DataMap and an empty fare-family array, since the mock ignores
			// configuration.
			super(new DataMap(),fs, systemID, new String[0]);
		}

		
		@Override
		protected MockMilesRetrieverService createMilesRetrieverService(VerbHandler vh) {
			// Ignores the handler passed in and always returns the instance's mock, so all
			// retrieval calls are captured there.
			return m_service;
		}

		/**
		 * No real handler is built; createMilesRetrieverService does not use its argument.
		 */
		protected VerbHandler createVerbHandler() throws FareSystemException {
			return null;
		}


		MockMilesRetrieverService getService() {
			return m_service;
		}
		
	}

}
