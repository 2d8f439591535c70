/*
 * Tests how CommonFareOptionsQuery writes fare options into an XMLWriter that wraps a
 * StringWriter, checking the resulting XML text by substring search or exact match. setUp builds
 * three searches (SAO to BUE, BUE to SAO, and both legs together) and three requests over them:
 * two LightFamilyPanelRequest objects that each point at the other bound's departure date, and one
 * LightCalendarRequest over the combined search. Some tests rebuild a separate outbound/inbound
 * pair in roundTrip through setupRequests, with a chosen pricing type for the inbound search. The
 * fare family tests instead build a MasterPricerAPIRequestImpl from randomly sized mock travellers
 * and itinerary elements. Its site context flags come from an ffOption value, and these tests look
 * for an FFI feeType piece in the output.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.AvailabilityInputHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.ProductPreferenceHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FrequentTravellerInfoRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MonetaryCabinInfoRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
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
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.request.MasterPricerAPIRequestImpl;
import com.dalrotia.ocg.standard.business.masterpricer.request.MockAvailabilityObjectsBuilder;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.io.IOException;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import junit.framework.Assert;

import org.apache.commons.lang.math.RandomUtils;
import org.junit.Before;
import org.junit.Test;

public class TestCommonFareOptionsQuery {
    /**
     * Index of the outbound entry in the search and roundTrip arrays, also used as the first
     * destination slot within a Search.
     */
    private static final int OUTBOUND = 0;
    /**
     * Index of the inbound entry; equals OUTBOUND + 1, which setupRequests relies on.
     */
    private static final int INBOUND = 1;

    /**
     * Filled only by setupRequests, so it stays null in tests that never call it.
     */
    private AbstractFlexPricerAvailabilityRequest roundTrip[];
    private AbstractFlexPricerAvailabilityRequest requestOutbound;
    private AbstractFlexPricerAvailabilityRequest requestInbound;
    private AbstractFlexPricerAvailabilityRequest requestRT;
    /**
     * Set by setUp: index 0 is SAO to BUE on 12 Oct 2009, index 1 is BUE to SAO on 15 Oct 2009,
     * and index 2 holds both legs.
     */
    private Search search[];

    /**
     * Random test data written by initializeTestDataObjects; each call replaces these fields with
     * new values.
     */
    private int numberOfTravellers;
    private int numberOfRequestedElements;
    private String[] globallyIncludedSuppliers;
    private String[] globallyPreferredSuppliers;
    private String[] globallyExcludedSuppliers;
    private String[][] perElementIncludedSuppliers;
    private String[][] perElementPreferredSuppliers;
    private String[][] perElementExcludedSuppliers;
    /**
     * Written by setupMembers and read by createMockMasterPricerAPIRequestImpl, which passes both
     * into the master pricer request.
     */
    protected CoreAvailabilityInput m_coreAvailityInput;
    protected ProductPreference m_productOption;

    @Before
    public void setUp() throws Exception {
        // A single empty TravellerGroup is shared by all three requests.
        TravellerGroup tg = new TravellerGroup();

        search = setUpSearch();
        // All three requests share this options instance, so each one sees true from its four
        // overridden flags.
        RequestOptions ro = new MyRequestOptions();
        RequestSpecificOptions rsoOutbound = new RequestSpecificOptions();
        RequestSpecificOptions rsoInbound = new RequestSpecificOptions();
        TravelSponsorInfo travelSponsorInfo = createTravelSponsorInfo();

        // The outbound request gets no travel sponsor (null), unlike the inbound one.
        requestOutbound = new LightFamilyPanelRequest(tg, search[0], ro, rsoOutbound, null);
        RequestSpecificOptions rsoRT = new RequestSpecificOptions();
        // Points the outbound request at the inbound departure date, 15 Oct 2009; the outbound
        // test expects it back as RTC feeIdNumber "151009".
        requestOutbound.setOtherBoundDate(search[1].getDestinationAt(0).getDepartureDate());

        // The inbound request receives the sponsor both here and through setFrequentTravellerInfo
        // at the end of setUp.
        requestInbound = new LightFamilyPanelRequest(tg, search[1], ro, rsoInbound, travelSponsorInfo);
        requestInbound.setOtherBoundDate(search[0].getDestinationAt(0).getDepartureDate());
        // The point of journey is the outbound origin city "SAO"; the inbound test expects "SAO"
        // as journeyOriginPoint locationId, read through getLocation, which holds the same code.
        requestInbound.setPointOfJourney(search[0].getDestinationAt(0).getFrom().getCity());

        // The calendar request covers the combined two-destination search; the ECC and PTC tests
        // use it.
        requestRT = new LightCalendarRequest(tg, search[2], ro, rsoRT, null);
        requestInbound.setFrequentTravellerInfo(travelSponsorInfo);
    }

    @Test
    public void testAddFareOptionsOWCEnhancementsInbound() throws IOException {
        // Inbound request should contain journeyOriginPoint and
        // RTC<otherBoundDate>
        requestInbound.setAdvancedCategoriesType(1);
        CommonFareOptionsQuery query = new CommonFareOptionsQuery(requestInbound);
        StringWriter sWriter = new StringWriter();
        XMLWriter writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        System.out.println(sWriter.toString());
        Assert.assertTrue(sWriter.toString().indexOf(
                "<journeyOriginPoint><locationId>" + search[0].getDestinationAt(0).getFrom().getLocation()
                        + "</locationId></journeyOriginPoint>") >= 0);
        Assert.assertTrue(sWriter.toString().indexOf(
                "<feeId><feeType>RTC</feeType><feeIdNumber>"
                        + new SimpleDateFormat("ddMMyy").format(search[0].getDestinationAt(0).getDepartureDate())
                        + "</feeIdNumber></feeId>") >= 0);
    }

    @Test
    public void testAddFareOptionsOWCEnhancementsOutbound() throws IOException {
        requestOutbound.setAdvancedCategoriesType(1);
        CommonFareOptionsQuery query = new CommonFareOptionsQuery(requestOutbound);
        StringWriter sWriter = new StringWriter();
        XMLWriter writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        Assert.assertTrue(sWriter.toString().indexOf(
                "<feeId><feeType>RTC</feeType><feeIdNumber>"
                        + new SimpleDateFormat("ddMMyy").format(search[1].getDestinationAt(0).getDepartureDate())
                        + "</feeIdNumber></feeId>") >= 0);
    }

    @Test
    public void testAddFareOptionsCalendarDisplayNADates() throws IOException {
        CommonFareOptionsQuery query = new CommonFareOptionsQuery(requestRT);
        StringWriter sWriter = new StringWriter();
        XMLWriter writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        Assert.assertTrue(sWriter.toString().indexOf("<priceType>ECC</priceType>") >= 0);
    }

    /**
     * Test of the advanced categories written by
     * {@link CommonFareOptionsQuery#addFareOptions(XMLWriter)}.
     * 
     * @throws IOException
     * 
     */
    @Test
    public void testAddAdvancedCategories() throws IOException {
        // In case of RT or OWC (round trip pricing type) --> add the
        // rest of the journey
        setupRequests("C");

        roundTrip[0].setAdvancedCategoriesType(1);

        CommonFareOptionsQuery query = new CommonFareOptionsQuery(roundTrip[0]);
        StringWriter sWriter = new StringWriter();
        XMLWriter writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        String output = sWriter.toString();
        // check that we have the feeType and feeIdNumber
        Assert.assertTrue(strContains(output, "<feeType>RTC</feeType>"));
        // The outbound request's fee number is the other bound's date; search[1] comes from setUp,
        // but initSearch uses fixed dates, so it matches the roundTrip searches.
        Assert.assertTrue(strContains(output, "<feeIdNumber>" + getDepartureDateStr(search[1]) + "</feeIdNumber>"));

        roundTrip[1].setAdvancedCategoriesType(1);
        query = new CommonFareOptionsQuery(roundTrip[1]);
        sWriter = new StringWriter();
        writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        output = sWriter.toString();
        // check that we have the feeType and feeIdNumber
        Assert.assertTrue(strContains(output, "<feeType>RTC</feeType>"));
        // The inbound request's fee number is the outbound departure, "121009".
        Assert.assertTrue(strContains(output, "<feeIdNumber>" + getDepartureDateStr(search[0]) + "</feeIdNumber>"));

        // In case of single leg pricing type --> don't add the
        // advanced categories
        setupRequest(2, "I");
        query = new CommonFareOptionsQuery(roundTrip[0]);
        sWriter = new StringWriter();
        writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        output = sWriter.toString();
        // check that we have not the feeType and feeIdNumber
        // also check we have the single leg
        Assert.assertTrue(strContains(output, "<priceType>FCP</priceType>"));
        Assert.assertFalse(strContains(output, "<feeIdNumber>"));
    }

    /**
     * Formats the first destination's departure day-month-year in two digits each, so 12 Oct 2009
     * becomes "121009".
     */
    private String getDepartureDateStr(Search s) {
        return new SimpleDateFormat("ddMMyy").format(s.getDestinationAt(0).getDepartureDate());
    }

    private Search[] setUpSearch() {
        return initSearch("C");
    }

    /**
     * Builds fresh searches on every call, and only the second search takes the pricingType
     * argument. The first and third are always "C", and all three use trip type "R".
     */
    private Search[] initSearch(String pricingType) {
        // City and location hold the same code on both locations, so getCity and getLocation yield
        // the same text in the assertions.
        Location l1 = new Location();
        l1.setCity("SAO");
        l1.setLocation("SAO");

        Location l2 = new Location();
        l2.setCity("BUE");
        l2.setLocation("BUE");

        Destination dest1 = new Destination();
        dest1.setFrom(l1);
        dest1.setTo(l2);
        // GregorianCalendar months are zero-based, so month 9 is October, and this date is 12 Oct
        // 2009.
        dest1.setDepartureDate(new GregorianCalendar(2009, 9, 12).getTime());

        Search search1 = new Search();
        search1.createDestination();
        search1.addDestination(OUTBOUND, dest1);
        search1.setPricingType("C");
        search1.setTripType("R");

        Destination dest2 = new Destination();
        dest2.setFrom(l2);
        dest2.setTo(l1);
        dest2.setDepartureDate(new GregorianCalendar(2009, 9, 15).getTime());

        Search search2 = new Search();
        search2.createDestination();
        search2.addDestination(OUTBOUND, dest2);
        search2.setPricingType(pricingType);
        search2.setTripType("R");

        // create search3, defining an OWRT
        Search search3 = new Search();
        search3.createDestination();
        // The combined search reuses the same Destination objects as the first two searches,
        // placed at slots 0 and 1.
        search3.addDestination(0, dest1);
        search3.addDestination(1, dest2);
        search3.setPricingType("C");
        search3.setTripType("R");

        return new Search[] { search1, search2, search3 };
    }

    /**
     * Replaces roundTrip with a new pair built from new searches, options and a new traveller
     * group; the setUp requests and the search field are left untouched. Neither request gets a
     * travel sponsor.
     */
    private void setupRequests(String pricingType) {
        Search[] s = initSearch(pricingType);
        roundTrip = new AbstractFlexPricerAvailabilityRequest[2];
        RequestOptions ro = new MyRequestOptions();
        RequestSpecificOptions rsoOutbound = new RequestSpecificOptions();
        RequestSpecificOptions rsoInbound = new RequestSpecificOptions();
        TravellerGroup tg = new TravellerGroup();

        roundTrip[0] = new LightFamilyPanelRequest(tg, s[0], ro, rsoOutbound, null);
        // OUTBOUND + 1 selects the inbound search, so the outbound request points at the 15 Oct
        // departure.
        roundTrip[0].setOtherBoundDate(s[OUTBOUND + 1].getDestinationAt(0).getDepartureDate());
        roundTrip[INBOUND] = new LightFamilyPanelRequest(tg, s[INBOUND], ro, rsoInbound, null);
        roundTrip[INBOUND].setOtherBoundDate(s[OUTBOUND].getDestinationAt(0).getDepartureDate());
        // As in setUp, the inbound request carries the outbound origin city as its point of
        // journey.
        roundTrip[INBOUND].setPointOfJourney(s[OUTBOUND].getDestinationAt(0).getFrom().getCity());
    }

    /**
     * Only a panelType of 2 changes anything, setting advanced categories type 2 on the outbound
     * request; any other value gives the same result as setupRequests.
     */
    private void setupRequest(int panelType, String pricingType) {
        setupRequests(pricingType);

        if (2 == panelType) {
            roundTrip[0].setAdvancedCategoriesType(2);
        }
    }

    /**
     * Plain substring test; an empty s2 always matches.
     */
    private static final boolean strContains(String s1, String s2) {
        return s1.indexOf(s2) >= 0;
    }

    /**
     * Stub that returns zero, null or false from every method, so it reports no cabin or miles
     * data.
     */
    private static class MockMonetaryCabinInfoRequestElement extends MockDefaultCommonFareDrivenRequest implements
            MonetaryCabinInfoRequestElement {

        public int getMilesAmount(String amountType) {
            return 0;
        }

        public int getMilesAmount(String amountType, String cabinType) {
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
     * Stub that returns null or false from every method, so it reports no frequent traveller data.
     */
    private static class MockFrequentTravellerInfoRequestElement extends MockDefaultCommonFareDrivenRequest implements
            FrequentTravellerInfoRequestElement {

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
     * Options whose four flags all return true, so fare options, pricing info, calendar NA dates
     * and forced PTC configuration all appear enabled.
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

    @Test
    public void testNotFrequentTravellerDetailsStandardFlexpricerFareOption() throws IOException {
        CommonFareOptionsQuery query = new CommonFareOptionsQuery(requestInbound);
        StringWriter sWriter = new StringWriter();
        XMLWriter writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        Assert.assertTrue(sWriter.toString().indexOf("frequentTravellerDetails") < 0);
        Assert.assertTrue(sWriter.toString().indexOf("tierLevel") < 0);
    }

    /**
     * Builds a sponsor whose award account has company code LH, number "0123654789" and a tier
     * level made from "0" and "SEN". Both name fields hold the same text, and the relationship is
     * empty. testAddFrequentFlyerInfo expects carrier LH, that number and tierLevel 0 from it.
     */
    private TravelSponsorInfo createTravelSponsorInfo() {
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
        awardAccount.setTierLevel(TierLevelUtils.createTierLevel("0", "SEN"));

        travelSponsorInfo.setPerson(person);
        travelSponsorInfo.setAwardAccount(awardAccount);

        return travelSponsorInfo;
    }

    @Test
    public void testForcedPTC() throws IOException {
        CommonFareOptionsQuery query = new CommonFareOptionsQuery(requestRT);
        StringWriter sWriter = new StringWriter();
        XMLWriter writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        Assert.assertTrue(sWriter.toString().indexOf("<priceType>PTC</priceType>") > 0);
    }

    @Test
    public void testAddFrequentFlyerInfo() throws Exception {
        // Uses plain RequestOptions rather than MyRequestOptions, configured with a miles
        // publishing carrier read from the site parameter and a CONVERSION redemption option.
        TravellerGroup tg = new TravellerGroup();
        RequestOptions ro = new RequestOptions();
        MockSiteContext sc = new MockSiteContext("SITE", "LANG");
        sc.putParameter("SITE_PUBLISH_MILES_AIRLIN", "WN");
        ro.initializeMilesPublishingCarrier(sc);
        ro.addRedemptionOption(RedemptionOption.CONVERSION);
        RequestSpecificOptions rsoRT = new RequestSpecificOptions();

        {
            // Without a sponsor the expected details come from the site parameter: carrier WN,
            // number 0, tierLevel 0.
            LightCalendarRequest requestAnonymous = new LightCalendarRequest(tg, search[2], ro, rsoRT, null);
            CommonFareOptionsQuery queryAnoymous = new CommonFareOptionsQuery(requestAnonymous);
            StringWriter sWriter1 = new StringWriter();
            XMLWriter writer1 = new XMLWriter(sWriter1);
            queryAnoymous.addFrequentFlyerInfo(writer1);
            Assert.assertEquals(
                    "<frequentTravellerInfo><frequentTravellerDetails><carrier>WN</carrier><number>0</number><tierLevel>0</tierLevel></frequentTravellerDetails></frequentTravellerInfo>",
                    sWriter1.toString());
        }

        {
            TravelSponsorInfo travelSponsor = createTravelSponsorInfo();
            // With a sponsor the account values replace the defaults: carrier LH, number
            // 0123654789, tierLevel 0.
            LightCalendarRequest requestLogin = new LightCalendarRequest(tg, search[2], ro, rsoRT, travelSponsor);
            CommonFareOptionsQuery queryLogin = new CommonFareOptionsQuery(requestLogin);
            StringWriter sWriter2 = new StringWriter();
            XMLWriter writer2 = new XMLWriter(sWriter2);
            queryLogin.addFrequentFlyerInfo(writer2);
            Assert.assertEquals(
                    "<frequentTravellerInfo><frequentTravellerDetails><carrier>LH</carrier><number>0123654789</number><tierLevel>0</tierLevel></frequentTravellerDetails></frequentTravellerInfo>",
                    sWriter2.toString());
        }
    }

    @Test
    public void testShouldAddAFFDDescriptionAndListOfServicesOption() throws IOException, FareInvalidConfigException {
        StringWriter sWriterWithFFI3_FG1 = generateStringWriterForXmlRequest(3, 1);
        String feeTypeWithFFI3 = generateFeeTypePieceOfOutput(3);
        Assert.assertTrue(sWriterWithFFI3_FG1.toString().contains(feeTypeWithFFI3));
    }

    @Test
    public void testShouldNotAddAFFDDescriptionAndListOfServicesOptionIfNotActivated() throws IOException,
            FareInvalidConfigException {
        // A null ffOption leaves both flags false, so neither an FFI 2 nor an FFI 3 fee may
        // appear.
        StringWriter sWriterNoFFI_FG1 = generateStringWriterForXmlRequest(null, 1);
        String feeTypeWithFFI3 = generateFeeTypePieceOfOutput(3);
        String feeTypeWithFFI2 = generateFeeTypePieceOfOutput(2);
        Assert.assertFalse(sWriterNoFFI_FG1.toString().contains(feeTypeWithFFI3));
        Assert.assertFalse(sWriterNoFFI_FG1.toString().contains(feeTypeWithFFI2));
    }

    @Test
    public void testShouldNotAddAFFDDescriptionAndListOfServicesOptionInCaseOfFGType2() throws IOException,
            FareInvalidConfigException {
        // Same null ffOption, but with the pricing option replaced by a grouping preference; again
        // no FFI fee of either number may appear.
        StringWriter sWriterNoFFI_FG2 = generateStringWriterForXmlRequest(null, 2);
        String feeTypeWithFFI3 = generateFeeTypePieceOfOutput(3);
        String feeTypeWithFFI2 = generateFeeTypePieceOfOutput(2);
        Assert.assertFalse(sWriterNoFFI_FG2.toString().contains(feeTypeWithFFI3));
        Assert.assertFalse(sWriterNoFFI_FG2.toString().contains(feeTypeWithFFI2));
    }

    @Test
    public void testShouldAddAFFDDescriptionOnlyOption() throws IOException, FareInvalidConfigException {
        // ffOption 2 activates fare families without the description flag, and the output must
        // contain an FFI fee with number 2.
        StringWriter sWriterFFI2_FG1 = generateStringWriterForXmlRequest(2, 1);
        String feeTypeWithFFI2 = generateFeeTypePieceOfOutput(2);
        Assert.assertTrue(sWriterFFI2_FG1.toString().contains(feeTypeWithFFI2));
    }

    /**
     * Creates "feeType" output piece with fare family information description and list of services option as a parameter
     * 
     * @param fareFamilyInformationDescriptionAndListOfServices
     * @return
     */
    private String generateFeeTypePieceOfOutput(int fareFamilyInformationDescriptionAndListOfServices) {
        // For an argument of 3 this returns "<feeType>FFI</feeType><feeIdNumber>3</feeIdNumber>",
        // the exact adjacent pair the fare family tests search for.
        StringBuilder resultingXml = new StringBuilder();
        resultingXml.append("<").append("feeType").append(">");
        resultingXml.append("FFI");
        resultingXml.append("</").append("feeType").append(">");
        resultingXml.append("<").append("feeIdNumber").append(">");
        resultingXml.append(fareFamilyInformationDescriptionAndListOfServices);
        resultingXml.append("</").append("feeIdNumber").append(">");
        return resultingXml.toString();
    }

    /**
     * Generates StringWriter with OTA request with the "feeType" with the fare family information description and list
     * of services option as a parameter
     * 
     * @param ffOption
     * @param fareGroupType
     * @return
     * @throws FareInvalidConfigException
     * @throws IOException
     */
    private StringWriter generateStringWriterForXmlRequest(Integer ffOption, int fareGroupType)
            throws FareInvalidConfigException, IOException {
        // Each call builds a new randomised request, so the fare family assertions must hold for
        // any traveller count from 1 to 9 and any element count from 1 to 3.
        MasterPricerAPIRequestImpl request = createMockMasterPricerAPIRequestImpl(ffOption, fareGroupType);
        CommonFareOptionsQuery query = new CommonFareOptionsQuery(request);
        StringWriter sWriter = new StringWriter();
        XMLWriter writer = new XMLWriter(sWriter);
        query.addFareOptions(writer);
        return sWriter;
    }

    /**
     * Creates MasterPricerAPIRequestImpl for test with requested travelers and availability preferences
     * 
     * @param ffOption
     * @param fareGroupType
     * @return
     * @throws FareInvalidConfigException
     */
    MasterPricerAPIRequestImpl createMockMasterPricerAPIRequestImpl(Integer ffOption, Integer fareGroupType)
            throws FareInvalidConfigException {
        // Resets the random test data and m_productOption before any change, so the fare group
        // type 2 substitution never carries over between calls.
        initializeTestDataObjects();
        // Compares by unboxing the Integer, so a null fareGroupType would throw
        // NullPointerException; the callers always pass an int.
        if (fareGroupType == 2) {
            FareSelectionGroupingPreference groupingPreference = new FareSelectionGroupingPreference();
            // Only the existing fare selection is copied into the new grouping preference by this
            // code before it replaces the pricing option.
            groupingPreference.setFareSelection(m_productOption.getPricingOption().getFareSelection());
            m_productOption.setPricingOption(groupingPreference);
        }

        // The cast holds because createMasterPricerAPIRequest always returns a
        // MasterPricerAPIRequestImpl.
        return (MasterPricerAPIRequestImpl) createMasterPricerAPIRequest(m_coreAvailityInput, m_productOption, ffOption);
    }

    /**
     * Initializes object members defining test data with random values
     */
    private void initializeTestDataObjects() {

        // Random number of travellers: 1-9
        numberOfTravellers = RandomUtils.nextInt(9) + 1;
        // Random number of (maximum 3) itinerary items.
        numberOfRequestedElements = RandomUtils.nextInt(3) + 1;

        // Some, not all supplier supplied as array of supplier ids
        globallyIncludedSuppliers = new String[] { "AF", "LH", "DL" };
        globallyPreferredSuppliers = new String[0];
        globallyExcludedSuppliers = new String[] { "DH", "PK", "TT" };

        // One row per requested element, each of length zero, so the elements carry no supplier
        // lists of their own.
        perElementIncludedSuppliers = new String[numberOfRequestedElements][0];
        perElementPreferredSuppliers = new String[numberOfRequestedElements][0];
        perElementExcludedSuppliers = new String[numberOfRequestedElements][0];

        Traveller[] travellers = MockAvailabilityObjectsBuilder.createTravellers(numberOfTravellers);
        RequestedTransportationElement[] requestedElements = MockAvailabilityObjectsBuilder
                .createRequestedElements(numberOfRequestedElements);
        MockAvailabilityObjectsBuilder.GlobalAvailabilityPreferenceAndRequestedElementSets globalAvailPrefAndReqElemSets = MockAvailabilityObjectsBuilder
                .createAvailabilityOptionsWithSupplierPreferences(requestedElements, globallyIncludedSuppliers,
                        globallyPreferredSuppliers, globallyExcludedSuppliers, perElementIncludedSuppliers,
                        perElementPreferredSuppliers, perElementExcludedSuppliers);

        // The fare selection is random, so these tests may only check the FFI fee and nothing that
        // depends on the fare selection.
        FareSelection fareSelection = MockAvailabilityObjectsBuilder.createRandomFareSelection();
        PricingOption pricingOption = PricingOptionHelper.createPricingOption(fareSelection, null, null, "USD", "MUC",
                "MUC", "EUR");

        // Caps the product preference at 100 recommendations and stores the results in
        // m_coreAvailityInput and m_productOption.
        setupMembers(travellers, requestedElements, globalAvailPrefAndReqElemSets.getM_globalAvailPreference(),
                globalAvailPrefAndReqElemSets.getM_requestedElementSets(), 100, pricingOption);
    }

    /*
     * Creates fare family aware request. It forces a siteContext with predefined flag SITE_ACTIVATE_FARE_FAMILY.
     */
    static MasterPricerRequest createMasterPricerAPIRequest(CoreAvailabilityInput journeyAndTravellerGroup,
            ProductPreference productOption, Integer ffOption) throws FareInvalidConfigException {
        CommandContext mockCommandContext = new MockFareDrivenCommandContext(journeyAndTravellerGroup);
        // The cast assumes the mock command context exposes a MockSiteContext as its parameter
        // context; otherwise it throws ClassCastException.
        MockSiteContext siteContext = (MockSiteContext) mockCommandContext.getParameterContext();
        boolean fareFamilyProcessingActivated = false;
        boolean fareFamilyGetDescription = false;
        if (ffOption != null && (ffOption == 2 || ffOption == 3)) {
            fareFamilyProcessingActivated = true;
        }
        if (ffOption != null && (ffOption == 3)) {
            fareFamilyGetDescription = true;
        }
        // Both flags are stored before the request is built from this command context.
        siteContext.putParameter("SITE_ACTIVATE_FARE_FAMILY", fareFamilyProcessingActivated);
        siteContext.putParameter("SITE_FD_ACTIVATE_FF_DESC", fareFamilyGetDescription);
        return new MasterPricerAPIRequestImpl(journeyAndTravellerGroup, productOption, mockCommandContext);
    }

    /**
     * Builds the availability input as a complex itinerary measured in kilometres, and a standard
     * air product preference with no global or element-level extras beyond those passed in.
     */
    protected final void setupMembers(Traveller[] travellers, RequestedTransportationElement[] requestedElements,
            GlobalAvailabilityPreference globalAvailabilityPreference, RequestedElementSet[] requestedElementSets,
            int maxNumRecomm, PricingOption pricingOption) {
        // Create a mock availability input parameter.
        m_coreAvailityInput = AvailabilityInputHelper.createCoreAvailabilityInput(null, travellers, requestedElements,
                TripTypeEnum.COMPLEX_ITINERARY, null, DistanceUnitEnum.KILOMETERS);
        // Create a standard air product preference
        m_productOption = ProductPreferenceHelper.createProductPreference(null, ProductTypeEnum.STANDARD_AIR, null,
                false, new Integer(maxNumRecomm), globalAvailabilityPreference, requestedElementSets, null,
                pricingOption);
    }

}
