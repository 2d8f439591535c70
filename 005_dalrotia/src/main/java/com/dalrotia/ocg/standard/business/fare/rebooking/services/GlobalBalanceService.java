/*
 * Computes a per-ticket rebooking balance as a GlobalBalance carrying the fare difference, the
 * signed tax difference, an action id, a retained amount and a retained fee. computeTicketBalance
 * gets the fare difference and the action id from inherited helpers. It looks up the tax
 * difference only for action 1 and derives both retained values from the new ticket's rebook fee.
 * setTripBalances hands the inherited overload a GlobalBalance container, and setGlobalBalances
 * adds nothing across the trip list.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.log.Log;

public class GlobalBalanceService extends AbstractBalanceService {

	/**
	 * Constructor
	 * @param fareContext
	 */
	public GlobalBalanceService(final FareContext fareContext) {
		super(fareContext);
	}

	@Override
	protected AbstractBalance computeTicketBalance(final Ticket newTicket, final Ticket bookedTicket, final Object discriminantCode)
			throws FareInvalidConfigException {
		Log.info(this, "computeTicketBalance(Ticket newTicket, Ticket bookedTicket, String fareFamilyCode");// NOPMD
		final float balanceAmount = determineTicketBalanceAmount(newTicket, bookedTicket);
		final int rebookingActionId = determineTicketBalanceAction(balanceAmount, discriminantCode);
		float taxBalanceAmount = 0f;
		// Only action 1 feeds the tax difference into the retained amount and the retained fee;
		// for every other action both helpers see a tax of zero.
		if (rebookingActionId == 1) {
			taxBalanceAmount = determineTicketTaxBalanceAmount(newTicket, bookedTicket);
		}
		final float baseTicketFee = retrieveBaseTicketFee(newTicket);
		final float retainedAmount = determineTicketBalanceRetainedAmount(balanceAmount, taxBalanceAmount, baseTicketFee, rebookingActionId);
		final float retainedFee = determineTicketBalanceRetainedFee(balanceAmount, taxBalanceAmount, baseTicketFee, rebookingActionId);
		// TODO a déplacer dans la méthode abstraite ?????
		final GlobalBalance rebookBalance = new GlobalBalance(retainedFee);
		rebookBalance.setAmount(balanceAmount);
		// The tax difference is computed again here without the action test, so the stored tax
		// holds the signed difference even when taxBalanceAmount above stayed zero.
		rebookBalance.setTax(determineTicketTaxBalanceAmount(newTicket, bookedTicket)); // (avec le signe)
		rebookBalance.setAction(rebookingActionId);
		rebookBalance.setRetainedAmount(retainedAmount);
		return rebookBalance;
	}

	/**
	 * Uses the rebook fee of the new ticket, not the booked one; if any getter in the chain
	 * returns null this throws NullPointerException.
	 */
	protected float retrieveBaseTicketFee(final Ticket newTicket) {
		return newTicket.getAmount().getRebookFee().getAmount();
	}

	@Override
	public void setGlobalBalances(final TripList tripList) {
		// on ne calcule rien, mais annule
		// le comportement du premier étage.
	}

	/**
	 * Starts from the base fee and lowers it by a negative difference, never below zero. For
	 * action 4 or 5, a balance of -30 with a fee of 50 gives 20, and a balance of -80 gives 0. For
	 * action 1, a tax difference of -10 turns 50 into 40, while a positive tax leaves 50. Any
	 * other action keeps the base fee.
	 */
	private float determineTicketBalanceRetainedFee(final float balanceAmount, final float taxBalanceAmount, final float baseTicketFee, final int actionId) {
		float retainedFee = baseTicketFee;
		if ((actionId == 4) || (actionId == 5)) {
			// la balance est absorbée par la fee
			retainedFee = Math.max(0f, balanceAmount + baseTicketFee);
		} else if (actionId == 1) {
			// la part de taxe résiduelle est absorbée par la fee
			if (taxBalanceAmount < 0f) {
				retainedFee = Math.max(0f, taxBalanceAmount + baseTicketFee);
			}
		}

		return retainedFee;
	}

	@Override
	public void setTripBalances(final Trip newtripElement, final Trip bookedTripElement, final Object discriminantCode) throws FareInvalidConfigException {
		Log.info(this, "setTripBalances(Trip newtripElement, Trip bookedTripElement, String fareFamilyCode)"); // NOPMD
		// The trip-level container passed to the inherited overload is a GlobalBalance, the same
		// type computeTicketBalance returns here.
		final GlobalBalance tripBalance = new GlobalBalance();
		setTripBalances(tripBalance, newtripElement, bookedTripElement, discriminantCode);
	}
}
