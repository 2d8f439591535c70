/*
 * Checks that RepriceWithBookingClassQueryFiller turns the fare bases in a request's FARE_CONTEXT
 * into pricingFareBase options of the PoweredTicketChanger_RePricePNRWithBookingClass query.
 * initializeRequest gives a RepriceWithBookingClassRequest a PnrInfo with one document and
 * traveller plus the optional fare-class list, then fills it with fare commands and a POS/POT
 * solver input. Only after that does each test run the filler and walk the nested maps it returns.
 * One test expects no option list when no fare basis is given; the other expects one entry per
 * fare basis.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.standard.fare.queryfiller.RepriceWithBookingClassQueryFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithBookingClassRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Unit tests for the path TicketChanger BookingClass
 */

public class TestRepriceFareBasisTicketChanger extends ExtendedTestCase {
	
	/**
	 * Built once in the constructor and reused. Each test prepares it by calling initializeRequest
	 * before handing it to the filler, since setUp is empty.
	 */
	private final RepriceWithBookingClassRequest requestBC ;
	

	public TestRepriceFareBasisTicketChanger(final String name) {
		super(name);
		requestBC = new RepriceWithBookingClassRequest();
	}

	/*
	 * @see TestCase#setUp()
	 */
	@Override
	public void setUp() {
	
	}

	/*
	 * @see TestCase#tearDown()
	 */
	@Override
	public void tearDown() {

	}

	/**
	 * Initialization helper used by the two tests methods.
	 * 
	 */
	private void initializeRequest(final RepriceWithBookingClassRequest request, final String[] listFareBasis)
	{
		final DataMap inputDataMap = new DataMap();
		final PnrInfo pnrInfo = new PnrInfo();

		// main document
		final Document doc = new Document();
		// The PnrInfo gets only this one document, tied to a traveller with tattoo 1.
		doc.setDocumentNumber("100-123456789");

		final Traveller traveller = new NonInfant();
		traveller.setPassengerTatooReferenceNumber(1);

		doc.setDocumentTraveller(traveller);
		pnrInfo.addDocument(doc);

		// add the Fare context
		if (listFareBasis != null) {

			// A null array skips this block, so the FARE_CONTEXT key is left out entirely rather
			// than holding an empty list. The not-requested test relies on that to get no
			// pricingFareBase.
			final DataList listFareBasisDL = new DataList();
			for (int i=0; i<listFareBasis.length; i++) {

				// Each string becomes its own map under FARE_CLASS, in array order. For example,
				// {"AAAAAA","BBBBBB","CCCCCC"} gives a three-entry LIST_FARE_CLASS.
				final String fareBasisStr = listFareBasis[i];
				final DataMap fareBasis = new DataMap();
				fareBasis.put("FARE_CLASS", fareBasisStr);

				listFareBasisDL.add(fareBasis);
			}

			final DataMap fareContext = new DataMap();
			fareContext.put("LIST_FARE_CLASS", listFareBasisDL);

			inputDataMap.put("FARE_CONTEXT", fareContext);

		}

		// initialize must run before fill. fill then receives the fare command object and a solver
		// input built on an empty MockSiteContext.
		request.initialize(inputDataMap, pnrInfo);

		final FareCommandsAndOptions fareCommand = new FareCommandsAndOptions();
		final PointOfSaleOrTicketingSolver.POSPOTsolverInput posSolver =
			    new PointOfSaleOrTicketingSolver.POSPOTsolverInput(new MockSiteContext());
		request.fill(fareCommand, posSolver);

	}

	/**
	 * Configuration where the fare basis is NOT requested :<br>
	 * The option list is null
	 */
	public void testRepriceWithFareBasisNotRequested() {

		// initialize
		initializeRequest(requestBC, null);

		// get query data map
		final RepriceWithBookingClassQueryFiller filler = new RepriceWithBookingClassQueryFiller();
		final DataMap queryMP = filler.processRequest(requestBC);

		// get query data
		final DataMap query = queryMP.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass");
		assertNotNull(query);

		final DataMap reissuelPricingOptionsGroup = query.getDataMap("reissuelPricingOptionsGroup");
		assertNotNull(reissuelPricingOptionsGroup);

		final DataList pricingFareBasis = reissuelPricingOptionsGroup.getAsDataList("pricingFareBase");
		// A null from getAsDataList shows the option group was built without any fare basis entry.
		assertNull(pricingFareBasis);		
	}

	/**
	 * Configuration where the fare basis is requested :<br>
	 * The option list contains each requested fare basis
	 */
	public void testRepriceWithFareBasisRequested() {

		final String[] listFareBasis = {"AAAAAA", "BBBBBB", "CCCCCC"};

		// initialize
		initializeRequest(requestBC, listFareBasis);

		// get query data map
		final RepriceWithBookingClassQueryFiller filler = new RepriceWithBookingClassQueryFiller();
		final DataMap queryMP = filler.processRequest(requestBC);

		// get query data
		final DataMap query = queryMP.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass");
		assertNotNull(query);

		final DataMap reissuelPricingOptionsGroup = query.getDataMap("reissuelPricingOptionsGroup");
		assertNotNull(reissuelPricingOptionsGroup);
		
		final DataList pricingFareBasis = reissuelPricingOptionsGroup.getAsDataList("pricingFareBase");
		assertNotNull(pricingFareBasis);
		
		// Three fare bases in gives three option entries out, one per input string.
		assertEquals(pricingFareBasis.size(), 3);

		// Each of the three loops searches for one value through fareBasis, fareBasisDetails and
		// rateTariffClass, ignoring case and stopping at the first match. Only the presence of
		// every input value is checked, not the order of the output.
		boolean found = false;
		for (int i=0; i < pricingFareBasis.size() && ! found; i++) {
			
			final DataMap fareBasisElement = pricingFareBasis.getDataMapAt(i); 

			final DataMap fareBasis = fareBasisElement.getDataMap("fareBasis");
			final DataMap fareBasisDetails = fareBasis.getDataMap("fareBasisDetails");

			final String rateTariffClass = fareBasisDetails.getString("rateTariffClass");
			
			if (rateTariffClass.equalsIgnoreCase("AAAAAA")){
				found = true;
			}
		}
		assertTrue(found);
		
		found = false;
		for (int i=0; i < pricingFareBasis.size() && ! found; i++) {
			
			final DataMap fareBasisElement = pricingFareBasis.getDataMapAt(i); 

			final DataMap fareBasis = fareBasisElement.getDataMap("fareBasis");
			final DataMap fareBasisDetails = fareBasis.getDataMap("fareBasisDetails");

			final String rateTariffClass = fareBasisDetails.getString("rateTariffClass");
			
			if (rateTariffClass.equalsIgnoreCase("BBBBBB")){
				found = true;
			}
		}
		assertTrue(found);	

		found = false;
		for (int i=0; i < pricingFareBasis.size() && ! found; i++) {
			
			final DataMap fareBasisElement = pricingFareBasis.getDataMapAt(i); 

			final DataMap fareBasis = fareBasisElement.getDataMap("fareBasis");
			final DataMap fareBasisDetails = fareBasis.getDataMap("fareBasisDetails");

			final String rateTariffClass = fareBasisDetails.getString("rateTariffClass");
			
			if (rateTariffClass.equalsIgnoreCase("CCCCCC")){
				found = true;
			}
		}
		assertTrue(found);		
	}
}
