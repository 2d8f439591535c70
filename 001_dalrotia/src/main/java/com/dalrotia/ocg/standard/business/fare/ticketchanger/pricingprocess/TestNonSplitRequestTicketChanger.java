/*
 * Checks how both reprice query fillers treat a one-passenger PNR whose traveller has RTF applied.
 * initializeRequest builds a single input row and a matching PnrInfo document, adds an RTF option
 * for that traveller, then initializes and fills the given request. The lowest-fare test expects
 * an RTF attribute on the first ticketInfo entry and an NS attribute among the original pricing
 * overrides. The booking-class test expects no NS attribute among the reissue pricing overrides.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.standard.fare.queryfiller.RepriceWithBookingClassQueryFiller;
import com.dalrotia.ocg.standard.access.standard.fare.queryfiller.RepriceWithLowestFareQueryFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.CommonInformativeTicketChangerRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithBookingClassRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithLowestFareRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.RTFOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestNonSplitRequestTicketChanger extends ExtendedTestCase {

	public TestNonSplitRequestTicketChanger(String name) {
		super(name);
	}

	private final RepriceWithLowestFareRequest requestLF = new RepriceWithLowestFareRequest();
	private final RepriceWithBookingClassRequest requestBC = new RepriceWithBookingClassRequest();

    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
	public void setUp() {
		//empty processing
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
	public void tearDown() {
		//empty processing
    }

    /**
     * The input row and the PnrInfo document share ticket number 100-123456789, and the traveller
     * gets tattoo 1, the same value the RTF option names below.
     */
    private void initializeRequest(final CommonInformativeTicketChangerRequest request) {
    	DataMap inputDataMap = new DataMap();
    	DataList documents = new DataList();
    	DataMap document = new DataMap();
    	document.put("PAX_INDICATOR", "PAX");
    	document.put("ASSOCIATED_PASSENGERS", "1");
    	document.put("NUMBER", "100-123456789");
    	documents.add(document);
    	inputDataMap.put("LIST_DOCUMENT", documents);
    	PnrInfo pnrInfo = new PnrInfo();
    	Document doc = new Document();
    	doc.setDocumentNumber("100-123456789");
    	Traveller traveller = new NonInfant();
    	traveller.setPassengerTatooReferenceNumber(1);
    	doc.setDocumentTraveller(traveller);
    	pnrInfo.addDocument(doc);
    	// RTF is applied to traveller tattoo 1, the only passenger, and the lowest-fare test later
    	// looks for it as an RTF override on that passenger's ticket entry.
    	RTFOption rtfOption = new RTFOption();
    	rtfOption.setApplyRTF(true);
    	rtfOption.setTravellerTattooID(1);
    	pnrInfo.getRTFList().add(rtfOption);

    	// initialize runs before fill, which gets empty fare commands and a point-of-sale solver
    	// over a MockSiteContext.
    	request.initialize(inputDataMap, pnrInfo);
    	FareCommandsAndOptions fareCommand = new FareCommandsAndOptions();
    	PointOfSaleOrTicketingSolver.POSPOTsolverInput posSolver = new PointOfSaleOrTicketingSolver.POSPOTsolverInput(new MockSiteContext());
    	request.fill(fareCommand, posSolver);
    }

	public void testNonSplitRepriceWithLowestFare() {
    	initializeRequest(requestLF);
    	RepriceWithLowestFareQueryFiller filler = new RepriceWithLowestFareQueryFiller();
    	DataMap queryMP = filler.processRequest(requestLF);
    	DataMap query = queryMP.getDataMap("PoweredTicketChanger_RePricePNRWithLowestFare");
    	assertNotNull(query);
    	DataMap originalPricingOptionsGroup = query.getDataMap("originalPricingOptionsGroup");
		assertNotNull(originalPricingOptionsGroup);
    	DataMap overrideInformation = originalPricingOptionsGroup.getDataMap("overrideInformation");
		assertNotNull(overrideInformation);
		DataList attributeDetails = overrideInformation.getDataList("attributeDetails");
		assertNotNull(attributeDetails);

    	// Ticket-level overrides live under ticketInfo, apart from the request-wide
    	// attributeDetails fetched above.
    	DataList ticketInfo = query.getDataList("ticketInfo");
    	assertNotNull(ticketInfo);
    	DataMap overridePaxInformation = ticketInfo.getDataMapAt(0).getDataMap("overridePaxInformation");
		assertNotNull(overridePaxInformation);
		// Only the first attribute detail of the first ticket entry is checked for RTF.
		DataList attributeDetailsRTF = overridePaxInformation.getAsDataList("attributeDetails");
		assertNotNull(attributeDetailsRTF);
		String attributeType = attributeDetailsRTF.getDataMapAt(0).getString("attributeType");
		assertEquals("RTF", attributeType);

		// The loop stops at the first NS match, ignoring case; the test fails if no original
		// pricing override detail has that type.
		boolean found = false;
		for (int i = 0; i < attributeDetails.size() && !found; i++) {
			DataMap detail = attributeDetails.getDataMapAt(i);
    		String type = detail.getString("attributeType");
    		if (type.equalsIgnoreCase("NS")) {
    			found = true;
    		}
		}
		assertTrue(found);
	}

	public void testNonSplitRepriceWithBookingClass() {
    	initializeRequest(requestBC);
    	RepriceWithBookingClassQueryFiller filler = new RepriceWithBookingClassQueryFiller();
    	DataMap queryMP = filler.processRequest(requestBC);
    	// The booking-class query keeps its overrides under reissuelPricingOptionsGroup rather
    	// than originalPricingOptionsGroup.
    	DataMap query = queryMP.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass");
    	assertNotNull(query);
		DataMap reissuelPricingOptionsGroup = query.getDataMap("reissuelPricingOptionsGroup");
		assertNotNull(reissuelPricingOptionsGroup);
		DataMap overrideInformation = reissuelPricingOptionsGroup.getDataMap("overrideInformation");
		assertNotNull(overrideInformation);
		DataList attributeDetails = overrideInformation.getDataList("attributeDetails");
		assertNotNull(attributeDetails);

		// Inverse check: notFound turns false at the first NS detail, so the test passes only when
		// no reissue pricing override detail has type NS, the opposite result to the lowest-fare
		// flow for the same input.
		boolean notFound = true;
		for (int i = 0; i < attributeDetails.size() && notFound; i++) {
			DataMap detail = attributeDetails.getDataMapAt(i);
    		String type = detail.getString("attributeType");
    		if (type.equalsIgnoreCase("NS")) {
    			notFound = false;
    		}
		}
		assertTrue(notFound);
	}
}
