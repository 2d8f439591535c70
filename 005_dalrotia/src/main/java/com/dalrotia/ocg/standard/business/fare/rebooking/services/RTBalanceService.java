/*
 * Computes round-trip rebooking balances in two passes. First, computeTicketBalance gives each
 * partial ticket a plain Balance holding the fare difference, the action id, a retained amount
 * computed with a zero fee and, for some actions, an amount to absorb in the fee. Then
 * setGlobalBalances works through each traveller of the first trip's tickets. It sums that
 * traveller's partial balances from trip elements 0 and 1 into a GlobalBalance seeded with the
 * ticket's rebook fee, and lets the updateGlobalBalance hook adjust it against the booked global
 * ticket. It also adds each result to one trip-level balance, which is stored on both the trip
 * amount and its PnrTickets amount.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

public class RTBalanceService extends AbstractBalanceService {

	/**
	 * Constructor
	 * @param fareContext
	 */
	public RTBalanceService(final FareContext fareContext) {
		super(fareContext);
	}

	@Override
	public void setTripBalances(final Trip newtripElement, final Trip bookedTripElement, final Object discriminantCode) throws FareInvalidConfigException {
		Log.info(this, "setTripBalances(Trip newtripElement, Trip bookedTripElement, String fareFamilyCode)"); // NOPMD
		// The trip-level container is a plain Balance, matching the type computeTicketBalance
		// returns here.
		final Balance tripBalance = new Balance();
		setTripBalances(tripBalance, newtripElement, bookedTripElement, discriminantCode);
	}

	@Override
	protected AbstractBalance computeTicketBalance(final Ticket newTicket, final Ticket bookedTicket, final Object discriminantCode)
			throws FareInvalidConfigException {
		Log.info(this, "computeTicketBalance(Ticket newTicket, Ticket bookedTicket, String fareFamilyCode");// NOPMD
		final float balanceAmount = determineTicketBalanceAmount(newTicket, bookedTicket);
		final int rebookingActionId = determineTicketBalanceAction(balanceAmount, discriminantCode);
		float amountToBeAbsorbedInFee = 0f;

		float taxBalanceAmount = 0f;
		// Action 1 keeps a negative tax difference as it is (for example -12). Action 4 keeps the
		// absolute fare difference (a balance of -40 gives 40), so the two cases record opposite
		// signs. Other actions absorb nothing.
		if (rebookingActionId == 1) {
			taxBalanceAmount = determineTicketTaxBalanceAmount(newTicket, bookedTicket);
			if (taxBalanceAmount < 0f) {
				amountToBeAbsorbedInFee = taxBalanceAmount;
			}
		} else if (rebookingActionId == 4) {
			amountToBeAbsorbedInFee = Math.abs(balanceAmount);
		}

		// The fee is passed as 0 here; the rebook fee only enters later, as the seed of each
		// traveller GlobalBalance built in setGlobalBalances.
		final float retainedAmount = determineTicketBalanceRetainedAmount(balanceAmount, taxBalanceAmount, 0f, rebookingActionId);
		final Balance rebookBalance = new Balance();
		rebookBalance.setAmount(balanceAmount);
		rebookBalance.setAction(rebookingActionId);
		rebookBalance.setRetainedAmount(retainedAmount);
		// Left unset when zero, so the balance keeps whatever default its class gives.
		if (amountToBeAbsorbedInFee != 0f) {
			rebookBalance.setAmountAbsorbedInFee(amountToBeAbsorbedInFee);
		}
		return rebookBalance;
	}

	/**
	 * @param globalBalance
	 * @param partialBalance
	 */
	protected void sum(final GlobalBalance globalBalance, final Balance partialBalance) {
		// Only delegates to GlobalBalance.sum; setGlobalBalances calls globalBalance.sum directly
		// rather than going through this method.
		globalBalance.sum(partialBalance);
	}

	/**
	 * Ajuste la balance globale d'un traveller après agrégation des balances partielles.
	 * @param globalTravellerBalance
	 * @param globalTicket
	 * @param bookedGlobalTicket
	 *
	 */
	protected void updateGlobalBalance(final GlobalBalance globalTravellerBalance, final Ticket globalTicket, final Ticket bookedGlobalTicket) {
		// par défaut on ne fait rien
	}

	@Override
	public void setGlobalBalances(final TripList tripList) {
		// TODO refactoring à préconiser en séparant les cas / aller-retour / cross product...
		Log.info(this, "setGlobalBalances(TripList tripList)"); // NOPMD
		// Expects a booked trip list, and expects the first trips of both lists to yield a
		// PnrTickets, since next() is called without a hasNext check.
		final TripList bookedTripList = tripList.getBookedTripList();
		// Si l'on n'est pas en cross-product, l'élement global est le premier
		final Trip globalTrip = tripList.getFirstTrip();
		// Only the first PnrTickets of each first trip is read; any further ones are ignored here.
		final PnrTickets globalPnrTickets = globalTrip.pnrTicketsIterator().next();
		final PnrTickets bookedGlobalPnrTickets = bookedTripList.getFirstTrip().pnrTicketsIterator().next();

		final GlobalBalance globalTripBalance = new GlobalBalance(); // pour agrégat UI
		final PnrTickets.TicketIterator ticketIterator = globalPnrTickets.ticketIterator();
		while (ticketIterator.hasNext()) {
			final Ticket globalTicket = ticketIterator.next();
			final Amount globalTicketAmount = globalTicket.getAmount();
			final float globalTicketFee = globalTicketAmount.getRebookFee().getAmount();
			final Ticket.TravellerInfoIterator travellerInfoIterator = globalTicket.travellerInfoIterator();

			while (travellerInfoIterator.hasNext()) {
				// A fresh balance for each traveller, seeded with the rebook fee of the global
				// ticket that traveller belongs to.
				final GlobalBalance globalTravellerBalance = new GlobalBalance(globalTicketFee); // on met la fee originelle.
				final TravellerInfo globalTravellerInfo = travellerInfoIterator.next();
				final Traveller currentTraveller = globalTravellerInfo.getTraveller();

				// agrégat des balances partielles des deux premiers tripElements
				for (int tripElementIndex = 0; tripElementIndex < 2; tripElementIndex++) {
					final Trip tripElement = tripList.getTripElementAt(tripElementIndex);
					// -- niveau pnrTickets :
					final PnrTickets partialPnrTickets = tripElement.pnrTicketsIterator().next();
					// The traveller's balance in each partial PnrTickets must be a Balance, as
					// computeTicketBalance and setTripBalances in this class produce; any other
					// subtype makes the cast throw ClassCastException.
					final Balance partialBalance = (Balance) partialPnrTickets.findTravellerInfo(currentTraveller).getBalance();
					// agrégat des balances de traveller
					globalTravellerBalance.sum(partialBalance);
				}

				final Ticket bookedGlobalTicket = bookedGlobalPnrTickets.getTicket(currentTraveller);
				// The hook runs before the balance is stored and added to the trip total, so any
				// adjustment it makes reaches both.
				updateGlobalBalance(globalTravellerBalance, globalTicket, bookedGlobalTicket);
				globalTravellerInfo.setBalance(globalTravellerBalance);
				// Accumulates every traveller of every global ticket into the single trip-level
				// balance.
				globalTripBalance.sum(globalTravellerBalance);

			} // End of while (travellerInfoIterator.hasNext())
		} // End of while (ticketIterator.hasNext())

		Amount globalAmount = globalTrip.getAmount();
		// The same balance object is set on the trip amount and on the PnrTickets amount, so a
		// later change through one is seen through the other.
		globalAmount.setRebookBalance(globalTripBalance);
		globalAmount = globalPnrTickets.getAmount();
		globalAmount.setRebookBalance(globalTripBalance);
	}
}
