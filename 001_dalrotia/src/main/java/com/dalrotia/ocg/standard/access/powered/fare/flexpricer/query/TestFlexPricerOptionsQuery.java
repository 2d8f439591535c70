/*
 * Tests for FlexPricerOptionsQuery that build a request, run addFareOptions or
 * addFrequentFlyerInfo on an XMLWriter backed by a StringWriter, and then search the written XML
 * for tag strings. Requests are either Mockito mocks with stubbed flags, or real
 * LightFamilyPanelRequest and LightCalendarRequest objects built from three Search fixtures and a
 * shared MyRequestOptions. setUp makes an outbound and an inbound request that each store the
 * other's departure date. setupRequests builds a separate pair with a chosen pricing type for the
 * advanced-category tests.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.query;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FrequentTravellerInfoRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MonetaryCabinInfoRequestElement;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.MockDefaultCommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Person;
import com.dalrotia.ocg.standard.business.farecommon.entity.RedemptionOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Relationship;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.TierLevelUtils;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightFamilyPanelRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import junit.framework.Assert;

import org.junit.Before;
import org.junit.Test;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;

public class TestFlexPricerOptionsQuery {

	/**
	 * Indexes shared by the roundTrip array and the Search arrays, so roundTrip[OUTBOUND] is
	 * always built from the search at the same index.
	 */
	private static final int OUTBOUND = 0;
	private static final int INBOUND = 1;

	/**
	 * Stub where every getter returns null and hasFrequentTravellerInfo returns false, so it
	 * reports no frequent traveller data.
	 */
	@SuppressWarnings("serial")
	private static class MockFrequentTravellerInfoRequestElement extends MockDefaultCommonFareDrivenRequest
			implements FrequentTravellerInfoRequestElement {

		public String getAwardProgramAirline() {
			return null;
		}

		public String getCustomerReference() {
			return null;
		}

		public String getTierDescription() {
			return null;
		}

		public String getTierLevel() {
			return null;
		}

		public boolean hasFrequentTravellerInfo() {
			return false;
		}

	}

	/**
	 * Stub where every miles amount and count is zero, every lookup is null and hasMoneyCabinInfo
	 * is false.
	 */
	@SuppressWarnings("serial")
	private static class MockMonetaryCabinInfoRequestElement extends MockDefaultCommonFareDrivenRequest
			implements MonetaryCabinInfoRequestElement {

		public int getMilesAmount(String cabin) {
			return 0;
		}

		public int getMilesAmount(String cabin1, String cabin2) {
			return 0;
		}

		public String getAmountType() {
			return null;
		}

		public String getCabin(int moneyCabinInfoIndex, int index) {
			return null;
		}

		public int getNumberOfCabins(int moneyCabinInfoIndex) {
			return 0;
		}

		public int getNumberOfMoneyCabinInfo() {
			return 0;
		}

		public boolean hasMoneyCabinInfo() {
			return false;
		}

	}

	/**
	 * Options with each of these four flags returning true, so every request built on it takes the
	 * NA-dates, fare-options, pricing-ticketing and forced-PTC branches at once.
	 */
	private static class MyRequestOptions extends RequestOptions {

		private static final long serialVersionUID = -7704681766389680100L;

		@Override
		public boolean getCalendarDisplayNADates() {
			return true;
		}

		public boolean hasFareOptions() {
			return true;
		}

		public boolean hasPricingTicketingInfo() {
			return true;
		}

        public boolean isCabinTypeIDConfiguredForForcedPTCOption() {
			return true;
		}

	}

    /**
     * Checks that the RJS price type is written when either the sort flag or the rank flag is
     * true; each half of the test sets only one of them.
     */
    @Test
    public void testAddRJSPricingType() throws IOException  {
        
        
        
        // Unstubbed boolean methods on a Mockito mock return false, so only the four stubbed flags
        // below affect the output.
        AbstractFlexPricerAvailabilityRequest mockedRequest = Mockito.mock(AbstractFlexPricerAvailabilityRequest.class);
        
        PowerMockito.when(mockedRequest.isSortFlightsCPD()).thenReturn(true);
        PowerMockito.when(mockedRequest.isShowCPDRank()).thenReturn(false);
        
        PowerMockito.when (mockedRequest.hasPricingTicketingInfo()).thenReturn(true);
        // Without fare options and pricing/ticketing info set to true, the query may not reach the
        // price-type output that is checked here.
        PowerMockito.when(mockedRequest.hasFareOptions()).thenReturn(true); 
        
         FlexPricerOptionsQuery query = new FlexPricerOptionsQuery(mockedRequest);
         
         StringWriter sWriter = new StringWriter();
         XMLWriter writer = new XMLWriter(sWriter);
         
         //Use addFareOptions() in order for both RJS + FPO to be tested
         query.addFareOptions(writer);
         
         
         String output = sWriter.toString();
         Assert.assertTrue(strContains(output,"<priceType>RJS</priceType>"));

        //
        // now use the other format
        //
        
        mockedRequest = Mockito.mock(AbstractFlexPricerAvailabilityRequest.class);
        PowerMockito.when(mockedRequest.isSortFlightsCPD()).thenReturn(false);
        PowerMockito.when(mockedRequest.isShowCPDRank()).thenReturn(true);
        
        PowerMockito.when (mockedRequest.hasPricingTicketingInfo()).thenReturn(true);
        PowerMockito.when(mockedRequest.hasFareOptions()).thenReturn(true); 
        
         // A new query is built because the old one was constructed on the first mock.
         query = new FlexPricerOptionsQuery(mockedRequest);
         
         sWriter = new StringWriter();
         writer = new XMLWriter(sWriter);
         
         //Use addFareOptions() in order for both RJS + FPO to be tested
         query.addFareOptions(writer);
         
         
         output = sWriter.toString();
         Assert.assertTrue(strContains(output,"<priceType>RJS</priceType>"));
        
        
    }
    
    /**
     * Counterpart of the test above: with both flags false, the RJS price type must not appear.
     */
    @Test
    public void testNotAddRJSPricingType() throws IOException  {
        
        
        
        AbstractFlexPricerAvailabilityRequest mockedRequest = Mockito.mock(AbstractFlexPricerAvailabilityRequest.class);
        
        PowerMockito.when(mockedRequest.isSortFlightsCPD()).thenReturn(false);
        PowerMockito.when(mockedRequest.isShowCPDRank()).thenReturn(false);
        
        PowerMockito.when (mockedRequest.hasPricingTicketingInfo()).thenReturn(true);
        PowerMockito.when(mockedRequest.hasFareOptions()).thenReturn(true); 
        
         FlexPricerOptionsQuery query = new FlexPricerOptionsQuery(mockedRequest);
         
         StringWriter sWriter = new StringWriter();
         XMLWriter writer = new XMLWriter(sWriter);
         
         //Use addFareOptions() in order for both RJS + FPO to be tested
         query.addFareOptions(writer);
         
         
         String output = sWriter.toString();
         Assert.assertFalse(strContains(output,"<priceType>RJS</priceType>"));
        
        
    }

    
	
	/**
	 * Returns true when s2 occurs anywhere in s1, including when s2 is empty; a null s1 throws
	 * NullPointerException.
	 */
	private static final boolean strContains(String s1, String s2) {
		return s1.indexOf(s2) >= 0;
	}
    
	/**
	 * Filled only by setupRequests, not by setUp, so tests that use it must call setupRequests or
	 * setupRequest first.
	 */
	private AbstractFlexPricerAvailabilityRequest[] roundTrip;
	private AbstractFlexPricerAvailabilityRequest requestOutbound;
	private AbstractFlexPricerAvailabilityRequest requestInbound;
	private AbstractFlexPricerAvailabilityRequest requestRT;

	/**
	 * Filled by setUp: index 0 is the outbound leg, 1 the reverse leg, and 2 both legs in one
	 * search.
	 */
	private Search[] search;

	/**
	 * JUnit runs this before each test, so every test gets new request objects and a new search
	 * array.
	 */
	@Before
	public void setUp() throws Exception {
		TravellerGroup tg = new TravellerGroup();

		search = setUpSearch();

		// One options object and one traveller group are shared by all three requests.
		RequestOptions ro = new MyRequestOptions();
		RequestSpecificOptions rsoOutbound = new RequestSpecificOptions();
		RequestSpecificOptions rsoInbound = new RequestSpecificOptions();
		TravelSponsorInfo travelSponsorInfo = createTravelSponsorInfo();

		// The outbound request has no travel sponsor; only the inbound one gets one.
		requestOutbound = new LightFamilyPanelRequest(tg, search[0], ro,
				rsoOutbound, null);
		RequestSpecificOptions rsoRT = new RequestSpecificOptions();
		// Each bound stores the other bound's departure date; the RTC fee id tests below expect
		// that date, not the request's own.
		requestOutbound.setOtherBoundDate(search[1].getDestinationAt(0)
				.getDepartureDate());
		requestInbound = new LightFamilyPanelRequest(tg, search[1], ro,
				rsoInbound, travelSponsorInfo);
		requestInbound.setOtherBoundDate(search[0].getDestinationAt(0)
				.getDepartureDate());
		// Point of journey is the outbound origin city, so the inbound request knows where the
		// whole trip started.
		requestInbound.setPointOfJourney(search[0].getDestinationAt(0)
				.getFrom().getCity());
		requestRT = new LightCalendarRequest(tg, search[2], ro, rsoRT, null);

		// The inbound request gets the same sponsor object both through the constructor and
		// through this setter.
		requestInbound.setFrequentTravellerInfo(travelSponsorInfo);
	}

	/*
	 * 
	 * Test for void addFareOptions(XMLWriter)
	 */

	@Test
	public void testAddFareOptionsOWCEnhancementsInbound() throws IOException {

		// Advanced categories type 1 is the setting under which the journey origin point and the
		// RTC fee id are expected.
		requestInbound.setAdvancedCategoriesType(1);

		FlexPricerOptionsQuery q = new FlexPricerOptionsQuery(requestInbound);

		StringWriter sWriter = new StringWriter();
		XMLWriter writer = new XMLWriter(sWriter);

		q.addFareOptions(writer);
		System.out.println(sWriter.toString());
		// The expected location id is the outbound origin location, even though the request is for
		// the inbound leg.
		Assert
				.assertTrue((sWriter.toString().indexOf(
						"<journeyOriginPoint><locationId>"
								+ search[0].getDestinationAt(0).getFrom()
										.getLocation() + "</locationId></journeyOriginPoint>") >= 0));
		// Expects the outbound departure date, which is the inbound request's other-bound date,
		// formatted as ddMMyy.
		Assert
				.assertTrue((sWriter.toString().indexOf(
						"<feeId><feeType>RTC</feeType><feeIdNumber>"
								+ new SimpleDateFormat("ddMMyy").format(
										search[0].getDestinationAt(0)
												.getDepartureDate())
								+ "</feeIdNumber></feeId>") >= 0));
	}

	@Test
	public void testAddFareOptionsOWCEnhancementsOutbound() throws IOException {

		requestOutbound.setAdvancedCategoriesType(1);

		FlexPricerOptionsQuery q = new FlexPricerOptionsQuery(requestOutbound);

		StringWriter sWriter = new StringWriter();
		XMLWriter writer = new XMLWriter(sWriter);

		q.addFareOptions(writer);
		// Mirror of the inbound case: the outbound request's fee id carries the inbound departure
		// date.
		Assert
				.assertTrue((sWriter.toString().indexOf(
						"<feeId><feeType>RTC</feeType><feeIdNumber>"
								+ new SimpleDateFormat("ddMMyy").format(search[1]
										.getDestinationAt(0).getDepartureDate())
								+ "</feeIdNumber></feeId>") >= 0));
	}

	/**
	 * requestRT is built with MyRequestOptions, whose getCalendarDisplayNADates returns true; ECC
	 * is the price type expected for that setting.
	 */
	@Test
	public void testAddFareOptionsCalendarDisplayNADates() throws IOException {
		FlexPricerOptionsQuery q = new FlexPricerOptionsQuery(requestRT);

		StringWriter sWriter = new StringWriter();
		XMLWriter writer = new XMLWriter(sWriter);

		q.addFareOptions(writer);
		Assert.assertTrue((sWriter.toString().indexOf(
				"<priceType>ECC</priceType>")) >= 0);

	}

	/*
	 * 
	 * Test for void addFareOptions(XMLWriter)
	 */
	@Test
	public void testAddAdvancedCategories() throws IOException {

		// Pricing type "C" for both bounds, because initSearch changes only the second search's
		// pricing type.
		setupRequests("C");
		String output;

		FlexPricerOptionsQuery q;
		StringWriter sWriter;
		XMLWriter writer;

		roundTrip[OUTBOUND].setAdvancedCategoriesType(1);
		q = new FlexPricerOptionsQuery(roundTrip[OUTBOUND]);
		sWriter = new StringWriter();
		writer = new XMLWriter(sWriter);

		q.addFareOptions(writer);
		output = sWriter.toString();
		// Each bound's fee id number must be the other bound's departure date, matching the
		// setOtherBoundDate wiring in setupRequests.
		Assert.assertTrue(strContains(output, "<feeType>RTC</feeType>"));
		Assert.assertTrue(strContains(output, "<feeIdNumber>"
				+ getDepartureDateStr(search[INBOUND]) + "</feeIdNumber>"));

		roundTrip[INBOUND].setAdvancedCategoriesType(1);
		q = new FlexPricerOptionsQuery(roundTrip[INBOUND]);
		sWriter = new StringWriter();
		writer = new XMLWriter(sWriter);

		q.addFareOptions(writer);

		output = sWriter.toString();
		Assert.assertTrue(strContains(output, "<feeType>RTC</feeType>"));
		Assert.assertTrue(strContains(output, "<feeIdNumber>"
				+ getDepartureDateStr(search[OUTBOUND]) + "</feeIdNumber>"));

		// Rebuilds the pair with the inbound search priced "I" and the outbound request on
		// advanced categories type 2; the outbound query must then write FCP and no fee id number.
		setupRequest(2, "I");
		q = new FlexPricerOptionsQuery(roundTrip[0]);
		sWriter = new StringWriter();
		writer = new XMLWriter(sWriter);

		q.addFareOptions(writer);
		output = sWriter.toString();
		Assert.assertTrue(strContains(output, "<priceType>FCP</priceType>"));
		Assert.assertFalse(strContains(output, "<feeIdNumber>"));
	}

	/**
	 * Formats the first destination's departure date as two-digit day, month and year with no
	 * separators, the same form as feeIdNumber.
	 */
	private String getDepartureDateStr(Search s) {
		return new SimpleDateFormat("ddMMyy").format(s.getDestinationAt(0)
				.getDepartureDate());
	}

	private Search[] setUpSearch() {
		return initSearch("C");
	}

	/**
	 * Only the second search takes pricingType; the first and third are always "C", and all three
	 * are round trips. The third search reuses the same two Destination objects as the first two
	 * searches.
	 */
	private Search[] initSearch(String pricingType) {
		Location l1 = new Location();
		l1.setCity("SAO");
		l1.setLocation("SAO");

		Location l2 = new Location();
		l2.setCity("BUE");
		l2.setLocation("BUE");

		Destination dest1 = new Destination();
		dest1.setFrom(l1);
		dest1.setTo(l2);
		dest1.setDepartureDate(new GregorianCalendar(2009, Calendar.OCTOBER,
				12).getTime());

		Search search1 = new Search();
		search1.createDestination();
		search1.addDestination(0, dest1);
		search1.setPricingType("C");
		search1.setTripType("R");

		Destination dest2 = new Destination();
		dest2.setFrom(l2);
		dest2.setTo(l1);
		dest2.setDepartureDate(new GregorianCalendar(2009, Calendar.OCTOBER, 15)
				.getTime());

		Search search2 = new Search();
		search2.createDestination();
		search2.addDestination(0, dest2);
		search2.setPricingType(pricingType);
		search2.setTripType("R");

		Search search3 = new Search();
		search3.createDestination();
		search3.addDestination(0, dest1);
		search3.addDestination(1, dest2);
		search3.setPricingType("C");
		search3.setTripType("R");

		return new Search[] { search1, search2, search3 };
	}

	/**
	 * Builds a fresh outbound/inbound pair with its own options and traveller group, wired like
	 * setUp but with no travel sponsor on either bound.
	 */
	private void setupRequests(String pricingType) {
		Search[] s = initSearch(pricingType);

		roundTrip = new AbstractFlexPricerAvailabilityRequest[2];

		RequestOptions ro = new MyRequestOptions();
		RequestSpecificOptions rsoOutbound = new RequestSpecificOptions();
		RequestSpecificOptions rsoInbound = new RequestSpecificOptions();
		TravellerGroup tg = new TravellerGroup();

		roundTrip[OUTBOUND] = new LightFamilyPanelRequest(tg, s[OUTBOUND], ro,
				rsoOutbound, null);
		roundTrip[OUTBOUND].setOtherBoundDate(s[INBOUND].getDestinationAt(0)
				.getDepartureDate());

		roundTrip[INBOUND] = new LightFamilyPanelRequest(tg, s[INBOUND], ro,
				rsoInbound, null);
		roundTrip[INBOUND].setOtherBoundDate(s[OUTBOUND].getDestinationAt(0)
				.getDepartureDate());
		roundTrip[INBOUND].setPointOfJourney(s[OUTBOUND].getDestinationAt(0)
				.getFrom().getCity());
	}

	/**
	 * Only panelType 2 changes anything beyond setupRequests, by setting the outbound advanced
	 * categories type to 2; any other value leaves it unset.
	 */
	private void setupRequest(int panelType, String pricingType) {
		setupRequests(pricingType);
		if (2 == panelType) {
			roundTrip[OUTBOUND]
					.setAdvancedCategoriesType(2);
		}
	}

	/**
	 * Test method for FlexPricerOptionsQuery.addFareOptions(XMLWriter). Test that
	 * neither the frequentTravellerDetails tag nor a tierLevel is written for a
	 * standard flexpricer request.
	 * 
	 * @throws IOException
	 */
	@Test
	public void testNotFrequentTravellerDetailsStandardFlexpricerFareOption()
			throws IOException {

		// Even though the inbound request has a sponsor and frequent traveller info, a standard
		// request's fare options must not contain these tags.
		FlexPricerOptionsQuery q = new FlexPricerOptionsQuery(requestInbound);

		StringWriter sWriter = new StringWriter();
		XMLWriter writer = new XMLWriter(sWriter);

		q.addFareOptions(writer);
		// Check that neither the frequentTravellerDetails tag nor the tierLevel is present.
		Assert.assertTrue(sWriter.toString().indexOf("frequentTravellerDetails") < 0);
		Assert.assertTrue(sWriter.toString().indexOf("tierLevel") < 0);
	}

	/**
	 * Helper method to set up the TravelSponsorInfo object.
	 * 
	 * @return A valid travelSponsorInfo
	 */
	private TravelSponsorInfo createTravelSponsorInfo() {
		// The award account's company code, account number and first tier-level argument are the
		// values expected in the frequentTravellerDetails of the logged-in request below.
		TravelSponsorInfo travelSponsorInfo = new TravelSponsorInfo();

		Person person = new NonInfant();
		person.setFirstName("FIRST NAME");
		person.setLastName("FIRST NAME");
		Relationship relationShip = new Relationship();
		person.setRelationship(relationShip);

		AwardAccount awardAccount = new AwardAccount();
		awardAccount.setAccountCompanyCode("LH");
		awardAccount.setAccountNumber("0123654789");
		CodeDescriptor airlineCodeDescriptor = new CodeDescriptor();
		airlineCodeDescriptor.setCode("LH");
		airlineCodeDescriptor.setName("Lufthansa");
		awardAccount.setAwardProgramAirlineDescriptor(airlineCodeDescriptor);
		// The first argument "0" is what testAddFrequentFlyerInfo expects in the tierLevel tag.
		awardAccount.setTierLevel(TierLevelUtils.createTierLevel("0", "SEN"));

		travelSponsorInfo.setPerson(person);
		travelSponsorInfo.setAwardAccount(awardAccount);
		return travelSponsorInfo;
	}

	/**
	 * Test method for FlexPricerOptionsQuery.addFareOptions(XMLWriter). Test
	 * that the PTC price type is written when the cabin type is configured
	 * for the forced PTC option.
	 * 
	 * @throws IOException
	 */
	@Test
	public void testForcedPTC() throws IOException {

		// requestRT uses MyRequestOptions, whose forced-PTC flag is true; the check uses > 0, so
		// the tag must not start at position zero.
		FlexPricerOptionsQuery q = new FlexPricerOptionsQuery(requestRT);
		StringWriter sWriter = new StringWriter();
		XMLWriter writer = new XMLWriter(sWriter);

		q.addFareOptions(writer);
		Assert.assertTrue(sWriter.toString().indexOf(
				"<priceType>PTC</priceType>") > 0);
	}

	/**
	 * Uses plain RequestOptions rather than MyRequestOptions, and checks the exact output, so tag
	 * order and spacing must match exactly.
	 */
	@Test
	public void testAddFrequentFlyerInfo() throws Exception {
		TravellerGroup tg = new TravellerGroup();
		RequestOptions ro = new RequestOptions();
		MockSiteContext sc = new MockSiteContext("SITE", "LANG");
		// initializeMilesPublishingCarrier reads this site parameter; the anonymous request is
		// then expected to write "WN" as its carrier.
		sc.putParameter("SITE_PUBLISH_MILES_AIRLIN", "WN");

		ro.initializeMilesPublishingCarrier(sc);
		ro.addRedemptionOption(RedemptionOption.CONVERSION);
		RequestSpecificOptions rsoRT = new RequestSpecificOptions();
		LightCalendarRequest requestAnonymous = new LightCalendarRequest(tg,
				search[2], ro, rsoRT, null);
		FlexPricerOptionsQuery queryAnoymous = new FlexPricerOptionsQuery(
				requestAnonymous);

		StringWriter sWriter1 = new StringWriter();
		XMLWriter writer1 = new XMLWriter(sWriter1);

		// With no travel sponsor, the details are expected to use the configured carrier with
		// number 0 and tier level 0.
		queryAnoymous.addFrequentFlyerInfo(writer1);
		Assert.assertEquals("<frequentTravellerInfo>"
				+ "<frequentTravellerDetails>" + "<carrier>WN</carrier>"
				+ "<number>0</number>" + "<tierLevel>0</tierLevel>"
				+ "</frequentTravellerDetails>" + "</frequentTravellerInfo>",
				sWriter1.toString());

		// The second request reuses the same options, traveller group and search but adds a
		// sponsor, so its award account values replace the anonymous ones.
		TravelSponsorInfo travelSponsor = createTravelSponsorInfo();
		LightCalendarRequest requestLogin = new LightCalendarRequest(tg,
				search[2], ro, rsoRT, travelSponsor);
		FlexPricerOptionsQuery queryLogin = new FlexPricerOptionsQuery(
				requestLogin);
		StringWriter sWriter2 = new StringWriter();
		XMLWriter writer2 = new XMLWriter(sWriter2);

		queryLogin.addFrequentFlyerInfo(writer2);
		Assert.assertEquals("<frequentTravellerInfo>"
				+ "<frequentTravellerDetails>" + "<carrier>LH</carrier>"
				+ "<number>0123654789</number>" + "<tierLevel>0</tierLevel>"
				+ "</frequentTravellerDetails>" + "</frequentTravellerInfo>",
				sWriter2.toString());
	}
}
