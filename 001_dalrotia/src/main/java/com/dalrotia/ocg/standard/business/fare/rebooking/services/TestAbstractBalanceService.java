/*
 * Runs the rebooking balance calculation end to end from XML fixtures. setUp prepares a mock fare
 * context with a rebooking flow signature, stored-procedure results for fare family correspondence
 * and rebook rules, and a one-airline decode cache. Each test loads a new trip list from an input
 * file and takes its booked trip list as the old one. It then gets a service from
 * RebookBalanceServiceFactory and writes balances onto the first new trip. Finally it compares the
 * rebook balance at trip, PNR ticket, ticket and traveller-info level against amounts read from a
 * second file. m_newTripList and m_oldTripList are shared fields, so each test must set both
 * before balancing.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.factory.RebookBalanceServiceFactory;
import com.dalrotia.ocg.standard.business.fare.rebooking.util.ExpectedRebookingAmounts;
import com.dalrotia.ocg.standard.business.fare.rebooking.util.RebookingCommonUtil;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <code>TestAbstractBalanceService</code> class reads rebooking scenarios from
 * XML files.<br>
 * This test plan checks the balance amounts (action, amount, balance status,
 * retained amount, tax) for different rebooking scenarios<br>
 */
public class TestAbstractBalanceService extends ExtendedTestCase {

	/**
	 * Define and provide a <code>Logger</code>.
	 */
	static Logger s_logger = LoggerFactory.getLogger(TestAbstractBalanceService.class);

	/**
	 * Tolerance for the float comparisons of amount, retained amount and tax. For example, an
	 * expected 100.00 accepts 100.005 but rejects 100.02.
	 */
	private final float APPROX_FLOAT = Float.parseFloat("0.01");

	/**
	 * This is a common fare context used for all tests and initialized into the
	 * <code>setUp</code> method.
	 */
	private MockFareContext m_fareContext;
	/**
	 * Set of codeDescriptors for airlines
	 */
	private CodeDescriptor[] m_decodeCacheAirlines = null;

	/**
	 * The new list receives the computed balances, and the old one supplies the booked trips and
	 * itinerary compared against it.
	 */
	private TripList m_newTripList;
	private TripList m_oldTripList;

	/**
	 * Holds the map parsed by the last getTripListFromXml call, which overwrites it.
	 */
	private DataMap dmEntityIn;

	/**
	 * Constructor. Just calls super constructor.
	 */
	public TestAbstractBalanceService(String arg0) {
		super(arg0);
	}

	/**
	 * <br>
	 * This method initialize input each data for unit testing.<br>
	 * This method run once before each test case.
	 * 
	 * @throws Exception
	 */
	@Override
	protected void setUp() throws Exception {
		super.setUp();
		m_fareContext = RebookingCommonUtil.initializeMockFareContext();
		// Marks the booking type as rebooking with the flex pricer product; the other two
		// arguments stay null.
		m_fareContext.setFlowSignature(new FlowSignature(null,
				FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_REBOOKING, null));
		// The cast assumes the helper's context holds a MockSiteContext; any other type raises
		// ClassCastException and fails setUp.
		MockSiteContext mockSiteContext = (MockSiteContext) m_fareContext.getSiteContext();
		initSiteContext(mockSiteContext);
		initDecodeCache();
	}

	/**
	 * Fills only the airline slot of the category array with a single QF entry before installing
	 * the cache; all other slots stay as the helper returned them.
	 */
	private void initDecodeCache() {
		m_decodeCacheAirlines = new CodeDescriptor[1];
		CodeDescriptor airlineQF = new CodeDescriptor("QF");
		airlineQF.setName("Qantas");
		m_decodeCacheAirlines[0] = airlineQF;
		CodeDescriptor[][] categoryForDecodeCacheInit = RebookingCommonUtil.getEmptyCodeDescriptorArray();
		categoryForDecodeCacheInit[RebookingCommonUtil.DECODE_CACHE_POS_AIRLINE] = m_decodeCacheAirlines;
		m_fareContext.setDecodeCache(RebookingCommonUtil.getDecodeCache(categoryForDecodeCacheInit));
	}

	/**
	 * Registers two stored-procedure results on the mock site. Each row is a DataList whose column
	 * order follows the inner comments: SITE_FARE_FAMILY_CORRESPONDANCE gets one F01 row, and
	 * SITE_REBOOK_RULE gets two F01 rows with action 0 status 0 and action 1 status 4.
	 */
	private void initSiteContext(MockSiteContext mockSiteContext) {
		DataList dlFareFamilyMatching = new DataList();
		DataList dlFareFamily = new DataList();
		/**
		 * Discriminant
		 */
		dlFareFamily.add("F01");
		/**
		 * Fare family code
		 */
		dlFareFamily.add("AUAURED");
		dlFareFamilyMatching.add(dlFareFamily);
		mockSiteContext.putStoreProc("SITE_FARE_FAMILY_CORRESPONDANCE", dlFareFamilyMatching);

		DataList dlRebookingAction = new DataList();
		DataList dlRebookingRules = new DataList();
		/**
		 * Fare family code
		 */
		dlRebookingRules.add("F01");
		/**
		 * Action
		 */
		dlRebookingRules.add("0");
		/**
		 * STATUS
		 */
		dlRebookingRules.add("0");
		dlRebookingAction.add(dlRebookingRules);
		// A new list is needed here; reusing the old one would append a second set of columns to
		// the first row.
		dlRebookingRules = new DataList();
		/**
		 * Fare family code
		 */
		dlRebookingRules.add("F01");
		/**
		 * Action
		 */
		dlRebookingRules.add("1");
		/**
		 * STATUS
		 */
		dlRebookingRules.add("4");
		dlRebookingAction.add(dlRebookingRules);
		mockSiteContext.putStoreProc("SITE_REBOOK_RULE", dlRebookingAction);
	}

	/**
	 * Any parse or conversion exception is logged, not rethrown, so the method returns null, and
	 * callers catch that with assertNotNull.
	 */
	private TripList getTripListFromXml(String fileName) {
		TripList tripList = null;
		assertNotNull(fileName);
		assertTrue(fileName.length() > 0);
		try {
			dmEntityIn = readDataMapFromXmlPackageFile(fileName);
			tripList = RebookingCommonUtil.getTripList(m_fareContext, dmEntityIn);
		} catch (Exception e) {
			s_logger.error("An exception[" + e.getClass() + "] has occured:" + e.getMessage(), e);
		}
		return tripList;
	}

	/**
	 * Adds to the TripList a new Trip holding the TripList's TravellerGroup and
	 * requested Itinerary.
	 * 
	 * @param a_tripList
	 * @param a_fareContext
	 * @return false if an exception occurred
	 */
	private boolean updateTripElementsFromTripList(TripList a_tripList, MockFareContext a_fareContext) {
		// Any exception, such as from a null a_tripList, is logged and reported by returning
		// false.
		try {
			TravellerGroup travellers = a_tripList.getTravellerGroup();
			Trip trip = new Trip();
			trip.setTravellerGroup(travellers);
			Itinerary itinerary = a_tripList.getRequestedItinerary();
			trip.setItinerary(itinerary);
			a_tripList.addTrip(trip);
		} catch (Exception e) {
			s_logger.error("An exception[" + e.getClass() + "] has occured:" + e.getMessage(), e);
			return false;
		}
		return true;
	}

	/**
	 * Same as setBalance but for any index. The same index is used in both lists and in the booked
	 * itinerary, so each list must hold a trip there.
	 */
	private Trip setBalanceAt(AbstractBalanceService a_balanceService, int a_tripElementIndex)
			throws FareInvalidConfigException {
		Trip newTripElement = m_newTripList.getTripElementAt(a_tripElementIndex);
		Trip bookedTripElement = m_oldTripList.getTripElementAt(a_tripElementIndex);
		String discriminantCode = FareTools.getSoldFareFamilyCodeAt(m_fareContext,
				m_oldTripList.getRequestedItinerary(), a_tripElementIndex);
		a_balanceService.setTripBalances(newTripElement, bookedTripElement, discriminantCode);
		return newTripElement;
	}

	/**
	 * Balances are written onto the first trip of m_newTripList against the first trip of
	 * m_oldTripList, and the new trip is returned for checking. The discriminant is taken at index 0.
	 */
	private Trip setBalance(AbstractBalanceService a_balanceService) throws FareInvalidConfigException {
		Trip newTripElement = m_newTripList.getFirstTrip();
		Trip bookedTripElement = m_oldTripList.getFirstTrip();
		// The discriminant comes from the booked itinerary, so the fare family originally sold
		// drives the balance rather than the new one.
		String discriminantCode = FareTools.getSoldFareFamilyCodeAt(m_fareContext,
				m_oldTripList.getRequestedItinerary(), 0);
		a_balanceService.setTripBalances(newTripElement, bookedTripElement, discriminantCode);
		return newTripElement;
	}

	/**
	 * Expected arrays follow the trip structure: [pnr], [pnr][ticket] and
	 * [pnr][ticket][travellerInfo]. A null expected trip amount, or a null or empty array, skips
	 * that level. For example, two PNR tickets with one ticket each need a_ticketAmounts of length
	 * 2, each element of length 1.
	 */
	private void checkBalanceAmount(Trip a_newTrip, AbstractBalance a_tripAmount,
			AbstractBalance[] a_pnrTicketAmounts, AbstractBalance[][] a_ticketAmounts,
			AbstractBalance[][][] a_travellerInfoAmounts) {
		assertNotNull(a_newTrip);
		/**
		 * Check Trip amount
		 */
		checkAbstractBalances("TRIP", a_tripAmount, a_newTrip.getAmount());
		/**
		 * Check PnrTicket amount
		 */
		int numberOfPnrTickets = a_newTrip.getNumberOfPnrTickets();
		for (int i = 0; i < numberOfPnrTickets; i++) {
			String parent = "TRIP/PNR_TICKET[" + i + "]";
			PnrTickets pnrTicket = a_newTrip.getPnrTicketsAt(i);
			AbstractBalance[] expectedTicketAmount = null;
			AbstractBalance[][] expectedTravellerInfoAmount = null;
			// Only null and empty are guarded; a non-empty array shorter than the number of PNR
			// tickets throws ArrayIndexOutOfBoundsException.
			if (a_ticketAmounts != null && a_ticketAmounts.length > 0) {
				expectedTicketAmount = a_ticketAmounts[i];
			}
			if (a_travellerInfoAmounts != null && a_travellerInfoAmounts.length > 0) {
				expectedTravellerInfoAmount = a_travellerInfoAmounts[i];
			}
			checkTicketsBalance(parent, pnrTicket, expectedTicketAmount, expectedTravellerInfoAmount);
			if (a_pnrTicketAmounts != null && a_pnrTicketAmounts.length > 0) {
				checkAbstractBalances(parent, a_pnrTicketAmounts[i], pnrTicket.getAmount());
			}
		}
	}

	private void checkTicketsBalance(String a_parent, PnrTickets a_pnrTicket, AbstractBalance[] a_ticketAmounts,
			AbstractBalance[][] a_travellerInfoAmounts) {
		assertNotNull(a_pnrTicket);
		/**
		 * Check Tickets amount
		 */
		int numberOfTickets = a_pnrTicket.getNumberOfTickets();
		// Traveller infos are checked before the ticket's own amount, so a traveller-level
		// mismatch is reported first.
		for (int j = 0; j < numberOfTickets; j++) {
			String parentTicket = a_parent + "/TICKET[" + j + "]";
			Ticket ticket = a_pnrTicket.getTicketAt(j);
			/**
			 * Check TravellerInfo amount
			 */
			if (a_travellerInfoAmounts != null && a_travellerInfoAmounts.length > 0) {
				checkTravellerInfoBalance(parentTicket, ticket, a_travellerInfoAmounts[j]);
			}
			/**
			 * Check Ticket amount
			 */
			if (a_ticketAmounts != null && a_ticketAmounts.length > 0) {
				checkAbstractBalances(parentTicket, a_ticketAmounts[j], ticket.getAmount());
			}
		}
	}

	private void checkTravellerInfoBalance(String a_parent, Ticket a_ticket,
			AbstractBalance[] a_travellerInfoAmounts) {
		assertNotNull(a_ticket);
		/**
		 * Check TravellerInfo amount
		 */
		Ticket.TravellerInfoIterator travellerInfoIterator = a_ticket.travellerInfoIterator();
		// i counts iterator positions, so the expected array must list traveller infos in
		// iteration order.
		for (int i = 0; travellerInfoIterator.hasNext(); i++) {
			String parentTravellerInfo = a_parent + "/TRAVELLER_INFO[" + i + "]";
			TravellerInfo travellerInfo = travellerInfoIterator.next();
			Amount travellerInfoAmount = travellerInfo.getAmount();
			if (a_travellerInfoAmounts != null && a_travellerInfoAmounts.length > 0) {
				checkAbstractBalances(parentTravellerInfo, a_travellerInfoAmounts[i], travellerInfoAmount);
			}
		}
	}

	private void checkAbstractBalances(String a_parentName, AbstractBalance a_expectedBalance,
			Amount a_amount) {
		// A null expectation skips the node. Otherwise the node must carry a rebook balance, with
		// action and status equal and the three amounts within APPROX_FLOAT. Messages hold the
		// node path, such as TRIP/PNR_TICKET[0]/TICKET[1]/ABSTRACT_BALANCE/TAX. The expected
		// retained amount and tax must be non-null, because floatValue is called on them.
		if (a_expectedBalance != null) {
			AbstractBalance balance = a_amount.getRebookBalance();
			assertNotNull(a_parentName + "/ABSTRACT_BALANCE", balance);
			assertEquals(a_parentName + "/ABSTRACT_BALANCE/ACTION", a_expectedBalance.getAction(),
					balance.getAction());
			assertEquals(a_parentName + "/ABSTRACT_BALANCE/AMOUNT", a_expectedBalance.getAmount(),
					balance.getAmount(), APPROX_FLOAT);
			assertEquals(a_parentName + "/ABSTRACT_BALANCE/BALANCE_STATUS",
					a_expectedBalance.getBalanceStatus(), balance.getBalanceStatus());
			assertEquals(a_parentName + "/ABSTRACT_BALANCE/RETAINED_AMOUNT", a_expectedBalance
					.getRetainedAmount().floatValue(), balance.getRetainedAmount().floatValue(),
					APPROX_FLOAT);
			assertEquals(a_parentName + "/ABSTRACT_BALANCE/TAX", a_expectedBalance.getTax()
					.floatValue(), balance.getTax().floatValue(), APPROX_FLOAT);
		}
	}

	/**
	 * Balances and checks only the first trip. FareInvalidConfigException becomes a test failure
	 * carrying its message, while other exceptions propagate.
	 */
	private void checkTripListBalancesOW(AbstractBalanceService a_balanceService,
			ExpectedRebookingAmounts a_expectedAmounts) {
		try {
			Trip newTrip = setBalance(a_balanceService);
			checkBalanceAmount(newTrip, a_expectedAmounts.getTripAmount(), a_expectedAmounts
					.getPnrTicketAmounts(), a_expectedAmounts.getTicketAmounts(),
					a_expectedAmounts.getTravellerInfoAmounts());
		} catch (FareInvalidConfigException e) {
			fail("An Exception [FareInvalidConfigException] has been raised :" + e.getMessage());
		}
	}

	public void testSetTripBalancesOneWayRebookingDomestic() throws Exception {
		RebookingCommonUtil.setIsDomestic(m_fareContext);
		m_newTripList = getTripListFromXml("TestAbstractBalance_OnewayRebooking_input.xml");
		assertNotNull(m_newTripList);
		// The booked trip list comes from the new list loaded from the input file, so one file
		// supplies both sides.
		m_oldTripList = m_newTripList.getBookedTripList();
		assertNotNull(m_oldTripList);
		// Only this test puts the booked first trip again at position 0 of the old list before
		// balancing.
		m_oldTripList.addTripElement(0, m_oldTripList.getFirstTrip());
		// true with a domestic context yields GlobalBalanceService, as the factory test asserts.
		AbstractBalanceService balanceService = RebookBalanceServiceFactory.createBalanceService(true,
				m_fareContext);
		ExpectedRebookingAmounts expectedAmounts = new ExpectedRebookingAmounts(
				readDataMapFromXmlPackageFile("TestAbstractBalance_Onewayrebooking_expectedAmounts.xml"));
		checkTripListBalancesOW(balanceService, expectedAmounts);
	}

	/**
	 * Same flow as the one-way rebooking test, with other fixtures and no change to the old list.
	 */
	public void testSetTripBalancesOneWayEvoucherDomestic() throws Exception {
		RebookingCommonUtil.setIsDomestic(m_fareContext);
		m_newTripList = getTripListFromXml("TestAbstractBalance_OW_EvoucherDom_input.xml");
		assertNotNull(m_newTripList);
		m_oldTripList = m_newTripList.getBookedTripList();
		assertNotNull(m_oldTripList);
		AbstractBalanceService balanceService = RebookBalanceServiceFactory.createBalanceService(true,
				m_fareContext);
		ExpectedRebookingAmounts expectedAmounts = new ExpectedRebookingAmounts(
				readDataMapFromXmlPackageFile("TestAbstractBalance_OW_EvoucherDom_expectedAmounts.xml"));
		checkTripListBalancesOW(balanceService, expectedAmounts);
	}

	public void testSetTripBalancesReturnDomestic() throws Exception {
		RebookingCommonUtil.setIsDomestic(m_fareContext);
		m_newTripList = getTripListFromXml("TestAbstractBalance_ReturnTrip_secondModified_input.xml");
		// Runs before assertNotNull; a null list is caught and logged inside the call, and then
		// the assertion fails.
		updateTripElementsFromTripList(m_newTripList, m_fareContext);
		assertNotNull(m_newTripList);
		m_oldTripList = m_newTripList.getBookedTripList();
		assertNotNull(m_oldTripList);
		AbstractBalanceService balanceService = RebookBalanceServiceFactory.createBalanceService(false,
				m_fareContext);
		// Balances are computed here and again inside checkTripListBalancesOW on the same first
		// trip, and the check sees the second result.
		setBalance(balanceService);
		ExpectedRebookingAmounts expectedAmounts = new ExpectedRebookingAmounts(
				readDataMapFromXmlPackageFile("TestAbstractBalance_ReturnTrip_secondModified_expectedAmounts.xml"));
		checkTripListBalancesOW(balanceService, expectedAmounts);
	}

	/**
	 * Same sequence as the return test, with the complex domestic fixtures.
	 */
	public void testSetTripBalancesComplexDomestic() throws Exception {
		RebookingCommonUtil.setIsDomestic(m_fareContext);
		m_newTripList = getTripListFromXml("TestAbstractBalance_ComplexDomestic_input.xml");
		updateTripElementsFromTripList(m_newTripList, m_fareContext);
		assertNotNull(m_newTripList);
		m_oldTripList = m_newTripList.getBookedTripList();
		assertNotNull(m_oldTripList);
		AbstractBalanceService balanceService = RebookBalanceServiceFactory.createBalanceService(false,
				m_fareContext);
		setBalance(balanceService);
		ExpectedRebookingAmounts expectedAmounts = new ExpectedRebookingAmounts(
				readDataMapFromXmlPackageFile("TestAbstractBalance_ComplexDomestic_expectedAmounts.xml"));
		checkTripListBalancesOW(balanceService, expectedAmounts);
	}
}
