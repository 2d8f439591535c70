/*
 * Exercises FillerHelper and FictitiousRecoHelper against fare-driven responses built by hand or
 * read from XML data maps. intializeRecoForApiFunctionalResponse fills the shared lists and
 * m_functionalResponse with fare families, references, pax fare products and prices. Each test
 * then wraps that response in a FareDrivenResponseImpl carrying a reply-status DataMap under the
 * same reply tag. initFillerHelper builds a MockFillerHelper and runs buildFF before the test
 * calls buildFareInfoPerSegments. The results land in lists, a StringBuffer and a
 * FareFamilyHierarchy that the caller supplies. setUp rebuilds the shared fields and loads three
 * upsell responses from XML, which the fictitious-recommendation tests use.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.MonetaryInformation;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.PaxFareDetail;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.Ref;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponseUtil;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.PaxFareProduct;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.Recommendation;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.FamilyInformation;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.discount.TestFareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerRequestImpl;
import com.dalrotia.ocg.standard.business.flexpricer.api.MockAbstractRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.MockCalendarTicketChangerRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

/**
 * Tests read their results from collections they pass into the helper, not from return values.
 * buildRecoAsMap is the only call here whose result is asserted straight from its return value.
 */
public class TestFillerHelper extends ExtendedTestCase {

    // member variables declaration
    private MockFunctionalResponse m_functionalResponse = null;

    /**
     * Money entries waiting to be turned into a MonetaryInformation. The list is cleared and
     * refilled before each MonetaryInformation is created, so the entries' order decides which
     * amount sits at which detail index.
     */
    private List<MonetaryInformation.MoneyInformation> m_moneyInformationList = null;

    /**
     * Pax fare products gathered by testBuildRecoAsMap before they are turned into the
     * recommendation's array.
     */
    private List<PaxFareProduct> m_paxFareProductList = null;

    /**
     * Recommendations pushed into m_functionalResponse. It is never cleared between calls to
     * intializeRecoForApiFunctionalResponse, so each call appends one more recommendation.
     */
    private List<Recommendation> m_recommendationList = null;

    /**
     * Fare family referencing details. They build up across calls to
     * intializeRecoForApiFunctionalResponse because the list is never cleared, and each new
     * fareFamilyRef is made from the whole list.
     */
    private List<Ref.ReferencingDetail> m_referencingDetailList = null;

    /**
     * Amount types given as input to addMoneyInformation. isAmountCorrect expects input type "U"
     * to come out as tax code "US" and input type "F" to come out as "YQ".
     */
    public static final String UST_CODE = "U";
    public static final String YQR_CODE = "F";
    public static final String UST_OUT_CODE = "US";
    public static final String YQR_OUT_CODE = "YQ";
    /**
     * Tax values as strings. isAmountCorrect parses them as doubles, so "27" is compared against
     * 27.0 and "12" against 12.0.
     */
    public static final String UST_VALUE = "27";
    public static final String YQR_VALUE = "12";
    /**
     * These become monetary details 0 and 1, which then set the total fare (150) and the total tax
     * (50) of a pax fare detail.
     */
    public static final String AMOUNT = "150";
    public static final String TAX = "50";

    /**
     * Qualifier and codes that testBuildFareInfoPerSegments_DiscountCode expects in each bound's
     * LIST_DISCOUNT_CODE list, in this order.
     */
    public static final String DISCOUNT_CODE_QUALIFIER = "ODD";
    public static final String DISCOUNT_CODE_1 = "SUPERPROMO";
    public static final String DISCOUNT_CODE_2 = "SUPAHDEAL";

    /**
     * Context with a site context and a rebooking flow signature, filled in by
     * setUpMockFlexPricerContext. The tests build their own MockFlexPricerContext rather than
     * reading this field.
     */
    private MockFlexPricerContext m_flexPricerContext = null;

    /**
     * Upsell responses loaded from the XML files in setUpMockResponsesForFictitiousRecos. Each one
     * is expected to make handleFictitiousRecommendations throw for recommendation 0.
     */
    private AbstractFareDrivenResponse m_poweredFlexPricerUpsellResponseForCDC;

    private AbstractFareDrivenResponse m_poweredFlexPricerUpsellResponseForNFA;

    private AbstractFareDrivenResponse m_poweredFlexPricerUpsellResponseForNJO;

    @Override
    protected void setUp() throws Exception {
        // The shared lists get fresh instances here. Without that, recommendations and references
        // left by an earlier call would go on piling up.
        super.setUp();
        m_functionalResponse = new MockFunctionalResponse();
        m_moneyInformationList = new ArrayList<>();
        m_paxFareProductList = new ArrayList<>();
        m_recommendationList = new ArrayList<>();
        m_referencingDetailList = new ArrayList<>();
        // The site context is set up before the XML responses are loaded. If a data file cannot be
        // read, setUp fails with IOException or TransformationException.
        setUpMockFlexPricerContext();
        setUpMockResponsesForFictitiousRecos();
    }

    public void testTicketDesignator() {
    }

    /*
     * @desc Checks that determineOWDRecommendationFareFamily returns the right fare family from the response
     * @Expected Result
     * determineOWDRecommendationFareFamily returns 1 and 1
     */
    public void testDetermineRecommendationFareFamily() throws Exception {

        // Each row gives reference, short name, hierarchy and a fourth flag to
        // MockFunctionalResponseUtil.createFareFamily. Family "1" has hierarchy 80 and family "2"
        // has hierarchy 60.
        String fareFamily[][] = { {"1", "fareFamily1", "80", "Y"}, {"2", "fareFamily2", "60", "Y"}};
        // Each row becomes one referencing detail built from a qualifier and a reference number.
        String[][] fareFamilyReference = {{"F", "1"}, {"F", "2"}        };
        // One fare family reference per bound, passed to getPaxFareProduct together with the
        // booking classes in rbds. Here both bounds point at family "1".
        String[] fareFamilyReferencePerSegment = {"1", "1"};
        String rbds[] = { "K", "K"};
        // The same data is loaded twice. That gives two recommendations, each with item number
        // "0", and four referencing details, because the shared lists are never cleared.
        intializeRecoForApiFunctionalResponse(fareFamily, fareFamilyReference, fareFamilyReferencePerSegment, rbds);
        intializeRecoForApiFunctionalResponse(fareFamily, fareFamilyReference, fareFamilyReferencePerSegment, rbds);
        // The reply tag given to createReplyStatusDM is the same as the one given to the
        // constructor, so the status map sits under the name the response is built with.
        AbstractFareDrivenResponse poweredFlexPricerAPIresponse =
                        new FareDrivenResponseImpl(createReplyStatusDM("PoweredCalendar_SearchReply"),
                                        "PoweredCalendar_SearchReply");
        poweredFlexPricerAPIresponse.setResponse(m_functionalResponse);
        // The second argument runs 0 then 1, once for each recommendation loaded above. Both calls
        // expect "1", the family that every bound references.
        assertEquals("1", FillerHelper.determineOWDRecommendationFareFamily(poweredFlexPricerAPIresponse, 0));
        assertEquals("1", FillerHelper.determineOWDRecommendationFareFamily(poweredFlexPricerAPIresponse, 1));
    }

    /**
     * Appends one recommendation to m_recommendationList and loads it into m_functionalResponse,
     * replacing the response's fare families with the ones given here.
     * fareFamilyReferencePerSegment and rbds must be the same length, one entry per bound. A null
     * entry means that bound carries no fare family reference.
     */
    private void intializeRecoForApiFunctionalResponse(String fareFamilies[][], String[][] fareFamilyReference,
                    String[] fareFamilyReferencePerSegment, String[] rbds) {
        // A null array fails the test here, before the loop would throw NullPointerException.
        assertNotNull("Fare Family must be defined", fareFamilies);

        List<FamilyInformation> fareFamilyList = new ArrayList<FamilyInformation>();
        // Each row must hold at least four columns, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        for (int fareFamilyIndex = 0; fareFamilyIndex < fareFamilies.length; fareFamilyIndex++) {

            FamilyInformation fareFamily =
                            MockFunctionalResponseUtil.createFareFamily(fareFamilies[fareFamilyIndex][0],
                                            fareFamilies[fareFamilyIndex][1], fareFamilies[fareFamilyIndex][2],
                                            fareFamilies[fareFamilyIndex][3]);
            fareFamilyList.add(fareFamily);
        }

        // Every recommendation built here gets item number "0", whatever the number of earlier
        // calls.
        Recommendation reco = new Recommendation();
        reco.itemNumber =
                        MockFunctionalResponseUtil.createItemNumber(MockFunctionalResponseUtil.createItemNumberId("0"));

        // New details are added to whatever is already in the shared list, so the second call
        // builds a fareFamilyRef that holds all four details.
        for (int fareFamilyRefIndex = 0; fareFamilyRefIndex < fareFamilyReference.length; fareFamilyRefIndex++) {

            Ref.ReferencingDetail referencingDetail1 =
                            MockFunctionalResponseUtil.createRefReferencingDetails(fareFamilyReference[fareFamilyRefIndex][0],
                                            fareFamilyReference[fareFamilyRefIndex][1]);
            m_referencingDetailList.add(referencingDetail1);
        }

        reco.fareFamilyRef = MockFunctionalResponseUtil.createFareFamilyRef(m_referencingDetailList);

        // FlexPricer paxFare product where there are
        // one ticketing tariff per passenger type
        reco.paxFareProduct =
                        MockFunctionalResponseUtil.getPaxFareProduct(fareFamilyReferencePerSegment, rbds);

        // MonetaryInformation
        m_moneyInformationList.clear();
        // Insertion order matters: AMOUNT becomes monetary detail 0 and TAX becomes detail 1, and
        // the two lines below rely on that.
        addMoneyInformation("", AMOUNT);
        addMoneyInformation("", TAX);

        MonetaryInformation mi =
                        MockFunctionalResponseUtil.createMonetaryInformation(m_moneyInformationList);
        PaxFareDetail pfd =
                        MockFunctionalResponseUtil.createPaxFareDetail(mi);
        // The totals come from the parsed details, not from the constants. Swapping the
        // addMoneyInformation calls would swap the fare total (150) and the tax total (50).
        pfd.setTotalFareAmount(mi.getMonetaryDetail(0).getAmount());
        pfd.setTotalTaxAmount(mi.getMonetaryDetail(1).getAmount());
        // Only the first pax fare product gets this detail. getPaxFareProduct must return at least
        // one element, or this line throws.
        reco.paxFareProduct[0].setPaxFareDetail(pfd);

        // create price info monetary information
        m_moneyInformationList.clear();
        // The list was cleared just before, so priceInfo is built from only these two entries: 150
        // and 50.
        addMoneyInformation("", AMOUNT);
        addMoneyInformation("", TAX);
        reco.priceInfo =
                        MockFunctionalResponseUtil.createMonetaryInformation(m_moneyInformationList);

        // The response receives the accumulated list, so a second call leaves two recommendations
        // in it, at indexes 0 and 1.
        m_recommendationList.add(reco);

        m_functionalResponse.setFareFamilies(fareFamilyList);
        m_functionalResponse.setRecommendations(m_recommendationList);
    }

    /**
     * @desc testBuildFareInfoPerSegments_FareFamilyRef_ATCPartialChange
     * @scenario In rebook flow, configure the api response to return
     * a flight offer that includes one segment with a recommended fare
     * family reference while the second segment of the original
     * dated has not changed. Call FillerHelper.buildFareInfoPerSegments
     * in order to determine what the response shall result in the
     * dated array returned back to calling client.
     * @expectedResult verify the ordering of the entries in the dm produced
     */
    @Test
    public void testBuildFareInfoPerSegments_FareFamilyRef_ATCPartialChange() throws Exception {

        // Same families and references as the other tests. Only the per-bound references change
        // the outcome.
        String fareFamily[][] = { {"1", "fareFamily1", "80", "Y"}, {"2", "fareFamily2", "60", "Y"}};
        String[][] fareFamilyReference = {{"F", "1"}, {"F", "2"}        };

        // Bound 0 references family "2". Bound 1 has no reference, standing for the original bound
        // that was left unchanged.
        String[] fareFamilyReferencePerSegment = {"2", null};
        // Expected results by bound index: only bound 0 should hold a FARE_FAMILY entry, and its
        // family number is "2".
        boolean[] expectedResultIsFareFamilyPresent = {true, false};
        String[] expectedResultFareFamilyNumber = {"2", null};
        String rbds[] = { "K", "K"};

        // inject the site parameters to the prod param store
        MockFlexPricerContext fpContext = new MockFlexPricerContext("site", "language");
        // The cast works because MockFlexPricerContext hands back a MockSiteContext. Settings put
        // into it are what FillerHelper sees through fpContext.
        MockSiteContext sc = (MockSiteContext)fpContext.getSiteContext();
        // Every buildFareInfoPerSegments test adds the same two-row SL_UNAVAILABILITY_REASON table
        // after these settings. setUpMockFlexPricerContext puts an empty list under that name
        // instead.
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(sc);
        // disable and reason code for unavailability checking
        sc.putDoubleStoreProcFromArray("SL_UNAVAILABILITY_REASON", new String[][]
                        { {"C1", "R1"}, {"C2", "R2"}});

        // create mock flex pricer response
        intializeRecoForApiFunctionalResponse(fareFamily, fareFamilyReference, fareFamilyReferencePerSegment, rbds);
        // The ticket-changer calendar reply tag is used here, unlike the plain calendar reply in
        // testBuildFareInfoPerSegments_Refactoring.
        AbstractFareDrivenResponse poweredFlexPricerAPIresponse =
                        new FareDrivenResponseImpl(
                                        createReplyStatusDM("PoweredTKTChangerFLX_ATCCalendarSearchReply"),
                                        "PoweredTKTChangerFLX_ATCCalendarSearchReply");
        poweredFlexPricerAPIresponse.setResponse(m_functionalResponse);

        //set up for call of buildfareInfoPerSegment
        FillerHelper fillerHelper = initFillerHelper(poweredFlexPricerAPIresponse, fpContext);
        // The hierarchy, signature and both lists start empty. buildFareInfoPerSegments fills them
        // in place.
        FillerHelper.FareFamilyHierarchy fareFamilyHierarchy = new FillerHelper.FareFamilyHierarchy();
        StringBuffer pnrSignature = new StringBuffer();
        List<Map<String, String>> lseg = new ArrayList<Map<String, String>>();
        List<Map<String, String>> listElementFareFamily = new ArrayList<Map<String, String>>();
        // Short names in the same order as the families in the response: "fareFamily1" then
        // "fareFamily2".
        FareFamilyCS[] fareFamilies = createFareFamilyCSArray("fareFamily1", "fareFamily2");

        // fetch result
        fillerHelper.buildFareInfoPerSegments(poweredFlexPricerAPIresponse, 0, 0, fareFamilyHierarchy, pnrSignature,
                        lseg, listElementFareFamily, fareFamilies);

        // validate the output of buildFareInfoPerSegment
        assertTrue("LIST_BOUND should not be empty", !lseg.isEmpty());
        // Each bound gets its own map, so two per-bound references give two entries, including the
        // bound with a null reference.
        assertEquals("There should be 2 BOUNDs", 2, lseg.size());

        // verify that if the bound at index 'i' contains a FARE_FAMILY
        // the bound at index 'i' in the reco contains a FARE FAMILY REF
        for (int boundIndex = 0; boundIndex < lseg.size(); boundIndex++) {
            // Each entry is a per-bound map. The test checks only whether the key FARE_FAMILY is
            // there, not its value.
            Map<String, String> dmSegment = lseg.get(boundIndex);
            assertEquals("Check if the FARE_FAMILY tag is present",
                            dmSegment.containsKey("FARE_FAMILY"),
                            expectedResultIsFareFamilyPresent[boundIndex]);

            if (expectedResultIsFareFamilyPresent[boundIndex]) {
                assertNotNull("expectedResultIsFareFamilyPresent must be coherent with expectedResultFareFamilyNumber",
                                expectedResultFareFamilyNumber[boundIndex]);
                // there is no special tag for the
                // Fare family reference for a given bound
            }
        }
        // Only bound 0 carries a reference, so a single fare family entry is expected. The
        // unchanged bound adds nothing to this list.
        assertNotNull("LIST_FARE_FAMILY should not be null", listElementFareFamily);
        assertTrue("LIST_FARE_FAMILY should not be empty", !listElementFareFamily.isEmpty());
        assertEquals("There should be 1 fare family (the one for the unchanged bound is not present", 1,
                        listElementFareFamily.size());
    }

    /**
     * A null second name gives an array of length 1, as testBuildRecoAsMap uses. A non-null one
     * gives length 2, in argument order.
     */
    private FareFamilyCS[] createFareFamilyCSArray(String ff1Short, String ff2Short) {
        List<FareFamilyCS> fs = new ArrayList<FareFamilyCS>();
        FareFamilyCS ff1 = new FareFamilyCS();
        ff1.setShortName(ff1Short);
        fs.add(ff1);
        // Only the second name is checked for null. A null first name is still set on ff1.
        if (ff2Short != null) {
            FareFamilyCS ff2 = new FareFamilyCS();
            ff2.setShortName(ff2Short);
            fs.add(ff2);
        }
        return fs.toArray(new FareFamilyCS[fs.size()]);
    }

    /**
     * @desc testBuildFareInfoPerSegments_FareTypes
     * @scenario In rebook flow, configure the api response to return
     * a flight offer that includes one segment with a recommended fare
     * family reference while the second segment of the original
     * dated has not changed. Call FillerHelper.buildFareInfoPerSegments
     * in order to determine what the response shall result in the
     * dated array returned back to calling client.
     * @expectedResult each bound carries exactly one fare type
     */
    @Test
    public void testBuildFareInfoPerSegments_FareTypes() throws Exception {

        // Same input as the partial-change test. What differs is that the per-bound maps are read
        // as sets of CodeDescriptor.
        String fareFamily[][] = { {"1", "fareFamily1", "80", "Y"}, {"2", "fareFamily2", "60", "Y"}};
        String[][] fareFamilyReference = {{"F", "1"}, {"F", "2"}        };

        // Bound 1 has no fare family reference, yet it must still end up with exactly one fare
        // type.
        String[] fareFamilyReferencePerSegment = {"2", null};

        FareFamilyCS[] fareFamilies = createFareFamilyCSArray("fareFamily1", "fareFamily2");
        String rbds[] = { "K", "K"};

        // inject the site parameters to the prod param store
        MockFlexPricerContext fpContext = new MockFlexPricerContext("site", "language");
        // Site settings match the partial-change test, so any difference in the outcome comes only
        // from what is asserted.
        MockSiteContext sc = (MockSiteContext)fpContext.getSiteContext();
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(sc);
        // disable and reason code for unavailability checking
        sc.putDoubleStoreProcFromArray("SL_UNAVAILABILITY_REASON", new String[][]
                        { {"C1", "R1"}, {"C2", "R2"}});

        // create mock flex pricer response
        intializeRecoForApiFunctionalResponse(fareFamily, fareFamilyReference, fareFamilyReferencePerSegment, rbds);
        // Built and bound to m_functionalResponse just as in the partial-change test.
        AbstractFareDrivenResponse poweredFlexPricerAPIresponse =
                        new FareDrivenResponseImpl(
                                        createReplyStatusDM("PoweredTKTChangerFLX_ATCCalendarSearchReply"),
                                        "PoweredTKTChangerFLX_ATCCalendarSearchReply");
        poweredFlexPricerAPIresponse.setResponse(m_functionalResponse);

        //set up for call of buildfareInfoPerSegment
        FillerHelper fillerHelper = initFillerHelper(poweredFlexPricerAPIresponse, fpContext);
        // These outputs are only needed as arguments. This test asserts nothing about the
        // hierarchy or the signature.
        FillerHelper.FareFamilyHierarchy fareFamilyHierarchy = new FillerHelper.FareFamilyHierarchy();
        StringBuffer pnrSignature = new StringBuffer();
        // The bound list is typed as maps of code sets, because FARE_TYPES holds a Set of
        // CodeDescriptor.
        List<Map<String, Set<CodeDescriptor>>> lseg = new ArrayList<Map<String, Set<CodeDescriptor>>>();
        List<Map<String, String>> listElementFareFamily = new ArrayList<Map<String, String>>();

        // fetch result
        fillerHelper.buildFareInfoPerSegments(poweredFlexPricerAPIresponse, 0, 0, fareFamilyHierarchy, pnrSignature,
                        lseg, listElementFareFamily, fareFamilies);

        // validate the output of buildFareInfoPerSegment
        assertTrue("LIST_BOUND should not be empty", !lseg.isEmpty());
        // Both bounds must be present, so the FARE_TYPES check below runs twice.
        assertEquals("There should be 2 BOUNDs", 2, lseg.size());
        String tag = "FARE_TYPES";

        for (int boundIndex = 0; boundIndex < lseg.size(); boundIndex++) {
            Map<String, Set<CodeDescriptor>> dmSegment = lseg.get(boundIndex);
            // A missing FARE_TYPES key fails here. If the check were dropped, get would return
            // null and the size check would throw NullPointerException.
            assertTrue(dmSegment.containsKey(tag));
            Set<CodeDescriptor> listFareTypes = dmSegment.get(tag);
            // There should be only one fareType
            assertEquals(listFareTypes.size(), 1);
            // The single fare type expected on every bound, including the bound with no fare
            // family reference, is the code "W".
            assertTrue(listFareTypes.contains(new CodeDescriptor("W")));
        }
    }

    /**
     * @desc testBuildFareInfoPerSegments_DiscountCode
     * @expectedResult each bound lists the two discount codes
     */
    @Test
    public void testBuildFareInfoPerSegments_DiscountCode() throws Exception {

        // Same setup as the other per-bound tests. The assertions look only at discount codes.
        String fareFamily[][] = { {"1", "fareFamily1", "80", "Y"}, {"2", "fareFamily2", "60", "Y"}};
        String[][] fareFamilyReference = {{"F", "1"}, {"F", "2"}        };

        String[] fareFamilyReferencePerSegment = {"2", null};

        FareFamilyCS[] fareFamilies = createFareFamilyCSArray("fareFamily1", "fareFamily2");
        String rbds[] = { "K", "K"};

        // inject the site parameters to the prod param store
        MockFlexPricerContext fpContext = new MockFlexPricerContext("site", "language");
        // The same Spanish resident programme settings and unavailability table as the other
        // per-bound tests.
        MockSiteContext sc = (MockSiteContext)fpContext.getSiteContext();
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(sc);
        // disable and reason code for unavailability checking
        sc.putDoubleStoreProcFromArray("SL_UNAVAILABILITY_REASON", new String[][]
                        { {"C1", "R1"}, {"C2", "R2"}});

        // create mock flex pricer response
        intializeRecoForApiFunctionalResponse(fareFamily, fareFamilyReference, fareFamilyReferencePerSegment, rbds);
        // The ticket-changer reply again, bound to the response built above.
        AbstractFareDrivenResponse poweredFlexPricerAPIresponse =
                        new FareDrivenResponseImpl(
                                        createReplyStatusDM("PoweredTKTChangerFLX_ATCCalendarSearchReply"),
                                        "PoweredTKTChangerFLX_ATCCalendarSearchReply");
        poweredFlexPricerAPIresponse.setResponse(m_functionalResponse);

        //set up for call of buildfareInfoPerSegment
        FillerHelper fillerHelper = initFillerHelper(poweredFlexPricerAPIresponse, fpContext);

        // The hierarchy and signature are needed for the call but are not checked afterwards.
        FillerHelper.FareFamilyHierarchy fareFamilyHierarchy = new FillerHelper.FareFamilyHierarchy();
        StringBuffer pnrSignature = new StringBuffer();
        // The raw list lets the loop below cast each bound to HashMap and its discount entry to
        // ArrayList. If the helper stored other types, those casts would throw ClassCastException.
        List lseg = new ArrayList();
        List<Map<String, String>> listElementFareFamily = new ArrayList<Map<String, String>>();

        // fetch result
        fillerHelper.buildFareInfoPerSegments(poweredFlexPricerAPIresponse, 0, 0, fareFamilyHierarchy, pnrSignature,
                        lseg, listElementFareFamily, fareFamilies);

        // Key under which each bound's discount codes are expected.
        String discountTag = "LIST_DISCOUNT_CODE";

        for (int boundIndex = 0; boundIndex < lseg.size(); boundIndex++) {
            // Each bound is cast to HashMap, so a map of any other class fails the test with
            // ClassCastException.
            Map dmSegment = (HashMap)(lseg.get(boundIndex));
            assertTrue(dmSegment.containsKey(discountTag));
            // The list must hold at least two CodeDescriptor elements, or get(1) throws
            // IndexOutOfBoundsException.
            List<CodeDescriptor> discountCodes = (ArrayList)dmSegment.get(discountTag);
            // Order matters: index 0 must be SUPERPROMO and index 1 SUPAHDEAL, both with the name
            // "ODD".
            assertEquals(TestFillerHelper.DISCOUNT_CODE_QUALIFIER, discountCodes.get(0).getName());
            assertEquals(TestFillerHelper.DISCOUNT_CODE_1, discountCodes.get(0).getCode());
            assertEquals(TestFillerHelper.DISCOUNT_CODE_QUALIFIER, discountCodes.get(1).getName());
            assertEquals(TestFillerHelper.DISCOUNT_CODE_2, discountCodes.get(1).getCode());
        }
    }

    /**
     * Returns a MockFillerHelper on which buildFF has already run with the same response and
     * request. That lets the tests go straight to buildFareInfoPerSegments.
     */
    private FillerHelper initFillerHelper(AbstractFareDrivenResponse poweredFlexPricerAPIresponse,
                    FlexPricerContext fpContext)
                    throws Exception {
        //init the multiticket request option
        Search search = new Search();
        // The search gets a destination before it is handed to the request.
        search.createDestination();
        // The booked trip list holds one empty Trip, standing for the booking that the
        // ticket-changer request modifies.
        TripList bookedTripList = new TripList();
        bookedTripList.addTrip(new Trip());
        // The request takes empty traveller, option and PNR objects, plus the traveller type "ADT"
        // as its last argument.
        MockCalendarTicketChangerRequest request = new MockCalendarTicketChangerRequest(
                        new TravellerGroup(), search, new RequestOptions(), new RequestSpecificOptions(),
                        bookedTripList, new PnrInfo(), "ADT");

        // init help filler and build FF
        MockFillerHelper fillerHelper = new MockFillerHelper(poweredFlexPricerAPIresponse, new DecodeCache(),
                        fpContext, request);
        // buildFF runs on the same response object that later goes to buildFareInfoPerSegments, so
        // both steps read the same recommendations and fare families.
        fillerHelper.buildFF(poweredFlexPricerAPIresponse, request);
        return fillerHelper;
    }

    /**
     * @scenario Prepare recommendation on the base of mock objects, and call FillerHelper to retrieve fare
     *           information.
     * @expectedResult verify the fare family hierarchy, the pnr signature and the entries in the dm produced
     */
    public void testBuildFareInfoPerSegments_Refactoring() throws Exception {

        // Family "1" has hierarchy 80 and family "2" has hierarchy 60. The hierarchy assertion
        // below depends on that.
        String fareFamily[][] = { {"1", "fareFamily1", "80", "Y"}, {"2", "fareFamily2", "60", "Y"}};
        String[][] fareFamilyReference = {{"F", "1"}, {"F", "2"}        };

        // associate each bound with a fare family reference with its index
        String[] fareFamilyReferencePerSegment = {"2", "1"};
        // One booking class per bound. Each one shows up in pnrSignature.
        String rbds[] = { "K", "K"};
        // Both bounds carry a reference ("2" and "1"), so both should get a FARE_FAMILY entry.
        boolean[] expectedResultIsFareFamilyPresent = {true, true};
        String[] expectedResultFareFamilyNumber = {"2", "1"};

        // inject the site parameters to the prod param store
        MockFlexPricerContext fpContext = new MockFlexPricerContext("site", "language");
        // The same site settings as the ticket-changer tests, but this test uses the plain
        // calendar reply.
        MockSiteContext sc = (MockSiteContext)fpContext.getSiteContext();
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(sc);
        // disable and reason code for unavailability checking
        sc.putDoubleStoreProcFromArray("SL_UNAVAILABILITY_REASON", new String[][]
                        { {"C1", "R1"}, {"C2", "R2"}});

        // create mock flex pricer response
        intializeRecoForApiFunctionalResponse(fareFamily, fareFamilyReference, fareFamilyReferencePerSegment, rbds);
        // The calendar search reply tag, as used in testDetermineRecommendationFareFamily.
        AbstractFareDrivenResponse poweredFlexPricerAPIresponse =
                        new FareDrivenResponseImpl(createReplyStatusDM("PoweredCalendar_SearchReply"),
                                        "PoweredCalendar_SearchReply");
        poweredFlexPricerAPIresponse.setResponse(m_functionalResponse);

        //set up for call of buildfareInfoPerSegment
        FillerHelper fillerHelper = initFillerHelper(poweredFlexPricerAPIresponse, fpContext);
        // buildFareInfoPerSegments appends each bound's booking class here. With rbds {"K","K"}
        // that gives "K" then "K", so the test expects "KK".
        StringBuffer pnrSignature = new StringBuffer();
        List<Map<String, String>> lseg = new ArrayList<Map<String, String>>();
        List<Map<String, String>> listElementFareFamily = new ArrayList<Map<String, String>>();
        FillerHelper.FareFamilyHierarchy fareFamilyHierarchy = new FillerHelper.FareFamilyHierarchy();
        // Names in the same order as the families in the response.
        FareFamilyCS[] fareFamilies = createFareFamilyCSArray("fareFamily1", "fareFamily2");
        // fetch result
        fillerHelper.buildFareInfoPerSegments(poweredFlexPricerAPIresponse, 0, 0, fareFamilyHierarchy, pnrSignature,
                        lseg, listElementFareFamily, fareFamilies);

        // validate the output of buildFareInfoPerSegment
        // verify the fare family hierarchy
        assertEquals("The maximum hierarchy should be 80", 80, fareFamilyHierarchy.getFareFamilyHighestHierarchy());
        // Bound 0 references family "2" (60) and bound 1 references family "1" (80). The highest
        // hierarchy is therefore 80, held by reference "1".
        assertEquals("The reference of the FF with the maximum hierarchy should be 1", "1",
                        fareFamilyHierarchy.getFareFamilyHighestHierarchyReference());

        //verify the pnrSignature
        assertEquals("The pnrSignature should KK", "KK", pnrSignature.toString());

        // verify the dated
        assertNotNull("LIST_BOUND should not be null", lseg);
        // Two bounds are expected because two per-bound references were given.
        assertTrue("LIST_BOUND should not be empty", !lseg.isEmpty());
        assertEquals("There should be 2 BOUNDs", 2, lseg.size());

        // verify that if the bound at index 'i' contains a FARE_FAMILY
        // the bound at index 'i' in the reco contains a FARE FAMILY REF
        for (int boundIndex = 0; boundIndex < lseg.size(); boundIndex++) {
            Map<String, String> dmSegment = lseg.get(boundIndex);
            assertEquals("Check if the FARE_FAMILY tag is present",
                            expectedResultIsFareFamilyPresent[boundIndex],
                            dmSegment.containsKey("FARE_FAMILY"));
            if (expectedResultIsFareFamilyPresent[boundIndex]) {
                assertNotNull("expectedResultIsFareFamilyPresent must be coherent with expectedResultFareFamilyNumber",
                                expectedResultFareFamilyNumber[boundIndex]);
                // there is no special tag for the
                // Fare family reference for a given bound
            }
        }

        // verify the DM
        assertNotNull("LIST_FARE_FAMILY should not be null", listElementFareFamily);
        // Both bounds reference a different family, so two fare family entries are expected.
        // Compare the single entry when one bound has no reference.
        assertTrue("LIST_FARE_FAMILY should not be empty", !listElementFareFamily.isEmpty());
        assertEquals("There should be 2 fare family", 2, listElementFareFamily.size());
    }

    /**
     * @scenario Build a recommendation with US and YQ taxes and convert it to a map.
     * @expected result Both the trip price and the PNR price contain the US and YQ taxes.
     */
    public void testBuildRecoAsMap() throws FunctionalException, FareFunctionalException {
        // MonetaryInformation

        m_moneyInformationList.clear();
        // Detail 0 is the amount (150) and detail 1 the tax (50). The next two calls add the "U"
        // tax of 27 and the "F" tax of 12.
        addMoneyInformation("", AMOUNT);
        addMoneyInformation("", TAX);
        // These typed entries are the ones isAmountCorrect later looks for under the output codes
        // "US" and "YQ".
        addMoneyInformation(UST_CODE, UST_VALUE);
        addMoneyInformation(YQR_CODE, YQR_VALUE);

        // This one MonetaryInformation feeds both the pax fare detail and the recommendation's
        // priceInfo below.
        MonetaryInformation mi =
                        MockFunctionalResponseUtil.createMonetaryInformation(m_moneyInformationList);
        PaxFareDetail pfd =
                        MockFunctionalResponseUtil.createPaxFareDetail(mi);
        // The product wraps pfd. The totals are set on pfd after this, through the same reference
        // that the product holds.
        PaxFareProduct pfp =
                        MockFunctionalResponseUtil.createPaxFareProduct(pfd);
        // The totals read details 0 and 1 by index, which is why AMOUNT and TAX were added first.
        pfd.setTotalFareAmount(mi.getMonetaryDetail(0).getAmount());
        pfd.setTotalTaxAmount(mi.getMonetaryDetail(1).getAmount());

        // The list holds only this product, so the recommendation gets an array with one element.
        m_paxFareProductList.add(pfp);

        String ffShortName = "fareFamily1";
        // One family, with reference "1" and hierarchy 80, matching the single "fareFamily1" name
        // passed to buildRecoAsMap.
        int ffHierarchy = 80;
        FamilyInformation fareFamily1 =
                        MockFunctionalResponseUtil.createFareFamily("1", ffShortName, String.valueOf(ffHierarchy), "Y");
        List<FamilyInformation> fareFamilyList = new ArrayList<FamilyInformation>();
        fareFamilyList.add(fareFamily1);

        // The recommendation is built by hand here, not through
        // intializeRecoForApiFunctionalResponse, so it can carry the four-entry monetary
        // information.
        Recommendation reco1 = new Recommendation();
        // priceInfo shares mi with the pax fare detail, so the trip price and the PNR price are
        // built from the same four entries.
        reco1.priceInfo = mi;
        int numberOfPaxFareProducts = m_paxFareProductList.size();
        PaxFareProduct[] paxFareProductVector =
                        m_paxFareProductList.toArray(new PaxFareProduct[numberOfPaxFareProducts]);
        reco1.paxFareProduct = paxFareProductVector;
        // A single reference to family "1" goes into the shared list, which setUp left empty.
        Ref.ReferencingDetail ref =
                        MockFunctionalResponseUtil.createRefReferencingDetails("F", "1");
        m_referencingDetailList.add(ref);
        reco1.fareFamilyRef = MockFunctionalResponseUtil.createFareFamilyRef(m_referencingDetailList);
        reco1.itemNumber =
                        MockFunctionalResponseUtil.createItemNumber(MockFunctionalResponseUtil.createItemNumberId("0"));

        // The only recommendation in the list, so buildRecoAsMap reads it at index 0.
        m_recommendationList.add(reco1);

        // Families and recommendations go onto the response before it is wrapped, matching the
        // order in the other tests.
        m_functionalResponse.setFareFamilies(fareFamilyList);
        m_functionalResponse.setRecommendations(m_recommendationList);

        // Typed as the FareDrivenResponse interface. buildRecoAsMap and MockFillerHelper accept it
        // that way.
        FareDrivenResponse poweredFlexPricerAPIresponse =
                        new FareDrivenResponseImpl(createReplyStatusDM("PoweredCalendar_SearchReply"),
                                        "PoweredCalendar_SearchReply");
        poweredFlexPricerAPIresponse.setResponse(m_functionalResponse);

        // add commercial fare families to options list
        String code1 = "CODE1";
        String code2 = "CODE2";
        String code3 = "CODE3";
        // Three commercial fare families are registered on the request options. None of them match
        // the "fareFamily1" name used for the recommendation.
        RequestSpecificOptions requestSpecificOptions = new RequestSpecificOptions();
        requestSpecificOptions.addCommercialFareFamily(code1);
        requestSpecificOptions.addCommercialFareFamily(code2);
        requestSpecificOptions.addCommercialFareFamily(code3);
        // One-way display is switched on for this request.
        RequestOptions options = new RequestOptions();
        options.setOneWayDisplay(true);
        Search search = new Search();
        search.createDestination();
        // MockAbstractRequest receives null as its last argument. The request specific options
        // carry the commercial fare families.
        AbstractFlexPricerRequestImpl abstractRequest =
                        new MockAbstractRequest(new TravellerGroup(), search, options, requestSpecificOptions,
                                        null);

        // This test uses a flow signature built with no arguments, unlike the rebooking signature
        // in setUpMockFlexPricerContext.
        MockFlexPricerContext flexPricerContext = new MockFlexPricerContext("site", "language");
        // set the flow signature
        flexPricerContext.setFlowSignature(new FlowSignature());
        // injection of the proper site settings
        MockSiteContext sc = (MockSiteContext)flexPricerContext.getSiteContext();
        // The same site settings and unavailability table as the per-bound tests.
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(sc);
        // disable and reason code for unavailability checking
        sc.putDoubleStoreProcFromArray("SL_UNAVAILABILITY_REASON", new String[][]
                        { {"C1", "R1"}, {"C2", "R2"}});

        // Built directly, without buildFF, because buildRecoAsMap is called on it straight away.
        FillerHelper fh =
                        new MockFillerHelper(poweredFlexPricerAPIresponse, new DecodeCache(), flexPricerContext,
                                        abstractRequest);
        // Only one short name, matching the single family in the response.
        FareFamilyCS[] fareFamilies = createFareFamilyCSArray("fareFamily1", null);

        // Recommendation index 0, with both boolean options set to false. The returned map is
        // keyed by list names and holds Amount values.
        Map<String, Amount> recoAsMap = fh.buildRecoAsMap(poweredFlexPricerAPIresponse, 0, false, false, fareFamilies);
        // The trip price must contain both the US and YQ taxes.
        Amount amount = recoAsMap.get("LIST_TRIP_PRICE");
        assertTrue(isAmountCorrect(amount));
        // The PNR price is checked the same way, against the same two taxes.
        Amount pnrPriceAmount = recoAsMap.get("LIST_PNR_PRICE");
        assertTrue(isAmountCorrect(pnrPriceAmount));
    }

    /**
     * Checks that the amount holds the expected US and YQ taxes.
     */
    private boolean isAmountCorrect(Amount amount) {
        // Each search uses its own iterator, because the first search uses up its iterator before
        // the YQ search begins.
        Amount.TaxIterator tiUS = amount.getTaxIterator();
        boolean foundUS = false; // trying to find the amount
        // The loop stops at the first tax with the US code. A non-matching value leaves foundUS
        // false, and a later US tax is never looked at.
        while (tiUS.hasNext() && !foundUS) {
            Tax tax = tiUS.next();
            // Taxes with other codes are skipped. If no tax has the code, the loop runs out and
            // foundUS stays false.
            if (!tax.getCode().equals(TestFillerHelper.UST_OUT_CODE)) {
                continue;
            }
            // Exact double comparison. It matches here because "27" parses to exactly 27.0.
            if (tax.getValue() == new Double(TestFillerHelper.UST_VALUE).doubleValue()) {
                foundUS = true;
            }
            break; // must definitely either be found or not (there is only one tax with US code)
        }

        // Same search as above, for code "YQ" and value 12.0.
        Amount.TaxIterator tiYQ = amount.getTaxIterator();
        // the same thing happens here with the YQ code
        boolean foundYQ = false;
        while (tiYQ.hasNext() && !foundYQ) {
            Tax tax = tiYQ.next();
            if (!tax.getCode().equals(TestFillerHelper.YQR_OUT_CODE)) {
                continue;
            }
            if (tax.getValue() == new Double(TestFillerHelper.YQR_VALUE).doubleValue()) {
                foundYQ = true;
            }
            break;
        }
        // Both taxes must be found. For example, US 27 with YQ 13 returns false.
        return foundUS && foundYQ;
    }

    // create a data map for the reply status
    private DataMap createReplyStatusDM(String tag) {

        // The outer map is a plain DataMap. The inner levels are built on LinkedHashMap.
        DataMap temp = new DataMap();
        // Innermost level: advisorTypeInfo is set to "FQX".
        DataMap dm = new DataMap(new LinkedHashMap());
        dm.put("advisorTypeInfo", "FQX");
        DataMap dm2 = new DataMap(new LinkedHashMap());
        dm2.put("status", dm);
        DataMap dm3 = new DataMap(new LinkedHashMap());
        dm3.put("replyStatus", dm2);
        // The nesting is tag → replyStatus → status → advisorTypeInfo. The tag must match the
        // reply name given to the response constructor.
        temp.put(tag, dm3);
        return temp;
    }

    /**
     * Helper method that creates a MoneyInformation reference object from
     * the data given
     *
     * @param amountType The type of the amount
     * @param amount     The actual amount
     */
    private void addMoneyInformation(String amountType, String amount) {
        // The amount stays a string. MoneyInformation reads it from the "amount" key, alongside
        // the "amountType" key.
        DataMap dm = new DataMap();
        dm.put("amountType", amountType);
        dm.put("amount", amount);
        MonetaryInformation.MoneyInformation moneyInformation =
                        new MonetaryInformation.MoneyInformation(dm);
        // Appended at the end, so the call order decides each entry's monetary detail index.
        m_moneyInformationList.add(moneyInformation);
    }

    /**
     * @desc Checks that handleFictitiousRecommendations raises a FareFunctionalException for upsell
     *       responses having CDC-CDC, NJO-NJO and NFA-NFA segments.
     */
    public void testHandleFictitiousRecommendations() throws IOException, TransformationException,
                    FareFunctionalException {
        // The flag records whether the expected exception was caught, and it is reset before each
        // of the three cases.
        boolean flag = false;

        // set Assertion
        try {
            // The same index, 0, is used for each response loaded in setUp. The three responses
            // differ only in the XML file they come from.
            FictitiousRecoHelper.handleFictitiousRecommendations(0, m_poweredFlexPricerUpsellResponseForCDC);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        // The test fails if the call returned normally, meaning no FareFunctionalException was
        // raised.
        assertTrue("Fictitious reco having CDC-CDC segments cannot be detected", flag);

        flag = false;
        // set Assertion
        try {
            FictitiousRecoHelper.handleFictitiousRecommendations(0, m_poweredFlexPricerUpsellResponseForNJO);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        assertTrue("Fictitious reco having NJO-NJO segments cannot be detected", flag);

        flag = false;
        // set Assertion
        try {
            FictitiousRecoHelper.handleFictitiousRecommendations(0, m_poweredFlexPricerUpsellResponseForNFA);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        assertTrue("Fictitious reco having NFA-NFA segments cannot be detected", flag);
    }

    /**
     * @desc Checks that raiseFlightCharacteristicError raises a FareFunctionalException for the
     *       NIT-NAV, NIT-NIT, NAV-NAV, NAV-NIT, NFA-NFA, NJO-NJO and CDC-CDC pairs.
     */
    public void testRaiseFlightCharacteristicError() {
        //NIT NAV
        List fakeFlightsChrsList = new ArrayList();
        // Each case loads two flight characteristic codes into the list, and every pair is
        // expected to raise FareFunctionalException.
        fakeFlightsChrsList.add("NIT");
        fakeFlightsChrsList.add("NAV");
        // set Assertion
        boolean flag = false;
        // Seven pairs are checked in turn: NIT-NAV, NIT-NIT, NAV-NAV, NAV-NIT, NFA-NFA, NJO-NJO
        // and CDC-CDC.
        try {
            FictitiousRecoHelper.raiseFlightCharacteristicError(fakeFlightsChrsList);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        finally{
            // The assertion sits in finally, so it also runs when some other exception escapes. A
            // failed assertion then replaces that exception.
            assertTrue("NIT-NAV pair cannot be detected", flag);
            // The list is cleared so the next pair starts from an empty list rather than four
            // codes.
            fakeFlightsChrsList.clear();
        }

        // NIT NIT
        fakeFlightsChrsList.add("NIT");
        fakeFlightsChrsList.add("NIT");
        // set Assertion
        flag = false;
        try {
            FictitiousRecoHelper.raiseFlightCharacteristicError(fakeFlightsChrsList);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        finally{
            assertTrue("NIT-NIT pair cannot be detected", flag);
            fakeFlightsChrsList.clear();
        }

        // NAV NAV
        fakeFlightsChrsList.add("NAV");
        fakeFlightsChrsList.add("NAV");
        // set Assertion
        flag = false;
        try {
            FictitiousRecoHelper.raiseFlightCharacteristicError(fakeFlightsChrsList);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        finally{
            assertTrue("NAV-NAV pair cannot be detected", flag);
            fakeFlightsChrsList.clear();
        }

        // NAV NIT
        fakeFlightsChrsList.add("NAV");
        fakeFlightsChrsList.add("NIT");
        // set Assertion
        flag = false;
        try {
            FictitiousRecoHelper.raiseFlightCharacteristicError(fakeFlightsChrsList);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        finally{
            assertTrue("NAV-NIT pair cannot be detected", flag);
            fakeFlightsChrsList.clear();
        }

        // NFA NFA
        fakeFlightsChrsList.add("NFA");
        fakeFlightsChrsList.add("NFA");
        // set Assertion
        flag = false;
        try {
            FictitiousRecoHelper.raiseFlightCharacteristicError(fakeFlightsChrsList);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        finally{
            assertTrue("NFA-NFA pair cannot be detected", flag);
            fakeFlightsChrsList.clear();
        }

        // NJO NJO
        fakeFlightsChrsList.add("NJO");
        fakeFlightsChrsList.add("NJO");
        // set Assertion
        flag = false;
        try {
            FictitiousRecoHelper.raiseFlightCharacteristicError(fakeFlightsChrsList);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        finally{
            assertTrue("NJO-NJO pair cannot be detected", flag);
            fakeFlightsChrsList.clear();
        }

        // CDC CDC
        fakeFlightsChrsList.add("CDC");
        fakeFlightsChrsList.add("CDC");
        // set Assertion
        flag = false;
        try {
            FictitiousRecoHelper.raiseFlightCharacteristicError(fakeFlightsChrsList);
        } catch (FareFunctionalException e) {
            flag = true;
        }
        finally{
            assertTrue("CDC-CDC pair cannot be detected", flag);
            fakeFlightsChrsList.clear();
        }

        fakeFlightsChrsList = null;
    }

    /**
     * Builds the three upsell responses used by testHandleFictitiousRecommendations. Each one is
     * read from its own XML data file.
     */
    private void setUpMockResponsesForFictitiousRecos() throws IOException, TransformationException, FunctionalException {
        // The file must hold a PoweredUpsell_SearchReply map, which is pulled out in the next
        // line.
        DataMap dataMapFromFile1 = readDataMapFromXmlPackageFile("FlexCDC_DM.xml");
        DataMap flexPricerResponseDM1 = dataMapFromFile1.getDataMap("PoweredUpsell_SearchReply");
        MockFunctionalResponse flexPricerResponse1 = new MockFunctionalResponse(flexPricerResponseDM1);
        // The status map comes from createReplyStatusDMforUpsell, so it uses the same upsell reply
        // tag as the constructor.
        m_poweredFlexPricerUpsellResponseForCDC =
                        new MockFareDrivenResponse(createReplyStatusDMforUpsell(), "PoweredUpsell_SearchReply");
        // The file's reply data is bound as the functional response that FictitiousRecoHelper
        // reads.
        m_poweredFlexPricerUpsellResponseForCDC.setResponse(flexPricerResponse1);

        // Same steps as above, for the NJO data file.
        DataMap dataMapFromFile2 = readDataMapFromXmlPackageFile("FlexNJO_DM.xml");
        DataMap flexPricerResponseDM2 = dataMapFromFile2.getDataMap("PoweredUpsell_SearchReply");
        MockFunctionalResponse flexPricerResponse2 = new MockFunctionalResponse(flexPricerResponseDM2);
        m_poweredFlexPricerUpsellResponseForNJO =
                        new MockFareDrivenResponse(createReplyStatusDMforUpsell(), "PoweredUpsell_SearchReply");
        m_poweredFlexPricerUpsellResponseForNJO.setResponse(flexPricerResponse2);

        // Same steps as above, for the NFA data file.
        DataMap dataMapFromFile3 = readDataMapFromXmlPackageFile("FlexNFA_DM.xml");
        DataMap flexPricerResponseDM3 = dataMapFromFile3.getDataMap("PoweredUpsell_SearchReply");
        MockFunctionalResponse flexPricerResponse3 = new MockFunctionalResponse(flexPricerResponseDM3);
        m_poweredFlexPricerUpsellResponseForNFA =
                        new MockFareDrivenResponse(createReplyStatusDMforUpsell(), "PoweredUpsell_SearchReply");
        m_poweredFlexPricerUpsellResponseForNFA.setResponse(flexPricerResponse3);
    }

    /**
     * @desc Sets up the mock FlexPricerContext with its site context and flow signature.
     */
    private void setUpMockFlexPricerContext() {
        // prepare siteContext to be injected
        MockSiteContext mockSiteContext = new MockSiteContext("5AHB5AHB", "GB");
        // inject the proper site settings
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        // set up the SL_UNAVAILABILITY_REASON StorePro
        DataList reasons = new DataList();
        // SL_UNAVAILABILITY_REASON gets an empty list here. The tests that build their own context
        // put a two-row table under that name instead.
        mockSiteContext.putStoreProc("SL_UNAVAILABILITY_REASON", reasons);
        // The site parameter SITE_FAR_DOM_PRIC_PAX_ONY is turned on in this site context only.
        mockSiteContext.putParameter("SITE_FAR_DOM_PRIC_PAX_ONY", Boolean.TRUE);

        // mock flexpricer context
        m_flexPricerContext = new MockFlexPricerContext("5AHB5AHB", "GB");
        // The site context set up above replaces the context's own, so the parameters above are
        // the ones the context exposes.
        m_flexPricerContext.setSiteContext(mockSiteContext);
        // The flow is marked as availability, FlexPricer and booking for rebooking, with null as
        // the last argument.
        m_flexPricerContext.setFlowSignature(new FlowSignature(FlowSignature.TRANSACTION_AVAILABILITY,
                        FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING,
                        null));
    }

    // create a data map for the reply status
    private DataMap createReplyStatusDMforUpsell() {
        // The same layout as createReplyStatusDM, with the upsell reply tag written in.
        DataMap temp = new DataMap();
        DataMap dm = new DataMap(new LinkedHashMap());
        dm.put("advisorTypeInfo", "FQX");
        DataMap dm2 = new DataMap(new LinkedHashMap());
        dm2.put("status", dm);
        DataMap dm3 = new DataMap(new LinkedHashMap());
        dm3.put("replyStatus", dm2);
        // The tag must match the name "PoweredUpsell_SearchReply" given to each
        // MockFareDrivenResponse.
        temp.put("PoweredUpsell_SearchReply", dm3);
        return temp;
    }
}
