/*
 * Tests that the lowest-fare and booking-class reprice query fillers emit one ticketInfo entry per
 * passenger document, with infants told apart from non-infants, and that PNR initialization drops
 * repeated documents. Each reprice test builds a PnrInfo from counts of adults with infants,
 * adults and children. It then runs initializeRequest, which calls initialize and then fill on the
 * request, and hands the request to the matching filler's processRequest. Finally it pulls
 * ticketInfo out of the named query map and counts the entries whose reference type is PI or PA.
 * The duplicate test instead feeds raw document rows to PnrInfoInitImpl and checks how many
 * documents it keeps.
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
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.PnrInfoInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestMultiPaxTicketChanger extends ExtendedTestCase {
	
	/**
	 * Default constructor.
     *
     * @param name - test name
	 */
	public TestMultiPaxTicketChanger(final String name) {
		super(name);
	}

	/**
	 * Request for RePrice with lowest fare flow.
	 */
	private final RepriceWithLowestFareRequest requestLF = new RepriceWithLowestFareRequest();

	/**
	 * Request for RePrice with booking class flow.
	 */
	private final RepriceWithBookingClassRequest requestBC = new RepriceWithBookingClassRequest();

	/** Document list. */
	private String[] documentsList = {"100-1111111111", "100-2222222222", "100-3333333333", "100-4444444444", "100-5555555555", "100-6666666666", "100-7777777777", "100-8888888888", "100-9999999999"};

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
     * Helper function to create pnrInfo with given number of adts, adts with infants and children.
     *
     * @param numADTwithINF number of ADTs with Infants
     * @param numADT number of ADTs
     * @param numCHD number of CHDs
     * @return pnrInfo
     */
    private PnrInfo createPnrInfo(final int numADTwithINF, final int numADT, final int numCHD) {
    	PnrInfo pnrInfo = new PnrInfo();
    	// Tattoo numbers start at 1; an infant shares its adult's number and the counter then
    	// moves two steps, so createPnrInfo(1, 1, 1) gives the adult and infant 1, the second
    	// adult 3 and the child 4.
    	int tatooNumber = 1;
    	// Position in documentsList; reaching 9 throws ArrayIndexOutOfBoundsException, so 2 *
    	// numADTwithINF + numADT + numCHD must not exceed 9.
    	int index = 0;

    	for (int i = 0; i < numADTwithINF; i++) {
    		Document adtDocument = new Document();
    		adtDocument.setDocumentNumber(documentsList[index]);
    		adtDocument.setDocumentType("PAX");
    		NonInfant adt = new NonInfant();
    		adt.setReferenceNumber(tatooNumber);
    		adt.setPassengerTatooReferenceNumber(tatooNumber);
    		adtDocument.setDocumentTraveller(adt);
    		pnrInfo.addDocument(adtDocument);
    		index++;

    		Document infDocument = new Document();
    		infDocument.setDocumentNumber(documentsList[index]);
    		infDocument.setDocumentType("INF");
    		// The infant is built from its adult, linking the two, and takes the same reference
    		// and tattoo number as that adult.
    		Infant inf = new Infant(adt);
    		inf.setReferenceNumber(tatooNumber);
    		inf.setPassengerTatooReferenceNumber(tatooNumber);
    		infDocument.setDocumentTraveller(inf);
    		pnrInfo.addDocument(infDocument);
    		index++;
    		// Two steps per adult-infant pair, so the next passenger starts two numbers above the
    		// pair.
    		tatooNumber++;
    		tatooNumber++;
    	}

    	// Plain adults come after all infant pairs, so their document and tattoo numbers follow
    	// the pairs.
    	for (int i = 0; i < numADT; i++) {
    		Document adtDocument = new Document();
    		adtDocument.setDocumentNumber(documentsList[index]);
    		adtDocument.setDocumentType("PAX");
    		NonInfant adt = new NonInfant();
    		adt.setReferenceNumber(tatooNumber);
    		adt.setPassengerTatooReferenceNumber(tatooNumber);
    		adtDocument.setDocumentTraveller(adt);
    		pnrInfo.addDocument(adtDocument);
    		index++;
    		tatooNumber++;
    	}

    	// Children are NonInfant travellers like adults and differ only in the CHD document type;
    	// the tests expect them counted as PA entries alongside the adults.
    	for (int i = 0; i < numCHD; i++) {
    		Document chdDocument = new Document();
    		chdDocument.setDocumentNumber(documentsList[index]);
    		chdDocument.setDocumentType("CHD");
    		NonInfant chd = new NonInfant();
    		chd.setReferenceNumber(tatooNumber);
    		chd.setPassengerTatooReferenceNumber(tatooNumber);
    		chdDocument.setDocumentTraveller(chd);
    		pnrInfo.addDocument(chdDocument);
    		index++;
    		tatooNumber++;
    	}

    	return pnrInfo;
    }

    /**
     * Helper function to create documentsList with duplicate associated passenger values.
     *
     * @return documentsList
     */
    private DataList createDocumentsListWithDuplicates() {
    	// Raw input rows in the LIST_DOCUMENT form that PnrInfoInitImpl reads, each carrying
    	// PAX_INDICATOR, ASSOCIATED_PASSENGERS and NUMBER.
    	DataList documents = new DataList();
    	DataMap document = new DataMap();
    	document.put("PAX_INDICATOR", "PAX");
    	document.put("ASSOCIATED_PASSENGERS", "1");
    	document.put("NUMBER", documentsList[0]);
    	documents.add(document);

    	document = new DataMap();
    	document.put("PAX_INDICATOR", "PAX");
    	document.put("ASSOCIATED_PASSENGERS", "2");
    	document.put("NUMBER", documentsList[1]);
    	documents.add(document);

    	document = new DataMap();
    	document.put("PAX_INDICATOR", "PAX");
    	document.put("ASSOCIATED_PASSENGERS", "3");
    	document.put("NUMBER", documentsList[2]);
    	documents.add(document);
    	// The fourth and fifth rows repeat the first and second exactly, with the same number and
    	// associated passenger, so five rows hold only three distinct tickets.
    	document = new DataMap();

    	document.put("PAX_INDICATOR", "PAX");
    	document.put("ASSOCIATED_PASSENGERS", "1");
    	document.put("NUMBER", documentsList[0]);
    	documents.add(document);

    	document = new DataMap();
    	document.put("PAX_INDICATOR", "PAX");
    	document.put("ASSOCIATED_PASSENGERS", "2");
    	document.put("NUMBER", documentsList[1]);
    	documents.add(document);
    	return documents;
    }

    /**
     * The documents list, null in every reprice test here, goes under LIST_DOCUMENT. initialize
     * then binds it together with pnrInfo. After that, fill runs with empty fare commands and a
     * point-of-sale solver over a MockSiteContext.
     */
    private void initializeRequest(final CommonInformativeTicketChangerRequest request, final DataList documents, final PnrInfo pnrInfo) {
    	//input map
    	DataMap inputDataMap = new DataMap();
    	inputDataMap.put("LIST_DOCUMENT", documents);
    	request.initialize(inputDataMap, pnrInfo);
    	FareCommandsAndOptions fareCommand = new FareCommandsAndOptions();
    	PointOfSaleOrTicketingSolver.POSPOTsolverInput posSolver = new PointOfSaleOrTicketingSolver.POSPOTsolverInput(new MockSiteContext());
    	request.fill(fareCommand, posSolver);
    }

    /**
     * Fails the test if the filler produced no lowest-fare query map; otherwise returns its
     * ticketInfo list, which callers check for null.
     */
    private DataList getTicketListRLF(final DataMap queryMP) {
    	DataMap query = queryMP.getDataMap("PoweredTicketChanger_RePricePNRWithLowestFare");
    	assertNotNull(query);
    	return query.getDataList("ticketInfo");
    }

    /**
     * Same lookup as getTicketListRLF, under the booking-class query map name.
     */
    private DataList getTicketListRBC(final DataMap queryMP) {
    	DataMap query = queryMP.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass");
    	assertNotNull(query);
    	return query.getDataList("ticketInfo");
    }

    /**
     * Counts ticketInfo entries whose passengerSelection.referenceDetails.type is PI, ignoring
     * case; since the literal is the receiver, a null type just counts as no match.
     */
    private int numberOfInfants(final DataList documents) {
    	int numberOfInf = 0;
    	for (int i = 0; i < documents.size(); i++) {
    		DataMap document = documents.getDataMapAt(i);
    		DataMap passengerSelection = document.getDataMap("passengerSelection");
    		DataMap referenceDetails = passengerSelection.getDataMap("referenceDetails");
    		if ("PI".equalsIgnoreCase(referenceDetails.getString("type"))) {
    			numberOfInf++;
    		}
    	}
    	return numberOfInf;
    }

    /**
     * Same walk as numberOfInfants but for type PA; entries of other types are counted by neither,
     * so the two counts need not add up to the list size.
     */
    private int numberOfNonInfants(final DataList documents) {
    	int numberOfNonInf = 0;
    	for (int i = 0; i < documents.size(); i++) {
    		DataMap document = documents.getDataMapAt(i);
    		DataMap passengerSelection = document.getDataMap("passengerSelection");
    		DataMap referenceDetails = passengerSelection.getDataMap("referenceDetails");
    		if ("PA".equalsIgnoreCase(referenceDetails.getString("type"))) {
    			numberOfNonInf++;
    		}
    	}
    	return numberOfNonInf;
    }

	/**
     * Test for RePrice with lowest fare 1 Adult.
     */
	public void testRepriceWithLowestFare1ADT() {
    	// One adult with no infant or child, so exactly one PA entry is expected.
    	PnrInfo pnrInfo = createPnrInfo(0, 1, 0);
    	initializeRequest(requestLF, null, pnrInfo);
    	RepriceWithLowestFareQueryFiller filler = new RepriceWithLowestFareQueryFiller();
    	DataMap queryMP = filler.processRequest(requestLF);
    	DataList ticketList = getTicketListRLF(queryMP);
    	assertNotNull(ticketList);
    	assertEquals(ticketList.size(), 1);
    	assertEquals(numberOfInfants(ticketList), 0);
    	assertEquals(numberOfNonInfants(ticketList), 1);
    }

	/**
     * Test for RePrice with booking class 1 Adult.
     */
	public void testRepriceWithBookingClass1ADT() {
    	// Mirror of the lowest-fare case, run through requestBC and the booking-class filler.
    	PnrInfo pnrInfo = createPnrInfo(0, 1, 0);
    	initializeRequest(requestBC, null, pnrInfo);
    	RepriceWithBookingClassQueryFiller filler = new RepriceWithBookingClassQueryFiller();
    	DataMap queryMP = filler.processRequest(requestBC);
    	DataList ticketList = getTicketListRBC(queryMP);
    	assertNotNull(ticketList);
    	assertEquals(ticketList.size(), 1);
    	assertEquals(numberOfInfants(ticketList), 0);
    	assertEquals(numberOfNonInfants(ticketList), 1);
    }

	/**
     * Test for RePrice with lowest fare 1 Adult with 1 Infant associated.
     */
	public void testRepriceWithLowestFare1ADTw1INF() {
    	// One adult-infant pair makes two documents, so two entries are expected: one PI and one
    	// PA.
    	PnrInfo pnrInfo = createPnrInfo(1, 0, 0);
    	initializeRequest(requestLF, null, pnrInfo);
    	RepriceWithLowestFareQueryFiller filler = new RepriceWithLowestFareQueryFiller();
    	DataMap queryMP = filler.processRequest(requestLF);
    	DataList ticketList = getTicketListRLF(queryMP);
    	assertNotNull(ticketList);
    	assertEquals(ticketList.size(), 2);
    	assertEquals(numberOfInfants(ticketList), 1);
    	assertEquals(numberOfNonInfants(ticketList), 1);
    }

	/**
     * Test for RePrice with booking class 1 Adult with 1 Infant associated.
     */
	public void testRepriceWithBookingClass1ADTw1INF() {
    	PnrInfo pnrInfo = createPnrInfo(1, 0, 0);
    	initializeRequest(requestBC, null, pnrInfo);
    	RepriceWithBookingClassQueryFiller filler = new RepriceWithBookingClassQueryFiller();
    	DataMap queryMP = filler.processRequest(requestBC);
    	DataList ticketList = getTicketListRBC(queryMP);
    	assertNotNull(ticketList);
    	assertEquals(ticketList.size(), 2);
    	assertEquals(numberOfInfants(ticketList), 1);
    	assertEquals(numberOfNonInfants(ticketList), 1);
    }

	/**
     * Test for RePrice with lowest fare 1 Adult and 1 Child.
     */
	public void testRepriceWithLowestFare1ADT1CHD() {
    	// The child counts as a non-infant, so both entries are expected to be PA.
    	PnrInfo pnrInfo = createPnrInfo(0, 1, 1);
    	initializeRequest(requestLF, null, pnrInfo);
    	RepriceWithLowestFareQueryFiller filler = new RepriceWithLowestFareQueryFiller();
    	DataMap queryMP = filler.processRequest(requestLF);
    	DataList ticketList = getTicketListRLF(queryMP);
    	assertNotNull(ticketList);
    	assertEquals(ticketList.size(), 2);
    	assertEquals(numberOfInfants(ticketList), 0);
    	assertEquals(numberOfNonInfants(ticketList), 2);
    }

	/**
     * Test for RePrice with booking class 1 Adult and 1 Child.
     */
	public void testRepriceWithBookingClass1ADT1CHD() {
    	PnrInfo pnrInfo = createPnrInfo(0, 1, 1);
    	initializeRequest(requestBC, null, pnrInfo);
    	RepriceWithBookingClassQueryFiller filler = new RepriceWithBookingClassQueryFiller();
    	DataMap queryMP = filler.processRequest(requestBC);
    	DataList ticketList = getTicketListRBC(queryMP);
    	assertNotNull(ticketList);
    	assertEquals(ticketList.size(), 2);
    	assertEquals(numberOfInfants(ticketList), 0);
    	assertEquals(numberOfNonInfants(ticketList), 2);
    }

	/**
     * Test for RePrice with lowest fare 1 Adult, 1 infant, 1 adult and 1 child.
     */
	public void testRepriceWithLowestFare1ADTwINF1ADT1CHD() {
    	// Worked case: the pair, one adult and one child give four documents; only the infant is
    	// PI and the other three are PA.
    	PnrInfo pnrInfo = createPnrInfo(1, 1, 1);
    	initializeRequest(requestLF, null, pnrInfo);
    	RepriceWithLowestFareQueryFiller filler = new RepriceWithLowestFareQueryFiller();
    	DataMap queryMP = filler.processRequest(requestLF);
    	DataList ticketList = getTicketListRLF(queryMP);
    	assertNotNull(ticketList);
    	assertEquals(ticketList.size(), 4);
    	assertEquals(numberOfInfants(ticketList), 1);
    	assertEquals(numberOfNonInfants(ticketList), 3);
    }

	/**
     * Test for RePrice with booking class 1 Adult, 1 infant, 1 adult and 1 child.
     */
	public void testRepriceWithBookingClass1ADTwINF1ADT1CHD() {
    	PnrInfo pnrInfo = createPnrInfo(1, 1, 1);
    	initializeRequest(requestBC, null, pnrInfo);
    	RepriceWithBookingClassQueryFiller filler = new RepriceWithBookingClassQueryFiller();
    	DataMap queryMP = filler.processRequest(requestBC);
    	DataList ticketList = getTicketListRBC(queryMP);
    	assertNotNull(ticketList);
    	assertEquals(ticketList.size(), 4);
    	assertEquals(numberOfInfants(ticketList), 1);
    	assertEquals(numberOfNonInfants(ticketList), 3);
    }

    /**
     * Test for elimination of duplicate ticket numbers.
     */
    public void testEliminationOfDuplicateTicketNumbers() {
    	// Five rows with two exact repeats, checked here before they are used as input.
    	DataList documents = createDocumentsListWithDuplicates();
    	assertEquals(documents.size(), 5);
    	DataMap inputDM = new DataMap();
    	inputDM.put("LIST_DOCUMENT", documents);
    	PnrInfo pnrInfo = new PnrInfo();
    	// Initialized straight from the raw input rows, with no request or filler involved; null
    	// is passed as the second constructor argument and as the first init argument.
    	PnrInfoInitImpl pnrInfoInit = new PnrInfoInitImpl(inputDM, null);
    	try {
    		pnrInfoInit.init(null, pnrInfo);
    		// Three distinct tickets remain once the two repeated rows are dropped.
    		assertEquals(pnrInfo.getNumberOfDocuments(), 3);
    	} catch (Exception e) {
    		// Any exception from init becomes a plain test failure.
    		assertTrue(false);
    	}
    }
}
