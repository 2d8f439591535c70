/*
 * Checks that TravellerListConverter builds a TravellerGroup from two kinds of input. The first is
 * an iterator over object-model travellers held by a CoreAvailabilityInput. The second is a
 * RequestedPNRTicketGroup built from arrays of type codes. The iterator path records each created
 * traveller's first name, last name and birth date in parallel arrays, in the order adults,
 * children, infants. It then compares them position by position with the converted group, so it
 * expects that order to be kept. The ticket path only counts infants and non-infants through
 * checkTravellerCounts, and each conversion gets a fresh AdapterContext.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.objectmodel2entity;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonIdentity;
import com.dalrotia.ocg.objectmodel.common.traveller.PersonName;
import com.dalrotia.ocg.objectmodel.common.traveller.TravellerLink;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedPNRTicketGroup;
import com.dalrotia.ocg.objectmodel.middleware.request.RequestedTicket;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class TestTravellerListConverter extends ExtendedTestCase {

	/**
	 * These three counts drive both the data built by createTravellersIterator and the totals the
	 * iterator test expects, so they change together; with 2, 1 and 1 the group must hold 4
	 * travellers, 3 of them non-infants. Infants are linked to adults by index modulo the adult
	 * count, so a non-zero infant count needs at least one adult.
	 */
	private int m_NumberOfAdult = 2;
	private int m_NumberOfChild = 1;
	private int m_NumberOfInfant = 1;
	/**
	 * Filled by defineFirstAndLastNamesArray during createTravellersIterator, so they are null
	 * until that runs; index i holds the expected values for the i-th converted traveller.
	 */
	private String m_FirstNames[], m_LastNames[];
	private Date m_BirthDates[];

	/**
	 * Constructor for TestTravellerListConverter.
	 * @param arg0 the test name
	 */
	public TestTravellerListConverter(String arg0) {
		super(arg0);
	}

	/** Test invocation from a traveller iterator */
	public void testCreateTravellerGroupIteratorAsParameter() throws Exception {
		// getting data to test
		Iterator travellerIterator = createTravellersIterator();

		// calling actual method to test 
		TravellerGroup travellerGroup =
			TravellerListConverter.createTravellerGroup(travellerIterator, createAdapterContext());

		// extracting data into an array
		Traveller travellers[] =
			(Traveller[]) travellerGroup.getTravellers().toArray(new Traveller[0]);

		// verifying results
		assertEquals(
			m_NumberOfAdult + m_NumberOfChild + m_NumberOfInfant,
			travellerGroup.getNumberOfTravellers());
		assertEquals(m_NumberOfChild + m_NumberOfAdult, travellerGroup.getNumberOfNonInfants());
		// Positional check: with the current counts adults fill indexes 0 and 1, the child index 2
		// and the infant index 3, matching the order in which createTravellers added them to the
		// availability input.
		for (int i = 0; i < travellers.length; i++) {
			assertEquals(m_FirstNames[i], travellers[i].getFirstName());
			assertEquals(m_LastNames[i], travellers[i].getLastName());
			assertEquals(
				"The traveller  " + i + " date of birth is bad",
				m_BirthDates[i],
				travellers[i].getDateOfBirth());

		}
	}

	public void testCreateTravellerGroupOneTicketOneAdult() throws Exception{
		
		// create data
		String requestedTicketTravellers[][] = new String[][]{
				{"ADT"}
		};
		RequestedPNRTicketGroup requestedPnr = createRequestedPNRTicketGroup(requestedTicketTravellers);
		
		// execute
		TravellerGroup travellerGroup = 
			TravellerListConverter.createTravellerGroup(requestedPnr, createAdapterContext());
		
		// check result
		checkTravellerCounts(travellerGroup, 1, 1, 0);
	}
	
	public void testCreateTravellerGroupOneTicketOneAdultOneChildOneInfant() throws Exception{
		
		// create data
		String requestedTicketTravellers[][] = new String[][]{
				{"INF", "ADT", "CHD"}
		};
		// The infant is placed on the ticket together with the adult that follows it, giving the
		// order ADT, INF, CHD; the expected counts are 3 travellers, 2 non-infants and 1 infant.
		RequestedPNRTicketGroup requestedPnr = createRequestedPNRTicketGroup(requestedTicketTravellers);
		
		// execute
		TravellerGroup travellerGroup = 
			TravellerListConverter.createTravellerGroup(requestedPnr, createAdapterContext());
		
		// check result
		checkTravellerCounts(travellerGroup, 3, 2, 1);
	}	

	public void testCreateTravellerGroupTwoTicketsTwoAdultsOneChild() throws Exception{
		
		// create data
		String requestedTicketTravellers[][] = new String[][]{
				{"ADT", "CHD"}, {"ADT"}
		};
		// Travellers from both tickets are expected in one group: 2 adults and 1 child give 3
		// travellers, all non-infants.
		RequestedPNRTicketGroup requestedPnr = createRequestedPNRTicketGroup(requestedTicketTravellers);
		
		// execute
		TravellerGroup travellerGroup = 
			TravellerListConverter.createTravellerGroup(requestedPnr, createAdapterContext());
		
		// check result
		checkTravellerCounts(travellerGroup, 3, 3, 0);
	}	
	
	/**
	 * Builds one RequestedTicket per row of the array, in row order, each through createTicket.
	 */
	private RequestedPNRTicketGroup createRequestedPNRTicketGroup(String[][] ticketTravellers) {
		RequestedPNRTicketGroup requestedPnr = new RequestedPNRTicketGroup();
		for (int ticketIndex = 0; ticketIndex < ticketTravellers.length; ticketIndex++) {
			String travellers[] = ticketTravellers[ticketIndex];
			RequestedTicket ticket = createTicket(travellers);
			requestedPnr.addTicket(ticket);
		}
		return requestedPnr;
	}

	/**
	 * Each type code becomes one traveller, except "INF", which also consumes the next code: that
	 * code is built as the accompanying traveller and added first, then the infant is created
	 * against it and added after it.
	 */
	private RequestedTicket createTicket(String[] types) {
		RequestedTicket ticket = new RequestedTicket();
		for (int i = 0; i < types.length; i++) {
			// An "INF" must be followed by another code, otherwise types[i+1] throws
			// ArrayIndexOutOfBoundsException.
			if (types[i].equals("INF")){
				// an infant is created together with the traveller that follows it
				com.dalrotia.ocg.objectmodel.common.traveller.Traveller accompanyingTraveller =
					TravellerObjectHelper.createTraveller(types[i+1]);
				com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller =
					TravellerObjectHelper.createAccompaniedTraveller("INF", accompanyingTraveller, 1);
				ticket.addTraveller(accompanyingTraveller);				
				ticket.addTraveller(traveller);
				// Skips the code already used for the accompanying traveller.
				i++;
			} else{
				com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller =
					TravellerObjectHelper.createTraveller(types[i]);
				ticket.addTraveller(traveller);
			}
		}		
		return ticket;
	}

	/**
	 * Walks the group's travellers, counting Infant instances, NonInfant instances and all
	 * entries. Non-infants are checked against both the counter and the group's own
	 * getNumberOfNonInfants. The expected infant count is compared with the total minus the
	 * non-infants, so any entry of neither type counts as an infant there.
	 */
	private void checkTravellerCounts(
		TravellerGroup travellerGroup,
		int expectedNumberOfTravellers,
		int expectedNumberOfNonInfants,
		int expectedNumberOfInfants) {
		Iterator travellersIter = travellerGroup.getTravellers().iterator();
		int totalNumberOfTravellers = 0;
		int nonInfantCounter = 0;
		int infantCounter = 0;
		while (travellersIter.hasNext()){
			Object traveller = travellersIter.next();
			if (traveller instanceof Infant){
				infantCounter++;
			} else if (traveller instanceof NonInfant){
				nonInfantCounter++;
			}
			totalNumberOfTravellers++;
		}
		assertEquals(expectedNumberOfTravellers, totalNumberOfTravellers);
		assertEquals(expectedNumberOfNonInfants, nonInfantCounter);
		assertEquals(expectedNumberOfNonInfants, travellerGroup.getNumberOfNonInfants());
		assertEquals(
			expectedNumberOfInfants, 
			totalNumberOfTravellers - nonInfantCounter);
	}

	/**
	 * Builds adults, children and infants through createTravellers, which adds each to one
	 * CoreAvailabilityInput in that order, then links the infants and records the expected names
	 * and dates. The expected-value arrays are set as a side effect, so this must run before the
	 * assertions that read them.
	 */
	Iterator createTravellersIterator() {
		CoreAvailabilityInput availInput = new CoreAvailabilityInput();

		com.dalrotia.ocg.objectmodel.common.traveller.Traveller adults[] =
			createTravellers(m_NumberOfAdult, "ADT", availInput);
		com.dalrotia.ocg.objectmodel.common.traveller.Traveller children[] =
			createTravellers(m_NumberOfChild, "CHD", availInput);
		com.dalrotia.ocg.objectmodel.common.traveller.Traveller infants[] =
			createTravellers(m_NumberOfInfant, "INF", availInput);

		// Define rules for infants: link each infant to an adult (one by one)
		for (int i = 0; i < infants.length; i++) {
			TravellerLink link = new TravellerLink();
			link.setType(1);
			// Infant i goes to adult i modulo the adult count: with 2 adults, infants 0, 1 and 2
			// would link to adults 0, 1 and 0. An empty adult array with any infant would divide
			// by zero here.
			link.setLinkedTraveller(adults[i % adults.length]);
			infants[i].addTravellerLink(link);
		}
		defineFirstAndLastNamesArray(adults, children, infants);
		return availInput.getTravellersIterator();
	}

	private void defineFirstAndLastNamesArray(
		com.dalrotia.ocg.objectmodel.common.traveller.Traveller[] adults,
		com.dalrotia.ocg.objectmodel.common.traveller.Traveller[] children,
		com.dalrotia.ocg.objectmodel.common.traveller.Traveller[] infants) {
		// The arrays are sized from the count fields, so each argument array must hold exactly
		// that many entries.
		m_FirstNames = new String[m_NumberOfAdult + m_NumberOfChild + m_NumberOfInfant];
		m_LastNames = new String[m_FirstNames.length];
		this.m_BirthDates = new Date[m_FirstNames.length];
		for (int i = 0; i < m_NumberOfAdult; i++) {
			m_FirstNames[i] = adults[i].getIdentity().getName().getFirstName();
			m_LastNames[i] = adults[i].getIdentity().getName().getLastName();
			m_BirthDates[i] = adults[i].getIdentity().getDateOfBirth();
		}
		for (int i = 0; i < m_NumberOfChild; i++) {
			m_FirstNames[m_NumberOfAdult + i] = children[i].getIdentity().getName().getFirstName();
			m_LastNames[m_NumberOfAdult + i] = children[i].getIdentity().getName().getLastName();
			m_BirthDates[m_NumberOfAdult + i] = children[i].getIdentity().getDateOfBirth();
		}
		for (int i = 0; i < m_NumberOfInfant; i++) {
			m_FirstNames[m_NumberOfAdult + m_NumberOfChild + i] =
				infants[i].getIdentity().getName().getFirstName();
			m_LastNames[m_NumberOfAdult + m_NumberOfChild + i] =
				infants[i].getIdentity().getName().getLastName();
			m_BirthDates[m_NumberOfAdult + m_NumberOfChild + i] =
				infants[i].getIdentity().getDateOfBirth();

		}
	}

	private static com.dalrotia.ocg.objectmodel.common.traveller.Traveller[] createTravellers(
		int count,
		String travellerType,
		CoreAvailabilityInput availInput) {
		com.dalrotia.ocg.objectmodel.common.traveller.Traveller[] travellers =
			new com.dalrotia.ocg.objectmodel.common.traveller.Traveller[count];
		int baseYear = 1970;
		// Each traveller gets "FirstName" plus its index and a last name from fixed text plus its
		// index, so travellers of different types share names. Birth years start at 1970 and rise
		// by one per index; for example, index 1 is born 20 July 1971.
		for (int i = 0; i < count; i++) {
			com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller = createTraveller(travellerType);

			PersonIdentity personIdentity = new PersonIdentity();
			PersonName name = new PersonName();
			name.setFirstName("FirstName" + i);
			name.setLastName("travellerType-Last" + i);
			personIdentity.setName(name);
			// Calendar.getInstance starts from the current moment and set replaces only year,
			// month and day, so the time of day in the birth date comes from the run. The expected
			// dates are read back from these same identities, so equality still holds.
			Calendar cal = Calendar.getInstance();
			cal.set(baseYear + i, Calendar.JULY, 20);
			personIdentity.setDateOfBirth(cal.getTime());

			traveller.setIdentity(personIdentity);

			availInput.addTraveller(traveller);
			travellers[i] = traveller;
		}
		return travellers;
	}

	/**
	 * Sets only the type code; the caller adds the identity.
	 */
	private static com.dalrotia.ocg.objectmodel.common.traveller.Traveller createTraveller(String travellerType) {
		com.dalrotia.ocg.objectmodel.common.traveller.Traveller traveller =
			new com.dalrotia.ocg.objectmodel.common.traveller.Traveller();
		CodeDescriptor cd = new CodeDescriptor();
		cd.setCode(travellerType);
		traveller.setType(cd);
		return traveller;
	}

	/**
	 * A new context with a mock site, a new DecodeCache and a two-decimal currency pattern is made
	 * per call.
	 */
	private static AdapterContext createAdapterContext() {
		MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");
		return new AdapterContext(mockSiteContext, new DecodeCache(), new CurrencyFormat("0.00"));
	}

}
