/*
 * Exercises SpanishDiscountsAvailRequestUpdater on small hand-built requests whose single pricing
 * option carries one or two DISCOUNT_TYPE entries. Each test prepares a MockSiteContext with the
 * Spanish resident programme settings and builds an updater from the request, that site context
 * and an error list. It then either calls retrieveSpanishResidentDiscountCodeOriginAndDest and
 * checks the proposed codes, or calls updateRequestWithSpanishPTCDiscounts and checks the PTC
 * codes written into the request or the updater's error state through m_error or checkForError.
 * The two builders fix the travellers, the MAD to IBZ segment and the trip type, so tests differ
 * mainly in the discount strings and site parameters.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.discount.TestFareDiscountTools;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test Class for SpanishDiscountsAvailRequestUpdater
 * 
 */
public class TestSpanishDiscountsAvailRequestUpdater extends ExtendedTestCase {

    /** 
     * Test Method for Spanish resident discount calculation
     */
    @Test
    public void testCalculateSpanishResidentDiscountCode() {
        // Only getSiteContext is stubbed on this mock, so getErrorList falls back to Mockito's
        // default for an unstubbed method and the updater receives null as its error list.
        final FlexPricerContext flexPricerContext = Mockito.mock(FlexPricerContext.class);
        // Every test uses these same site context arguments, so any difference in outcome comes
        // from the request content or from extra site parameters.
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");

        // The programme settings are placed on the site context before the updater is built, the
        // same order every test follows.
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        // The stub lets the constructor take its site context from the mocked FlexPricerContext
        // rather than from the local variable.
        Mockito.when(flexPricerContext.getSiteContext()).thenReturn(mockSiteContext);

        // One resident discount (BP) and one large family discount (F1) make the valid combination
        // that the error tests vary.
        final DataMap request = createTestRequestWith2Discounts("SPANISH_RESIDENT_BP", "LARGE_FAMILY_F1");

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                flexPricerContext.getSiteContext(), flexPricerContext.getErrorList());
        // The returned raw List holds String arrays; the helper expects exactly one entry whose
        // first element is the resident code, here "BP" taken from SPANISH_RESIDENT_BP.
        final List proposedDiscounts = spanishDiscounts.retrieveSpanishResidentDiscountCodeOriginAndDest();
        checkListOfProposedResidentDiscounts(proposedDiscounts);
    }

    /**
     *	Test Method for SpanishDiscountsAvailRequestUpdater 
     */
    @Test
    public void testSpanishDiscountsAvailRequestUpdater() {
        final DataMap request = createTestRequestWith2Discounts("SPANISH_RESIDENT_BP", "LARGE_FAMILY_F1");
        final FlexPricerContext flexPricerContext = Mockito.mock(FlexPricerContext.class);
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");

        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        Mockito.when(flexPricerContext.getSiteContext()).thenReturn(mockSiteContext);

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                flexPricerContext.getSiteContext(), flexPricerContext.getErrorList());
        // The update changes the request in place, so the assertions that follow read the same
        // DataMap that was passed to the constructor.
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();
        // checkRequest reads LIST_TRAVELLER_INFO, a key that the request builder does not set.
        checkRequest(request, "BP", "F1");
    }

    /**
     * Test Method: Two DISCOUNT_TYPE for the same adult (SPANISH_RESIDENT_BP and SPANISH_RESIDENT_RC)
     */
    @Test
    public void testErrorDiscountNotEligible() {
        // Two resident discounts together must set the updater's error flag.
        final DataMap request = createTestRequestWith2Discounts("SPANISH_RESIDENT_BP", "SPANISH_RESIDENT_RC");
        // Unlike the earlier tests, this one and the tests that follow stub getErrorList with a
        // mock, so the updater has a non-null error list to report into.
        final FlexPricerContext flexPricerContext = Mockito.mock(FlexPricerContext.class);
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");
        final ErrorList errorList = Mockito.mock(ErrorList.class);

        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        Mockito.when(flexPricerContext.getSiteContext()).thenReturn(mockSiteContext);
        Mockito.when(flexPricerContext.getErrorList()).thenReturn(errorList);

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                flexPricerContext.getSiteContext(), flexPricerContext.getErrorList());
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();
        // m_error is read directly, which the test can do because it sits in the updater's
        // package.
        assertTrue(spanishDiscounts.m_error);

    }

    /**
     * Test Method: DISCOUNT_TYPE (SPANISH_RESIDENT_XX) invalid
     */
    @Test
    public void testErrorDiscountNotValid() {
        // XX is not one of the resident suffixes used by the passing tests (BP, RC, IB), and it is
        // paired with a second resident discount.
        final DataMap request = createTestRequestWith2Discounts("SPANISH_RESIDENT_XX", "SPANISH_RESIDENT_RC");
        final FlexPricerContext flexPricerContext = Mockito.mock(FlexPricerContext.class);
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");
        final ErrorList errorList = Mockito.mock(ErrorList.class);

        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        Mockito.when(flexPricerContext.getSiteContext()).thenReturn(mockSiteContext);
        Mockito.when(flexPricerContext.getErrorList()).thenReturn(errorList);

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                flexPricerContext.getSiteContext(), flexPricerContext.getErrorList());
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();
        assertTrue(spanishDiscounts.m_error);

    }

    /**
     * Two DISCOUNT_TYPE for the same adult with the same discount type
     * For instance: LARGE_FAMILY_F1 and LARGE_FAMILY_F2
     */
    @Test
    public void testNumberDiscountSameType() {
        // Both discounts belong to the large family kind, so the same traveller holds two
        // discounts of one kind, which must also be flagged.
        final DataMap request = createTestRequestWith2Discounts("LARGE_FAMILY_F1", "LARGE_FAMILY_F2");
        final FlexPricerContext flexPricerContext = Mockito.mock(FlexPricerContext.class);
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");
        final ErrorList errorList = Mockito.mock(ErrorList.class);

        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        Mockito.when(flexPricerContext.getSiteContext()).thenReturn(mockSiteContext);
        Mockito.when(flexPricerContext.getErrorList()).thenReturn(errorList);

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                flexPricerContext.getSiteContext(), flexPricerContext.getErrorList());
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();
        assertTrue(spanishDiscounts.m_error);

    }

    /**
     *Non existing DISCOUNT_TYPE 
     */
    @Test
    public void testNonExistingDiscount() {
        // F3 and F4 do not appear among the passing cases, which only use F1.
        final DataMap request = createTestRequestWith2Discounts("LARGE_FAMILY_F3", "LARGE_FAMILY_F4");
        final FlexPricerContext flexPricerContext = Mockito.mock(FlexPricerContext.class);
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");
        final ErrorList errorList = Mockito.mock(ErrorList.class);

        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        Mockito.when(flexPricerContext.getSiteContext()).thenReturn(mockSiteContext);
        Mockito.when(flexPricerContext.getErrorList()).thenReturn(errorList);

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                flexPricerContext.getSiteContext(), flexPricerContext.getErrorList());
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();
        assertTrue(spanishDiscounts.m_error);
    }

    /**
     * Region discount is activated
     */
    @Test
    public void testRegionDiscount() {
        // IB is paired with a resident code whose suffix is three letters long, and the error flag
        // is still expected even with the region parameter on.
        final DataMap request = createTestRequestWith2Discounts("SPANISH_RESIDENT_IB", "SPANISH_RESIDENT_XXX");
        final FlexPricerContext flexPricerContext = Mockito.mock(FlexPricerContext.class);
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");
        final ErrorList errorList = Mockito.mock(ErrorList.class);

        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        // The region switch is added only after the shared programme settings, so it is the one
        // parameter that sets this test apart.
        mockSiteContext.putParameter("SITE_SPAIN_DISC_BY_REGION", "true");
        Mockito.when(flexPricerContext.getSiteContext()).thenReturn(mockSiteContext);
        Mockito.when(flexPricerContext.getErrorList()).thenReturn(errorList);

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                flexPricerContext.getSiteContext(), flexPricerContext.getErrorList());
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();

        // The error is expected with region discounts activated as well, so turning on
        // SITE_SPAIN_DISC_BY_REGION does not let this pair through.
        assertTrue(spanishDiscounts.m_error);
    }

    /**
     * An invalid discount in one request leaves the updater of a later valid request without error
     */
    @Test
    public void testErrorOfAnEarlierRequestIsNotReported() {
        // Both updaters below share this site context and error list, so only state held by each
        // updater instance can keep the second result clean.
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");
        final ErrorList errorList = Mockito.mock(ErrorList.class);
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        // The first updater is built only to run an invalid request (F3, F4) and is then
        // discarded; its outcome is not checked.
        new SpanishDiscountsAvailRequestUpdater(createTestRequestWith2Discounts("LARGE_FAMILY_F3", "LARGE_FAMILY_F4"),
                mockSiteContext, errorList).updateRequestWithSpanishPTCDiscounts();

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(
                createTestRequestWith2Discounts("SPANISH_RESIDENT_BP", "LARGE_FAMILY_F1"), mockSiteContext, errorList);
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();
        // checkForError is the accessor alternative to reading m_error, and it must be false for
        // the valid BP plus F1 request despite the earlier failure.
        assertFalse(spanishDiscounts.checkForError());
    }

    /**
     * A resident discount on a multi-destination trip, whose locations are not read, is not eligible
     */
    @Test
    public void testResidentDiscountOnMultiDestinationTrip() {
        // Starts from the same valid BP plus F1 request as the success tests, so the trip type set
        // next is the only cause of the error.
        final DataMap request = createTestRequestWith2Discounts("SPANISH_RESIDENT_BP", "LARGE_FAMILY_F1");
        // The builder sets TRIP_TYPE to "O"; setting "M" here afterwards makes this request
        // multi-destination.
        request.put("TRIP_TYPE", "M");
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");
        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                mockSiteContext, Mockito.mock(ErrorList.class));
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();
        // The same discount pair that passes on a one-way trip is expected to raise an error here.
        assertTrue(spanishDiscounts.checkForError());
    }

    /**
     * Test Method for Infant
     */
    @Test
    public void testInfant() {
        // The infant request has a single adult flagged HAS_INFANT and only F1 requested, yet the
        // check below still accepts "BP" alongside "F1".
        final DataMap request = createTestRequestWithInf("LARGE_FAMILY_F1");

        final FlexPricerContext flexPricerContext = Mockito.mock(FlexPricerContext.class);
        final MockSiteContext mockSiteContext = new MockSiteContext("-AUV-AUV", "GB");

        TestFareDiscountTools.configureSpanishResidentProgrammeSettings(mockSiteContext);
        Mockito.when(flexPricerContext.getSiteContext()).thenReturn(mockSiteContext);

        final SpanishDiscountsAvailRequestUpdater spanishDiscounts = new SpanishDiscountsAvailRequestUpdater(request,
                flexPricerContext.getSiteContext(), flexPricerContext.getErrorList());
        spanishDiscounts.updateRequestWithSpanishPTCDiscounts();

        // Passing "BP" as an allowed code keeps the assertion valid whether or not a resident PTC
        // is written for this traveller.
        checkRequest(request, "BP", "F1");
    }

    /**
     *Method that will verify if the proper discount have been properly set in the request for each traveller
     * 
     * @param request
     * @param discCode1
     * @param discCode2
     */
    private void checkRequest(final DataMap request, final String discCode1, final String discCode2) {

        // Each traveller info entry holds its PTC list under DISCOUNT_INFO, then PTC_INFO, then
        // LIST_PTC; the walk follows that nesting.
        final DataList listTravellerInfo = request.getDataList("LIST_TRAVELLER_INFO");
        final Iterator listTravellerInfoIterator = listTravellerInfo.iterator();
        while (listTravellerInfoIterator.hasNext()) {
            final DataMap currentTravellerInfo = (DataMap) listTravellerInfoIterator.next();
            final DataMap ptcInfo = currentTravellerInfo.getDataMap("DISCOUNT_INFO").getDataMap("PTC_INFO");
            final DataList listPTC = ptcInfo.getDataList("LIST_PTC");
            final Iterator listPTCIterator = listPTC.iterator();
            // Each PTC must carry one of the two allowed codes; an empty PTC list makes no
            // assertion at all for that traveller.
            while (listPTCIterator.hasNext()) {
                final DataMap currentPTC = (DataMap) listPTCIterator.next();
                assertTrue(currentPTC.get("CODE").equals(discCode1) || currentPTC.get("CODE").equals(discCode2));
            }
        }
    }

    /**
     * Asserts made on the returned List of proposed discounts. 
     * @param proposedDiscounts
     */
    private void checkListOfProposedResidentDiscounts(final List proposedDiscounts) {
        // Non-null is checked first so the size and element checks below cannot fail with a
        // NullPointerException.
        assertNotNull(proposedDiscounts);
        assertEquals(proposedDiscounts.size(), 1);

        // Element 0 of the first String array is taken as the discount code.
        final String discountCode = ((String[]) proposedDiscounts.get(0))[0];
        assertEquals(discountCode, "BP");
    }

    /**
     * Datamap for test ---> two travellers and a pricing option containing
     * discount types disc1 and disc2
     * @param disc1
     * @param disc2
     */
    private DataMap createTestRequestWith2Discounts(final String disc1, final String disc2) {
        // TRAVELLER
        final DataMap listTraveller1 = new DataMap();
        // The first traveller is an adult (ADT) with id "1".
        final DataMap travellerType1 = new DataMap();
        travellerType1.add("CODE", "ADT");
        listTraveller1.add("TRAVELLER_TYPE", travellerType1);
        listTraveller1.add("TRAVELLER_ID", "1");

        final DataMap listTraveller2 = new DataMap();
        final DataMap travellerType2 = new DataMap();
        travellerType1.add("CODE", "ADT");
        listTraveller1.add("TRAVELLER_TYPE", travellerType2);

        // DESTINATION
        final DataList destinationList = new DataList();
        // A single segment from MAD to IBZ is the only route data; the multi-destination test
        // reuses it unchanged.
        final DataMap destinationDM = new DataMap();
        destinationDM.put("B_LOCATION", "MAD");
        destinationDM.put("E_LOCATION", "IBZ");
        destinationList.add(destinationDM);

        // PRICING_OPTIONS 
        final DataList listPricingOptions = new DataList();

        // Traveler contains two different discounts
        final DataList listDiscounts = new DataList();
        // Both discount maps go into one LIST_DISCOUNTS inside a single pricing option, so the
        // updater sees them as discounts requested together.
        final DataMap listDiscountDM = new DataMap();
        final DataMap discountType1 = new DataMap();
        discountType1.put("DISCOUNT_TYPE", disc1);

        final DataMap discountType2 = new DataMap();
        discountType2.put("DISCOUNT_TYPE", disc2);

        listDiscounts.add(discountType1);
        listDiscounts.add(discountType2);

        listDiscountDM.put("LIST_DISCOUNTS", listDiscounts);
        listPricingOptions.add(listDiscountDM);

        // REQUEST
        final DataMap request = new DataMap();
        // "O" is the trip type for which the valid pair succeeds; other tests replace it to change
        // eligibility.
        request.put("TRIP_TYPE", "O");
        // Both travellers are added under the same LIST_TRAVELLER key with add, whereas the
        // list-valued entries below are stored whole with put.
        request.add("LIST_TRAVELLER", listTraveller1);
        request.add("LIST_TRAVELLER", listTraveller2);
        request.put("LIST_DESTINATION", destinationList);
        request.put("LIST_PRICING_OPTIONS", listPricingOptions);

        return request;
    }

    /**
     * Datamap for test (Infant)
     * @param disc1
     */
    private DataMap createTestRequestWithInf(final String disc1) {
        //TRAVELLER
        final DataMap listTraveller1 = new DataMap();
        final DataMap travellerType1 = new DataMap();
        travellerType1.add("CODE", "ADT");
        listTraveller1.add("TRAVELLER_TYPE", travellerType1);
        // HAS_INFANT is stored as the string "true" rather than a Boolean.
        listTraveller1.put("HAS_INFANT", "true");
        listTraveller1.add("TRAVELLER_ID", "1");

        //DESTINATION
        final DataList destinationList = new DataList();
        final DataMap destinationDM = new DataMap();
        destinationDM.put("B_LOCATION", "MAD");
        destinationDM.put("E_LOCATION", "IBZ");
        destinationList.add(destinationDM);

        //PRICING_OPTIONS 
        final DataList listPricingOptions = new DataList();
        final DataList listDiscounts = new DataList();
        final DataMap listDiscountDM = new DataMap();
        final DataMap discountType1 = new DataMap();
        discountType1.put("DISCOUNT_TYPE", disc1);
        listDiscounts.add(discountType1);
        listDiscountDM.put("LIST_DISCOUNTS", listDiscounts);
        listPricingOptions.add(listDiscountDM);

        // Request
        final DataMap request = new DataMap();
        // This request uses trip type "R" instead of the "O" used by the two-discount builder.
        request.put("TRIP_TYPE", "R");
        // Only one traveller is added here, so the infant request holds a single LIST_TRAVELLER
        // entry.
        request.add("LIST_TRAVELLER", listTraveller1);
        request.put("LIST_DESTINATION", destinationList);
        request.put("LIST_PRICING_OPTIONS", listPricingOptions);

        return request;
    }

}
