/*
 * Turns the amounts of alternate trips into differences against the matching original trips,
 * overwriting the alternate amounts in place. The TripList entry point decides which original trip
 * each alternate is compared with. The overloads then descend from trip to PNR tickets to tickets,
 * and at every level setAmount subtracts the original Amount from the alternate one, recursing
 * into bound amounts. When there is no original trip, an alternate trip is compared with its own
 * initial amount. Because the subtraction overwrites values, running it twice on the same list
 * subtracts twice.
 */
package com.dalrotia.ocg.standard.business.farecommon.calc;

import com.dalrotia.ocg.standard.business.farecommon.entity.AlternateTrip;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

import java.util.Iterator;

/**
 * The amountDifferenceCalculator.
 * 
 * This class is used to define the difference between two different amounts.
 * 
 * 
 */
public class AmountDifferenceCalculator {

    /**
     * calculate the difference between the both trips of each
     * alternate trip.
     * 
     * @param tripList
     *            to take calculate the difference of.
     */
    public static void set(final TripList tripList) {
        if (tripList.hasAlternateTripElements() && tripList.getNumberOfAlternateTripElements() > 0) {
            String pricingType = tripList.getSearch().getPricingType();
            // With a single alternate, it is compared directly with the first trip when the first
            // trip's itinerary has one element or the pricing type is "I" or "O", matched ignoring
            // case.
            if (tripList.getNumberOfAlternateTripElements() == 1) {
                if (tripList.getFirstTrip().getItinerary().getElements().size() == 1 || "I".equalsIgnoreCase(pricingType)
                        || "O".equalsIgnoreCase(pricingType)) {
                    set(tripList.getAlternateTripElementAt(0), tripList.getFirstTrip());
                } else {
                    // Otherwise the alternate is matched against each original trip whose first
                    // PNR's first itinerary element has the same item id. Every match triggers a
                    // subtraction on the same alternate, and no match leaves its amounts
                    // unchanged.
                    if (tripList.hasTripElements()) {
                        for (int l_tripIndex = 0; l_tripIndex < tripList.getNumberOfTripElements(); l_tripIndex++) {
                            Trip l_originalTrip = tripList.getTripElementAt(l_tripIndex);
                            Element originalTripElement = tripList.getTripElementAt(l_tripIndex).getPnrTicketsAt(0).getItinerary().getElement(
                                    0);
                            Element alternateTripElement = tripList.getAlternateTripElementAt(0).getPnrTicketsAt(0).getItinerary().getElement(
                                    0);
                            if (alternateTripElement.getItemId() == originalTripElement.getItemId()) {
                                set(tripList.getAlternateTripElementAt(0), l_originalTrip);
                            }
                        }
                    } else {
                        // Without original trips, each alternate (here only one) is compared with
                        // its own initial amount.
                        for (int l_alternateTripIndex = 0; l_alternateTripIndex < tripList.getNumberOfAlternateTripElements(); l_alternateTripIndex++) {
                            set(tripList.getAlternateTripElementAt(l_alternateTripIndex), null);
                        }
                    }
                }
            } else {
                // With several alternates, the alternate at index i pairs with the original trip
                // at the same index, so the list needs at least as many trips as alternates.
                for (int l_alternateTripIndex = 0; l_alternateTripIndex < tripList.getNumberOfAlternateTripElements(); l_alternateTripIndex++) {
                    if (!tripList.hasTripElements()) {
                        set(tripList.getAlternateTripElementAt(l_alternateTripIndex), null);
                    } else {
                        set(tripList.getAlternateTripElementAt(l_alternateTripIndex), tripList.getTripElementAt(l_alternateTripIndex));
                    }
                }
            }
        }
    }

    /**
     * calculate difference between to trip of the same alternate trip.
     * 
     * @param alternateTrip
     *            the alternate trip to calculate.
     * @param originTrip
     *            the origin to calculate the alternate one.
     */
    public static void set(final AlternateTrip alternateTrip, final Trip originTrip) {
        if (null != originTrip) {
            Recommendation.PnrTicketsIterator l_originPNRIterator = originTrip.pnrTicketsIterator();
            Recommendation.PnrTicketsIterator l_PNRIterator = alternateTrip.pnrTicketsIterator();
            // PNR tickets pair by position. The origin iterator is advanced without a hasNext
            // check, so the origin trip must have at least as many PNR tickets as the alternate.
            while (l_PNRIterator.hasNext()) {
                set(l_PNRIterator.next(), l_originPNRIterator.next());
            }
            // Trip totals are subtracted after all nested PNR and ticket amounts.
            setAmount(alternateTrip.getAmount(), originTrip.getAmount());
        } else {
            setAmount(alternateTrip.getAmount(), alternateTrip.getInitialAmount());
        }
    }

    /**
     * set difference between two pnrtickets.
     * 
     * @param alternatePnrTickets
     *            to get the difference.
     * @param originPnrTickets
     *            origin for the alternate one to be created.
     */
    public static void set(final PnrTickets alternatePnrTickets, final PnrTickets originPnrTickets) {
        PnrTickets.TicketIterator alternateTicketIterator = alternatePnrTickets.ticketIterator();
        while (alternateTicketIterator.hasNext()) {
            Ticket alternateTicket = alternateTicketIterator.next();
            // Origin tickets are matched by traveller type rather than position, so an alternate
            // ADT ticket is compared with the origin's ADT ticket.
            Ticket originTicket = originPnrTickets.getTicket(alternateTicket.getTravellerType());
            set(alternateTicket, originTicket);
        }
        setAmount(alternatePnrTickets.getAmount(), originPnrTickets.getAmount());
    }

    /**
     * define the difference of two tickets.
     * 
     * @param alternateTicket
     *            to get the difference.
     * @param originTicket
     *            the origin.
     */
    public static void set(final Ticket alternateTicket, final Ticket originTicket) {
        setAmount(alternateTicket.getAmount(), originTicket.getAmount());
    }

    /**
     * define the difference of both amounts.
     * 
     * @param amount
     *            to take the difference of.
     * @param originalAmount
     *            to make into the equation.
     */
    public static void setAmount(final Amount amount, final Amount originalAmount) {
        // A negative component counts as absent, and a value is subtracted only when both sides
        // are present. For example, 120 minus 100 gives 20, while an original of -1 leaves 120 as
        // it is. A result such as 80 minus 100 = -20 then reads as absent to any later setAmount
        // on this amount.
        if (amount.getAmountWithoutTax() > -1 && originalAmount.getAmountWithoutTax() > -1) {
            amount.setAmountWithoutTax(amount.getAmountWithoutTax() - originalAmount.getAmountWithoutTax());
        }
        if (amount.getAmount() > -1 && originalAmount.getAmount() > -1) {
            amount.setAmount(amount.getAmount() - originalAmount.getAmount());
        }
        if (amount.getTax() > -1 && originalAmount.getTax() > -1) {
            amount.setTax(amount.getTax() - originalAmount.getTax());
        }
        if (amount.getSurcharges() > -1 && originalAmount.getSurcharges() > -1) {
            amount.setSurcharges(amount.getSurcharges() - originalAmount.getSurcharges());
        }
        // Miles are subtracted only when both sides have award miles. The difference of the
        // tax-exclusive quantities, for example 25000 minus 20000 = 5000, replaces the alternate's
        // miles object.
        if (amount.getMiles() != null && amount.getMiles().hasAwardMiles() && originalAmount.getMiles() != null
                && originalAmount.getMiles().hasAwardMiles()) {
            int substractedMiles = amount.getMiles().getMilesTaxExclusive().getQuantity()
                    - originalAmount.getMiles().getMilesTaxExclusive().getQuantity();
            amount.setMiles(MilesHelper.create(substractedMiles));
        }
        // Bound amounts pair by position and are subtracted recursively. The shorter list decides
        // how many pairs are processed, and any extra alternate bound amounts stay unchanged.
        if (amount.hasBoundAmounts() && originalAmount.hasBoundAmounts()) {
            Iterator iter = amount.boundAmountsIterator();
            Iterator originalIter = originalAmount.boundAmountsIterator();

            while (iter.hasNext() && originalIter.hasNext()) {
                Amount boundAmount = (Amount) iter.next();
                Amount boundOriginalAmount = (Amount) originalIter.next();
                setAmount(boundAmount, boundOriginalAmount);
            }
        }
    }
}
