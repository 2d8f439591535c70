/*
 * Tests FlexPricerAwardCalendarCommandImpl through two commands, "C" for city pair and "I" for
 * itinerary, both rebuilt in setUp before each test. The tag tests only compare verb names. A
 * private helper assembles a full award calendar request and runs the city-pair command through a
 * verb handler configured from GetVerbHandlerDataMap. The request holds one adult traveller, a
 * single-destination search dated today, options from the MockRequestOtions inner class and an
 * award account.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.AwardAccount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamilySet;
import com.dalrotia.ocg.standard.business.farecommon.entity.DateRange;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.IncludedElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.award.publishedmiles.api.LightAwardCalendarRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Test case fot the Command FlexPricerAwardCalendarCommandImpl class.
 * 
 * 
 */
public class TestFlexPricerAwardCalendarCommandImpl extends ExtendedTestCase {

	/**
	 * instance of the Command by city/pair being tested.
	 */
	private FlexPricerAwardCalendarCommandImpl m_commandCityPair;

	/**
	 * instance of the Command by itinery being tested.
	 */
	private FlexPricerAwardCalendarCommandImpl m_commandItinerary;

	/**
	 * Created at the start of each executeCommand call and released in its finally block; null
	 * until then.
	 */
	private AmadeusVerbHandler m_vh = null;

	/**
	 * Test to check the correctness of VerbReplyTag.
	 */
	public void testGetVerbReplyTag() {
		// City-pair and itinerary commands differ only by the "Itinerary" suffix in their verbs,
		// and each reply tag is the search tag plus "Reply".
		this.assertEquals("Award_CalendarSearchReply", this.m_commandCityPair
				.getVerbReplyTag());
		this.assertEquals("Award_CalendarSearchItineraryReply",
				this.m_commandItinerary.getVerbReplyTag());
	}

	/**
	 * Test to check the correctness of VerbSearchTag.
	 */
	public void testGetVerbSearchTag() {
		this.assertEquals("Award_CalendarSearch", this.m_commandCityPair
				.getVerbSearchTag());
		this.assertEquals("Award_CalendarSearchItinerary",
				this.m_commandItinerary.getVerbSearchTag());

	}

	// Executes the city/pair command through a verb handler built from the test parameters.
	private void executeCommand() throws ApiException {
		// The parameter map is built twice, once here for the handler and again below as the
		// request's API parameters; each call returns a new DataMap.
		DataMap params = GetVerbHandlerDataMap();
		// The cast requires the factory to return that handler class for the given name, otherwise
		// a ClassCastException ends the test.
		m_vh = (AmadeusVerbHandler) VerbHandlerFactory.getHandler(params,
				"AmadeusVerbHandler");

		// Prepare an LightAwardCalendarRequest
		TravellerGroup travellerGroup = new TravellerGroup();

		this.updateTravellerGroup(travellerGroup);
		Search search = new Search();
		this.updateSearch(search);
		// Update the traditional RequestOptions.
		MockRequestOtions options = new MockRequestOtions();
		this.updateRequestOptions(options);
		// Update the Specific request options
		RequestSpecificOptions specificOptions = new RequestSpecificOptions();
		this.updateRequestSpecificOptions(specificOptions);
		// Update the AwardFlexPricer Parameters: AwardAccount
		AwardAccount account = new AwardAccount();
		// The account company code equals the award publishing carrier and the included airline
		// set in updateRequestOptions, all "JJ".
		account.setAccountCompanyCode("JJ");
		account.setAccountNumber("1000000001");
		CodeDescriptor descriptor = new CodeDescriptor();
		descriptor.setName("0");
		descriptor.setCode("0");

		account.setTierLevel(new CodeDescriptor());
		TravelSponsorInfo travelSponsor = new TravelSponsorInfo();
		travelSponsor.setAwardAccount(account);

		// Create the request
		LightAwardCalendarRequest awardReq = new LightAwardCalendarRequest(
				travellerGroup, search, options, specificOptions,
				travelSponsor);

		awardReq.setTracesOn(false);
		awardReq.setApiParameters(GetVerbHandlerDataMap());

		// Execute it
		FareDrivenResponse response = null;
		try {
			// A CommandException fails the test with its message; an ApiException is not caught
			// here and propagates out of the method.
			response = this.m_commandCityPair.execute(awardReq, m_vh);
			assertNotNull(response);
		} catch (CommandException ce) {
			fail(ce.getMessage());
		} finally {
			// In finally so the handler is released whether execute returns, throws, or the null
			// check fails.
			m_vh.release();
		}
	}

	/**
	 * Method fixturesetUp prepare all the objects used for the tests.
	 * 
	 */
	@Override
	protected void setUp() {

		// setUp runs before every test, so each test gets new command instances.
		this.m_commandCityPair = new FlexPricerAwardCalendarCommandImpl("C");
		this.m_commandItinerary = new FlexPricerAwardCalendarCommandImpl("I");
	}

	private void updateTravellerGroup(TravellerGroup travellerGroup) {
		// A single adult non-infant; the non-infant count is set by hand to 1 to match the one
		// traveller added.
		Traveller traveller = new NonInfant();
		traveller.setType("ADT");
		travellerGroup.add(traveller);
		travellerGroup.setNumberOfNonInfants(1);
	}

	/**
	 * Update Search even when using the LightCalendar request.
	 * 
	 * @param search
	 *            - [!:dm]search information.
	 */
	private void updateSearch(Search search) {
		search.createDestination();

		Destination outbound = new Destination();

		outbound.setDateRange(new DateRange("C", 15));

		// The departure date is the current instant, so the request changes on each run; the
		// original departure date is set to the same instant.
		Date date = Calendar.getInstance().getTime();
		outbound.setDepartureDate(date);
		outbound.setOriginalDepartureDate(date);
		outbound.setAnyTime(true);

		Location from = new Location();
		from.setLocation("SAO");
		Location to = new Location();
		to.setLocation("BSB");

		outbound.setFrom(from);
		outbound.setTo(to);

		// Only one destination is added, at index 0.
		search.addDestination(0, outbound);
		// below it is not important.
		search.setDisplayType("1");
		// Pricing type "C" matches the city-pair command that executes this request.
		search.setPricingType("C");
		search.setTripType("O");
		search.setFareCommand(105);

		// CFF is important
		CommercialFareFamilySet cffSet = new CommercialFareFamilySet();
		CommercialFareFamily cff = new CommercialFareFamily();
		cff.setCode("TAMCFF");
		cffSet.addCommercialFareFamily(cff);
		cffSet.setPanelType("A");
		search.addCommercialFareFamilySet(cffSet);

	}

	private void updateRequestOptions(MockRequestOtions options) {
		options.setAwardPublishingCarrier("JJ");
		// Raw List holding a single corporate code, passed as the corporate number list.
		List corporateCodeList = new ArrayList();
		corporateCodeList.add("079111");
		options.setCorporateNumberList(corporateCodeList);

		IncludedElements inclElem = new IncludedElements();
		inclElem.addAirline("JJ");

		options.setIncludedElements(inclElem);

		options.setFaringByFareClassNeeded(true);
		options.setPricingWithPublishedMiles(true);

		options.setPointOfSale("SAO");
		options.setPointOfTicketing("SAO");

		options.setCorporateUnifare();

		// Replaces the mock's default of 200 recommendations with 400.
		options.setNumberOfRecommendations(400);

		options.setHasPricingTicketingInfo(true);
	}

	private void updateRequestSpecificOptions(
			RequestSpecificOptions specificoptions) {
		// Same fare family code as the commercial fare family set on the search in updateSearch.
		specificoptions.addCommercialFareFamily("TAMCFF");
	}

	/**
	 * Mock implementation of the RequestOption class.
	 * 
	 * 
	 */
	private class MockRequestOtions extends RequestOptions {

		/**
		 * The four fare-type flags start false and stay false here, because their setters are not
		 * called by this test.
		 */
		private boolean m_isNegotiatedFare = false;

		private boolean m_isPrivateFare = false;

		private boolean m_isPublishedFare = false;

		private boolean m_isUniFare = false;

		/**
		 * Count returned when setNumberOfRecommendations is not called; updateRequestOptions sets
		 * it to 400.
		 */
		private int m_numberOfRecommendation = 200;

		private boolean m_hasPricingTicketingInfo = false;

		private String m_POS = null;

		private String m_POT = null;

		public void setNumberOfRecommendations(int number) {
			this.m_numberOfRecommendation = number;
		}

		/**
		 * Overrides the RequestOptions getter so callers read the count stored in this mock.
		 */
		@Override
		public int getNumberOfRecommendations() {
			return this.m_numberOfRecommendation;
		}

		public void setIsNegotiatedFare(boolean isNegotiatedFare) {
			this.m_isNegotiatedFare = isNegotiatedFare;
		}

		public boolean isNegotiatedFare() {
			return this.m_isNegotiatedFare;
		}

		public void setIsPrivateFare(boolean isPrivateFare) {
			this.m_isPrivateFare = isPrivateFare;
		}

		public boolean isPrivateFare() {
			return this.m_isPrivateFare;
		}

		public void setIsPublishedFare(boolean isPublishedFare) {
			this.m_isPublishedFare = isPublishedFare;
		}

		public boolean isPublishedFare() {
			return this.m_isPublishedFare;
		}

		public void setIsUniFare(boolean isUniFare) {
			this.m_isUniFare = isUniFare;
		}

		public boolean isUniFare() {
			return this.m_isUniFare;
		}

		public void setHasPricingTicketingInfo(boolean hasPricing) {
			this.m_hasPricingTicketingInfo = hasPricing;
		}

		public boolean hasPricingTicketingInfo() {

			return this.m_hasPricingTicketingInfo;
		}

		public void setPointOfSale(String POS) {
			this.m_POS = POS;
		}

		public void setPointOfTicketing(String POT) {
			this.m_POT = POT;
		}

		/**
		 * Point of sale and point of ticketing come from the mock fields, which are null until
		 * set; updateRequestOptions sets both to "SAO".
		 */
		@Override
		public String getPointOfSale() {
			return this.m_POS;
		}

		@Override
		public String getPointOfTicketing() {

			return this.m_POT;
		}
	}

	/**
	 * Builds the connection, authentication and sign-in settings for the verb handler as string
	 * key/value pairs. Every value, including flags, counts and ports, is stored as a string.
	 */
	private DataMap GetVerbHandlerDataMap() {
		DataMap params = new DataMap();

		// 1AXML connection parameters
		params.put("SITE_APIV2_SERVER", "172.17.8.43");
		params.put("SITE_APIV2_SERVER_PWD", "PASSWORD_PLACEHOLDER");
		params.put("SITE_APIV2_SERVER_USER_ID", "GUEST");
		params.put("SITE_APIV2_SERVER_PORT", "20002");
		params.put("SITE_CORPORATE_ID", "SEP-UAT");
		params.put("SITE_OFFICE_ID", "SAOJJ08AW");

		params.put("SITE_NBCS_ACCESS", "003");
		params.put("SITE_NBCS_PRODUCT", "008");
		params.put("SITE_NBCS_SUBPRODUCT", "002");
		params.put("SITE_APIV2_POOL_ENABLED", "FALSE");
		params.put("SITE_APIV2_NB_CNX_RETRIES", "0");
		params.put("SITE_APIV2_TCP_CONN_TYPE", "0");

		// these parameters are for 1a auth
		params.put("SITE_APIV2_COMPANY_ID", "00");
		params.put("SITE_APIV2_AGENT_SIGN", "0001");
		params.put("SITE_APIV2_AGENT_INITIALS", "AA");
		params.put("SITE_APIV2_ORG_TYPE_CODE", "E");
		params.put("SITE_APIV2_DUTY_CODE", "SU");

		params.put("SITE_SELLING_PLATFORM", "FALSE");
		params.put("SITE_CHECK_SIGN_IN", "FALSE");
		params.put("SITE_SI_USER", "UNSET");
		params.put("SITE_SI_PASSWORD", "UNSET");
		params.put("SITE_SI_SERVER_IP", "203.0.113.67");
		params.put("SITE_SI_SERVER_PORT", "18006");
		params.put("SITE_SI_SAP", "1ASIXJCPU");
		params.put("SITE_SI_SERVER_IP_CMPR", "");
		params.put("SITE_SI_SERVER_PORT_CMPR", "");
		params.put("SITE_SI_ORG_TAGENT_ID", "");
		params.put("SITE_SI_ORG_TAGENT_LOC", "SAO");
		params.put("SITE_SI_ORG_INHOUSE_2", "");
		params.put("SITE_SI_ORG_INHOUSE_3", "");
		params.put("SITE_SI_ORG_ORIGIN_TYPE", "E");
		params.put("SITE_SI_ORG_COUNTRY", "BR");
		params.put("SITE_SI_ORG_CURRENCY", "BRL");
		params.put("SITE_SI_ORG_LANGUAGE", "");
		params.put("SITE_SI_ORG_SIGN", "0001");
		params.put("SITE_SI_ORG_AGENT_INIT", "AA");
		params.put("SITE_SI_ORG_COMPANY_ID", "00");
		params.put("SITE_SI_ORG_DUTY", "SU");
		params.put("SITE_SI_SECURED_MODE", "FALSE");
		params.put("SITE_SI_TRUSTED_MODE", "TRUE");
		params.put("SITE_SI_1AXML_DUMP", "TRUE");
		params.put("SITE_SI_1AXML_FROM", "SEP_JCP");
		params.put("SITE_SI_1AXML_KEEP_DCX", "FALSE");
		params.put("SITE_SI_1AXML_USE_DCX", "TRUE");
		params.put("SITE_JIBX_1AXML_ENABLED", "FALSE");
		params.put("SITE_MIGRATION_1AXML", "TRUE");

		return params;
	}
}
