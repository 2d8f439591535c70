/*
 * Unit tests for the affinity discrepancy post-processor. Each test builds a FareShopper from one
 * or two panels, which buildPanelFromXMLFile fills from sample XML replies through the real
 * calendar or family panel fillers. It then attaches affinity search parameters built by
 * createAffinitySearchParam, sets a threshold and a display mode on the mock site context, and
 * runs the checker. The assertions read the context's error list and the discrepancy info stored
 * on the FareShopper. JUnit makes a new instance for each test and setUp rebuilds the context, so
 * parameters and errors added by one test never reach another.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.affinity;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.affinity.AffinityMessages;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.discount.TestFareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchParameter;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.Constants;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerRequestImpl;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightFamilyPanelRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filler.CalendarPanelFiller;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerCache;
import com.dalrotia.ocg.standard.business.flexpricer.filler.FlexPricerPanelCommonFiller;
import com.dalrotia.ocg.standard.business.flexpricer.filler.PanelFillerHelper;
import com.dalrotia.ocg.standard.business.flexpricer.filler.UnitTestableFamilyPanelFiller;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFlexPricerFromAffinityDiscrepancyChecker {

    /**
     * Parses the compact eight-digit departure and return date strings that the tests pass to
     * createAffinitySearchParam. A string in another layout makes parse throw ParseException,
     * which fails the test.
     */
    private static final SimpleDateFormat s_dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Resolved once from the affinity warning message. The price tests look up this code, with or
     * without the "W" severity, to see whether the checker raised a price discrepancy warning.
     */
    private static final int s_priceDiscrepancyUserErrCode = ListMessageHandler.getUserErrorCode(AffinityMessages.WARNING_PRICE_DISCREPANCY_EXCEEDING_THRESHOLD);

    private MockFlexPricerContext m_flexPricerContext;

    private TravellerGroup m_travellerGroup;

    /**
     * Order matters here: the site context gets its reason list and programme settings before
     * Settings.standardInit reads it, and the context gets both before the flow signature is set.
     * Every panel filled later shares the single-adult traveller group built at the end.
     */
    @Before
    public void setUp() throws Exception {

        MockSiteContext siteContext = new MockSiteContext("XDEFXDEF", "GB");
        addReasonGLToSiteContext(siteContext);
        // Applied to the site context before the Settings object is initialised, so these values
        // are part of what standardInit reads.
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(siteContext);

        Settings settings = new Settings();
        settings.standardInit(-1, null, siteContext);

        m_flexPricerContext = new MockFlexPricerContext("Site", "Language");
        m_flexPricerContext.setSiteContext(siteContext);
        m_flexPricerContext.setSettings(settings);

        // Describes an availability transaction started from flex pricer in booking mode, with no
        // fourth value. Adding the affinity feature marks the flow as the affinity case that these
        // scenarios cover.
        FlowSignature flowSignature = new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY, FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                FlowSignature.BOOKING_TYPE_BOOKING, null);

        flowSignature.addFeature(FlowSignature.FEATURE_AFFINITY);
        m_flexPricerContext.setFlowSignature(flowSignature);

        // One adult traveller of type "ADT". The non-infant count is also set to 1 by hand, so
        // both must be kept in step if the group changes.
        Traveller traveller = new NonInfant();
        traveller.setType("ADT");
        m_travellerGroup = new TravellerGroup();
        m_travellerGroup.add(traveller);
        m_travellerGroup.setNumberOfNonInfants(1);
    }

    /**
     * Registers six unavailability reason codes with their labels under the
     * SL_UNAVAILABILITY_REASON store procedure key of the mock site context. Code that looks up
     * those reasons during panel filling reads them from this key.
     */
    private void addReasonGLToSiteContext(MockSiteContext siteContext) {
        DataList reasonGL = new DataList();

        reasonGL.putAttribute("NIT", "Itinerary not available");
        reasonGL.putAttribute("NAV", "Flight not available");
        reasonGL.putAttribute("NFA", "Fare not available");
        reasonGL.putAttribute("NJO", "No journey found due to time crossover");
        reasonGL.putAttribute("CDC", "No journey found due to date crossover");
        reasonGL.putAttribute("ANY", "Unavailable");

        siteContext.putStoreProc("SL_UNAVAILABILITY_REASON", reasonGL);
    }

    /**
     * Reads the sample file, keeps only the sub-map under responseTag, and wraps it first as a
     * functional response and then as a fare-driven response whose reply status is built from the
     * same tag. It builds a Search from the locations, trip type and pricing type. It then picks a
     * calendar request and filler when panelType is "C" and a family (upsell) request and filler
     * otherwise, and lets the filler populate the panel from the response. The returned panel
     * carries the Search as its search info.
     */
    private Panel buildPanelFromXMLFile(String fileName, String responseTag, String depLocation, String arrivalLocation, String tripType, String pricingType,
            String panelType, int displayType) throws Exception {
        Panel panel = new Panel();

        // The file is looked up through this test class, so the sample XML files are resolved
        // relative to it. The responseTag must match the root reply element inside the file, or
        // getDataMap finds nothing to wrap.
        DataMap dataMapFromFile = ExtendedTestCase.readDataMapFromXmlPackageFile(fileName, getClass());
        DataMap flexPricerResponseDM = dataMapFromFile.getDataMap(responseTag);

        MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);

        AbstractFareDrivenResponse poweredFlexPricerResponse = new FareDrivenResponseImpl(PanelFillerHelper.createReplyStatusDM(responseTag), responseTag);
        poweredFlexPricerResponse.setResponse(flexPricerResponse);

        Search search = PanelFillerHelper.createSearch(depLocation, arrivalLocation, tripType, pricingType);
        // Only displayType 1 keeps code 1. Any other value becomes 2, so passing 2 sets the search
        // display type to "2".
        Integer displayTypeCode = 1 == displayType ? 1 : 2;
        search.setDisplayType(displayTypeCode.toString());
        // The request options are left at their defaults. The specific options are initialised
        // from the Search and the context after the display type has been set on the Search.
        RequestOptions request = new RequestOptions();
        RequestSpecificOptions specificOptions = new RequestSpecificOptions();
        specificOptions.init(search, m_flexPricerContext);
        panel.setSearchInfo(search);
        // Panel type is defined as C (calendar) or U (upsell)
        int panelTypeCode = "C".equals(panelType) ? 2 : 1;
        // Calendar panels get type code 2. Any other panelType string, including "U", gets 1.
        panel.setType(panelTypeCode);

        AbstractFlexPricerRequestImpl flexPricerRequest;
        FlexPricerPanelCommonFiller panelFiller;

        // A null panelType gets code 1 above but throws NullPointerException here. Any value other
        // than "C" takes the upsell branch.
        if (panelType.equals("C")) {
            flexPricerRequest = new LightCalendarRequest(m_travellerGroup, search, request, specificOptions, null /*
                                                                                                                   * do not
                                                                                                                   * use
                                                                                                                   * bookingDataDocument
                                                                                                                   * in JUnit
                                                                                                                   */);
            panelFiller = new CalendarPanelFiller(m_travellerGroup, new DecodeCache());
        } else {
            // Panel.Type = "U"
            flexPricerRequest = new LightFamilyPanelRequest(m_travellerGroup, search, request, specificOptions, null /*
                                                                                                                      * do
                                                                                                                      * not
                                                                                                                      * use
                                                                                                                      * bookingDataDocument
                                                                                                                      * in
                                                                                                                      * JUnit
                                                                                                                      */);
            // The upsell branch uses the unit-testable family panel filler. Both fillers get a new
            // DecodeCache for each panel.
            panelFiller = new UnitTestableFamilyPanelFiller(m_travellerGroup, new DecodeCache());
        }

        // A new FlexPricerCache is passed on each call, so panels built in the same test share no
        // cached data. Any exception the filler throws propagates and fails the test.
        panelFiller.updateFromResponse(m_flexPricerContext, poweredFlexPricerResponse, panel, new FlexPricerCache(), flexPricerRequest);

        return panel;
    }

    /**
     * Convenience overload for parameters with no fee. It passes 0f, which the full version treats
     * as "add no Fee".
     */
    private AffinitySearchParameter createAffinitySearchParam(String fareFamily, float amountWithoutTax, float tax, String currencyCode, String strDepDate,
            String strReturnDate, String fromLocation, String toLocation) throws Exception {
        return createAffinitySearchParam(fareFamily, amountWithoutTax, tax, 0f /* default to no fee */, currencyCode, strDepDate, strReturnDate, fromLocation,
                toLocation);
    }

    /**
     * Fills a single affinity search parameter: fare family, base amount, tax, an optional fee,
     * currency, optional dates and the from/to location codes. A null date string leaves that date
     * unset. One-way legs in the city-pair tests rely on this, each passing only a departure date.
     */
    private AffinitySearchParameter createAffinitySearchParam(String fareFamily, float amountWithoutTax, float tax, float fees, String currencyCode,
            String strDepDate, String strReturnDate, String fromLocation, String toLocation) throws Exception {

        AffinitySearchParameter affSearchParam = new AffinitySearchParameter();
        affSearchParam.setFareFamily(fareFamily);
        affSearchParam.setAmountWithoutTax(amountWithoutTax);
        affSearchParam.setTax(tax);

        // A fee of exactly 0f adds no Fee object. Any other value, negative included, is stored as
        // one fee with the amount added at 0 decimal places.
        if (fees != 0f) {
            Fee fee = new Fee(2);
            fee.addValue(fees, 0); // No decimal places needed since it's
            // already in the desired unit
            affSearchParam.addFee(fee);
        }

        affSearchParam.setCurrencyCode(currencyCode);

        if (strDepDate != null) {
            affSearchParam.setDepartureDate(s_dateFormat.parse(strDepDate));
        }

        if (strReturnDate != null) {
            affSearchParam.setReturnDate(s_dateFormat.parse(strReturnDate));
        }

        affSearchParam.setFromLocationCode(fromLocation);
        affSearchParam.setToLocationCode(toLocation);

        return affSearchParam;
    }

    /**
     * Writes a raw parameter into the mock site context. The cast throws ClassCastException if the
     * context's site context has been replaced by a non-mock one.
     */
    private void updateSiteContext(String paramName, Object paramValue) {
        ((MockSiteContext) m_flexPricerContext.getSiteContext()).putParameter(paramName, paramValue);
    }

    /**
     * Re-runs standardInit on the context's existing Settings against the current site context.
     * This refreshes values derived from parameters put after setUp.
     */
    private void updateSettings() {
        m_flexPricerContext.settings().standardInit(-1, null, m_flexPricerContext.getSiteContext());
    }

    /**
     * One round-trip calendar panel with a single affinity parameter (AURED, 100 plus 42 tax in
     * AUD, both dates set). With a threshold of 15 and prices compared without taxes, the test
     * passes only if the price discrepancy code is in the error list with severity "W".
     */
    @Test
    public void testCalendarPBINoTaxOverThreshold() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        Panel panel = buildPanelFromXMLFile("sampleFPCalResponseRTPBI.xml", "PoweredCalendar_SearchReply", "SYD", "MEL", "R", "I", "C", 1);

        fareShopperEntity.createListPanel(1);
        fareShopperEntity.addPanel(panel);
        fareShopperEntity.setItinerarySearchData(panel.getSearchInfo());

        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AURED", 100f, 42f, "AUD", "20090516", "20090520", "SYD", "MEL"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        updateSiteContext("SITE_FC_DIFF_THRESHOLD", 15);
        updateSiteContext("SITE_FD_DISPLAY_MODE", Constants.DISPLAY_MODE_WITHOUT_TAXES);

        // The checker is built after the threshold and display mode are put on the site context.
        // It gets the same context that postProcessFareShopper then receives.
        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);

        priceDiscrepancyChecker.postProcessFareShopper(fareShopperEntity, m_flexPricerContext);

        ErrorList errorList = m_flexPricerContext.getErrorList();

        Assert
                .assertTrue("Price discrepancy is above threshold, there must not be a discrepancy warning.", errorList.isThere(s_priceDiscrepancyUserErrCode, "W"));
    }

    /**
     * Two city-pair calendar panels, outbound then inbound, matched by two one-way parameters of
     * 60 plus 15 tax each. With a threshold of 60 and taxes included, the test passes only if the
     * discrepancy code is absent at every severity.
     */
    @Test
    public void testCalendarPBCPWithTaxUnderThreshold() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        Panel panelOutbound = buildPanelFromXMLFile("sampleFPCalResponseRTPBCPOutbound.xml", "PoweredCalendar_SearchByCityPairReply", "SYD", "MEL", "R", "C",
                "C", 1);
        Panel panelInbound = buildPanelFromXMLFile("sampleFPCalResponseRTPBCPInbound.xml", "PoweredCalendar_SearchByCityPairReply", "SYD", "MEL", "R", "C",
                "C", 1);

        fareShopperEntity.createListPanel(2);
        fareShopperEntity.addPanel(panelOutbound);
        fareShopperEntity.addPanel(panelInbound);
        fareShopperEntity.setItinerarySearchData(panelOutbound.getSearchInfo());

        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AURED", 60f, 15f, "AUD", "20090516", null, "SYD", "MEL"));
        affSearchData.addSearchParameter(createAffinitySearchParam("AURED", 60f, 15f, "AUD", "20090520", null, "MEL", "SYD"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        updateSiteContext("SITE_FC_DIFF_THRESHOLD", 60);
        updateSiteContext("SITE_FD_DISPLAY_MODE", Constants.DISPLAY_MODE_WITH_TAXES);

        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);

        priceDiscrepancyChecker.postProcessFareShopper(fareShopperEntity, m_flexPricerContext);

        ErrorList errorList = m_flexPricerContext.getErrorList();

        // isThere is called without a severity here, so a discrepancy entry of any severity would
        // fail the test.
        Assert.assertTrue("Price discrepancy is below threshold, there must not be a discrepancy warning.", !errorList.isThere(s_priceDiscrepancyUserErrCode));
    }

    /**
     * A single round-trip upsell panel checked against family AUAURED at 170 plus 42 tax. With a
     * threshold of 10 and taxes left out, the test expects no discrepancy code in the error list.
     */
    @Test
    public void testUpsellPBINoTaxUnderThreshold() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        Panel panel = buildPanelFromXMLFile("sampleFPUpsellResponseRTPBI.xml", "PoweredUpsell_SearchReply", "SYD", "MEL", "R", "I", "U", 1);

        fareShopperEntity.createListPanel(1);
        fareShopperEntity.addPanel(panel);
        fareShopperEntity.setItinerarySearchData(panel.getSearchInfo());

        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AUAURED", 170f, 42f, "AUD", "20090516", "20090520", "SYD", "MEL"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        updateSiteContext("SITE_FC_DIFF_THRESHOLD", 10);
        updateSiteContext("SITE_FD_DISPLAY_MODE", Constants.DISPLAY_MODE_WITHOUT_TAXES);

        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);

        priceDiscrepancyChecker.postProcessFareShopper(fareShopperEntity, m_flexPricerContext);

        ErrorList errorList = m_flexPricerContext.getErrorList();

        Assert.assertTrue("Price discrepancy is below threshold, there must not be a discrepancy warning.", !errorList.isThere(s_priceDiscrepancyUserErrCode));
    }

    /**
     * Two city-pair upsell panels matched by one-way AUAURED parameters of 60 plus 21 tax. With a
     * small threshold of 5 and taxes included, the test expects the discrepancy code with severity
     * "W".
     */
    @Test
    public void testUpsellPBCPWithTaxOverThreshold() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        Panel panelOutbound = buildPanelFromXMLFile("sampleFPUpsellResponseRTPBCPOutbound.xml", "PoweredUpsell_SearchByCityPairReply", "SYD", "MEL", "R", "C",
                "U", 1);
        Panel panelInbound = buildPanelFromXMLFile("sampleFPUpsellResponseRTPBCPInbound.xml", "PoweredUpsell_SearchByCityPairReply", "SYD", "MEL", "R", "C",
                "U", 1);

        fareShopperEntity.createListPanel(2);
        fareShopperEntity.addPanel(panelOutbound);
        fareShopperEntity.addPanel(panelInbound);
        fareShopperEntity.setItinerarySearchData(panelOutbound.getSearchInfo());

        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AUAURED", 60f, 21f, "AUD", "20090516", null, "SYD", "MEL"));
        affSearchData.addSearchParameter(createAffinitySearchParam("AUAURED", 60f, 21f, "AUD", "20090520", null, "MEL", "SYD"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        updateSiteContext("SITE_FC_DIFF_THRESHOLD", 5);
        updateSiteContext("SITE_FD_DISPLAY_MODE", Constants.DISPLAY_MODE_WITH_TAXES);

        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);

        priceDiscrepancyChecker.postProcessFareShopper(fareShopperEntity, m_flexPricerContext);

        ErrorList errorList = m_flexPricerContext.getErrorList();

        Assert.assertTrue("Price discrepancy is above threshold, there must not be a discrepancy warning.", errorList.isThere(s_priceDiscrepancyUserErrCode,
                "W"));
    }

    // No panel at all: the standard no reco found error is turned into the Affinity one
    @Test
    public void testUpsellPBINoAvail() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        // Create a dummy search so that the flow direction is Outbound
        Search search = new Search();
        search.setTripType("O");
        search.setPricingType("I");
        fareShopperEntity.setItinerarySearchData(search);
        // Populate the affinity search data
        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AUAURED", 60f, 21f, "AUD", "20090516", null, "SYD", "MEL"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        // Create and add the no reco found API error to the error list
        ErrorList errorList = m_flexPricerContext.getErrorList();
        com.dalrotia.ocg.framework.error.Error stdNoAPIRecoFoundError = new com.dalrotia.ocg.framework.error.Error(
                ListMessageHandler.getUserErrorCode(FlexPricerMessages.NO_RECO_FOUND_API), new ArrayList<String>(), "E");
        // The error has to be in the list before the checker runs, since the test checks that the
        // checker swaps it for the affinity-specific error.
        errorList.add(stdNoAPIRecoFoundError, true);

        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);

        priceDiscrepancyChecker.postProcessOnError(fareShopperEntity, m_flexPricerContext);

        // Make sure that:
        // - the standard no reco found API error is removed
        // - a no reco found API error specific to Affinity is added.

        Assert.assertTrue(!errorList.isThere(ListMessageHandler.getUserErrorCode(FlexPricerMessages.NO_RECO_FOUND_API)));

        Assert.assertTrue(errorList.isThere(ListMessageHandler.getUserErrorCode(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_API), "E"));

        Assert.assertNotNull(fareShopperEntity.getAffinityDiscrepancyInfo());
        Assert.assertEquals(0,
                fareShopperEntity.getAffinityDiscrepancyInfo().getAvailDiscrepancy());
    }

    /**
     * Both panels are filled from the same calendar reply file with trip type "O" and displayType
     * 2. One is built as a calendar panel and one through the upsell filler, and the upsell panel
     * is added first. The pre-seeded outbound flex pricer warning must end up swapped for its
     * affinity-specific "W" counterpart, and the avail discrepancy must stay 0. No threshold or
     * display mode is set in this test.
     */
    @Test
    public void testUpsellPBCPNoUpsellAvailDualFlow() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        Panel calendarPanel = buildPanelFromXMLFile("sampleFPCalResponseRTPBCPOutboundMissingDate.xml", "PoweredCalendar_SearchByCityPairReply", "SYD", "MEL", "O", "C",
                "C", 2);
        Panel upsellPanel = buildPanelFromXMLFile("sampleFPCalResponseRTPBCPOutboundMissingDate.xml", "PoweredCalendar_SearchByCityPairReply", "SYD", "MEL", "O", "C",
                "U", 2);

        fareShopperEntity.createListPanel(2);
        fareShopperEntity.addPanel(upsellPanel);
        fareShopperEntity.addPanel(calendarPanel);
        fareShopperEntity.setItinerarySearchData(calendarPanel.getSearchInfo());

        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AUAURED", 60f, 21f, "AUD", "20090514", null, "SYD", "MEL"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        ErrorList errorList = m_flexPricerContext.getErrorList();
        com.dalrotia.ocg.framework.error.Error stdNoUpsellOutboundRecoFoundError = new com.dalrotia.ocg.framework.error.Error(
                ListMessageHandler.getUserErrorCode(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API), new ArrayList<String>(), "W");
        errorList.add(stdNoUpsellOutboundRecoFoundError, true);

        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);
        priceDiscrepancyChecker.postProcessFareShopper(fareShopperEntity, m_flexPricerContext);

        Assert.assertTrue(!errorList
                .isThere(ListMessageHandler.getUserErrorCode(FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_FP_API)));
        Assert.assertTrue(errorList.isThere(ListMessageHandler.getUserErrorCode(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_OUTBOUND_FP_API),
                "W"));

        Assert.assertNotNull(fareShopperEntity.getAffinityDiscrepancyInfo());
        Assert.assertEquals(0, fareShopperEntity.getAffinityDiscrepancyInfo().getAvailDiscrepancy());
    }

    // Affinity fare family not found in the upsell panel
    @Test
    public void testUpsellPBINoAffinityAvail() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        Panel panel = buildPanelFromXMLFile("sampleFPUpsellResponseRTPBI.xml", "PoweredUpsell_SearchReply", "SYD", "MEL", "R", "I", "U", 1);

        fareShopperEntity.createListPanel(1);
        fareShopperEntity.addPanel(panel);
        fareShopperEntity.setItinerarySearchData(panel.getSearchInfo());

        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AUWEIA", 170f, 40f, "AUD", "20090516", null, "SYD", "MEL"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        updateSiteContext("SITE_FC_DIFF_THRESHOLD", 100);
        updateSiteContext("SITE_FD_DISPLAY_MODE", Constants.DISPLAY_MODE_WITH_TAXES);

        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);

        priceDiscrepancyChecker.postProcessFareShopper(fareShopperEntity, m_flexPricerContext);

        // getElementCount is checked against 0, so any entry at all, warning or error, fails the
        // test, not only the discrepancy code.
        Assert.assertTrue("No warning must be addedd during the discrepancy check", m_flexPricerContext.getErrorList().getElementCount() == 0);

        Assert.assertNotNull(fareShopperEntity.getAffinityDiscrepancyInfo());
        Assert.assertNotNull(fareShopperEntity.getAffinityDiscrepancyInfo().getPriceDiscrepancy());
        Assert.assertEquals(2, fareShopperEntity.getAffinityDiscrepancyInfo().getAvailDiscrepancy());
    }

    // Outbound calendar panel has no avail on the requested date
    @Test
    public void testCalendarPBCPNoAvailForAffinityDate() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        Panel panelOutbound = buildPanelFromXMLFile("sampleFPCalResponseRTPBCPOutboundMissingDate.xml", "PoweredCalendar_SearchByCityPairReply", "SYD", "MEL", "R", "C",
                "C", 1);
        Panel panelInbound = buildPanelFromXMLFile("sampleFPCalResponseRTPBCPInbound.xml", "PoweredCalendar_SearchByCityPairReply", "SYD", "MEL", "R", "C", "C",
                1);

        fareShopperEntity.createListPanel(2);
        fareShopperEntity.addPanel(panelOutbound);
        fareShopperEntity.addPanel(panelInbound);
        fareShopperEntity.setItinerarySearchData(panelOutbound.getSearchInfo());

        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AURED", 60f, 15f, "AUD", "20090514", null, "SYD", "MEL"));
        affSearchData.addSearchParameter(createAffinitySearchParam("AURED", 60f, 15f, "AUD", "20090520", null, "MEL", "SYD"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);

        priceDiscrepancyChecker.postProcessFareShopper(fareShopperEntity, m_flexPricerContext);

        Assert.assertTrue(m_flexPricerContext.getErrorList().isThere(
                ListMessageHandler.getUserErrorCode(FlexPricerMessages.AFFINITY_REQ_DATE_NOT_FOUND_OUTBOUND_CAL_API), "W"));

        Assert.assertNotNull(fareShopperEntity.getAffinityDiscrepancyInfo());
        Assert.assertNull("Price discrepancy must not be checked since there's no matching avail for outbound", fareShopperEntity.getAffinityDiscrepancyInfo()
                .getPriceDiscrepancy());
        Assert.assertEquals(0, fareShopperEntity.getAffinityDiscrepancyInfo().getAvailDiscrepancy());

    }

    // Outbound affinity fare family not in the upsell panel, inbound falls back to a calendar panel
    @Test
    public void testUpsellPBCPOutbndNoAffAvailInbndBackupToCal() throws Exception {

        FareShopper fareShopperEntity = new FareShopper();
        Panel panelOutbound = buildPanelFromXMLFile("sampleFPUpsellResponseRTPBCPOutbound.xml", "PoweredUpsell_SearchByCityPairReply", "SYD", "MEL", "R", "C",
                "U", 1);
        Panel panelInbound = buildPanelFromXMLFile("sampleFPCalResponseRTPBCPInboundMissingDate.xml", "PoweredCalendar_SearchByCityPairReply", "SYD", "MEL", "R", "C",
                "C", 1);

        fareShopperEntity.createListPanel(2);
        fareShopperEntity.addPanel(panelOutbound);
        fareShopperEntity.addPanel(panelInbound);
        fareShopperEntity.setItinerarySearchData(panelOutbound.getSearchInfo());

        AffinitySearchData affSearchData = new AffinitySearchData();
        affSearchData.addSearchParameter(createAffinitySearchParam("AUWEIA", 60f, 15f, "AUD", "20090516", null, "SYD", "MEL"));
        affSearchData.addSearchParameter(createAffinitySearchParam("AURED", 60f, 15f, "AUD", "20090521", null, "MEL", "SYD"));
        fareShopperEntity.setAffinitySearchData(affSearchData);

        // Create and add the no reco found API warning to the error list
        ErrorList errorList = m_flexPricerContext.getErrorList();
        com.dalrotia.ocg.framework.error.Error stdNoUpsellOutboundRecoFoundError = new com.dalrotia.ocg.framework.error.Error(
                ListMessageHandler.getUserErrorCode(FlexPricerMessages.NO_RECO_FOUND_INBOUND_FP_API), new ArrayList<String>(), "W");
        // Seeded before the checker runs, like the other replacement tests. Unlike
        // testUpsellPBCPNoUpsellAvailDualFlow, the test does not check afterwards whether this
        // standard entry was removed.
        errorList.add(stdNoUpsellOutboundRecoFoundError, true);

        FareShopperPostProcessor priceDiscrepancyChecker = new UnitTestableFlexPricerFromAffinityDiscrepancyChecker(m_flexPricerContext);
        priceDiscrepancyChecker.postProcessFareShopper(fareShopperEntity, m_flexPricerContext);

        Assert.assertTrue(errorList
                .isThere(ListMessageHandler.getUserErrorCode(FlexPricerMessages.AFFINITY_NO_RECO_FOUND_INBOUND_FP_API)));

        Assert.assertNotNull(fareShopperEntity.getAffinityDiscrepancyInfo());
        Assert.assertNull("Price discrepancy must not be checked since there's no matching avail for inbound", fareShopperEntity.getAffinityDiscrepancyInfo()
                .getPriceDiscrepancy());
        Assert.assertEquals(1, fareShopperEntity.getAffinityDiscrepancyInfo().getAvailDiscrepancy());
    }
}
