/*
 * Computes one-way rebooking balances per ticket as GlobalBalance objects and does no aggregation
 * across the trip list. computeTicketBalance gets the fare difference and the action id from
 * inherited helpers. It looks up the tax difference only for action 1 and derives the retained
 * amount and retained fee from the new ticket's rebook fee. setTripBalances hands the inherited
 * overload a GlobalBalance container. Subclasses can replace retrieveBaseTicketFee to change the
 * fee both retained values start from.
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

public class OWBalanceService extends AbstractBalanceService {

	/**
	 * Constructor
	 * @param fareContext
	 */
	public OWBalanceService(final FareContext fareContext) {
		super(fareContext);
	}

	@Override
	public void setGlobalBalances(final TripList tripList) {
	}

	/**
	 * Example: for action 4 or 5, a balance of -30 with a fee of 50 gives 20, and a balance of -80
	 * gives 0. For action 1, a tax difference of -10 gives 40. A positive tax difference or any
	 * other action keeps 50.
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
		final GlobalBalance tripBalance = new GlobalBalance();
		setTripBalances(tripBalance, newtripElement, bookedTripElement, discriminantCode);
	}

	@Override
	protected AbstractBalance computeTicketBalance(final Ticket newTicket, final Ticket bookedTicket, final Object discriminantCode)
			throws FareInvalidConfigException {
		Log.info(this, "computeTicketBalance(Ticket newTicket, Ticket bookedTicket, String fareFamilyCode");// NOPMD
		final float balanceAmount = determineTicketBalanceAmount(newTicket, bookedTicket);
		final int rebookingActionId = determineTicketBalanceAction(balanceAmount, discriminantCode);
		float taxBalanceAmount = 0f;
		// The tax difference is looked up only for action 1; for any other action, 0 goes to both
		// retained-value helpers.
		if (rebookingActionId == 1) {
			taxBalanceAmount = determineTicketTaxBalanceAmount(newTicket, bookedTicket);
		}
		final float baseTicketFee = retrieveBaseTicketFee(newTicket);
		final float retainedAmount = determineTicketBalanceRetainedAmount(balanceAmount, taxBalanceAmount, baseTicketFee, rebookingActionId);
		final float retainedFee = determineTicketBalanceRetainedFee(balanceAmount, taxBalanceAmount, baseTicketFee, rebookingActionId);
		// TODO a déplacer dans la méthode abstraite ?????
		final GlobalBalance rebookBalance = new GlobalBalance(retainedFee);
		rebookBalance.setAmount(balanceAmount);
		// No tax is stored on this balance, unlike GlobalBalanceService.
		rebookBalance.setAction(rebookingActionId);
		rebookBalance.setRetainedAmount(retainedAmount);
		return rebookBalance;
	}

	protected float retrieveBaseTicketFee(final Ticket newTicket) {
		return newTicket.getAmount().getRebookFee().getAmount();
	}
}
