/*
 * Updates a booked trip list after a rebook call; nothing is added to the outgoing request. The
 * shared traveller-group filler handles the travellers first. Then, for each trip, the per-trip
 * filler runs, and consolidateAmounts totals non-refundable and non-reusable values from tickets
 * up to each PNR ticket group and to the trip. After that, TicketChangerUtility merges the trip's
 * refund balances and computes its exchange value from the trip amount. Each trip must finish
 * these steps in this order before the next trip is taken.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils.TicketChangerUtility;

import java.util.Iterator;

/**
 * This class represents the filler for the informative reprice of a booked trip list
 * 
 */
public class BookedTripListInformativeRepriceRequestFiller extends RequestFiller {
    private static final Logger s_logger = LoggerFactory.getLogger(BookedTripListInformativeRepriceRequestFiller.class);

    /**
     * Return filler for trip.
     * 
     * @return RequestFiller
     */
    protected RequestFiller getTripFiller() {
        // Returns a new filler on each call, so every trip in updateFromResponse gets its own
        // instance; subclasses can override this to change how trips are updated.
        return new BookedTripRepriceRequestFiller();
    }

    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity) {
    }

    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
            throws FareBaseException {
        s_logger.info("updateFromResponse()");
        // A wrong entity or response type raises FareTechnicalException with code -1. A response
        // type mismatch is found only after the entity check passes.
        if (entity instanceof TripList) {
            TripList bookedTripList = (TripList) entity;
            if (response instanceof RebookTripListResponse) {
                RebookTripListResponse tripListResponse = (RebookTripListResponse) response;
                // 1. Update traveller group
                TravellerGroup travellers = bookedTripList.getTravellerGroup();
                // The traveller group is updated from the same response before any trip is
                // processed.
                RequestFiller travellerGroupfiller = TravellerGroupPriceRequestFiller.getInstanceOf();
                travellerGroupfiller.updateFromResponse(fareContext, tripListResponse, travellers);

                // 2. Update all trips
                Iterator<Trip> tripIterator = bookedTripList.tripIterator();
                while (tripIterator.hasNext()) {
                    Trip aTrip = tripIterator.next();
                    RequestFiller tripFiller = getTripFiller();
                    tripFiller.updateFromResponse(fareContext, tripListResponse, aTrip);

                    // Totals are built only after the trip filler has run for this trip, and
                    // before refund balances are merged and the exchange value is computed from
                    // the trip amount.
                    consolidateAmounts(aTrip, fareContext);
                    // Consolidate refund amounts of the trip
                    TicketChangerUtility.consolideRefundBalances(aTrip);
                    TicketChangerUtility.calculateExchangeValue(aTrip.getAmount());
                }
            } else {
                throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
            }
        } else {
            throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
        }
    }

    /**
     * Consolidate non-refundable and non-reusable amounts of the booked trip.
     * 
     * @param trip Trip to consolidate amounts for
     * @param fareContext OCG application context
     */
    private void consolidateAmounts(Trip trip, FareContext fareContext) {
        // Running trip totals, summed from the per-PNR totals computed in the loop.
        float tripNonRefundableAmount = 0f;
        float tripNonRefundableTax = 0f;
        float tripNonReusableAmount = 0f;

        // Loop over PNR tickets
        Recommendation.PnrTicketsIterator pnrTicketIterator = trip.pnrTicketsIterator();
        while (pnrTicketIterator.hasNext()) {
            PnrTickets pnrTickets = pnrTicketIterator.next();

            // These per-PNR totals start at zero for each PNR ticket group, so nothing carries
            // over between groups.
            float pnrTicketsNonRefundableAmountWithoutTax = 0f;
            float pnrTicketsNonRefundableTax = 0f;
            float pnrTicketsNonReusableAmount = 0f;

            // Loop over all tickets
            PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();
            while (ticketIterator.hasNext()) {
                Ticket ticket = ticketIterator.next();

                // Each ticket's values are multiplied by its count. For example, a non-refundable
                // value of 50 without tax and 10 tax on a ticket with count 2 adds 100 and 20. A
                // ticket with no non-refundable value adds nothing.
                if (ticket.getAmount().getNonRefundableValue() != null) {
                    pnrTicketsNonRefundableAmountWithoutTax +=
                        ticket.getAmount().getNonRefundableValue().getAmountWithoutTax()
                            * ticket.getNumberOfSuchTickets();
                    pnrTicketsNonRefundableTax +=
                        ticket.getAmount().getNonRefundableValue().getTax() * ticket.getNumberOfSuchTickets();
                }
                if (ticket.getAmount().getNonReusableValue() != null) {
                    pnrTicketsNonReusableAmount += ticket.getAmount().getNonReusableValue()
                            * ticket.getNumberOfSuchTickets();
                }
            }

            // Set pnr tickets amounts
            pnrTickets.determinePnrAmount(fareContext);
            Amount nonRefundableValuePnrTickets = new Amount();
            nonRefundableValuePnrTickets.setAmountWithoutTax(pnrTicketsNonRefundableAmountWithoutTax);
            nonRefundableValuePnrTickets.setTax(pnrTicketsNonRefundableTax);
            // The amount is the sum of its parts, so 100 without tax plus 20 tax gives 120.
            nonRefundableValuePnrTickets.setAmount(pnrTicketsNonRefundableAmountWithoutTax + pnrTicketsNonRefundableTax);
            pnrTickets.getAmount().setNonRefundableValue(nonRefundableValuePnrTickets);
            tripNonRefundableAmount += pnrTicketsNonRefundableAmountWithoutTax;
            tripNonRefundableTax += pnrTicketsNonRefundableTax;

            // Set pnr tickets non reusable amount
            pnrTickets.getAmount().setNonReusableValue(new Float(pnrTicketsNonReusableAmount));
            tripNonReusableAmount += pnrTicketsNonReusableAmount;
        }
        // Set trip amount
        trip.determineTripAmount(fareContext);
        Amount nonRefundableValueTrip = new Amount();
        nonRefundableValueTrip.setAmountWithoutTax(tripNonRefundableAmount);
        nonRefundableValueTrip.setTax(tripNonRefundableTax);
        nonRefundableValueTrip.setAmount(tripNonRefundableAmount + tripNonRefundableTax);
        trip.getAmount().setNonRefundableValue(nonRefundableValueTrip);
        trip.getAmount().setNonReusableValue(new Float(tripNonReusableAmount));
    }
}
