/*
 * Unit tests for SetterCommand, a visitor that copies award miles from a search's miles cost
 * catalog onto a trip, its PNR and its tickets. Each test builds a trip list whose Search holds a
 * MilesCostCatalog with one general ItineraryMilesCost. It then overwrites that cost's miles
 * detail and drives the command in visiting order: visitTrip, then visitPnr, then visitTicket for
 * each ticket, or afterVisit to get the redemption record. The assertions read back tax-exclusive
 * mile quantities at trip, PNR, ticket and bound level, and the all-inclusive eligibility flag the
 * command exposes.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.BoundMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryMilesCost;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesCostCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.PromotionCode;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerMilesCatalog;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestSetterCommand extends ExtendedTestCase {

    public void testAfterVisit() throws Exception {
        SetterCommand cmd = new SetterCommand(createFareContext());
        // createTripList stores the award type as a string on the itinerary miles cost, and the
        // test expects it back unchanged as the redemption sub-type, so 10 in gives 10 out.
        int awardType = 10;
        TripList tripList = createTripList(awardType);

        // visitTrip runs before afterVisit so the command has seen a trip; afterVisit is then
        // expected to add exactly one redemption to the list.
        cmd.visitTrip(tripList.getFirstTrip(), tripList);
        cmd.afterVisit(tripList);
        Redemption redemption = tripList.getRedemptionAt(0);

        assertEquals(
            1,
            tripList.getNumberOfRedemptions());
        assertEquals(
            FlowSignature.FEATURE_MILES_REDEMPTION.intValue(),
            redemption.getRedemptionType());
        assertEquals(
            awardType,
            redemption.getRedemptionSubType());
    }

    /**
     * Builds a mock fare context whose site context must be a MockSiteContext for the cast to
     * succeed; every test gets a fresh context through this helper.
     */
    private FareContext createFareContext() {
        MockFareContext context = new MockFareContext();
        MockSiteContext mockSiteContext = (MockSiteContext) context.getSiteContext();
        // Setting the SITE_FARING_REDEM_MODE parameter to Open_Connect mode
        mockSiteContext.putParameter("SITE_FARING_REDEM_MODE", "OC");

        return context;
    }

    public void testVisitTripWithMilesDetail() throws Exception {
        SetterCommand cmd = new SetterCommand(createFareContext());
        TripList tripList = createTripList(0);
        Trip trip = tripList.getFirstTrip();

        // Only per-traveller-type miles are given here (child 800, adult 399) and no ticket is
        // visited, so the test expects the trip total to stay at zero and visitTrip to return
        // true.
        createItineraryMilesCost(tripList, 800, 399);
        boolean visitContinue = cmd.visitTrip(trip, tripList);

        // getMilesCost maps a missing tax-exclusive option to zero, so this passes whether the
        // option is absent or holds zero.
        assertEquals(
            0,
            getMilesCost(trip));
        assertTrue(visitContinue);

        // Bound miles case
        trip.getAmount().addBoundAmount(new Amount());
        trip.getAmount().addBoundAmount(new Amount());
        ItineraryMilesCost imc = createItineraryMilesCost(
            tripList,
            94940,
            499);
        // The bound costs again carry only adult and child breakdowns, so, as in the whole-trip
        // case, both bound totals and the trip total are expected to stay zero.
        imc.putBoundMilesCosts(0, createBoundMiles(904, 409));
        imc.putBoundMilesCosts(1, createBoundMiles(549, 4290));

        cmd.visitTrip(trip, tripList);

        assertEquals(
            0,
            getBoundMilesCost(0, trip));
        assertEquals(
            0,
            getBoundMilesCost(1, trip));
        assertEquals(
            0,
            getMilesCost(trip));
    }

    public void testVisitTripWithoutMilesDetail() throws Exception {
        SetterCommand cmd = new SetterCommand(createFareContext());
        TripList tripList = createTripList(0);
        // Worked example: 550 outbound plus 450 inbound gives 1000, set as the PNR-level total
        // without any traveller-type breakdown.
        int outboundMiles = 550;
        int inboundMiles = 450;
        int totalMiles = outboundMiles+inboundMiles;
        Trip trip = tripList.getFirstTrip();
        createItineraryMilesCost(
            tripList,
            totalMiles);
        // This first pass has no bound amounts and its result is not checked; a fresh command is
        // built afterwards for the bound case.
        cmd.visitTrip(trip, tripList);

        cmd = new SetterCommand(createFareContext());
        // Bound miles case
        trip.getAmount().addBoundAmount(new Amount());
        trip.getAmount().addBoundAmount(new Amount());
        ItineraryMilesCost imc = createItineraryMilesCost(
            tripList,
            totalMiles);
        // Each bound cost is built from a TravellerMilesCatalog constructed with that bound's
        // total, so bound 0 expects 550, bound 1 expects 450, and the trip total expects the 1000
        // set on the itinerary cost.
        imc.putBoundMilesCosts(0, createBoundMiles(outboundMiles));
        imc.putBoundMilesCosts(1, createBoundMiles(inboundMiles));

        cmd.visitTrip(trip, tripList);

        assertEquals(
            outboundMiles,
            getBoundMilesCost(0, trip));
        assertEquals(
            inboundMiles,
            getBoundMilesCost(1, trip));
        assertEquals(
            totalMiles,
            getMilesCost(trip));
    }

    public void testVisitPnr() throws Exception {
        String promotionCodeID1 = "A1";
        String promotionCodeID2 = "A2";

        TripList tripList = createTripList(0);
        Trip trip = tripList.getFirstTrip();
        ItineraryMilesCost imc = createItineraryMilesCost(tripList, 800, 399);
        // The itinerary-level code A1 is expected to be bound to the trip's itinerary, and the
        // segment-level code A2 is registered under segment key 2.
        imc.addItineraryPromotionCode(new CodeDescriptor(promotionCodeID1));
        imc.addSegmentPromotionCode(2, new CodeDescriptor(promotionCodeID2));

        PnrTickets pnr = new PnrTickets();
        SetterCommand cmd = new SetterCommand(createFareContext());

        // As in every test here, visitTrip precedes visitPnr so the command already holds the trip
        // data when the PNR is visited.
        cmd.visitTrip(trip, tripList);
        cmd.visitPnr(pnr, trip, tripList);

        // The promotion codes are read by position, A1 expected first and A2 second; with no
        // ticket visited, the PNR miles are expected to be zero.
        PromotionCode promotionCode1 = pnr.getPromotionCodesAt(0);
        PromotionCode promotionCode2 = pnr.getPromotionCodesAt(1);

        // Tests
        assertEquals(
             0,
             pnr.getAmount().getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals(
            promotionCodeID1,
            promotionCode1.getCode().getCode());
        assertSame(
            trip.getItinerary(),
            promotionCode1.getAssociatedEntity());

        assertEquals(
            promotionCodeID2,
            promotionCode2.getCode().getCode());
        // Segment key 2 is expected to resolve to the first segment of the second element, the
        // segment whose id createItinerary last set to 2; assertSame checks identity, not
        // equality.
        Segment associatedSegment = trip.getItinerary().getElement(1).getSegment(0);
        assertSame(
            associatedSegment,
            promotionCode2.getAssociatedEntity());
    }

    public void testVisitTicket_NonAllInclusive() throws Exception {
        TripList tripList = createTripList(0);
        Trip trip = tripList.getFirstTrip();
        // Child 800 and adult 399 through the three-argument helper, which passes -1 for both
        // all-inclusive quantities, so no tax-inclusive option is created.
        createItineraryMilesCost(tripList, 800, 399);

        PnrTickets pnr = new PnrTickets();


        // Each ticket has one non-infant traveller and a passenger type code that selects the ADT
        // or CHD entry in the miles catalog.
        Ticket adultTicket = createTicketForOneTraveller("ADT");
        Ticket childTicket = createTicketForOneTraveller("CHD");

        SetterCommand cmd = new SetterCommand(createFareContext());

        cmd.visitTrip(trip, tripList);
        cmd.visitPnr(pnr, trip, tripList);

        // Tickets are visited after the PNR, and the test expects each ticket's miles to be added
        // to the PNR and trip totals checked below.
        cmd.visitTicket(adultTicket, pnr, trip, tripList);
        cmd.visitTicket(childTicket, pnr, trip, tripList);

        // Check that the values are well calculated
        assertTicketPnrTripValues(pnr, trip, adultTicket, childTicket, cmd);
        // Without tax-inclusive miles in the catalog, the command is expected not to flag the
        // booking as all-inclusive eligible.
        assertTrue("The all inclusive eligible is set by error", !cmd.isAllInclusiveEligible());
    }

    public void testVisitTicket_AllInclusive() throws Exception {
        TripList tripList = createTripList(0);
        Trip trip = tripList.getFirstTrip();
        // Passing 1000 and 500 as the child and adult all-inclusive quantities creates
        // tax-inclusive options, and the command is then expected to report all-inclusive
        // eligibility while the tax-exclusive totals stay the same.
        createItineraryMilesCost(tripList, 800, 399, 1000, 500); // with all inclusive cost

        PnrTickets pnr = new PnrTickets();


        Ticket adultTicket = createTicketForOneTraveller("ADT");
        Ticket childTicket = createTicketForOneTraveller("CHD");

        SetterCommand cmd = new SetterCommand(createFareContext());

        cmd.visitTrip(trip, tripList);
        cmd.visitPnr(pnr, trip, tripList);

        cmd.visitTicket(adultTicket, pnr, trip, tripList);
        cmd.visitTicket(childTicket, pnr, trip, tripList);

        // Check that the values are well calculated
        assertTicketPnrTripValues(pnr, trip, adultTicket, childTicket, cmd);

        assertTrue("The all inclusive eligible is set by error", cmd.isAllInclusiveEligible());
    }

    /**
     * Shared checks for the two-ticket tests: adult ticket 399, child ticket 800, PNR 399 + 800 =
     * 1199, and a trip total equal to the PNR total.
     */
    private static void assertTicketPnrTripValues(PnrTickets pnr, Trip trip, Ticket adultTicket, Ticket childTicket, SetterCommand cmd) {
        assertEquals("Adult miles is not correctly calculated",
            399,
            adultTicket.getAmount().getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("Child miles is not correctly calculated",
            800,
            childTicket.getAmount().getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("The pnr miles is not cumulated of adult and child miles",
            1199,
            pnr.getAmount().getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("The trip miles is not cumulated of adult and child miles",
            trip.getAmount().getMiles().getMilesTaxExclusive().getQuantity(),
            pnr.getAmount().getMiles().getMilesTaxExclusive().getQuantity());
    }

    /**
     * Each ticket gets its own empty Amount so the command has a target for the ticket miles.
     */
    private Ticket createTicketForOneTraveller(String ptc) {
        Ticket adtTicket = new Ticket();
        adtTicket.setTravellerType(ptc);
        adtTicket.setAmount(new Amount());
        adtTicket.addTraveler(new NonInfant());
        return adtTicket;
    }

    public void testVisitTicket_OWDNonAllInclusive() throws Exception {
        TripList tripList = createTripList(0);
        Trip trip = tripList.getFirstTrip();

        // Two bound amounts are needed on the trip, on the PNR and on each ticket, since bounds 0
        // and 1 are checked at all three levels.
        trip.getAmount().addBoundAmount(new Amount());
        trip.getAmount().addBoundAmount(new Amount());
        ItineraryMilesCost imc = createItineraryMilesCost(tripList, 800, 399);
        // The bound breakdown is adult then child: bound 0 is 200 and 500, bound 1 is 199 and 300,
        // so the adult bounds add up to the 399 whole-trip adult figure and the child bounds to
        // 800.
        imc.putBoundMilesCosts(0, createBoundMiles(200, 500));
        imc.putBoundMilesCosts(1, createBoundMiles(199, 300));

        PnrTickets pnr = new PnrTickets();
        pnr.getAmount().addBoundAmount(new Amount());
        pnr.getAmount().addBoundAmount(new Amount());

        Ticket adultTicket = createTicketForOneTraveller("ADT");
        adultTicket.getAmount().addBoundAmount(new Amount());
        adultTicket.getAmount().addBoundAmount(new Amount());

        Ticket childTicket = createTicketForOneTraveller("CHD");
        childTicket.getAmount().addBoundAmount(new Amount());
        childTicket.getAmount().addBoundAmount(new Amount());

        SetterCommand cmd = new SetterCommand(createFareContext());

        cmd.visitTrip(trip, tripList);
        cmd.visitPnr(pnr, trip, tripList);

        cmd.visitTicket(adultTicket, pnr, trip, tripList);
        cmd.visitTicket(childTicket, pnr, trip, tripList);

        // Check that the values are well calculated
        assertTicketPnrTripValues(pnr, trip, adultTicket, childTicket, cmd);
        assertEquals("Adult miles is not correctly calculated for first bound",
            200,
            adultTicket.getAmount().getBoundAmountAt(0).getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("Adult miles is not correctly calculated for second bound",
            199,
            adultTicket.getAmount().getBoundAmountAt(1).getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("Adult miles is not correctly calculated for first bound",
            500,
            childTicket.getAmount().getBoundAmountAt(0).getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("Adult miles is not correctly calculated for second bound",
            300,
            childTicket.getAmount().getBoundAmountAt(1).getMiles().getMilesTaxExclusive().getQuantity());
        // The PNR bound totals are the adult plus child bound miles: 200 + 500 = 700 and 199 + 300
        // = 499.
        assertEquals("Pnr miles is not correctly calculated for first bound",
            700,
            pnr.getAmount().getBoundAmountAt(0).getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("Pnr miles is not correctly calculated for second bound",
            499,
            pnr.getAmount().getBoundAmountAt(1).getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("Trip miles is not correctly calculated for first bound",
            trip.getAmount().getBoundAmountAt(0).getMiles().getMilesTaxExclusive().getQuantity(),
            pnr.getAmount().getBoundAmountAt(0).getMiles().getMilesTaxExclusive().getQuantity());
        assertEquals("Trip miles is not correctly calculated for second bound",
            trip.getAmount().getBoundAmountAt(1).getMiles().getMilesTaxExclusive().getQuantity(),
            499.0F,
            pnr.getAmount().getBoundAmountAt(1).getMiles().getMilesTaxExclusive().getQuantity());
    }

    /**
     * Sets, on the existing general itinerary miles cost, a miles detail that has only a PNR-level
     * total and no per-traveller-type entries.
     */
    private ItineraryMilesCost createItineraryMilesCost(TripList tripList, int totalMiles) {
        ItineraryMilesCost imc =
            tripList.getSearch().getMilesCostCatalog().getGeneralItineraryMilesCost();
        TravellerMilesCatalog milesBreakDown = new TravellerMilesCatalog(0);

        milesBreakDown.setTaxesExclusivePNRMiles(totalMiles);

        imc.setMilesWithDetail(milesBreakDown);
        return imc;
    }

    private ItineraryMilesCost createItineraryMilesCost(TripList tripList, int totalChildMiles, int totalAdultMiles) {
        return createItineraryMilesCost(tripList, totalChildMiles, totalAdultMiles, -1, -1);
    }

    /**
     * Writes to the same general ItineraryMilesCost that createTripList placed in the catalog, so
     * calling it later replaces the earlier detail. The PNR-level total is fixed at 10; the
     * asserted values come from the ADT and CHD entries.
     */
    private ItineraryMilesCost createItineraryMilesCost(TripList tripList, int totalChildMiles, int totalAdultMiles,
        int totalChildMilesAllInc, int totalAdultMilesAllInc) {
        ItineraryMilesCost imc =
            tripList.getSearch().getMilesCostCatalog().getGeneralItineraryMilesCost();
        TravellerMilesCatalog milesBreakDown = new TravellerMilesCatalog(0);

        milesBreakDown.setTaxesExclusivePNRMiles(10);
        milesBreakDown.setMilesOfTravellerType("ADT", createMiles(totalAdultMiles, totalAdultMilesAllInc));
        milesBreakDown.setMilesOfTravellerType("CHD", createMiles(totalChildMiles, totalChildMilesAllInc));

        imc.setMilesWithDetail(milesBreakDown);
        return imc;
    }


    /**
     * A negative tax-inclusive quantity leaves the tax-inclusive option unset, so -1 means no
     * all-inclusive price, while zero or more creates one.
     */
    private Miles createMiles(int taxExclusiveQuantity, int taxInclusiveQuantity) {
        Miles miles = new Miles();
        MilesOption taxExclusiveOption = new MilesOption();
        taxExclusiveOption.setQuantity(taxExclusiveQuantity);
        miles.setMilesTaxExclusive(taxExclusiveOption);

        if (taxInclusiveQuantity >= 0){
            MilesOption taxInclusiveOption = new MilesOption();
            taxInclusiveOption.setQuantity(taxInclusiveQuantity);
            miles.setMilesTaxInclusive(taxInclusiveOption);
        }
        return miles;
    }

    /**
     * The catalog is constructed with the bound total directly and has no traveller-type entries.
     */
    private BoundMilesCost createBoundMiles(int miles) {
        TravellerMilesCatalog boundMilesBreakDown = new TravellerMilesCatalog(miles);

        BoundMilesCost boundMiles = new BoundMilesCost();
        boundMiles.setMilesWithDetail(boundMilesBreakDown);
        return boundMiles;
    }

    /**
     * Builds a bound cost with adult and child entries only; the catalog is constructed with a
     * total of zero.
     */
    private BoundMilesCost createBoundMiles(int adultMiles, int childMiles) {
        TravellerMilesCatalog boundMilesBreakDown = new TravellerMilesCatalog(0);
        boundMilesBreakDown.setMilesOfTravellerType("ADT", MilesHelper.create(adultMiles));
        boundMilesBreakDown.setMilesOfTravellerType("CHD", MilesHelper.create(childMiles));

        BoundMilesCost boundMiles = new BoundMilesCost();
        boundMiles.setMilesWithDetail(boundMilesBreakDown);

        return boundMiles;
    }

    private TripList createTripList(int awardType) {
        return createTripList(awardType, true);
    }

    /**
     * Every trip list gets a Search holding one general itinerary miles cost that carries the
     * award type. It is seeded with zero adult and zero child miles, so a miles detail exists even
     * when a test sets none. The trip gets an empty Amount as the target for visitTrip, and
     * withItinerary is true on every call in this class.
     */
    private TripList createTripList(int awardType, boolean withItinerary) {
        TripList tripList = new TripList();
        tripList.setSearch(new Search());
        MilesCostCatalog mcc = new MilesCostCatalog();
        ItineraryMilesCost itineraryMilesCost = new ItineraryMilesCost();
        itineraryMilesCost.setAwardType(new Integer(awardType).toString());
        mcc.setGeneralItineraryMilesCost(itineraryMilesCost);
        tripList.getSearch().setMilesCostCatalog(mcc);
        createItineraryMilesCost(tripList, 0, 0);

        Trip trip = new Trip();

        if (withItinerary) trip.setItinerary(createItinerary());
        Amount amount = new Amount();
        trip.setAmount(amount);
        tripList.addTrip(trip);
        return tripList;
    }

    /**
     * Two elements: an outbound with one segment and an inbound with two, which give the element
     * and segment positions used by the promotion code test.
     */
    private Itinerary createItinerary() {
        Itinerary itinerary = new Itinerary();
        Element outbound = new Element();
        Segment s1 = new Segment();
        s1.setId(0);

        outbound.addSegment(s1);
        Element inbound = new Element();
        Segment s2 = new Segment();
        s2.setId(1);
        Segment s3 = new Segment();
        s2.setId(2);
        inbound.addSegment(s2);
        inbound.addSegment(s3);
        itinerary.addElement(outbound);
        itinerary.addElement(inbound);

        return itinerary;
    }

    /**
     * Reads the trip's tax-exclusive miles and returns 0 when that option is null, so tests can
     * assert zero without a null check.
     */
    private static int getMilesCost(Trip trip) {
        int milesCost = 0;
        if (trip.getAmount().getMiles().getMilesTaxExclusive() != null) {
            milesCost = trip.getAmount().getMiles().getMilesTaxExclusive().getQuantity();
        }
        return milesCost;
    }

    /**
     * Same as getMilesCost but for one bound; the bound index must already exist on the trip
     * amount.
     */
    private static int getBoundMilesCost(int boundIndex, Trip trip){
        int milesCost = 0;
        if (trip.getAmount().getBoundAmountAt(boundIndex).getMiles().getMilesTaxExclusive() != null) {
            milesCost = trip.getAmount().getBoundAmountAt(boundIndex).getMiles().getMilesTaxExclusive().getQuantity();
        }
        return milesCost;
    }

}
