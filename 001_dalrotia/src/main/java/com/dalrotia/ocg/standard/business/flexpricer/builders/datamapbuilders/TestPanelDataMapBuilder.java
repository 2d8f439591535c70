/*
 * Fills a flex pricer calendar Panel from a recorded PoweredCalendar_SearchReply, then checks what
 * PanelDataMapBuilder produces from it. setUp builds a one-adult traveller group, a mock site
 * context with unavailability reasons and calendar parameters, and a LightCalendarRequest around a
 * shared Search. It then runs CalendarPanelFiller.updateFromResponse so the panel is populated
 * before any test starts. testBuildByRecommendation checks that every tab of the first
 * recommendation carries an outbound/inbound date pair from an expected grid. testBuild checks
 * that LIST_EMPTY_TAB mirrors the panel's empty cells date by date and reason by reason.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.discount.TestFareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContextBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.CalendarPanelFiller;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerCache;
import com.dalrotia.ocg.standard.business.flexpricer.filler.PanelFillerHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;

public class TestPanelDataMapBuilder extends ExtendedTestCase {

	/**
	 * Inner class to repeat dates in tab.
	 */
	private class DateCombination {
		/**
		 * Outbound date.
		 */
		Date m_outboundDate = null;
		/**
		 * Inbound date.
		 */
		Date m_inboundDate = null;

		/**
		 * Constructor of DateCombination.
		 * 
		 * @param outbound
		 *            outbound date
		 * @param inbound
		 *            inbound date
		 */
		public DateCombination(Date outbound, Date inbound) {
			this.m_outboundDate = outbound;
			this.m_inboundDate = inbound;
		}
	}

	/**
	 * Fills the calendar panel from the response.
	 */
	private CalendarPanelFiller m_calendarPanelFiller;

	/**
	 * The flex pricer calendar response used to fill the panel.
	 */
	private AbstractFareDrivenResponse m_poweredFlexPricerCalendarResponse;

	/**
	 * The mock flex pricer context.
	 */
	private MockFlexPricerContext m_flexPricerContext;

	/**
	 * panel to be converted by buildByRecomendation()
	 */
	private Panel m_entity;

	/**
	 * FlexPricerRequest.
	 */
	private FlexPricerRequest m_flexPricerRequest;

	/**
	 * instance of paneldatamapbuilder
	 */
	private DataMapBuilderInterface m_panelDataMapBuilder;

	/**
	 * Constructs the context for Flexipricer
	 */
	private FlexPricerContextBuilder m_flexPricerContextBuilder;

	/**
	 * the context for map builder
	 */
	private DataMapBuilderContext m_dmBuilderCtx;

	/**
	 * Fills the calendar panel and creates the data map builder context.
	 */
	@Before
	public void setUp() throws IOException, TransformationException,
			FareBaseException, FunctionalException {
		String site = "Site";
		String language = "Language";
		String adult = "ADT";
		// One non-infant of type ADT is added to the group, and the group's non-infant count is
		// set to the same value, 1.
		int numberOfNonInfants = 1;
		Traveller traveller = new NonInfant();
		traveller.setType(adult);
		TravellerGroup group = new TravellerGroup();
		group.add(traveller);
		group.setNumberOfNonInfants(numberOfNonInfants);

		// Loads the recorded reply file through ExtendedTestCase and keeps only its
		// PoweredCalendar_SearchReply sub-map, which MockFunctionalResponse then serves.
		DataMap dataMapFromFile = readDataMapFromXmlPackageFile(
				"FlexPricerResponseDM.xml");
		DataMap flexPricerResponseDM = dataMapFromFile
				.getDataMap("PoweredCalendar_SearchReply");
		MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(
				flexPricerResponseDM);
		// The wrapper is created from a reply status map and the reply name; the recorded reply is
		// attached afterwards with setResponse, and the filler reads it from this wrapper.
		this.m_poweredFlexPricerCalendarResponse = new FareDrivenResponseImpl(
				PanelFillerHelper.createReplyStatusDM(),
				"PoweredCalendar_SearchReply"
		);
		this.m_poweredFlexPricerCalendarResponse
				.setResponse(flexPricerResponse);

		// The filler is bound to the same traveller group that is later given to the
		// LightCalendarRequest, plus a new DecodeCache.
		this.m_calendarPanelFiller = new CalendarPanelFiller(
				group, new DecodeCache());
		this.m_entity = new Panel();
		MockSiteContext siteContext = new MockSiteContext(site, language);

		// Parameters and stored procedures go on the one mock site context that is handed to both
		// the Settings and the flex pricer context.
		siteContext.putParameter("SITE_FP_FLIGHTS_IN_CAL", Boolean.TRUE);

		Settings settings = new Settings();
		settings.standardInit(-1, null, siteContext);

		// unavailability reasons
		DataList reasonGL = new DataList();
		// Each unavailability code is stored as an attribute with its display text, and the list
		// is registered below as the SL_UNAVAILABILITY_REASON stored procedure result.
		reasonGL.putAttribute("NIT", "Itinerary not available");
		reasonGL.putAttribute("NAV", "Flight not available");
		reasonGL.putAttribute("NFA", "Fare not available");
		reasonGL.putAttribute("NJO", "No journey found due to time crossover");
		reasonGL.putAttribute("CDC", "No journey found due to date crossover");
		reasonGL.putAttribute("ANY", "Unavailable");

		// Spanish resident programme settings in the mock site context
		TestFareDiscountTools.configureSpanishResidentProgrammeSettings(
				siteContext);

		siteContext.putStoreProc("SL_UNAVAILABILITY_REASON", reasonGL);

		siteContext.putParameter("SITE_FP_CAL_DISP_NA_DATE", Boolean.TRUE);

		this.m_flexPricerContext = new MockFlexPricerContext("Site", "Language");
		this.m_flexPricerContext.setSiteContext(siteContext);
		this.m_flexPricerContext.setSettings(settings);

		RequestOptions request = new RequestOptions();

		// This one Search object is shared by the request specific options, the
		// LightCalendarRequest and the panel.
		Search search = PanelFillerHelper.createSearch(
				"OSL",
				"LYR",
				"R",
				"I"
		);

		RequestSpecificOptions specificOptions = new RequestSpecificOptions();
		// This runs after the flex pricer context has received its site context and settings, so
		// init is given a context carrying the parameters set above.
		specificOptions.init(search, this.m_flexPricerContext);

		this.m_flexPricerRequest = new LightCalendarRequest(
				group, search, request, specificOptions, null
		);

		this.m_entity.setSearchInfo(search);

		// The panel's search info, output structure and type are all set before updateFromResponse
		// fills it.
		this.m_entity.setOutputStructure("RECOMMENDATION");

		this.m_entity.setType(2);
		// Fills m_entity in place from the wrapped reply, using a fresh FlexPricerCache and the
		// request built above; both tests read the panel this call leaves behind.
		this.m_calendarPanelFiller.updateFromResponse(
				this.m_flexPricerContext,
				this.m_poweredFlexPricerCalendarResponse,
				this.m_entity,
				new FlexPricerCache(),
				this.m_flexPricerRequest
		);
	
		// The flow signature marks the initial product as flex pricer and the booking type as
		// booking; its first and last constructor arguments are null.
		FlowSignature flowSignature = new FlowSignature(null,
				FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
				FlowSignature.BOOKING_TYPE_BOOKING, null);

		// The helper builds a default builder context around that flow signature, and this
		// context, not the flex pricer context, is what PanelDataMapBuilder receives.
		this.m_dmBuilderCtx = DataMapBuilderTestHelper
				.createDefaultDataMapBuilderContext(flowSignature);
	}

	/**
	 * Test the build by recommendation
	 */
	@Test
	public void testBuildByRecommendation() throws Exception {
		DataMap panelDM = new DataMap();
		// buildByRecommendation is reached by casting the getInstanceOf result to
		// PanelDataMapBuilder, and the test reads the outcome from the panelDM passed in.
		this.m_panelDataMapBuilder = PanelDataMapBuilder.getInstanceOf();
		((PanelDataMapBuilder) this.m_panelDataMapBuilder)
				.buildByRecommendation(
						this.m_entity,
						panelDM,
						this.m_dmBuilderCtx
				);

		// prepare the list of all possible date combinations
		ArrayList listOfExpectedDateCombinations = new ArrayList();
		// The pattern has no time fields, so each parsed date is midnight in the default time
		// zone; the equality checks below need the builder to emit the same instant.
		DateFormat df = new SimpleDateFormat("dd.MM.yyyy");
		Date o1 = df.parse("01.07.2010");
		Date o2 = df.parse("02.07.2010");
		Date o3 = df.parse("03.07.2010");
		Date o4 = df.parse("04.07.2010");
		Date o5 = df.parse("05.07.2010");
		Date o6 = df.parse("06.07.2010");
		Date o7 = df.parse("07.07.2010");
		Date o8 = df.parse("08.07.2010");
		Date o9 = df.parse("09.07.2010");
		Date o10 = df.parse("10.07.2010");
		Date o11 = df.parse("11.07.2010");
		Date o12 = df.parse("12.07.2010");
		Date o13 = df.parse("13.07.2010");
		Date o14 = df.parse("14.07.2010");
		Date o15 = df.parse("15.07.2010");
		Date i1 = df.parse("05.07.2010");
		Date i2 = df.parse("06.07.2010");
		Date i3 = df.parse("07.07.2010");
		Date i4 = df.parse("08.07.2010");
		Date i5 = df.parse("09.07.2010");
		Date i6 = df.parse("10.07.2010");
		Date i7 = df.parse("11.07.2010");
		Date i8 = df.parse("12.07.2010");
		Date i9 = df.parse("13.07.2010");
		Date i10 = df.parse("14.07.2010");
		Date i11 = df.parse("15.07.2010");
		Date i12 = df.parse("16.07.2010");
		Date i13 = df.parse("17.07.2010");
		Date i14 = df.parse("18.07.2010");
		Date i15 = df.parse("19.07.2010");

		// Outbound dates run from 01.07.2010 to 15.07.2010 and inbound dates from 05.07.2010 to
		// 19.07.2010, so each inbound entry is four days after the outbound entry at the same
		// index.
		Date[] outboundDates = new Date[] { o1, o2, o3, o4, o5, o6, o7, o8, o9,
				o10, o11, o12, o13, o14, o15 };
		Date[] inboundDates = new Date[] { i1, i2, i3, i4, i5, i6, i7, i8, i9,
				i10, i11, i12, i13, i14, i15 };
		// Every outbound date is paired with every inbound date, giving 15 x 15 = 225 expected
		// pairs. The first pair added is 01.07.2010 with 05.07.2010, and the grid also holds pairs
		// such as 15.07.2010 with 05.07.2010.
		for (int outIndex = 0; outIndex < outboundDates.length; outIndex++) {
			for (int inIndex = 0; inIndex < inboundDates.length; inIndex++) {
				listOfExpectedDateCombinations
						.add(new DateCombination(
								outboundDates[outIndex], inboundDates[inIndex]
						));
			}
		}

		// check how many date combinations in tab founded with the expected
		// list
		// get the list of dates for each tab
		DataList recommendationDL = panelDM.getAsDataList("LIST_RECOMMENDATION");
		// Only the LIST_TAB of the first recommendation is examined.
		DataMap recommendation = recommendationDL.getFirstDataMap();
		DataList tabDL = recommendation.getAsDataList("LIST_TAB");
		// count of date combinations successfully found in the expected list
		int numberOfSuccessfulChecks = 0;
		// find the expected date combinations
		for (int combinationIndex = 0; combinationIndex < tabDL
				.size(); combinationIndex++) {
			DataMap dateCombination = tabDL.getDataMapAt(combinationIndex);
			DataList dateDL = dateCombination.getAsDataList("LIST_DATE");
			// Each tab is read as holding its outbound date at LIST_DATE index 0 and its inbound
			// date at index 1.
			Date outboundInOutput = dateDL.getDataMapAt(0).getDate("DATE");
			Date inboundInOutput = dateDL.getDataMapAt(1).getDate("DATE");

			// check in the expected date
			boolean found = false;
			// The search stops at the first expected pair matching both dates, so one tab adds at
			// most one to the count.
			for (int checkIndex = 0; checkIndex < listOfExpectedDateCombinations
					.size()
					&& !found; checkIndex++) {
				// take the next expected dates
				DateCombination expectedDateCombination = (DateCombination) listOfExpectedDateCombinations
						.get(checkIndex);
				// Dates are compared with Date.equals, so the day and the time of day must both
				// match exactly.
				Date outboundExpected = expectedDateCombination.m_outboundDate;
				if (outboundExpected.equals(outboundInOutput)) {
					Date inboundExpected = expectedDateCombination.m_inboundDate;
					if (inboundExpected.equals(inboundInOutput)) {
						numberOfSuccessfulChecks++;
						found = true;
					}

				}
			}

		}

		// This passes only if every tab's pair was found in the grid; an empty tab list passes
		// because 0 equals 0.
		assertEquals(tabDL.size(), numberOfSuccessfulChecks);
	}

	/**
	 * Test the build
	 */
	@Test
	public void testBuild() throws Exception {
		DataMap panelDM = new DataMap();
		this.m_panelDataMapBuilder = PanelDataMapBuilder.getInstanceOf();
		panelDM = (
				(PanelDataMapBuilder) this.m_panelDataMapBuilder
		).build(this.m_entity, this.m_dmBuilderCtx);

		// check EMPTY TAB

		// 1/Check the number of cells
		int nbCells = this.m_entity.getNumberOfEmptyCells();

		DataList cellsDL = panelDM.getDataList("LIST_EMPTY_TAB");
		assertEquals(nbCells, cellsDL.getElementCount());

		// 2/ For each cell, check the dates, codes, and reasons
		for (int i = 0; i < nbCells; i++) {
			EmptyCell cell = this.m_entity.getEmptyCellAt(i);
			DataMap cellDM = cellsDL.getDataMapAt(i);

			// 2-1 check the dates
			int nbDates = cell.getNumberOfDates();
			DataList datesDL = cellDM.getDataList("LIST_DATE");

			assertEquals(nbDates, datesDL.getElementCount());

			// Dates are compared position by position, so the builder must keep each cell's date
			// order.
			for (int j = 0; j < nbDates; j++) {
				Date date = cell.getDate(j);
				DataMap dateDM = datesDL.getDataMapAt(j);
				assertEquals(date, dateDM.getDate("DATE"));
			}
			// 2-2 check the codes
			int nbCodes = cell.getNumberOfCodes();
			// Reasons sit under LIST_REASON, and each entry's CODE and DESCRIPTION are compared
			// with the cell's code and reason at the same index.
			DataList codesDL = cellDM.getDataList("LIST_REASON");

			assertEquals(nbCodes, codesDL.getElementCount());

			for (int j = 0; j < nbDates; j++) {
				String code = cell.getCode(j);
				DataMap reasonDM = codesDL.getDataMapAt(j);

				assertEquals(code, reasonDM.getString("CODE"));
				String desc = cell.getReason(j);
				assertEquals(desc, reasonDM.getString("DESCRIPTION"));
			}
		}
	}

}
