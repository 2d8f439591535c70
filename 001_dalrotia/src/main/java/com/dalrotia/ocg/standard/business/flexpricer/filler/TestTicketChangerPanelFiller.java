/*
 * Base test for a ticket-changer panel filler. setUp builds the pieces in order: a panel,
 * travellers from subclass data, a mocked site and FlexPricer context, a search-based request, a
 * fare-driven response parsed from m_xmlStringResponse, and then the filler. The single test runs
 * updateFromResponse once. It then compares the reissue and issue amounts that the subclass reads
 * back from the panel against expected constants, within 0.05. Subclasses supply the site, trip,
 * travellers, response tag, expected values and filler, and must fill m_xmlStringResponse before
 * setUpResponse parses it.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FunctionalResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.discount.TestFareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Destination;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;
import com.dalrotia.ocg.util.transform.SimpleXmlToDataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/**
 * Abstract test case class for building test cases for panel fillers.
 */
public abstract class TestTicketChangerPanelFiller extends ExtendedTestCase {

	/**
	 * Response loaded from test data.
	 * 
	 * @see #setUpResponse()
	 */
	protected String m_xmlStringResponse = null;

	/**
	 * Mocked site context to be used.
	 * 
	 * @see #setUpSiteContext()
	 */
	protected MockSiteContext m_siteContext = null;

	/**
	 * Mocked FlexPricer context to be used, configured with a mocked site
	 * context.
	 * 
	 * @see #setUpContext()
	 */
	protected MockFlexPricerContext m_flexPricerContext = null;

	/**
	 * Panel filler to be used.
	 * 
	 * @see #setUpPanelFiller()
	 */
	protected FlexPricerPanelCommonFiller m_panelFiller = null;

	/**
	 * Panel where the recommendation's data should be stored.
	 * 
	 * @see #setUpPanel()
	 */
	protected Panel m_entity;

	/**
	 * Response to be used.
	 * 
	 * @see #setUpResponse()
	 */
	protected FareDrivenResponse m_fareDrivenResponse;

	/**
	 * FlexPricer request.
	 */
	protected FlexPricerRequest m_flexPricerRequest;

	/**
	 * Travellers to be used.
	 * 
	 * @see #setUpTravellers()
	 */
	protected TravellerGroup m_travellerGroup = null;

	/**
	 * Search, used to initialise the request specific options.
	 * 
	 * @see #setUpRequest()
	 */
	protected Search m_search = null;

	/**
	 * Request options for the FlexPricer request.
	 * 
	 * @see #setUpRequest()
	 */
	protected RequestOptions m_requestOptions = null;

	/**
	 * Request specific options for the FlexPricer request.
	 * 
	 * @see #setUpRequest()
	 */
	protected RequestSpecificOptions m_specificOptions = null;

	public TestTicketChangerPanelFiller(String name) {
		super(name);
	}

	@Override
	public void setUp() throws Exception {
		super.setUp();
		// The order matters: setUpPanel must run before setUpRequest, which stores the search on
		// m_entity. setUpContext must also run before setUpRequest, because the specific options
		// are initialised from m_flexPricerContext.
		setUpPanel();
		setUpTravellers();
		setUpContext();
		setUpRequest();
		setUpResponse();
		setUpPanelFiller();
	}

	/**
	 * A new FlexPricerCache is passed on each run, so no cached state from another test reaches
	 * the filler.
	 */
	public void testUpdateFromResponse() throws FareBaseException {

		// Update the panel
		m_panelFiller.updateFromResponse(m_flexPricerContext, m_fareDrivenResponse, m_entity, new FlexPricerCache(), m_flexPricerRequest);

		// check
		checkRecommendationAmounts();
	}

	protected abstract String getSite();

	protected abstract String getLanguage();

	protected abstract String getTripType();

	protected abstract String getPricingType();

	protected abstract String getFromCity();

	protected abstract String getToCity();

	/**
	 * Index handed to checkAmounts; the same index is passed to every getFilled and getConstant
	 * hook so they describe the same amount data.
	 */
	protected abstract int getRecommendationAmountIndex();

	/**
	 * Must not return null, because checkAmounts asserts the reissue amount before any constant is
	 * looked at.
	 */
	protected abstract Amount getFilledReissueAmount(int amountDataIdx);

	protected abstract Amount getFilledIssueAmount(int amountDataIdx);

	/**
	 * Theoretical Amount.
	 * 
	 * @return <code>0</code> or less if not set
	 */
	protected abstract float getConstantReissueAmount(int amountDataIdx);

	/**
	 * Theoretical tax.
	 * 
	 * @return <code>0</code> or less if not set
	 */
	protected abstract float getConstantReissueTax(int amountDataIdx);

	/**
	 * Theoretical rebook amount.
	 * 
	 * @return <code>0</code> or less if not set
	 */
	protected abstract float getConstantRebookBalance(int amountDataIdx);

	/**
	 * Theoretical rebook tax.
	 * 
	 * @return <code>0</code> or less if not set
	 */
	protected abstract float getConstantRebookBalanceTax(int amountDataIdx);

	/**
	 * Theoretical collect amount.
	 * 
	 * @return <code>0</code> or less if not set
	 */
	protected abstract float getConstantCollectBalance(int amountDataIdx);

	/**
	 * Theoretical refund amount.
	 * 
	 * @return <code>0</code> or less if not set
	 */
	protected abstract float getConstantRefundBalance(int amountDataIdx);

	/**
	 * Theoretical Issue Amount.
	 * 
	 * @return <code>0</code> or less if not set
	 */
	protected abstract float getConstantIssueAmount(int amountDataIdx);

	/**
	 * Theoretical Issue Tax.
	 * 
	 * @return <code>0</code> or less if not set
	 */
	protected abstract float getConstantIssueTax(int amountDataIdx);

	protected abstract Object[][] getTravellerData();

	/**
	 * Written to the site parameter SITE_FP_WITHHOLD_SURCHARG; subclasses override this and
	 * getWitholdTaxes to turn withholding on, and both default to FALSE.
	 */
	protected Boolean getWitholdSurcharges() {

		return Boolean.FALSE;
	}

	protected Boolean getWitholdTaxes() {

		return Boolean.FALSE;
	}

	protected void checkRecommendationAmounts() {

		checkAmounts(getRecommendationAmountIndex());
	}

	/**
	 * Check the filled amounts.
	 */
	protected void checkAmounts(int amountDataIdx) {

		// The issue amount may be null unless a subclass returns a positive issue amount or issue
		// tax constant.
		Amount reissueAmount = getFilledReissueAmount(amountDataIdx);
		Amount issueAmount = getFilledIssueAmount(amountDataIdx);

		// With no rebook fee on the reissue amount, the fee stays 0 and the reissue amount is
		// compared on its own.
		float rebookFee = 0F;

		assertNotNull(reissueAmount);

		if (reissueAmount.getRebookFee() != null) {

			rebookFee = reissueAmount.getRebookFee().getAmount();
		}

		float constReissueAmount = getConstantReissueAmount(amountDataIdx);
		// Each block runs only for a positive constant, so a subclass skips a check by returning 0
		// or less. The reissue base amount is compared with the rebook fee added: an amount of
		// 120.00 with a fee of 30.00 matches a constant of 150.00.
		if (constReissueAmount > 0) {

			assertNotNull(reissueAmount);
			if (reissueAmount != null) {

				checkAmount(constReissueAmount, reissueAmount.getAmount() + rebookFee);
			}
		}

		// The reissue tax is compared as stored, with nothing added to it.
		float constReissueTax = getConstantReissueTax(amountDataIdx);
		if (constReissueTax > 0) {

			assertNotNull(reissueAmount);
			if (reissueAmount != null) {

				checkAmount(constReissueTax, reissueAmount.getTax());
			}
		}

		// The rebook, collect and refund balances are nested amounts. Each one is asserted to
		// exist before its amount or tax is read, so a positive constant with no balance fails the
		// test.
		float constRebookBalanceAmount = getConstantRebookBalance(amountDataIdx);
		if (constRebookBalanceAmount > 0) {

			assertNotNull(reissueAmount);
			if (reissueAmount != null) {

				assertNotNull(reissueAmount.getRebookBalance());
				if (reissueAmount.getRebookBalance() != null) {

					checkAmount(constRebookBalanceAmount, reissueAmount.getRebookBalance().getAmount());
				}
			}
		}

		float constRebookBalanceTax = getConstantRebookBalanceTax(amountDataIdx);
		if (constRebookBalanceTax > 0) {

			assertNotNull(reissueAmount);
			if (reissueAmount != null) {

				assertNotNull(reissueAmount.getRebookBalance());
				if (reissueAmount.getRebookBalance() != null) {

					checkAmount(constRebookBalanceTax, reissueAmount.getRebookBalance().getTax());
				}
			}
		}

		float constCollectBalanceAmount = getConstantCollectBalance(amountDataIdx);
		if (constCollectBalanceAmount > 0) {

			assertNotNull(reissueAmount);
			if (reissueAmount != null) {

				assertNotNull(reissueAmount.getCollectBalance());
				if (reissueAmount.getCollectBalance() != null) {

					checkAmount(constCollectBalanceAmount, reissueAmount.getCollectBalance().getAmount());
				}
			}
		}

		float constRefundBalanceAmount = getConstantRefundBalance(amountDataIdx);
		if (constRefundBalanceAmount > 0) {

			assertNotNull(reissueAmount);
			if (reissueAmount != null) {

				assertNotNull(reissueAmount.getRefundBalance());
				if (reissueAmount.getRefundBalance() != null) {

					checkAmount(constRefundBalanceAmount, reissueAmount.getRefundBalance().getAmount());
				}
			}
		}

		// The issue checks read the separate issue amount, not the reissue amount, so they can
		// pass or fail independently of the checks above.
		float constIssueAmount = getConstantIssueAmount(amountDataIdx);
		if (constIssueAmount > 0) {

			assertNotNull(issueAmount);
			if (issueAmount != null) {

				checkAmount(constIssueAmount, issueAmount.getAmount());
			}
		}

		float constIssueTax = getConstantIssueTax(amountDataIdx);
		if (constIssueTax > 0) {

			assertNotNull(issueAmount);
			if (issueAmount != null) {

				checkAmount(constIssueTax, issueAmount.getTax());
			}
		}

	}

	/**
	 * Check an amount value. The check is only done when
	 * <code>constValue</code> is positive.
	 */
	protected void checkAmount(float constValue, float filledValue) {

		// The tolerance is 0.05 in either direction: a constant of 99.99 accepts 100.03 (a
		// difference of 0.04) but not 100.05 (a difference of 0.06).
		if (constValue > 0) {

			assertEquals(constValue, filledValue, 0.05);
		}
	}

	/**
	 * Sets up the panel filler.
	 */
	protected abstract void setUpPanelFiller();

	protected abstract String getResponseTag();

	protected void setUpTravellers() {

		m_travellerGroup = new TravellerGroup();

		// count the non-infants
		int nonInfants = 0;

		// getTravellerData is called on every pass and for each cell, so it must return the same
		// rows each time. Column 0 of a row holds the passenger type string.
		for (int travellerIdx = 0; travellerIdx < getTravellerData().length; travellerIdx++) {
			Traveller traveller = null;
			// Only the type "INF" makes an Infant; any other value, null included, makes a counted
			// NonInfant. For rows ADT, CHD, INF the group ends with 3 travellers and 2
			// non-infants.
			if (!"INF".equals(getTravellerData()[travellerIdx][0])) {
				traveller = new NonInfant();
				nonInfants++;

			} else {
				traveller = new Infant();
			}
			traveller.setType((String) getTravellerData()[travellerIdx][0]);
			m_travellerGroup.add(traveller);
			// The count is set again after each add, so the group holds the final non-infant total
			// once the loop ends.
			m_travellerGroup.setNumberOfNonInfants(nonInfants);
		}

	}

	protected void setUpPanel() {

		m_entity = new Panel();
	}

	protected void setUpContext() {

		setUpSiteContext();

		Settings settings = new Settings();
		// getFlowSignature builds a new object on each call, so the settings and the context get
		// separate instances built from the same constants.
		settings.standardInit(-1, getFlowSignature(), m_siteContext);

		m_flexPricerContext = new MockFlexPricerContext(getSite(), getLanguage());
		m_flexPricerContext.setSiteContext(m_siteContext);
		m_flexPricerContext.setSettings(settings);
		m_flexPricerContext.setFlowSignature(getFlowSignature());

	}

	protected void setUpSiteContext() {

		// The withholding flags come from the overridable hooks. Flights in calendar are always
		// on, and the adult passenger type code is fixed to "ADT".
		m_siteContext = new MockSiteContext(getSite(), getLanguage());

		// no surcharges
		m_siteContext.putParameter("SITE_FP_WITHHOLD_SURCHARG", getWitholdSurcharges());
		// no taxes
		m_siteContext.putParameter("SITE_FP_WITHHOLD_TAXES", getWitholdTaxes());
		// flights in calendar
		m_siteContext.putParameter("SITE_FP_FLIGHTS_IN_CAL", Boolean.TRUE);
		// Adults site parameter
		m_siteContext.putParameter("SITE_ATC_REQUEST_ADT_PTC", "ADT");
		// Stored procedure SL_UNAVAILABILITY_REASON

		DataList reasonGL = new DataList();
		// These code-to-message pairs are registered below as the result of the stored procedure
		// SL_UNAVAILABILITY_REASON on the mock site context.
		reasonGL.putAttribute("NIT", "Itinerary not available");
		reasonGL.putAttribute("NAV", "Flight not available");
		reasonGL.putAttribute("NFA", "Fare not available");
		reasonGL.putAttribute("NJO", "No journey found due to time crossover");
		reasonGL.putAttribute("CDC", "No journey found due to date crossover");
		reasonGL.putAttribute("ANY", "Unavailable");

		// Adds the resident discount programme settings to the same site context that the
		// FlexPricer context is given in setUpContext.
		TestFareDiscountTools.configureSpanishResidentProgrammeSettings(m_siteContext);

		m_siteContext.putStoreProc("SL_UNAVAILABILITY_REASON", reasonGL);
	}

	protected FlowSignature getFlowSignature() {

		// The feature list holds one entry, the ticket-changer code. Together with the rebooking
		// booking type and the FlexPricer standard-fare flow, it marks this as a ticket-change
		// flow.
		DataList atcFeatures = new DataList();
		DataMap dmAtcFeature = new DataMap();
		dmAtcFeature.put("CODE", FlowSignature.FEATURE_TICKET_CHANGER);
		atcFeatures.add(dmAtcFeature);
		return new FlowSignature(FlowSignature.TRANSACTION_PROCESS_FLEXPRICER, FlowSignature.TRANSACTION_MODE_STANDARDFARE, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
				FlowSignature.BOOKING_TYPE_REBOOKING, atcFeatures);
	}

	protected void setUpRequest() {

		// The panel holds the same Search object used to initialise the specific options, so both
		// see the same trip.
		m_search = createSeach(getTripType(), getPricingType());
		m_entity.setSearchInfo(m_search);

		m_requestOptions = new RequestOptions();
		m_specificOptions = new RequestSpecificOptions();

		// This needs m_flexPricerContext, which is why setUpContext runs first. m_requestOptions
		// is left in its default state.
		m_specificOptions.init(m_search, m_flexPricerContext);
	}

	/**
	 * The outbound leg goes from the from-city to the to-city at index 0. Only trip type "R" adds
	 * the reversed leg at index 1, so A to B becomes A-B then B-A; any other trip type keeps one
	 * leg.
	 */
	protected Search createSeach(String tripType, String pricingType) {

		Search search = new Search();
		search.setPricingType(pricingType);
		search.setTripType(tripType);
		search.createDestination();
		Destination outbound = createDestination(getFromCity(), getToCity());
		search.addDestination(0, outbound);
		if ("R".equals(tripType)) {
			Destination inbound = createDestination(getToCity(), getFromCity());
			search.addDestination(1, inbound);
		}

		return search;
	}

	protected void setUpResponse() throws IOException, TransformationException, FunctionalException {

		// The subclass builds the response from the tag and a reply status map. The functional
		// response parsed from the XML is then set on it.
		m_fareDrivenResponse = getFareDrivenResponse(getResponseTag(), createReplyStatusDM());
		m_fareDrivenResponse.setResponse(getFunctionalResponse());
	}

	protected abstract FareDrivenResponse getFareDrivenResponse(String responseTag, DataMap replyStatusDM) throws FunctionalException;

	protected FunctionalResponse getFunctionalResponse() {

		// The XML is parsed into a DataMap, and only the sub-map stored under the response tag is
		// wrapped, so the XML must contain that tag.
		DataMap dataMapFromFile = new SimpleXmlToDataMap().process(m_xmlStringResponse);

		return new MockFunctionalResponse(dataMapFromFile.getDataMap(getResponseTag()));
	}

	/**
	 * Public and static so that other tests can build legs; each call creates new Location objects
	 * for both ends.
	 */
	public static Destination createDestination(String origin, String destination) {

		Destination outbound = new Destination();
		Location fromLoc = new Location();
		Location toLoc = new Location();

		fromLoc.setLocation(origin);
		toLoc.setLocation(destination);

		outbound.setFrom(fromLoc);
		outbound.setTo(toLoc);

		return outbound;
	}

	/**
	 * Builds the nesting tag, then replyStatus, then status, holding advisorTypeInfo set to "FQX".
	 * The top level is keyed by the same response tag as the XML sub-map.
	 */
	private DataMap createReplyStatusDM() {

		DataMap replyStatusDM = new DataMap();

		DataMap statusDM = new DataMap(new LinkedHashMap());
		statusDM.put("advisorTypeInfo", "FQX");
		DataMap replyStatusContentDM = new DataMap(new LinkedHashMap());
		replyStatusContentDM.put("status", statusDM);
		DataMap responseDM = new DataMap(new LinkedHashMap());
		responseDM.put("replyStatus", replyStatusContentDM);
		replyStatusDM.put(getResponseTag(), responseDM);
		return replyStatusDM;
	}

}
