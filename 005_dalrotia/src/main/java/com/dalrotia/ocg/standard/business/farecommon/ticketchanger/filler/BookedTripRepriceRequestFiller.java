package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConvertedMiles;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Miles;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.filler.TripPricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

/**
 * This class updates the Trip with the <code>Amounts</code> as returned in the
 * response. No prices are calculated from the given trip amounts.
 */
public class BookedTripRepriceRequestFiller extends TripPricingRequestFiller {

    /**
     * Nothing to do here
     * 
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext,com.dalrotia.ocg.standard.business.fare.request.Request,com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void fillRequest(FareContext fareContext, Request request,
            Entity entity) {
        // Nothing to fill
    }

    /**
     * Returns the ticket image index matching the given traveller in the
     * response.
     * 
     * @param response
     *            the <code>TripListResponse</code>
     * @param defaultImageIndex
     *            the default image index. Currently not used in implementation
     * @param trav
     *            traveller to be matched to the image index
     * @return the ticket image index of the traveller
     */
    @Override
    protected int getTicketImageIndex(TripListResponse response,
            int defaultImageIndex, Traveller trav) {

        // The traveller is matched by last name, first name, type and reference number; the
        // default index is ignored, so a traveller with no match gets whatever index the response
        // returns for a miss.
        return response.getTicketImageIndex(trav.getLastName(),
                trav.getFirstName(), trav.getType(), trav.getReferenceNumber());
    }

    /**
     * Replaces the trip's PNR tickets with one set rebuilt from the response for the given
     * signature, keeping the miles of the first previous PNR tickets.
     */
    @Override
    protected void updatePnrTickets(FareContext fareContext,
            String pnrSignature, Trip trip, TripListResponse tripListResponse)
            throws FareBaseException {

        // Read before the removal below, since the previous PNR tickets are gone afterwards. Only
        // the miles of the first PNR tickets are kept.
        Miles miles = null;
        if (trip.getNumberOfPnrTickets() > 0) {
            miles = trip.getPnrTicketsAt(0).getAmount()
                    .getMiles();
        }

        // Remove previous PNR tickets
        trip.removePnrTickets(null);

        TravellerGroup travellers = trip.getTravellerGroup();

        // After the removal, a PNR tickets object is created for the signature when none is found,
        // sharing the trip's traveller group.
        PnrTickets pnrTickets = trip.getPnrTickets(pnrSignature);
        if (pnrTickets == null) {
            pnrTickets = new PnrTickets(pnrSignature);
            pnrTickets.setTravellerGroup(travellers);
            trip.addPnrTickets(pnrTickets);
        }
        // Add all tickets for this PNR
        BookedPnrTicketsRepriceRequestFiller pnrTicketsfiller = new BookedPnrTicketsRepriceRequestFiller();
        // Tickets must be loaded before determinePnrAmount, which recalculates the PNR amount from
        // them.
        pnrTicketsfiller.updateFromResponse(fareContext, tripListResponse,
                pnrTickets);

        // Re-calculate pnrTickets.
        pnrTickets.determinePnrAmount(fareContext);

        // Runs after the recalculation, so the summed refund balance is the last value set on the
        // PNR amount. The miles restore runs last for the same reason.
        consolideRefundBalances(pnrTickets);

        // Restore the miles of the previous PNR tickets
        if (miles != null) {
            pnrTickets.getAmount().setMiles(miles);
        }
    }

    /**
     * Adds the refund balances of all tickets together and sets the sum on
     * the PNR tickets.
     * 
     * @param pnrTickets
     *            the PNR tickets to update
     */
    private void consolideRefundBalances(PnrTickets pnrTickets) {
        // Each ticket counts as many times as its number of such tickets. For example, refunds of
        // 50 x 2 and 20 x 1 give 120.
        float pnrTicketRefundBalance = 0;
        float pnrTicketRefundableAmount = 0;
        float pnrTicketReusableAmount = 0;
        // Starts empty so that addConvertedMiles always gets an accumulator and the balance gets a
        // non-null value even when there are no tickets.
        ConvertedMiles pnrTicketRefundBlanceConvertedMiles = new ConvertedMiles(); // To avoid null pointer exception
        PnrTickets.TicketIterator ticketIterator = pnrTickets.ticketIterator();

        while (ticketIterator.hasNext()) {
            Ticket ticket = ticketIterator.next();
            AbstractBalance ticketRefundBalance = ticket.getAmount()
                    .getRefundBalance();
            int numberOfSuchTicket = ticket.getNumberOfSuchTickets();
            // The refund amount is added whatever its sign. Only the reusable and refundable parts
            // skip negative, unset values.
            float ticketRefundBalanceAmount = ticketRefundBalance.getAmount();

            ticketRefundBalanceAmount = ticketRefundBalanceAmount
                    * numberOfSuchTicket;
            pnrTicketRefundBalance += ticketRefundBalanceAmount;

            float ticketReusableAmount = ticketRefundBalance
                    .getReusableAmount();
            if (ticketReusableAmount >= 0) { // Add value only if set
                pnrTicketReusableAmount += ticketReusableAmount
                        * numberOfSuchTicket;
            }

            float ticketRefundableAmount = ticketRefundBalance
                    .getRefundableAmount();
            if (ticketRefundableAmount >= 0) { // Add value only if set
                pnrTicketRefundableAmount += ticketRefundableAmount
                        * numberOfSuchTicket;
            }

            ConvertedMiles ticketRefundBlanceConvertedMiles = ticketRefundBalance
                    .getConvertedMiles();
            if (ticketRefundBlanceConvertedMiles != null) {
                ticketRefundBlanceConvertedMiles = MilesHelper
                        .multiplyConvertedMiles(numberOfSuchTicket,
                                ticketRefundBalance.getConvertedMiles());
                pnrTicketRefundBlanceConvertedMiles = MilesHelper
                        .addConvertedMiles(ticketRefundBlanceConvertedMiles,
                                pnrTicketRefundBlanceConvertedMiles);
            }
        }

        GlobalBalance refundBalance = new GlobalBalance();
        refundBalance.setAmount(pnrTicketRefundBalance);

        refundBalance
                .setConvertedMiles(pnrTicketRefundBlanceConvertedMiles);

        // Both sums start at zero and only non-negative terms are added, so these are set even
        // when no ticket had a value, as 0.
        if (pnrTicketReusableAmount >= 0) {
            refundBalance.setReusableAmount(pnrTicketReusableAmount);
        }

        if (pnrTicketRefundableAmount >= 0) {
            refundBalance.setRefundableAmount(pnrTicketRefundableAmount);
        }

        pnrTickets.getAmount().setRefundBalance(refundBalance);

    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filler.TripPricingRequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.access.Response,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response,
            Entity entity) throws FareBaseException {
        // All response handling goes through the parent's delegate method.
        super.updateFromResponseDelegate(fareContext, response, entity);

    }

}
