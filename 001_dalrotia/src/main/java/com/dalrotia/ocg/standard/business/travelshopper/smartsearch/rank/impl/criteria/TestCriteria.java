/*
 * Checks each smart-search ranking criterion computator against fixed recommendations from
 * AvailabilityOutputSVMock. Before each test, setup builds a fresh mock and a
 * SemRankingServiceConfiguration with a fixed current date. Each test then asks ComputatorFactory
 * for the computator of one SearchCriterionTypeEnum value and asserts the value it computes for
 * several recommendations. The runner and the prepared classes let the trip-time and price tests
 * replace the static LoggerFactory and CurrencyConverter calls. The popularity test also builds
 * traveller contextualization data from shifted clones of the mock's elements.
 */
package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.jcp.util.log.MockLogger;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.smartsearch.ElementGroupContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.JourneyContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SearchCriterionTypeEnum;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SingleElementContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.SmartSearchContextualizationData;
import com.dalrotia.ocg.objectmodel.common.smartsearch.TravellerContextualizationData;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.standard.business.travelshopper.framework.CurrencyConverter;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.AvailabilityOutputSVMock;
import com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.SemRankingServiceConfiguration;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

import java.util.Calendar;
import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.api.support.membermodification.MemberModifier;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner with PrepareForTest on these two classes is what lets mockStatic stub their
 * static methods; a class missing from the list cannot be stubbed this way.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest( { CurrencyConverter.class, LoggerFactory.class })
public class TestCriteria {
	// Source of the recommendations, elements and search data; each m_reco_ and m_element field
	// name lists the flights of that recommendation or element, outbound first.
	private AvailabilityOutputSVMock m_mock;
	// Shared by every computator built in the tests; rebuilt before each test, so one test's
	// changes to it do not carry over.
	private SemRankingServiceConfiguration m_config;

	@Before
	public void setup() {
		// A new mock per test matters because testPopularity attaches contextualization data to
		// m_mock.m_SearchData.
		m_mock = new AvailabilityOutputSVMock();
		// Called for its effect on the mock; the returned value is dropped.
		m_mock.getEntityMock();

		MockSiteContext siteContext = new MockSiteContext();
		siteContext.putParameter("SITE_SSCH_SEG_MATCH_LIMIT", 60);
		siteContext.putParameter("SITE_SSCH_DEBUG_MODE", false);

		// Calendar months are zero-based, so month 5 here is June, giving a current date of 18
		// June 2014 at midnight.
		Calendar searchDate = Calendar.getInstance();
		searchDate.set(2014, 5, 18, 0, 0, 0);
		// The mock's search data goes into the configuration, so computators can reach the
		// requested elements and any contextualization data set on it later.
		m_config = new SemRankingServiceConfiguration(null, siteContext, false, 0, m_mock.m_SearchData);
		m_config.setCurrentDate(searchDate);
	}

	@Test
	public void testNumberOfStops() {
		// Expected stop counts rise with the number of segments across both legs, from 2 for the
		// four-flight recommendation to 4 for the six-flight one.
		ISemCriterionValueComputator computator = ComputatorFactory.newInstance(SearchCriterionTypeEnum.NUMBER_OF_STOPS, m_config);

		Assert.assertEquals(2.0, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA468DL8703), 0.01);
		Assert.assertEquals(3.0, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(4.0, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624), 0.01);
	}

	@Test
	public void testAirportChange() {
		// Each recommendation scores 0 or 1 here, so the check tells apart recommendations with
		// and without an airport change at a connection.
		ISemCriterionValueComputator computator = ComputatorFactory.newInstance(SearchCriterionTypeEnum.AIRPORT_CHANGE_AT_CONNECTION, m_config);

		Assert.assertEquals(0.0, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA468DL8703), 0.01);
		Assert.assertEquals(1.0, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(1.0, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(0.0, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA468DL412), 0.01);
	}

	@Test
	public void testTotalFlightTime() throws IllegalArgumentException, IllegalAccessException {
		// getLogger is stubbed for any Class argument to return a MockLogger, so the logger the
		// computator obtains is the mock.
		PowerMockito.mockStatic(LoggerFactory.class);
		PowerMockito.when(LoggerFactory.getLogger(Matchers.any(Class.class))).thenReturn(new MockLogger());

		ISemCriterionValueComputator computator = ComputatorFactory.newInstance(SearchCriterionTypeEnum.TRIP_TIME, m_config);
		LocalToGMTDateService gmtService = new MockLocalToGMTDateService();
		// Reflection replaces the private m_gmtService field with MockLocalToGMTDateService. The
		// set call throws IllegalArgumentException if the factory returns anything other than a
		// TotalFlightTimeCriterionComputator.
		MemberModifier.field(TotalFlightTimeCriterionComputator.class, "m_gmtService").set(computator, gmtService);

		Assert.assertEquals(1735.0, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA468DL8703), 0.01);
		Assert.assertEquals(2020.0, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(2305.0, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(2020.0, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA468DL412), 0.01);
	}

	@Test
	public void testPrice() {
		// An exchange rate of 1.0 for every currency pair means the expected prices below are the
		// mock's amounts with no conversion applied.
		PowerMockito.mockStatic(CurrencyConverter.class);
		PowerMockito.when(CurrencyConverter.getExchangeRate(Matchers.anyString(), Matchers.anyString(), Matchers.any(SiteContext.class))).thenReturn(1.0f);

		ISemCriterionValueComputator computator = ComputatorFactory.newInstance(SearchCriterionTypeEnum.PRICE, m_config);

		Assert.assertEquals(3938.46, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA468DL8703), 0.01);
		Assert.assertEquals(3331.95, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(3345.82, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(3952.33, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA468DL412), 0.01);
	}

	@Test
	public void testDepartureArrivalTime() {
		// Expected values are whole numbers of minutes, such as 680 and 390, compared with a
		// tolerance of 0.01.
		ISemCriterionValueComputator computator = ComputatorFactory.newInstance(SearchCriterionTypeEnum.DEPARTURE_ARRIVAL_TIME, m_config);

		Assert.assertEquals(680.0, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA468DL8703), 0.01);
		Assert.assertEquals(675.0, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(390.0, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624), 0.01);
		Assert.assertEquals(395.0, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA468DL412), 0.01);
	}

	@Test
	public void testPopularity() {
		// The outbound group uses requested element 0 of the search data and the inbound group
		// uses element 1, one group per leg of the round trip.
		ElementGroupContextualizationData outboundData = new ElementGroupContextualizationData();
		outboundData.setRequested(m_mock.m_SearchData.getCommon().getElementAt(0));
		ElementGroupContextualizationData inboundData = new ElementGroupContextualizationData();
		inboundData.setRequested(m_mock.m_SearchData.getCommon().getElementAt(1));

		SmartSearchContextualizationData contextualizationData = createSmartSearchContextualizationData(outboundData, inboundData);
		// Both groups are attached before any elements are added to them.
		m_mock.m_SearchData.getCommon().setContextualizationData(contextualizationData);

		// Each long array holds per-segment start shifts in minutes, in segment order. An all-zero
		// array with today's date reproduces the element exactly.
		outboundData.addElement(createSingleElementData(m_mock.m_elementBA6392BA6190, new long[] { 0, 0 }, createDate(2014, 5, 18)));
		outboundData.addElement(createSingleElementData(m_mock.m_elementIB8753IB7442IB4671, new long[] { 0, 65, 0 }, createDate(2014, 5, 18)));
		// createDate(2014, 0, 11) is 11 January 2014. The first segment starts 80 minutes earlier,
		// so this entry is an older, inexact match.
		outboundData.addElement(createSingleElementData(m_mock.m_elementIB8753IB7442IB4671, new long[] { -80, 0, 0 }, createDate(2014, 0, 11)));

		inboundData.addElement(createSingleElementData(m_mock.m_elementBA468DL8703, new long[] { 0, 0 }, createDate(2014, 5, 18)));
		inboundData.addElement(createSingleElementData(m_mock.m_elementBA468DL412, new long[] { 0, 0 }, createDate(2011, 5, 10)));
		// Shifts such as -73 or 61 minutes, together with creation dates years before the June
		// 2014 current date, give entries a partial weight in the scores below.
		inboundData.addElement(createSingleElementData(m_mock.m_elementBA468DL8703, new long[] { -2, -73 }, createDate(2010, 10, 10)));
		inboundData.addElement(createSingleElementData(m_mock.m_elementBA468DL8703, new long[] { 10, -20 }, createDate(2009, 5, 10)));
		inboundData.addElement(createSingleElementData(m_mock.m_elementBA468DL8703, new long[] { -59, 59 }, createDate(2005, 2, 20)));
		inboundData.addElement(createSingleElementData(m_mock.m_elementBA468DL412, new long[] { 61, 0 }, createDate(2005, 5, 5)));

		ISemCriterionValueComputator computator = ComputatorFactory.newInstance(SearchCriterionTypeEnum.POPULARITY, m_config);

		// A tolerance of 0.0001 is used here instead of 0.01 because the popularity scores are
		// fractions below 1.
		Assert.assertEquals(0.6125, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA468DL8703), 0.0001);			// Found twice
		Assert.assertEquals(0.5562, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA468DL412), 0.0001);			// Found once exactly
		Assert.assertEquals(0.3062, computator.computeCriterionValue(m_mock.m_reco_BA6392BA6190_BA5792BA192BA2624), 0.0001);	// Found once with some incertitude
		Assert.assertEquals(0.0, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA5792BA192BA2624), 0.0001);	// Never found
		Assert.assertEquals(0.25, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA468DL412), 0.0001);			// Found once, with some incertitude
		Assert.assertEquals(0.3062, computator.computeCriterionValue(m_mock.m_reco_IB8753IB7442IB4671_BA468DL8703), 0.0001);		// Found twice
	}

	// -- Private methods ---------------------------------------------------------------------------------------------

	private Date createDate(int year, int month, int date) {
		// Only year, month, day and time are set, so the month is zero-based just as in setup.
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, date, 0, 0, 0);
		return calendar.getTime();
	}

	// Nests the two groups in a JourneyContextualizationData, outbound first, inside the traveller
	// data held by the returned object.
	private SmartSearchContextualizationData createSmartSearchContextualizationData(ElementGroupContextualizationData outboundData,
			ElementGroupContextualizationData inboundData) {
		SmartSearchContextualizationData contextualizationData = new SmartSearchContextualizationData();
		TravellerContextualizationData userData = new TravellerContextualizationData();
		JourneyContextualizationData journeyData = new JourneyContextualizationData();

		journeyData.addElement(outboundData);
		journeyData.addElement(inboundData);
		userData.setJourneyData(journeyData);
		contextualizationData.setUserData(userData);

		return contextualizationData;
	}

	// Same as the two-argument overload, plus a creation date that the popularity test varies from
	// 2005 to 2014.
	private SingleElementContextualizationData createSingleElementData(AvailabilityElementInfo element, long[] shiftMinutes, Date creationDate) {
		SingleElementContextualizationData singleElementContextualizationData = createSingleElementData(element, shiftMinutes);
		singleElementContextualizationData.setCreationDate(creationDate);
		return singleElementContextualizationData;
	}

	private SingleElementContextualizationData createSingleElementData(AvailabilityElementInfo element, long[] shiftMinutes) {
		try {
			// The element is deep-cloned before segment start dates are changed, so the mock's own
			// elements, also used by other recommendations, keep their times.
			Element clonedElement = (Element) element.getElement().deepClone();
			// shiftMinutes must not be longer than the element's segment count, since index i is
			// looked up with getSegmentAt. A shorter array leaves the remaining segments
			// unshifted.
			for (int i = 0; i < shiftMinutes.length; ++i) {
				clonedElement.getSegmentAt(i).setStartDate(shiftDate(clonedElement.getSegmentAt(i).getStartDate(), shiftMinutes[i]));
			}
			SingleElementContextualizationData singleElementContextualizationData = new SingleElementContextualizationData();
			singleElementContextualizationData.setElement(clonedElement);
			return singleElementContextualizationData;
		} catch (DeepCloneException e) {
			// The clone failure becomes an unchecked exception with no message or cause, so the
			// test using it fails at once.
			throw new RuntimeException();
		}
	}
	
	// Negative minutes move the date earlier. For example, 65 minutes adds 65 * 60000 = 3,900,000
	// ms; the 60000L literal keeps the product in long arithmetic.
	private Date shiftDate(Date date, long shiftMinutes) {
		return new Date(date.getTime() + shiftMinutes*60000L);
	}
}
