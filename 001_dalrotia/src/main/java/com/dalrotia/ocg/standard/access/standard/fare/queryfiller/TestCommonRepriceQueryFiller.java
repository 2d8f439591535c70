/*
 * Unit tests that drive CommonRepriceQueryFillerImpl through three of its calls and read back the
 * DataMap and DataList trees it fills. processOverrideInformation gets Mockito mocks whose stubbed
 * flags should each select one attribute code, read back from the attributeDetails list.
 * processTicketInfo is checked for the override entry it places under ticketInfo.
 * processPricingOptionsGroup gets a request from initPtcSetup that holds real traveller, bound and
 * segment objects. Several tests edit those bounds and call it again on the same query, so they
 * expect each call to rebuild the discount entries from the current state.
 */
package com.dalrotia.ocg.standard.access.standard.fare.queryfiller;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.standard.access.common.helpers.fare.AmadeusFareRestrictionMapper;
import com.dalrotia.ocg.standard.access.interfaces.fare.CommonPriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithBookingClassRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceWithLowestFareRequestInterface;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.OverrideInformation;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.CommonRepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceQuery;
import com.dalrotia.ocg.standard.access.powered.fare.reprice.query.RepriceWithBookingClassQuery;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithBookingClassRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithLowestFareRequest;
import com.dalrotia.ocg.standard.business.farecommon.entity.Bound;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerSegmentPTCDiscount;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Each test creates its own filler and request, so tests share no state. The private helper
 * initPtcSetup returns a new mocked request on every call.
 */
public class TestCommonRepriceQueryFiller {

    /**
     * With only the unifare flag true and the corporate type at 0, RU is expected as the first
     * attributeDetails entry. The published and passenger-type flags are stubbed false so the test
     * isolates the unifare flag.
     */
    @Test
    public void testProcessOverrideInformationUnifare() {
        // The interface is mocked, so any method the filler calls that is not stubbed below
        // answers with Mockito's default: false for boolean flags, 0 for numbers and null for
        // strings.
        CommonPriceItineraryRequestInterface request = mock(CommonPriceItineraryRequestInterface.class);
        // A new filler per test, built with its no-argument constructor and given no other set-up
        // before the call.
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isUnifare()).thenReturn(Boolean.TRUE);
        when(request.isPublishedFares()).thenReturn(Boolean.FALSE);
        // The tests use corporate type 0 where no corporate or negotiated entry is wanted, 1 in
        // the negotiated case and 2 in the corporate case.
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(0));
        when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.FALSE);

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("RU", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));
    }

    /**
     * Same set-up as the unifare test with the two flags swapped, so the first entry is expected
     * to be RP instead of RU.
     */
    @Test
    public void testProcessOverrideInformationPublished() {
        // Mocked through the common interface, like the unifare test, so both cases go through the
        // same call with only flag values differing.
        CommonPriceItineraryRequestInterface request = mock(CommonPriceItineraryRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isUnifare()).thenReturn(Boolean.FALSE);
        when(request.isPublishedFares()).thenReturn(Boolean.TRUE);
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(0));
        when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.FALSE);

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("RP", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));
    }

    /**
     * Negotiated fares with corporate type 1 are expected to produce two entries: RU first, then
     * RC carrying the code from getCorporateNumber(0) as its description. isUnifare is never
     * stubbed here, so it answers false, and the RU entry is expected from the negotiated path
     * alone.
     */
    @Test
    public void testProcessOverrideInformationNegotiate() {
        CommonPriceItineraryRequestInterface request = mock(CommonPriceItineraryRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isNegotiatedFares()).thenReturn(Boolean.TRUE);
        when(request.isPublishedFares()).thenReturn(Boolean.FALSE);
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(0));
        when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.FALSE);
        // Only index 0 of getCorporateNumber is stubbed; the mock answers null for any other
        // index.
        when(request.getCorporateNumber(0)).thenReturn("NEGOCODE");

        // This stub replaces the 0 set a few lines above, because Mockito answers with the most
        // recent matching stubbing, so the filler reads type 1.
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(1));

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("RU", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));

        // The negotiated code sits at index 1, behind the RU entry, so the test fixes the order RU
        // then RC as well as the contents.
        assertEquals("RC", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(1).getString("attributeType"));

        assertEquals("NEGOCODE", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(1).getString("attributeDescription"));
    }

    /**
     * Corporate type 2 with a corporate number is expected to put RW at index 0, with the number
     * as its description. Unlike the negotiated case, no RU entry is expected in front of it.
     */
    @Test
    public void testProcessOverrideInformationCorporate() {
        CommonPriceItineraryRequestInterface request = mock(CommonPriceItineraryRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isUnifare()).thenReturn(Boolean.FALSE);
        when(request.isPublishedFares()).thenReturn(Boolean.FALSE);
        // The stubbed code is compared back verbatim in the description assertion below.
        when(request.getCorporateNumber(0)).thenReturn("CORPOCODE");
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(2));
        when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.FALSE);

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("RW", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));

        // The corporate code lands in attributeDescription of the same entry as the RW type, not
        // in a separate entry.
        assertEquals("CORPOCODE", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeDescription"));
    }

    /**
     * When priceOnlyPassengerTypeCode is true, index 0 is expected to be a PRM entry described as
     * PTC. The fare restriction tests at the end also expect PRM, but take the description from
     * the restriction mapper instead.
     */
    @Test
    public void testProcessOverrideInformationPTC() {
        CommonPriceItineraryRequestInterface request = mock(CommonPriceItineraryRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isUnifare()).thenReturn(Boolean.FALSE);
        when(request.isPublishedFares()).thenReturn(Boolean.FALSE);
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(0));
        // This is the only flag set to true here, so the PRM entry can only come from this option.
        when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.TRUE);

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("PRM", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));

        assertEquals("PTC", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeDescription"));
    }

    /**
     * With every flag false and corporate type 0, the filler is still expected to write an entry:
     * NOP at index 0. A change that left attributeDetails empty here would break the
     * getDataMapAt(0) read in the assertion.
     */
    @Test
    public void testProcessOverrideInformationNoOption() {
        CommonPriceItineraryRequestInterface request = mock(CommonPriceItineraryRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isUnifare()).thenReturn(Boolean.FALSE);
        when(request.isPublishedFares()).thenReturn(Boolean.FALSE);
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(0));
        when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.FALSE);

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("NOP", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));
    }

    /**
     * Uses the booking-class request interface, which adds isRVDoption. With it true and every
     * pricing flag false, RVD is expected at index 0.
     */
    @Test
    public void testProcessOverrideInformationRVDOption() {
        // The booking-class interface is mocked rather than the common one, so the RVD and
        // no-split getters exist on the request.
        RepriceWithBookingClassRequestInterface request = mock(RepriceWithBookingClassRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isUnifare()).thenReturn(Boolean.FALSE);
        when(request.isPublishedFares()).thenReturn(Boolean.FALSE);
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(0));
        when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.FALSE);
        when(request.isRVDoption()).thenReturn(Boolean.TRUE);

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("RVD", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));
    }

    /**
     * isRVDoption is pinned to false so that the no-split flag alone decides the first entry,
     * expected to be NS.
     */
    @Test
    public void testProcessOverrideInformationNoSplitOption() {
        RepriceWithBookingClassRequestInterface request = mock(RepriceWithBookingClassRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isUnifare()).thenReturn(Boolean.FALSE);
        when(request.isPublishedFares()).thenReturn(Boolean.FALSE);
        when(request.getTypeOfCorporateFare()).thenReturn(Integer.valueOf(0));
        when(request.priceOnlyPassengerTypeCode()).thenReturn(Boolean.FALSE);
        // If this stayed true, the RVD test shows RVD would be expected at index 0 instead, so the
        // pin keeps the two cases apart.
        when(request.isRVDoption()).thenReturn(Boolean.FALSE);
        when(request.isNoSplitRequested()).thenReturn(Boolean.TRUE);

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("NS", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));
    }

    /**
     * Only the published-miles flag and the award carrier are stubbed; every other method on this
     * lowest-fare interface mock answers false, 0 or null. The first entry is expected to have
     * type M with the carrier string as its description, passed through unchanged.
     */
    @Test
    public void testProcessOverrideInformationAwardOption() {
        RepriceWithLowestFareRequestInterface request = mock(RepriceWithLowestFareRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isPricingWithPublishedMiles()).thenReturn(Boolean.TRUE);
        // The carrier value is only compared back verbatim in the description assertion below.
        when(request.getAwardPublishingCarrier()).thenReturn("OZ");

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("M", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));

        assertEquals("OZ", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeDescription"));
    }

    /**
     * Only isMileageAccrual is stubbed, and MAC is expected at index 0. So with every other flag
     * reading false, no NOP or other entry is expected ahead of it.
     */
    @Test
    public void testMileageAccrual() {
        RepriceWithBookingClassRequestInterface request = mock(RepriceWithBookingClassRequestInterface.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.isMileageAccrual()).thenReturn(Boolean.TRUE);

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("MAC", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));
    }

    /**
     * Tests processTicketInfo rather than processOverrideInformation. With one document whose
     * RTF-with-tattoo flag is true, the first ticketInfo entry under the
     * PoweredTicketChanger_RePricePNRWithBookingClass root is expected to carry
     * overridePaxInformation whose attributeDetails has type RTF.
     */
    @Test
    public void testOverridePaxInformationRTF() {
        // The concrete request class is mocked, so none of its real methods run; only the document
        // count and the index-0 getters below answer with set values.
        RepriceWithBookingClassRequest request = mock(RepriceWithBookingClassRequest.class);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // set behaviors
        when(request.getNumberOfDocuments()).thenReturn(1);
        when(request.getTicketType()).thenReturn("ET");
        when(request.getTicketNumberAt(0)).thenReturn("526-8550010474");
        when(request.getPaxIndicatorAt(0)).thenReturn("ADT");
        when(request.getTicketTravellerReferenceAt(0)).thenReturn("0");
        // The flag is stubbed for index 0, matching the single document declared above.
        when(request.getRTFOptionWithPassengerTattoo(0)).thenReturn(Boolean.TRUE);

        // call the method
        RepriceQuery repQuery = queryFiller.processTicketInfo(request, RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery());

        // test that it's filled as expected
        DataList ticketInfoDL = repQuery.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataList("ticketInfo");

        // Here attributeDetails is read with getDataMap, while processOverrideInformation's output
        // is read with getDataList. The two calls build the same key in different shapes.
        assertEquals("RTF", ticketInfoDL.getDataMapAt(0)
                .getDataMap("overridePaxInformation")
                .getDataMap("attributeDetails")
                .getString("attributeType"));
    }

    /**
     * One adult and one bound of two segments with tattoos 1 and 2. With requestPreviouslyUsedPTC
     * set, discountCode is expected to be ADT, the traveller's own type, not JUL, the default
     * adult PTC. References are PA for the passenger, then one S per segment tattoo. The second
     * half cuts the bound to one segment and reruns on the same query.
     */
    @Test
    public void testProcessDiscountInformationRequestPreviousPTC_OW() {
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();
        // initPtcSetup(1, 1) gives one traveller with id and tattoo reference 1 and one bound
        // whose segments have tattoos 0*1+1 = 1 and 0*1+2 = 2.
        RepriceWithBookingClassRequest request = this.initPtcSetup(1, 1);

        // Apply former discounts
        request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).setRequestPreviouslyUsedPTC(true);

        // The setter above changed the TravellerSegmentPTCDiscount inside the list that the mocked
        // FareOptions returns. thenReturn hands back that same list each time, so the filler sees
        // the change.
        CommonRepriceQuery query = queryFiller.processPricingOptionsGroup(request,
                RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery());

        // The group is read under the same root key as the ticket-info test, so both calls write
        // into the RepriceWithBookingClassQuery tree under that root.
        DataMap reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        DataMap penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        // The infoQualifier literal is expected in every discount case in this file, whether
        // discountCode comes from the traveller type, the default adult PTC or an explicit
        // discount.
        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("ADT", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 3 = one PA entry for the passenger plus one S entry for each of the two segments in the
        // single bound.
        assertEquals(3, referenceQualifier.getDataList("refDetails").size());

        // The order is fixed: PA first, then the S entries in the order the segments were added to
        // the bound.
        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

        // Remove last segment
        Bound bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(0);
        // Both segment collections of the bound are emptied and refilled with one index and one
        // Segment. This is the same pairing initPtcSetup uses per segment, but only the first
        // segment is kept.
        bound1.getSegmentList().clear();
        bound1.getListSegment().clear();
        bound1.addSegment(0);
        // The replacement has id 0 and tattoo 1, so it stands for the first original segment;
        // tattoo 2 is no longer present.
        Segment newsegment = new Segment();
        newsegment.setId(0);
        newsegment.setTattooNumber("1");
        bound1.addSegment(newsegment);

        // The query returned by the first call is passed back in. The size check below expects 2,
        // not 3 + 2, so discountInformation is expected to be rebuilt from the current bounds, not
        // appended to.
        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("ADT", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 2 = PA 1 plus the single remaining segment; tattoo 2 no longer appears in the
        // references.
        assertEquals(2, referenceQualifier.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));

    }

    /**
     * Two adults, each with two bounds of two segments, and both flagged requestPreviouslyUsedPTC.
     * discountInformation is expected to hold one entry per traveller, at indexes 0 and 1 in list
     * order. Each entry refers to its own passenger (1, then 2) and to all four segment tattoos.
     */
    @Test
    public void testProcessDiscountInformationRequestPreviousPTC_RT_MultiPax() {
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();
        // initPtcSetup(2, 2): bound 0 gets tattoos 0*2+1 = 1 and 0*2+2 = 2, and bound 1 gets 1*2+1
        // = 3 and 1*2+2 = 4. The two travellers are numbered 1 and 2.
        RepriceWithBookingClassRequest request = this.initPtcSetup(2, 2);

        // Apply former discounts
        request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).setRequestPreviouslyUsedPTC(true);
        // Without this second flag, only the first traveller would be set up for the previously
        // used PTC while index 1 is still asserted below.
        request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(1).setRequestPreviouslyUsedPTC(true);

        CommonRepriceQuery query = queryFiller.processPricingOptionsGroup(request,
                RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery());

        DataMap reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        DataMap penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("ADT", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 5 = PA plus four S entries covering both bounds in bound order: 1 and 2 from bound 0,
        // then 3 and 4 from bound 1.
        assertEquals(5, referenceQualifier.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(3).get("refQualifier"));
        assertEquals("3", referenceQualifier.getDataList("refDetails").getDataMapAt(3).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(4).get("refQualifier"));
        assertEquals("4", referenceQualifier.getDataList("refDetails").getDataMapAt(4).get("refNumber"));

        // Index 1 is the second traveller. Its discountCode is still ADT because initPtcSetup
        // gives every traveller type ADT.
        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("ADT", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("referenceQualifier");

        assertEquals(5, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        // The PA number 2 comes from the i + 1 numbering in initPtcSetup with i = 1, which sets
        // both the traveller id and its tattoo reference.
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(3).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(3).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(4).get("refQualifier"));
        assertEquals("4", referenceQualifier2.getDataList("refDetails").getDataMapAt(4).get("refNumber"));

        // Remove last segment
        Bound bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(0);
        // Bound 0 of the first traveller keeps only its first segment, tattoo 1.
        bound1.getSegmentList().clear();
        bound1.getListSegment().clear();
        bound1.addSegment(0);
        Segment newsegment = new Segment();
        newsegment.setId(0);
        newsegment.setTattooNumber("1");
        bound1.addSegment(newsegment);

        Bound bound2 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(1);
        // Bound 1 of the first traveller keeps only one segment, with tattoo 3, the first segment
        // of that bound in the fixture.
        bound2.getSegmentList().clear();
        bound2.getListSegment().clear();
        bound2.addSegment(0);
        Segment newsegment2 = new Segment();
        // The id 2 differs from the per-bound ids 0 and 1 the fixture uses; the assertions only
        // check reference numbers, which follow the tattoo numbers.
        newsegment2.setId(2);
        newsegment2.setTattooNumber("3");
        bound2.addSegment(newsegment2);

        // Only the first traveller has changed so far, so only entry 0 is checked after this call.
        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("ADT", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 3 = PA 1 plus tattoos 1 and 3, one kept segment from each bound.
        assertEquals(3, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

        // Remove last segment for second pax
        bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(1).getBoundList().get(0);
        // The same trimming for the second traveller's two bounds, again keeping tattoos 1 and 3.
        bound1.getSegmentList().clear();
        bound1.addSegment(0);
        bound1.getListSegment().clear();
        Segment newSegment = new Segment();
        newSegment.setId(0);
        newSegment.setTattooNumber("1");
        bound1.addSegment(newSegment);

        bound2 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(1).getBoundList().get(1);
        bound2.getSegmentList().clear();
        bound2.addSegment(0);
        bound2.getListSegment().clear();
        Segment newSegment2 = new Segment();
        newSegment2.setId(2);
        newSegment2.setTattooNumber("3");
        bound2.addSegment(newSegment2);

        // Second rerun on the same query; entry 1 is now expected to reflect the second
        // traveller's trimmed bounds.
        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("ADT", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("referenceQualifier");

        // 3 = PA 2 plus tattoos 1 and 3, so the second entry keeps its own passenger number while
        // sharing the segment tattoos.
        assertEquals(3, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

    }

    /**
     * The first call runs before any discount exists. After an ADT discount is added, discountCode
     * is expected to be JUL, the value initPtcSetup stubs for getDefaultAdultPTC. So ADT is
     * expected to be sent as that default code rather than as ADT.
     */
    @Test
    public void testProcessDiscountInformationRequestRevertADT_OW() {
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();
        RepriceWithBookingClassRequest request = this.initPtcSetup(1, 1);
        // This first result is not asserted; it only supplies the query passed back to the next
        // call.
        CommonRepriceQuery query = queryFiller.processPricingOptionsGroup(request,
                RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery());

        TravellerSegmentPTCDiscount discount1 = request.getPricingCommandSolver()
                .getFareOptions().getTravellerSegmentPTCDiscountList().get(0);
        // The CodeDescriptor text is never asserted; only the code ADT affects the expected
        // output.
        discount1.addDiscount(new Discount(new CodeDescriptor("ADT", "Revert back to adult")));

        query = queryFiller.processPricingOptionsGroup(request, query);

        DataMap reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        DataMap penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        // JUL comes from request.getDefaultAdultPTC() as stubbed in initPtcSetup, not from the
        // discount's own code.
        assertEquals("JUL", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        assertEquals(3, referenceQualifier.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

        // Remove last segment
        Bound bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(0);
        // Trimming the bound to its first segment leaves the discount in place, so the code stays
        // JUL while the references shrink.
        bound1.getSegmentList().clear();
        bound1.addSegment(0);
        bound1.getListSegment().clear();
        Segment newSegment = new Segment();
        newSegment.setId(0);
        newSegment.setTattooNumber("1");
        bound1.addSegment(newSegment);

        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("JUL", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 2 = PA 1 plus the kept segment with tattoo 1.
        assertEquals(2, referenceQualifier.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
    }

    /**
     * Both travellers get the ADT discount before the first call, so unlike the one-way variant
     * the first result is asserted too. It is expected to hold two entries, each with JUL and five
     * references.
     */
    @Test
    public void testProcessDiscountInformationRevertADT_RT_Multipax() {
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();
        RepriceWithBookingClassRequest request = this.initPtcSetup(2, 2);

        TravellerSegmentPTCDiscount discount1 = request.getPricingCommandSolver()
                .getFareOptions().getTravellerSegmentPTCDiscountList().get(0);
        discount1.addDiscount(new Discount(new CodeDescriptor("ADT", "Revert back to adult")));

        TravellerSegmentPTCDiscount discount2 = request.getPricingCommandSolver()
                .getFareOptions().getTravellerSegmentPTCDiscountList().get(1);
        // The second traveller has its own TravellerSegmentPTCDiscount, so the discount must be
        // added to it separately for index 1 to show JUL.
        discount2.addDiscount(new Discount(new CodeDescriptor("ADT", "Revert back to adult")));

        CommonRepriceQuery query = queryFiller.processPricingOptionsGroup(request,
                RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery());

        DataMap reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        DataMap penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("JUL", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 5 = PA 1 plus tattoos 1 to 4 across both bounds.
        assertEquals(5, referenceQualifier.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(3).get("refQualifier"));
        assertEquals("3", referenceQualifier.getDataList("refDetails").getDataMapAt(3).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(4).get("refQualifier"));
        assertEquals("4", referenceQualifier.getDataList("refDetails").getDataMapAt(4).get("refNumber"));

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("JUL", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("referenceQualifier");

        // Same five-reference shape for the second traveller, with PA 2 in place of PA 1.
        assertEquals(5, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(3).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(3).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(4).get("refQualifier"));
        assertEquals("4", referenceQualifier2.getDataList("refDetails").getDataMapAt(4).get("refNumber"));

        // Remove last segment
        Bound bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(0);
        bound1.getSegmentList().clear();
        bound1.addSegment(0);
        bound1.getListSegment().clear();
        Segment newSegment1 = new Segment();
        newSegment1.setId(0);
        newSegment1.setTattooNumber("1");
        bound1.addSegment(newSegment1);

        Bound bound2 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(1);
        bound2.getSegmentList().clear();
        bound2.addSegment(0);
        bound2.getListSegment().clear();
        Segment newSegment2 = new Segment();
        newSegment2.setId(2);
        newSegment2.setTattooNumber("3");
        bound2.addSegment(newSegment2);

        // Rerun after trimming only the first traveller; entry 0 is checked against the kept
        // tattoos 1 and 3.
        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("JUL", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 3 = PA 1 plus one kept segment per bound, tattoos 1 and 3.
        assertEquals(3, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

        // Remove last segment for second pax
        bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(1).getBoundList().get(0);
        // The second traveller's bounds receive the same Segment objects created for the first
        // traveller, so both travellers now hold those instances. Changing newSegment1 or
        // newSegment2 after this would affect both.
        bound1.getSegmentList().clear();
        bound1.addSegment(0);
        bound1.getListSegment().clear();
        bound1.addSegment(newSegment1);

        bound2 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(1).getBoundList().get(1);
        bound2.getSegmentList().clear();
        bound2.addSegment(0);
        bound2.getListSegment().clear();
        bound2.addSegment(newSegment2);

        // Third call on the same query; entry 1 is now expected to reflect the second traveller's
        // trimmed bounds.
        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("JUL", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("referenceQualifier");

        // 3 = PA 2 plus tattoos 1 and 3, matching the first traveller's trimmed segments.
        assertEquals(3, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

    }

    /**
     * A non-ADT discount code, PC20, is expected to be sent unchanged as discountCode. ADT, by
     * contrast, is replaced by the default adult PTC.
     */
    @Test
    public void testProcessDiscountInformationRequestPTC_OW() {
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();
        RepriceWithBookingClassRequest request = this.initPtcSetup(1, 1);
        CommonRepriceQuery query = queryFiller.processPricingOptionsGroup(request,
                RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery());

        TravellerSegmentPTCDiscount discount1 = request.getPricingCommandSolver()
                .getFareOptions().getTravellerSegmentPTCDiscountList().get(0);
        // Added after the first call, so only the second call's result carries the PC20 code.
        discount1.addDiscount(new Discount(new CodeDescriptor("PC20", "Some PTC discount")));

        query = queryFiller.processPricingOptionsGroup(request, query);

        DataMap reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        DataMap penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("PC20", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 3 = PA 1 plus tattoos 1 and 2 from the single bound.
        assertEquals(3, referenceQualifier.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

        // Remove last segment
        Bound bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(0);
        bound1.getSegmentList().clear();
        bound1.addSegment(0);
        bound1.getListSegment().clear();
        Segment newSegment1 = new Segment();
        newSegment1.setId(0);
        newSegment1.setTattooNumber("1");
        bound1.addSegment(newSegment1);

        // Rerun after trimming to tattoo 1; the code stays PC20 and the references drop to PA plus
        // one segment.
        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("PC20", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        assertEquals(2, referenceQualifier.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
    }

    /**
     * The same bound edits as the other round-trip tests, but with PC20 on both travellers, set
     * before the first call so its result is asserted directly.
     */
    @Test
    public void testProcessDiscountInformationRequestPTC_RT_Multipax() {
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();
        RepriceWithBookingClassRequest request = this.initPtcSetup(2, 2);

        TravellerSegmentPTCDiscount discount1 = request.getPricingCommandSolver()
                .getFareOptions().getTravellerSegmentPTCDiscountList().get(0);
        discount1.addDiscount(new Discount(new CodeDescriptor("PC20", "Some discount")));

        TravellerSegmentPTCDiscount discount2 = request.getPricingCommandSolver()
                .getFareOptions().getTravellerSegmentPTCDiscountList().get(1);
        discount2.addDiscount(new Discount(new CodeDescriptor("PC20", "Some discount")));

        CommonRepriceQuery query = queryFiller.processPricingOptionsGroup(request,
                RepriceWithBookingClassQuery.newRepriceWithBookingClassQuery());

        DataMap reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        DataMap penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("PC20", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        // 5 = PA 1 plus tattoos 1 to 4, with the discount code taken unchanged from the added
        // discount.
        assertEquals(5, referenceQualifier.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier.getDataList("refDetails").getDataMapAt(2).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(3).get("refQualifier"));
        assertEquals("3", referenceQualifier.getDataList("refDetails").getDataMapAt(3).get("refNumber"));
        assertEquals("S", referenceQualifier.getDataList("refDetails").getDataMapAt(4).get("refQualifier"));
        assertEquals("4", referenceQualifier.getDataList("refDetails").getDataMapAt(4).get("refNumber"));

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("PC20", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        DataMap referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("referenceQualifier");

        assertEquals(5, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(3).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(3).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(4).get("refQualifier"));
        assertEquals("4", referenceQualifier2.getDataList("refDetails").getDataMapAt(4).get("refNumber"));

        // Remove last segment
        Bound bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(0);
        bound1.getSegmentList().clear();
        bound1.addSegment(0);
        bound1.getListSegment().clear();
        Segment newSegment1 = new Segment();
        newSegment1.setId(0);
        newSegment1.setTattooNumber("1");
        bound1.addSegment(newSegment1);

        Bound bound2 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(0).getBoundList().get(1);
        bound2.getSegmentList().clear();
        bound2.addSegment(0);
        bound2.getListSegment().clear();
        Segment newSegment2 = new Segment();
        newSegment2.setId(2);
        newSegment2.setTattooNumber("3");
        bound2.addSegment(newSegment2);

        // Only the first traveller's bounds have been trimmed at this point, so only entry 0 is
        // checked.
        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("PC20", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(0).getDataMap("referenceQualifier");

        assertEquals(3, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

        // Remove last segment for second pax
        bound1 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(1).getBoundList().get(0);
        // The second traveller's bounds are refilled with the same Segment instances used for the
        // first traveller.
        bound1.getSegmentList().clear();
        bound1.addSegment(0);
        bound1.getListSegment().clear();
        bound1.addSegment(newSegment1);

        bound2 = request.getPricingCommandSolver().getFareOptions()
                .getTravellerSegmentPTCDiscountList().get(1).getBoundList().get(1);
        bound2.getSegmentList().clear();
        bound2.addSegment(0);
        bound2.getListSegment().clear();
        bound2.addSegment(newSegment2);

        // Final rerun; entry 1 is now expected to show the trimmed references for the second
        // traveller.
        query = queryFiller.processPricingOptionsGroup(request, query);

        reissueListPricingOptionsGroup = query.getDataMap("PoweredTicketChanger_RePricePNRWithBookingClass")
                .getDataMap("reissuelPricingOptionsGroup");

        penDisInformation = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("penDisInformation");

        assertEquals("701", penDisInformation.get("infoQualifier"));
        assertEquals("PC20", penDisInformation.getDataList("penDisData").getDataMapAt(0).get("discountCode"));

        referenceQualifier2 = reissueListPricingOptionsGroup.getDataList("discountInformation").
                getDataMapAt(1).getDataMap("referenceQualifier");

        // 3 = PA 2 plus tattoos 1 and 3.
        assertEquals(3, referenceQualifier2.getDataList("refDetails").size());

        assertEquals("PA", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refQualifier"));
        assertEquals("2", referenceQualifier2.getDataList("refDetails").getDataMapAt(0).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refQualifier"));
        assertEquals("1", referenceQualifier2.getDataList("refDetails").getDataMapAt(1).get("refNumber"));
        assertEquals("S", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refQualifier"));
        assertEquals("3", referenceQualifier2.getDataList("refDetails").getDataMapAt(2).get("refNumber"));

    }

    /**
     * RepriceWithLowestFareRequest is mocked as a class but held through the common interface
     * type. With one fare restriction and every other method at its default, index 0 is expected
     * to be PRM, described by the mapper's code for NO_RESTRICTION.
     */
    @Test
    public void testProcessOverrideInformationExtendedParametersUnrestricted() {
        CommonPriceItineraryRequestInterface request = mock(RepriceWithLowestFareRequest.class);
        // The count says how many indexes of getFareRestriction apply; only index 0 is stubbed,
        // matching a count of 1.
        when(request.getNumberOfFareRestrictions()).thenReturn(1);
        when(request.getFareRestriction(0)).thenReturn(RateRestrictionEnum.NO_RESTRICTION);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("PRM", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));

        // The expected description is computed through AmadeusFareRestrictionMapper, not written
        // as a literal, so the test follows whatever code the mapper assigns to the enum.
        assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(RateRestrictionEnum.NO_RESTRICTION),
                overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeDescription"));
    }

    /**
     * Same shape as the unrestricted test with REFUNDABILITY as the single restriction; the
     * expected type stays PRM and only the mapped description changes.
     */
    @Test
    public void testProcessOverrideInformationExtendedParametersLowestRefund() {
        CommonPriceItineraryRequestInterface request = mock(RepriceWithLowestFareRequest.class);
        when(request.getNumberOfFareRestrictions()).thenReturn(1);
        when(request.getFareRestriction(0)).thenReturn(RateRestrictionEnum.REFUNDABILITY);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("PRM", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));

        assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(RateRestrictionEnum.REFUNDABILITY),
                overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeDescription"));
    }

    /**
     * Single-restriction case for NO_ADVANCE_PURCHASE, expected as PRM with that enum's mapped
     * description.
     */
    @Test
    public void testProcessOverrideInformationExtendedParametersLowestAdvancePurchase() {
        CommonPriceItineraryRequestInterface request = mock(RepriceWithLowestFareRequest.class);
        when(request.getNumberOfFareRestrictions()).thenReturn(1);
        when(request.getFareRestriction(0)).thenReturn(RateRestrictionEnum.NO_ADVANCE_PURCHASE);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("PRM", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));

        RateRestrictionEnum rre = RateRestrictionEnum.NO_RESTRICTION;

        assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(RateRestrictionEnum.NO_ADVANCE_PURCHASE),
                overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeDescription"));
    }

    /**
     * Single-restriction case for NO_PENALTY, expected as PRM with that enum's mapped description.
     */
    @Test
    public void testProcessOverrideInformationExtendedParametersLowestNoPenalties() {
        CommonPriceItineraryRequestInterface request = mock(RepriceWithLowestFareRequest.class);
        when(request.getNumberOfFareRestrictions()).thenReturn(1);
        when(request.getFareRestriction(0)).thenReturn(RateRestrictionEnum.NO_PENALTY);
        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        assertEquals("PRM", overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeType"));

        assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(RateRestrictionEnum.NO_PENALTY),
                overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeDescription"));
    }

    /**
     * Three restrictions are expected to become three PRM entries in index order 0, 1 and 2. Each
     * is described by the mapper's code for the restriction stubbed at the same index.
     */
    @Test
    public void testProcessOverrideInformationExtendedParametersLowestAllRestrictions() {
        CommonPriceItineraryRequestInterface request = mock(RepriceWithLowestFareRequest.class);
        // A count of 3 matches the three stubbed indexes below; a higher count would make the mock
        // answer null for the missing index.
        when(request.getNumberOfFareRestrictions()).thenReturn(3);

        when(request.getFareRestriction(0)).thenReturn(RateRestrictionEnum.REFUNDABILITY);
        when(request.getFareRestriction(1)).thenReturn(RateRestrictionEnum.NO_ADVANCE_PURCHASE);
        when(request.getFareRestriction(2)).thenReturn(RateRestrictionEnum.NO_PENALTY);

        CommonRepriceQueryFillerImpl queryFiller = new CommonRepriceQueryFillerImpl();

        // call the method
        OverrideInformation overrideInfo = queryFiller.processOverrideInformation(request);

        // test that it's filled as expected
        for (int i = 0; i < 3; i++) {
            // The loop checks only the type of each entry; the descriptions are checked one by one
            // below, which fixes their order.
            assertEquals("PRM", overrideInfo.getDataList("attributeDetails")
                    .getDataMapAt(i).getString("attributeType"));
        }

        assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(RateRestrictionEnum.REFUNDABILITY),
                overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(0).getString("attributeDescription"));

        assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(RateRestrictionEnum.NO_ADVANCE_PURCHASE),
                overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(1).getString("attributeDescription"));

        assertEquals(AmadeusFareRestrictionMapper.getFareRestrictionFromEnum(RateRestrictionEnum.NO_PENALTY),
                overrideInfo.getDataList("attributeDetails")
                .getDataMapAt(2).getString("attributeDescription"));
    }

    /**
     * Builds a mocked request whose
     * getPricingCommandSolver().getFareOptions().getTravellerSegmentPTCDiscountList() returns a
     * real list of traveller discounts that tests can edit between calls. It creates numPax ADT
     * travellers numbered 1..numPax, each with numBound bounds of two segments, and
     * getDefaultAdultPTC answers JUL.
     */
    private RepriceWithBookingClassRequest initPtcSetup(int numPax, int numBound) {
        RepriceWithBookingClassRequest request = mock(RepriceWithBookingClassRequest.class);

        // Mocked as FareCommandsAndOptions and held as FareCommandsCommon; only getFareOptions is
        // stubbed on it.
        FareCommandsCommon fareCommandsSolver = mock(FareCommandsAndOptions.class);
        FareOptions fareOptions = mock(FareOptions.class);

        // A plain ArrayList that thenReturn hands back as the same instance on every call, so
        // edits made by the tests reach the filler.
        List<TravellerSegmentPTCDiscount> travellerSegmentPtcList = new ArrayList<>();

        for (int i = 0; i < numPax; i++) {
            Traveller traveller = new NonInfant();
            traveller.setType("ADT");
            // Ids and tattoo references start at 1 (i + 1); the tests expect these as the PA
            // reference numbers, 1 for the first traveller and 2 for the second.
            traveller.setTravellerId(i + 1);
            traveller.setPassengerTatooReferenceNumber(i + 1);

            // Each traveller gets its own TravellerSegmentPTCDiscount, so flags and added
            // discounts apply per traveller and produce one discount entry each.
            TravellerSegmentPTCDiscount discount = new TravellerSegmentPTCDiscount(traveller);
            for (int j = 0; j < numBound; j++) {
                // Bound j gets two segments, each added twice: once by index and once as a Segment
                // object. The tests' trimming code clears both collections and repeats this
                // pairing.
                Bound bound = new Bound(j);
                bound.addSegment(0);
                Segment seg1 = new Segment();
                seg1.setId(0);
                // Tattoo numbers use j * numBound as the offset. With numBound = 2, bound 0 gets 1
                // and 2 and bound 1 gets 3 and 4; with numBound = 1 only bound 0 exists and gets 1
                // and 2.
                seg1.setTattooNumber(String.valueOf((j * numBound) + 1));
                bound.addSegment(seg1);
                bound.addSegment(1);
                Segment seg2 = new Segment();
                // Segment ids restart at 0 in each bound, while tattoo numbers continue across
                // bounds; the expected reference numbers follow the tattoos.
                seg2.setId(1);
                seg2.setTattooNumber(String.valueOf((j * numBound) + 2));
                bound.addSegment(seg2);
                discount.addBound(bound);

                // Keys follow the form bound:segmentIndex, for example 1:0 and 1:1 for the second
                // bound, and every value put is null.
                Map<String, String> boundSegmentMapping = discount.getBoundSegmentMapping();
                boundSegmentMapping.put(j + ":0", null);
                boundSegmentMapping.put(j + ":1", null);

            }
            travellerSegmentPtcList.add(discount);
        }

        // JUL is the default adult PTC that the ADT-revert tests expect to see as discountCode.
        when(request.getDefaultAdultPTC()).thenReturn("JUL");
        // The chain from request to solver to FareOptions to the list is the only stubbed path to
        // the travellers; every other method on these mocks returns Mockito defaults.
        when(request.getPricingCommandSolver()).thenReturn(fareCommandsSolver);
        when(fareCommandsSolver.getFareOptions()).thenReturn(fareOptions);
        when(fareOptions.getTravellerSegmentPTCDiscountList()).thenReturn(travellerSegmentPtcList);

        // The returned mock holds no editable data of its own; everything the tests change lives
        // in travellerSegmentPtcList, reached through the stubs.
        return request;
    }
}
