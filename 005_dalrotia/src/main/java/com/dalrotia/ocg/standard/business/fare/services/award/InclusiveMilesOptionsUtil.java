/*
 * Decides which of the two miles figures, tax-inclusive or tax-exclusive, stays on a repriced trip
 * list, based on which figure the first booked trip carried. retainCompatibleMilesOptions reads
 * the booked miles and the first redemption's eligibility flag. It then throws, or runs a
 * TripListVisitor with a RebookingMilesAdjuster that nulls the unwanted figure at trip, PNR and
 * ticket level. When the external miles retrieval has failed, the paths that would throw or switch
 * eligibility off leave the list unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.TripListVisitor;
import com.dalrotia.ocg.standard.business.fare.TripListVisitorCommand;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Redemption;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/** This class implements business logic around restrictions concerning allowed
 * value of Miles.Options flag.
 * Restrictions basically poses following limitations for resale scenario:<br>
 * 1. allinclusive amount can be resold just with allinclusive tag<br>
 * 2. non-allinclusive amount is resold as non-allinclusive.
 */
public class InclusiveMilesOptionsUtil {

    public static void retainCompatibleMilesOptions(FareContext context,
            TripList tripList) throws FareBaseException {
        
        // The all-inclusive check comes first, so a booking carrying both figures is handled as
        // all-inclusive. A booking with neither figure leaves the list untouched.
        if (isPreviouslyBookedAsAllInclusive(tripList)) {
            if (isAllInclusiveEligibleToday(tripList)) {
                //keep as allinclusive
                makeTripAsAllInclusivePaymentOnly(tripList, context);
                return;
            }
            // If the trip is not eligible today, this throws unless the external retrieval failed,
            // in which case the method returns without changes.
            if (tripList.hasExternalMilesRetrievalSystemFailed() == false) {
                throw new FareFunctionalException(FareMessages.ERROR_INCOMPATIBLE_MILES_OPTIONS,
                        "Cannot find all inclusive miles for the trip",
                        new EventLogItem(7, "MILES REDEMPTION"));
            }
        } else if (isPreviouslyBookedAsNonAllInclusive(tripList)) {
            if (tripList.hasExternalMilesRetrievalSystemFailed() == false) {
                //allinclusive eligibility is switched off on the final tripList
                makeTripAsNonAllInclusiveEligible(tripList, context);
            }
            return;
        }
    }

    public static boolean isAllInclusiveEligibleToday(TripList tripList) {
        // Only the first redemption entry is read, so it must exist and carry additional
        // information.
        final Redemption redemptionInfo = tripList.getRedemptionAt(0);
        return redemptionInfo.getAdditionalInformation()
                .getAllInclusiveEligibility();
    }
    
    public static boolean isPreviouslyBookedAsAllInclusive(TripList tripList) {
        // Reads the first trip of the booked trip list. A null miles object counts as not booked
        // with that figure.
        final Trip bookedTrip = tripList.getBookedTripList().getFirstTrip();
        final Miles bookedMiles = bookedTrip.getAmount().getMiles();
        return bookedMiles != null && bookedMiles.getMilesTaxInclusive() != null;
    }

    public static boolean isPreviouslyBookedAsNonAllInclusive(TripList tripList) {
        final Trip bookedTrip = tripList.getBookedTripList().getFirstTrip();
        final Miles bookedMiles = bookedTrip.getAmount().getMiles();
        return bookedMiles != null && bookedMiles.getMilesTaxExclusive() != null;
    }

    private static RebookingMilesAdjuster allInclusiveCmd(FareContext ctx) {
        return new RebookingMilesAdjuster(ctx, true);
    }

    private static RebookingMilesAdjuster nonAllInclusiveCmd(FareContext ctx) {
        return new RebookingMilesAdjuster(ctx, false);
    }

    private static class RebookingMilesAdjuster extends TripListVisitor.DefaultCmd {

        /**
         * True keeps the tax-inclusive figure by clearing the exclusive one; false does the
         * opposite.
         */
        private final boolean m_TaxInclusive;

        private RebookingMilesAdjuster(FareContext context, boolean taxInclusive) {
            super(context);
            m_TaxInclusive = taxInclusive;
        }

        public boolean visitTrip(Trip trip, TripList tripList)
                throws FareBaseException {
            // Trip and PNR amounts are adjusted without a null check, so their miles must be
            // present.
            makeAdjustment(trip.getAmount().getMiles());
            return true;
        }

        public boolean visitPnr(PnrTickets pnr, Trip trip, TripList tripList)
                throws FareBaseException {
            makeAdjustment(pnr.getAmount().getMiles());
            return true;
        }

        // in case allinclusive misses data for pax type
        // we should skip in-depth allinclusive adjustment.
        // Having missing data means that calculation for pax type was done
        // but miles for pax type reset to null.
        public void visitTicket(Ticket ticket, PnrTickets pnr, Trip trip,
                TripList tripList) throws FareBaseException {
            if (isMilesBreakdownPerPaxTypeProvided(ticket)) {
                makeAdjustment(ticket.getAmount().getMiles());
            }
        }

        /**
         * Only the unwanted figure is set to null; the kept figure is not touched.
         */
        private void makeAdjustment(Miles miles) {
            if (m_TaxInclusive) {
                miles.setMilesTaxExclusive(null);
            } else {
                miles.setMilesTaxInclusive(null);
            }
        }

        private static boolean isMilesBreakdownPerPaxTypeProvided(Ticket ticket) {
            return ticket.getAmount().getMiles() != null;
        }
    }

    public static void makeTripAsAllInclusivePaymentOnly(TripList tripList, FareContext ctx)
            throws FareBaseException {
        // Clears the tax-exclusive figure throughout the list and leaves the eligibility flag as
        // it is.
        final TripListVisitorCommand cmd = allInclusiveCmd(ctx);
        new TripListVisitor(tripList, cmd).visit();
    }

    public static void makeTripAsNonAllInclusiveEligible(TripList tripList, FareContext ctx)
            throws FareBaseException {
        final Redemption redemptionInfo = tripList.getRedemptionAt(0);
        // Only the first redemption's flag is changed.
        redemptionInfo.getAdditionalInformation().setAllInclusiveEligibility(false);
        
        final TripListVisitorCommand cmd = nonAllInclusiveCmd(ctx);
        new TripListVisitor(tripList, cmd).visit();
    }
}
