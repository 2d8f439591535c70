/*
 * Exercises the static checks and rewrites of InclusiveMilesOptionsUtil against trip lists built
 * in memory. The helpers build a current trip list and a booked trip list. Each has one trip whose
 * trip, pnr-tickets and ticket levels carry an Amount with both tax-inclusive and tax-exclusive
 * miles options. Each list also holds a Redemption whose additional information carries the
 * all-inclusive eligibility flag and the open connector status. Each test calls one util method
 * and then asserts which miles option is left at each level and what became of the eligibility
 * flag. Every test builds fresh lists, so no state is shared between them.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesAdditionalInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.MilesOption;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestInclusiveMilesOptionsUtil extends ExtendedTestCase {

    /**
     * The flag is changed on the same additional-information object after the redemption was
     * added, so the two assertions expect the util to read eligibility from that object at call
     * time.
     */
    public void testAllInclusiveEligibleToday() {
        TripList tripList = new TripList();
        Redemption dummy = new Redemption();
        MilesAdditionalInformation dummyMilesAdditionalInformation = new MilesAdditionalInformation();
        dummy.setAdditionalInformation(dummyMilesAdditionalInformation);

        tripList.addRedemption(dummy);
                
        dummyMilesAdditionalInformation.setAllInclusiveEligibility(true);
        assertTrue(InclusiveMilesOptionsUtil.isAllInclusiveEligibleToday(tripList));
        
        dummyMilesAdditionalInformation.setAllInclusiveEligibility(false);
        assertFalse(InclusiveMilesOptionsUtil.isAllInclusiveEligibleToday(tripList));
    }
    
    /**
     * Either option may be null, which gives an Amount whose Miles lacks that kind of option; the
     * booked-trip checks below use this to model a booking made with one kind only.
     */
    private Amount createMileAmount(final MilesOption inclusive, final MilesOption exclusive) {
        Amount amount = new Amount();
        Miles miles = new Miles();
        amount.setMiles(miles);
        miles.setMilesTaxInclusive(inclusive);
        miles.setMilesTaxExclusive(exclusive);
        return amount;
    }
    
    /**
     * Starting state for the rewrite tests: both options present, so the assertions can see which
     * one the util removes.
     */
    private Amount createFullMileAmount() {
        return createMileAmount(new MilesOption(), new MilesOption());
    }
    
    /**
     * Only the booked trip list receives a trip, which is enough for the previously-booked checks
     * that are called on the outer list.
     */
    private TripList createDummyMileAmoutTripList(final MilesOption inclusive, final MilesOption exclusive) {
        TripList tripList = new TripList();
        TripList bookedTripList = new TripList();
        tripList.setBookedTripList(bookedTripList);
        
        Trip bookedTrip = new Trip();
        bookedTrip.setAmount(createMileAmount(inclusive, exclusive));
        bookedTripList.addTrip(bookedTrip);
        
        return tripList;
    }
    
    /**
     * Both options null makes both checks false, and both options set makes both true, so the two
     * checks are not exclusive: a booking carrying both kinds counts as either.
     */
    public void testIsPreviouslyBookedAs() {
        TripList allNull = createDummyMileAmoutTripList(null, null);
        assertFalse(InclusiveMilesOptionsUtil.isPreviouslyBookedAsAllInclusive(allNull));
        assertFalse(InclusiveMilesOptionsUtil.isPreviouslyBookedAsNonAllInclusive(allNull));
        
        TripList allSet = createDummyMileAmoutTripList(new MilesOption(), new MilesOption());
        assertTrue(InclusiveMilesOptionsUtil.isPreviouslyBookedAsAllInclusive(allSet));
        assertTrue(InclusiveMilesOptionsUtil.isPreviouslyBookedAsNonAllInclusive(allSet));
    }
    
    /**
     * The current list gets today's eligibility and the given connector status, and the booked
     * list gets the previous eligibility with status "OK". Both lists start with both miles
     * options at every level.
     */
    private TripList createComplexTripList(final boolean previousAllInclusiveEligible, final boolean todayAllInclusiveEligible, final String openConnectorStatus) {
        TripList tripList = createDummyTripListWithPnrAndTickets();
        tripList.addRedemption(createDummyRedemption(todayAllInclusiveEligible, openConnectorStatus));
        
        TripList bookedTripList = createDummyTripListWithPnrAndTickets();
        bookedTripList.addRedemption(createDummyRedemption(previousAllInclusiveEligible, "OK"));
        
        tripList.setBookedTripList(bookedTripList);
        return tripList;
    }

    
    /**
     * Builds one trip with one PnrTickets holding one Ticket, and gives each of the three levels
     * its own Amount, so a rewrite that misses a level shows up in the level-by-level assertions.
     */
    private TripList createDummyTripListWithPnrAndTickets() {
        TripList tripList = new TripList();
        Trip trip = new Trip();
        PnrTickets pnrTickets = new PnrTickets();
        Ticket ticket = new Ticket();
        pnrTickets.addTicket(ticket);
        trip.addPnrTickets(pnrTickets);
        // create trip "Amount"
        ticket.setAmount(createFullMileAmount());
        pnrTickets.setAmount(createFullMileAmount());
        trip.setAmount(createFullMileAmount());
        tripList.addTrip(trip);
        return tripList;
    }
    
    private Redemption createDummyRedemption(final boolean allInclusiveEligible, final String openConnectorStatus) {
        Redemption previousRedemption = new Redemption();
        MilesAdditionalInformation additionalInformation = new MilesAdditionalInformation();
        additionalInformation.setAllInclusiveEligibility(allInclusiveEligible);
        additionalInformation.setOpenConnectorStatus(openConnectorStatus);
        previousRedemption.setAdditionalInformation(additionalInformation);
        return previousRedemption;
    }
    
    /**
     * The message prefix names the level being checked, so a failure tells which Amount kept the
     * wrong option.
     */
    private void assertOnlyAllInclusive(final String message, final Amount amount) {
        assertNull(message + " should not have non all inclusive tax miles ", amount.getMiles().getMilesTaxExclusive());
        assertNotNull(message + " should have all inclusive tax miles ", amount.getMiles().getMilesTaxInclusive());
    }
    private void assertOnlyNonAllInclusive(final String message, final Amount amount) {
        assertNotNull(message + " should have non all inclusive tax miles ", amount.getMiles().getMilesTaxExclusive());
        assertNull(message + " should not have all inclusive tax miles ", amount.getMiles().getMilesTaxInclusive());
    }
    
    /**
     * Expected result of making the trip non-all-inclusive: only the exclusive option remains at
     * trip, pnr-tickets and ticket level, and the first redemption's eligibility flag is cleared.
     */
    private void assertNonAllInclusiveEligible(final TripList tripList) {
        Trip firstTrip = tripList.getFirstTrip();
        assertOnlyNonAllInclusive("Trip amount", firstTrip.getAmount());
        PnrTickets pnrTickets = firstTrip.getPnrTicketsAt(0);
        assertOnlyNonAllInclusive("PnrTickets amount", pnrTickets.getAmount());
        Ticket ticket = pnrTickets.ticketIterator().next();
        assertOnlyNonAllInclusive("Ticket amount", ticket.getAmount());
        assertFalse("All Inclusive Eligibility flag should have been set to false", tripList.getRedemptionAt(0)
                .getAdditionalInformation().getAllInclusiveEligibility());
    }
    
    /**
     * Checks the all-inclusive-only shape: the exclusive option is gone and the inclusive one kept
     * at every level, while the eligibility flag set by createComplexTripList stays true.
     */
    private void assertTaxExclusivePaymentOnly(final TripList tripList) {
        Trip firstTrip = tripList.getFirstTrip();
        assertOnlyAllInclusive("Trip amount", firstTrip.getAmount());
        PnrTickets pnrTickets = firstTrip.getPnrTicketsAt(0);
        assertOnlyAllInclusive("PnrTickets amount", pnrTickets.getAmount());
        Ticket ticket = pnrTickets.ticketIterator().next();
        assertOnlyAllInclusive("Ticket amount", ticket.getAmount());
        assertTrue("All Inclusive Eligibility flag should remained untouched", tripList.getRedemptionAt(0)
                .getAdditionalInformation().getAllInclusiveEligibility());
    }
    
    /**
     * Eligible both before and today, with no connector status; the rewrite must strip the
     * exclusive option at all three levels.
     */
    public void testMakeTripAsAllInclusivePaymentOnly() throws FareBaseException {
        TripList tripList = createComplexTripList(true, true, null);
        InclusiveMilesOptionsUtil.makeTripAsAllInclusivePaymentOnly(tripList, null);
        assertTaxExclusivePaymentOnly(tripList);
    }
    
    /**
     * Same starting list as the previous test, but the opposite rewrite must keep only the
     * exclusive option and clear the flag.
     */
    public void testMakeTripAsNonAllInclusiveElibigle() throws FareBaseException {
        TripList tripList = createComplexTripList(true, true, null);
        InclusiveMilesOptionsUtil.makeTripAsNonAllInclusiveEligible(tripList, null);
        assertNonAllInclusiveEligible(tripList);
    }
    
    /**
     * Four cases run in order, each on a newly built list, because every call rewrites the list it
     * is given.
     */
    public void testretainCompatibleMilesOptions() throws FareBaseException {
        // Case one: eligible before and today, so only the all-inclusive option is kept.
        TripList tripList = createComplexTripList(true, true, null);
        InclusiveMilesOptionsUtil.retainCompatibleMilesOptions(null, tripList);
        assertTaxExclusivePaymentOnly(tripList);
        
        // Case two: eligible neither before nor today while the booked trip still holds both
        // options and the connector status is "OK"; the call is expected to raise
        // ERROR_INCOMPATIBLE_MILES_OPTIONS.
        tripList = createComplexTripList(false, false, "OK");
        try {
            InclusiveMilesOptionsUtil.retainCompatibleMilesOptions(null, tripList);
            fail("Should have throw a FareBaseException with ERROR_INCOMPATIBLE_MILES_OPTIONS");
        } catch (FareBaseException exception) {
            assertEquals(FareMessages.ERROR_INCOMPATIBLE_MILES_OPTIONS, exception.getErrorId());
        }
        
        // Case three: the same data but with status "KO"; instead of throwing, the call is
        // expected to mark the list as having a failed external miles retrieval.
        tripList = createComplexTripList(false, false, "KO");
        InclusiveMilesOptionsUtil.retainCompatibleMilesOptions(null, tripList);
        assertTrue(tripList.hasExternalMilesRetrievalSystemFailed());
        
        // Case four: status "OK" again, but removing the inclusive option from the booked trip's
        // amount leaves an exclusive-only booking, so the list is expected to become
        // non-all-inclusive.
        tripList = createComplexTripList(false, false, "OK");
        tripList.getBookedTripList().getFirstTrip().getAmount().getMiles().setMilesTaxInclusive(null);
        InclusiveMilesOptionsUtil.retainCompatibleMilesOptions(null, tripList);
        assertNonAllInclusiveEligible(tripList);
    }
}
