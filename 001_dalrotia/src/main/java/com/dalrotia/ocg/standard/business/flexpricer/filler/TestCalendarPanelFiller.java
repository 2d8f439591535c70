/*
 * Tests CalendarPanelFiller by filling a Panel from canned calendar responses read from XML
 * package files, then checking counts of flight groups, day proposals, recommendations and empty
 * cells. testUpdateFromResponse builds a real site context, settings and LightCalendarRequest for
 * an OSL–LYR round trip, runs the filler, and then runs three check methods against the panel it
 * filled. testOut loads a second response file and mocks the context, settings and request with
 * Mockito. The fields are shared between the setup methods, the filler call and the checks, so
 * setup has to run before updateFromResponse, and the checks read only what that call wrote into
 * m_entity.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.discount.TestFareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.EmptyCell;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.common.State;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * This class tests the filling of the Panel from the Response.
 */
public class TestCalendarPanelFiller
{
	private CalendarPanelFiller m_calendarPanelFiller;
	/**
	 * Response read from xml file.
	 */
	private AbstractFareDrivenResponse m_poweredFlexPricerCalendarResponse;

	private MockFlexPricerContext m_flexPricerContext;

	/**
	 * Panel that the filler writes into and that every check method reads. Each setup method
	 * replaces it with a new instance.
	 */
	private Panel m_entity;

	private FlexPricerRequest m_flexPricerRequest;

	/**
	 * Holds one adult non-infant traveller. It is passed to the filler and, in the first test, to
	 * the request as well.
	 */
	private TravellerGroup group;

	@Test
	public void testUpdateFromResponse() throws Exception
	{
		// Creates the filler, response, context and request used on the next line, so it must come
		// first.
		setUpFirstTest();

		m_calendarPanelFiller.updateFromResponse(m_flexPricerContext, m_poweredFlexPricerCalendarResponse, m_entity, new FlexPricerCache(), m_flexPricerRequest);

		checkFlightsInPanel();

		checkFlightsInRecommendations();

		checkFicticiousRecommendations();
	}

	public void setUpFirstTest() throws IOException, TransformationException, FunctionalException
	{
		String site = "Site";
		String language = "Language";

		String adult = "ADT";
		int numberOfNonInfants = 1;
		Traveller traveller = new NonInfant();
		traveller.setType(adult);

		group = new TravellerGroup();
		group.add(traveller);
		group.setNumberOfNonInfants(numberOfNonInfants);

		// The file is looked up relative to this class's package. Only the
		// PoweredCalendar_SearchReply subtree is handed to the mock functional response.
		DataMap dataMapFromFile = ExtendedTestCase.readDataMapFromXmlPackageFile("FlexPricerResponseDM.xml", getClass());
		DataMap flexPricerResponseDM = dataMapFromFile.getDataMap("PoweredCalendar_SearchReply");

		MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);

		// Create FareDrivenResponse
		m_poweredFlexPricerCalendarResponse = new FareDrivenResponseImpl(PanelFillerHelper.createReplyStatusDM(), "PoweredCalendar_SearchReply");
		// The response is built around the reply-status map under the same tag, and only then is
		// it given the file-based mock response that the filler reads.
		m_poweredFlexPricerCalendarResponse.setResponse(flexPricerResponse);

		m_calendarPanelFiller = new CalendarPanelFiller(group, new DecodeCache());
		m_entity = new Panel();

		MockSiteContext siteContext = new MockSiteContext(site, language);
		// Surcharges are not withheld, which matches the taxes setting below.
		siteContext.putParameter("SITE_FP_WITHHOLD_SURCHARG", Boolean.FALSE);
		siteContext.putParameter("SITE_FP_WITHHOLD_TAXES", Boolean.FALSE); // set this parameter to FALSE in order not to hide the taxes

		// Enables flights in the calendar. checkFlightsInPanel depends on the panel having flight
		// groups.
		siteContext.putParameter("SITE_FP_FLIGHTS_IN_CAL", Boolean.TRUE);
		Settings settings = new Settings();
		// Settings are initialised from the site context built above.
		settings.standardInit(-1, null, siteContext);

		// Maps unavailability reason codes to texts. It is stored as SL_UNAVAILABILITY_REASON, and
		// checkFicticiousRecommendations requires every empty cell to carry a non-null reason.
		DataList reasonGL = new DataList();
		reasonGL.putAttribute("NIT", "Itinerary not available");
		reasonGL.putAttribute("NAV", "Flight not available");
		reasonGL.putAttribute("NFA", "Fare not available");
		reasonGL.putAttribute("NJO", "No journey found due to time crossover");
		reasonGL.putAttribute("CDC", "No journey found due to date crossover");
		reasonGL.putAttribute("ANY", "Unavailable");

		TestFareDiscountTools.configureSpanishResidentProgrammeSettings(siteContext);

		siteContext.putStoreProc("SL_UNAVAILABILITY_REASON", reasonGL);
		// Enables display of dates that are not available, which is the case the empty-cell check
		// covers.
		siteContext.putParameter("SITE_FP_CAL_DISP_NA_DATE", Boolean.TRUE);

		m_flexPricerContext = new MockFlexPricerContext("Site", "Language");

		m_flexPricerContext.setSiteContext(siteContext);
		m_flexPricerContext.setSettings(settings);

		RequestOptions request = new RequestOptions();

		// A round trip ("R") produces two bounds, which matches the two flight groups that
		// checkFlightsInPanel expects.
		Search search = PanelFillerHelper.createSearch("OSL", "LYR", "R", "I");
		RequestSpecificOptions specificOptions = new RequestSpecificOptions();
		specificOptions.init(search, m_flexPricerContext);
		m_flexPricerRequest = new LightCalendarRequest(group, search, request, specificOptions, null);

		m_entity.setSearchInfo(search);
		// The flow signature is set on the same context that updateFromResponse later receives.
		FlowSignature flowSignature = new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY, FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING, null);
		m_flexPricerContext.setFlowSignature(flowSignature);
	}

	/**
	 * Loads the -FFD response file into a new panel and rebuilds the one-adult traveller group. It
	 * sets up no context or request, because testOut mocks those itself.
	 */
	private void setUpSecondTest() throws Exception
	{
		m_entity = new Panel();
		DataMap dataMapFromFile = ExtendedTestCase.readDataMapFromXmlPackageFile("FlexPricerResponseDM-FFD.xml", getClass());
		DataMap flexPricerResponseDM = dataMapFromFile.getDataMap("PoweredCalendar_SearchReply");

		MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);

		// Create FareDrivenResponse
		m_poweredFlexPricerCalendarResponse = new FareDrivenResponseImpl(PanelFillerHelper.createReplyStatusDM(), "PoweredCalendar_SearchReply");
		m_poweredFlexPricerCalendarResponse.setResponse(flexPricerResponse);

		String adult = "ADT";
		int numberOfNonInfants = 1;
		Traveller traveller = new NonInfant();
		traveller.setType(adult);

		group = new TravellerGroup();
		group.add(traveller);
		group.setNumberOfNonInfants(numberOfNonInfants);
	}

	@Test
	public void testOut() throws Exception
	{

		setUpSecondTest();

		// This local variable shadows the field. Apart from the one stubbed call, the mock returns
		// Mockito defaults (null, 0 or false).
		FlexPricerRequest m_flexPricerRequest = Mockito.mock(LightCalendarRequest.class);
		Mockito.when(m_flexPricerRequest.getNumberOfCommercialFareFamily()).thenReturn(1);

		FlexPricerContext fpContext = Mockito.mock(FlexPricerContext.class);
		Settings settings = Mockito.mock(Settings.class);
		MockSiteContext siteContext = new MockSiteContext("QFQFQFQF", "GB");
		TestFareDiscountTools.configureSpanishResidentProgrammeSettings(siteContext);
		siteContext.putStoreProc("SITE_FLEXPRICER_RECOMMENDATION_FILTER", new DataList());
		siteContext.putStoreProc("SL_UNAVAILABILITY_REASON", new DataList());

		// Only these three context calls and the settings flag are stubbed; any other call on the
		// mocked context or settings returns a Mockito default.
		Mockito.when(settings.isCalendarFlightInfoInternallyNeeded()).thenReturn(true);
		Mockito.when(fpContext.getSiteContext()).thenReturn(siteContext);
		Mockito.when(fpContext.settings()).thenReturn(settings);
		Mockito.when(fpContext.getState()).thenReturn(new State());
		// The filler is rebuilt with the traveller group that setUpSecondTest created.
		m_calendarPanelFiller = new CalendarPanelFiller(group, new DecodeCache());
		m_calendarPanelFiller.updateFromResponse(fpContext, m_poweredFlexPricerCalendarResponse, m_entity, new FlexPricerCache(), m_flexPricerRequest);
		Assert.assertEquals("There should be 1 group of flights", 1, m_entity.getNumberOfFlightGroups());
		// The -FFD file must give six day proposals. Each must have three recommendations, and the
		// first flight group of the first recommendation must hold one flight.
		Assert.assertEquals(6, m_entity.getNumberOfDayProposals());
		for (int i = 0; i < m_entity.getNumberOfDayProposals(); i++)
		{
			Assert.assertEquals(3, m_entity.getDayProposalAt(i).getNumberOfRecommendations());
			Assert.assertEquals(1, m_entity.getDayProposalAt(i).getRecommendationAt(0).getFlightGroupAt(0).getNumberOfFlights());
			// Formatting the first date of each proposal as yyMMdd lets a single day be matched by
			// string comparison.
			SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
			String date = sdf.format(m_entity.getDayProposalAt(i).getDateAt(0));
			if (date.equals("120831"))
			{
				int j = 0;
				while (j < m_entity.getDayProposalAt(i).getNumberOfRecommendations())
				{
					Recommendation rec = m_entity.getDayProposalAt(i).getRecommendationAt(j);
					// Only recommendations whose fare family short name is WGA have their first
					// segment's flight number checked on the matched day.
					if (rec.getFareFamily().getShortName().equals("WGA"))
					{
						Assert.assertEquals("4510", rec.getFlightGroupAt(0).getFirstFlight().getSegment(0).getFlightNumber());
					}
					j++;
				}

			}
		}
	}

	/**
	 * segmentIndex counts flight groups in iteration order. The first group must hold 35 flights
	 * and the second 33, and the earlier assertion pins the total to exactly two groups.
	 */
	private void checkFlightsInPanel()
	{
		int segmentIndex = 0;
		Assert.assertNotNull("The Panel should not be null ", m_entity);
		Assert.assertTrue("Must have flight group ", m_entity.hasFlightGroup());
		Assert.assertEquals("There should be 2 groups of flights ", 2, m_entity.getNumberOfFlightGroups());

		Panel.FlightGroupIterator it = m_entity.flightGroupIterator();
		while (it.hasNext())
		{
			FlightGroup flightGroup = it.next();
			Assert.assertNotNull(flightGroup);

			int nbOfFlights = 0;

			FlightGroup.FlightIterator fltIt = flightGroup.flightIterator();
			while (fltIt.hasNext())
			{
				Element flight = fltIt.next();
				Assert.assertNotNull(flight);
				nbOfFlights++;
			}

			if (segmentIndex == 0)
			{
				Assert.assertEquals("There should be 35 flights ", 35, nbOfFlights);
			}
			else if (segmentIndex == 1)
			{
				Assert.assertEquals("There should be 33 flights ", 33, nbOfFlights);
			}

			segmentIndex++;
		}
	}

	/**
	 * Requires 164 day proposals, each with exactly one recommendation that has at least one
	 * flight group.
	 */
	private void checkFlightsInRecommendations()
	{
		Assert.assertTrue("Must have day proposals ", m_entity.hasDayProposal());
		Assert.assertEquals("There should be 164 day proposals ", 164, m_entity.getNumberOfDayProposals());

		Panel.DayProposalIterator iter = m_entity.dayProposalIterator();
		while (iter.hasNext())
		{
			DayProposal dayProposal = iter.next();
			Assert.assertNotNull(dayProposal);
			Assert.assertEquals("There should be only one recommendation per day ", 1, dayProposal.getNumberOfRecommendations());

			DayProposal.RecommendationIterator recoIter = dayProposal.recommendationIterator();
			while (recoIter.hasNext())
			{
				Recommendation reco = recoIter.next();
				Assert.assertNotNull(reco);
				Assert.assertTrue("There should be flights in this recommendation", reco.flightGroupIterator().hasNext());

				Recommendation.FlightGroupIterator fltGrIter = reco.flightGroupIterator();
				while (fltGrIter.hasNext())
				{
					FlightGroup flightGroup = fltGrIter.next();
					Assert.assertNotNull(flightGroup);
					// A group holds a single flight when its first and last flights are equal.
					Assert.assertEquals("There shuld be only one flight ", flightGroup.getFirstFlight(), flightGroup.getLastFlight());

				}
			}
		}
	}

	/**
	 * Requires 61 empty cells. Within each cell the dates and codes are parallel lists, and every
	 * index must have a date, a code and a reason.
	 */
	private void checkFicticiousRecommendations()
	{
		Assert.assertTrue("Must have empty cells ", m_entity.hasEmptyCell());
		Assert.assertEquals("There should be 61 empty cells ", 61, m_entity.getNumberOfEmptyCells());

		for (int i = 0; i < m_entity.getNumberOfEmptyCells(); i++)
		{
			EmptyCell cell = m_entity.getEmptyCellAt(i);
			// Equal lengths keep index j valid for getCode and getReason in the loop below.
			Assert.assertEquals(cell.getNumberOfDates(), cell.getNumberOfCodes());

			for (int j = 0; j < cell.getNumberOfDates(); j++)
			{
				Assert.assertNotNull(cell.getDate(j));
				Assert.assertNotNull(cell.getCode(j));
				Assert.assertNotNull(cell.getReason(j));
			}
		}

	}

}
