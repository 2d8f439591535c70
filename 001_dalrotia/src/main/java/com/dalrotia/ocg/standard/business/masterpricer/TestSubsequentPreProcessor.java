/*
 * Unit tests for SubsequentPreProcessor.updateInput, which takes a new AvailabilityInput, a
 * PreviousTransactionInformation and a SiteContext and returns the input to use. Each test builds
 * a previous transaction with createMasterPricerTransaction and fills both the previous and the
 * new input with requested elements from createRequestedElement. It then asserts on the time info
 * of the elements that come back. setUp gives every test a fresh input with an empty common part
 * and a MySubsequentPreProcessor. The update tests get their site parameters from
 * createSiteContext, while the discarded case passes a bare MockSiteContext.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CalendarModeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.response.AvailabilityOutput;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.masterpricer.input.MasterPricerUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.PreviousTransactionInformation;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.Calendar;

public class TestSubsequentPreProcessor extends ExtendedTestCase {

	/**
	 * Recreated by setUp for every test; the departure time test clears and refills its common
	 * part between two calls.
	 */
	private AvailabilityInput m_input;
	private SubsequentPreProcessor m_preProcessor;

	/**
	 * Constructor for TestSubsequentPreProcessor.
	 */
	public TestSubsequentPreProcessor(String testname) {
		super(testname);
	}

	@Override
	public void setUp() throws Exception {
		super.setUp();
		m_input = new AvailabilityInput();
		CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
		m_input.setCommon(coreAvailabilityInput);
		// The subclass replaces only createUpdateServiceContext, so updateInput runs with a
		// context built around a mock local-to-GMT date service.
		m_preProcessor = new MySubsequentPreProcessor();
	}

	/**
	 * With no calendar mode on the previous request, the test expects updateInput to return the
	 * very same input object, hence assertSame rather than assertEquals.
	 */
	public void testUpdateInputDiscarded() throws Exception {
		PreviousTransactionInformation previousTransaction = createMasterPricerTransaction(false);
		assertSame(m_input, m_preProcessor.updateInput(m_input,previousTransaction,new MockSiteContext()));
	}

	public void testUpdateInputDepartureTimeUpdate() throws Exception {
		PreviousTransactionInformation previousTransaction = createMasterPricerTransaction(true);
		// Previous request: outbound 10 March 2008 and inbound 17 March 2008 at hour 10, each with
		// 3 days either side, so the outbound window runs from the 7th to the 13th.
		byte dateRange = 3;
		RequestedTransportationElement previousRequestedOutElement = createRequestedElement(10,2,2008,10,"PAR","NCE");
		RequestedTransportationElement previousRequestedInElement = createRequestedElement(17,2,2008,10,"NCE","PAR");
		setDateRanges(dateRange, previousRequestedOutElement);
		setDateRanges(dateRange, previousRequestedInElement);
		previousTransaction.getAvailInput().getCommon().addElement(previousRequestedOutElement);
		previousTransaction.getAvailInput().getCommon().addElement(previousRequestedInElement);
		m_input.getCommon().addElement(createRequestedElement(10,2,2008,10,"PAR","NCE"));
		m_input.getCommon().addElement(createRequestedElement(17,2,2008,10,"NCE","PAR"));
		AvailabilityInput updatedInput = m_preProcessor.updateInput(m_input, previousTransaction, createSiteContext());
		// Requesting the same dates again, the test expects the outbound time info to be removed.
		assertTrue(((RequestedTransportationElement)updatedInput.getCommon().getElementAt(0)).getDate().getTimeInfo() == null);

		// Clearing and adding new elements means the second call sees elements that still carry
		// time info, not the ones the first call returned.
		m_input.getCommon().clearElements();
		// Moving the outbound to the 7th (10 minus 3, the edge of the previous window) and keeping
		// the inbound on the 17th, the test expects the outbound time info kept and the inbound
		// one cleared.
		m_input.getCommon().addElement(createRequestedElement(7,2,2008,10,"PAR","NCE"));
		m_input.getCommon().addElement(createRequestedElement(17,2,2008,10,"NCE","PAR"));
		updatedInput = m_preProcessor.updateInput(m_input, previousTransaction, createSiteContext());
		assertTrue(((RequestedTransportationElement)updatedInput.getCommon().getElementAt(0)).getDate().getTimeInfo() != null);
		assertTrue(((RequestedTransportationElement)updatedInput.getCommon().getElementAt(1)).getDate().getTimeInfo() == null);
	}

	public void testUpdateInputSamedayCase() throws Exception {
		PreviousTransactionInformation previousTransaction = createMasterPricerTransaction(true);
		byte dateRange = 3;
		RequestedTransportationElement previousRequestedOutElement = createRequestedElement(10,2,2008,10,"PAR","NCE");
		RequestedTransportationElement previousRequestedInElement = createRequestedElement(17,2,2008,10,"NCE","PAR");
		setDateRanges(dateRange, previousRequestedOutElement);
		setDateRanges(dateRange, previousRequestedInElement);
		previousTransaction.getAvailInput().getCommon().addElement(previousRequestedOutElement);
		previousTransaction.getAvailInput().getCommon().addElement(previousRequestedInElement);
		// createMasterPricerTransaction gave the previous output one response holding one panel;
		// the day proposal is attached to that panel.
		Panel panel = previousTransaction.getAvailOutput().getResponseAt(0).getPanelAt(0);
		DayProposal dayProposal = new DayProposal();
		panel.addTab(dayProposal);
		// Calendar.getInstance starts from the current instant; only day, month, year, hour and
		// minute are set to 12 March 2008 00:00, so seconds and milliseconds keep their current
		// values.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH, 12);
		cal.set(Calendar.MONTH,Calendar.MARCH);
		cal.set(Calendar.YEAR,2008);
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		dayProposal.addDate(cal.getTime());
		// The same instant is added twice, so both dates of the day proposal fall on 12 March.
		dayProposal.addDate(cal.getTime());
		FareDrivenAvailabilityProposal fdProposal = new FareDrivenAvailabilityProposal();
		CombiningAvailabilitySolution availSolution = new CombiningAvailabilitySolution();
		// The solution holds two single-segment groups on 12 March: outbound 11:20 to 14:30 and
		// inbound 20:20 to 22:30.
		Time outboundDepartureTime = createTime(11,20);
		Time outboundArrivalTime = createTime(14,30);
		Time inboundDepartureTime = createTime(20,20);
		Time inboundArrivalTime = createTime(22,30);
		availSolution.addElement(createMonoSegmentProposedElementGroup(cal,outboundDepartureTime,outboundArrivalTime));
		availSolution.addElement(createMonoSegmentProposedElementGroup(cal,inboundDepartureTime,inboundArrivalTime));
		fdProposal.setSolution(availSolution);
		dayProposal.addProposal(fdProposal);
		// Both new elements ask for 12 March 2008, outbound at hour 13 and inbound at hour 20,
		// making a same-day trip.
		m_input.getCommon().addElement(createRequestedElement(12,2,2008,13,"PAR","NCE"));
		m_input.getCommon().addElement(createRequestedElement(12,2,2008,20,"NCE","PAR"));
		AvailabilityInput updatedInput = m_preProcessor.updateInput(m_input, previousTransaction, createSiteContext());
		RequestedTransportationElement element = (RequestedTransportationElement)updatedInput.getCommon().getElementAt(0);
		// With the parameters from createSiteContext, the test expects the requested outbound hour
		// 13 to come back as 17.
		assertEquals(17,((RequestedTimeInfo)element.getDate().getTimeInfo()).getTime().getHour());
	}

	private Time createTime(int hour,int minute) {
		Time time = new Time();
		time.setHour((byte)hour);
		time.setMinute((byte)minute);
		return time;
	}

	/**
	 * The single TransportationSegment is added to the Element and also set on the
	 * AvailabilitySegmentInfo, so both refer to one object with the same start and end dates.
	 */
	private ProposedElementGroup createMonoSegmentProposedElementGroup(Calendar cal, Time departureTime, Time arrivalTime) {
		ProposedElementGroup peg = new ProposedElementGroup();
		AvailabilityElementInfo availabilityElementInfo = new AvailabilityElementInfo();
		availabilityElementInfo.setElement(new Element());
		TransportationSegment segment = new TransportationSegment();
		availabilityElementInfo.getElement().addSegment(segment);
		AvailabilitySegmentInfo availabilitySegmentInfo = new AvailabilitySegmentInfo();
		availabilityElementInfo.addSegment(availabilitySegmentInfo);
		availabilitySegmentInfo.setSegment(segment);
		// Cloning leaves the caller's calendar untouched, so the same cal serves both groups and
		// every time lands on its day.
		Calendar startCal = (Calendar)cal.clone();
		startCal.set(Calendar.HOUR_OF_DAY,departureTime.getHour());
		startCal.set(Calendar.MINUTE,departureTime.getMinute());
		Calendar endCal = (Calendar)cal.clone();
		endCal.set(Calendar.HOUR_OF_DAY,arrivalTime.getHour());
		endCal.set(Calendar.MINUTE,arrivalTime.getMinute());
		segment.setStartDate(startCal.getTime());
		segment.setEndDate(endCal.getTime());
		peg.addProposedElement(availabilityElementInfo);
		return peg;
	}

	/**
	 * The same value goes to range minus and range plus; 3 gives a window of three days before and
	 * after the requested date.
	 */
	private void setDateRanges(byte dateRange, RequestedTransportationElement requestedElement) {
		requestedElement.getDate().getDateInfo().setRangeMinus(dateRange);
		requestedElement.getDate().getDateInfo().setRangePlus(dateRange);
	}

	/**
	 * Both city codes are set on locations of the from side, at index 0 and 1; only the hour of
	 * the time is set, minutes are left unset.
	 */
	private RequestedTransportationElement createRequestedElement(int day,int month,int year, int hour, String departureCity, String arrivalCity) {
		RequestedTransportationElement element = new RequestedTransportationElement();
		element.setFrom(new RequestedLocation());
		element.getFrom().addLocation(new Location());
		element.getFrom().addLocation(new Location());
		element.getFrom().getLocationAt(0).setCity(createCity(departureCity));
		element.getFrom().getLocationAt(1).setCity(createCity(arrivalCity));
		RequestedDate requestedDate = new RequestedDate();
		RequestedDateInfo dateInfo = new RequestedDateInfo();
		dateInfo.setDate(createCalendar(day,month,year).getTime());
		requestedDate.setDateInfo(dateInfo);
		// Every element starts with time info, so a test can tell whether updateInput removed it
		// (null) or kept it.
		requestedDate.setTimeInfo(new RequestedTimeInfo());
		Time time = new Time();
		time.setHour((byte)hour);
		((RequestedTimeInfo)requestedDate.getTimeInfo()).setTime(time);
		element.setDate(requestedDate);
		return element;
	}

	private CodeDescriptor createCity(String departureCity) {
		CodeDescriptor city = new CodeDescriptor();
		city.setCode(departureCity);
		return city;
	}

	/**
	 * month goes straight into Calendar.MONTH, which counts from 0, so the 2 used by the tests
	 * means March, matching Calendar.MARCH in the same-day test; milliseconds are not reset.
	 */
	private Calendar createCalendar(int day, int month, int year) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.DAY_OF_MONTH,day);
		cal.set(Calendar.MONTH,month);
		cal.set(Calendar.YEAR,year);
		cal.set(Calendar.HOUR_OF_DAY,0);
		cal.set(Calendar.MINUTE,0);
		cal.set(Calendar.SECOND,0);
		return cal;
	}

	/**
	 * Parameters read during the update; their values are given as they stand, some as Integer and
	 * others as String.
	 */
	private SiteContext createSiteContext() {
		MockSiteContext ctx = new MockSiteContext();
		ctx.putParameter("SITE_MP_SAMEDAY_MGMT_VER", new Integer(0));
		ctx.putParameter("SITE_MP_CAL_SAMEDAY_NOON", new Integer(13));
		ctx.putParameter("SITE_ITA_PRECHECK_USE", "false");
		ctx.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H12");
		ctx.putParameter("SITE_MAX_AIR_DATE_SPAN", "Y1");
		ctx.putParameter("SITE_MP_CAL_SAMEDAY_OPT", "UPDATE");
		return ctx;
	}

	/**
	 * calendar true sets CALENDAR_ONLY on the previous request's display preference, while false
	 * leaves the mode null, which is the case where the test expects the input back unchanged. The
	 * output always gets one response with one empty panel, read at index 0 by the same-day test.
	 */
	private PreviousTransactionInformation createMasterPricerTransaction(boolean calendar) {
		AvailabilityInput previousInput = new AvailabilityInput();
		ProductPreference productPreference = new ProductPreference();
		productPreference.setDisplayPreference(calendarModeDisplayPreference(calendar?CalendarModeEnum.CALENDAR_ONLY:null));
		previousInput.addRequest(productPreference);
		previousInput.setCommon(new CoreAvailabilityInput());
		AvailabilityOutput mpCalOutput = new AvailabilityOutput();
		ProviderAvailabilityOutput output = new ProviderAvailabilityOutput();
		output.addPanel(new Panel());
		mpCalOutput.addResponse(output);
		return new PreviousTransactionInformation(previousInput, mpCalOutput);
	}

	private DisplayPreference calendarModeDisplayPreference(CalendarModeEnum calMode){
		DisplayPreference displayPreference = new DisplayPreference();
		displayPreference.setCalendarMode(calMode);
		return displayPreference;
	}

	/**
	 * Overrides the context factory: site context and error list are passed through, a
	 * MockLocalToGMTDateService is supplied, and the first and third constructor arguments are
	 * null.
	 */
	private static class MySubsequentPreProcessor extends SubsequentPreProcessor {
		protected MasterPricerUpdateServiceContext createUpdateServiceContext(SiteContext siteContext, ErrorList errorList) {
			return new MasterPricerUpdateServiceContext(null, siteContext, null, new MockLocalToGMTDateService(),errorList);
		}
	}
}
