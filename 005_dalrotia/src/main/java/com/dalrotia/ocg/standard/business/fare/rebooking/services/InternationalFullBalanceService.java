/*
 * Builds international ticket balances from the base-fare difference alone and leaves taxes out of
 * the per-ticket Balance. The tax difference is folded in later, when a traveller's global balance
 * is adjusted. computeTicketBalance returns a plain Balance with the amount, the action id and the
 * international retained amount. updateGlobalBalance overrides a FullBalanceService hook. It adds
 * the signed tax difference of the global new and booked tickets to both the amount and the
 * retained amount, and when the retained amount turns negative it switches the action to 4 and
 * takes the deficit out of the rebook fee.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Balance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.util.log.Log;

public class InternationalFullBalanceService extends FullBalanceService {

	/**
	 * Constructor
	 * @param fareContext
	 */
	public InternationalFullBalanceService(final FareContext fareContext) {
		super(fareContext);
	}

	@Override
	protected AbstractBalance computeTicketBalance(final Ticket newTicket, final Ticket bookedTicket, final Object discriminantCode)
			throws FareInvalidConfigException {
		Log.info(this, "computeTicketBalance(Ticket newTicket, Ticket bookedTicket, String fareFamilyCode");
		// Base fare only; taxes enter the figures in updateGlobalBalance, not here.
		final float balanceAmount = determineTicketBaseFareBalanceAmount(newTicket, bookedTicket);
		final int rebookingActionId = determineTicketBalanceAction(balanceAmount, discriminantCode);
		final float retainedAmount = determineInternationalTicketBalanceRetainedAmount(balanceAmount, rebookingActionId);

		final Balance rebookBalance = new Balance();
		rebookBalance.setAmount(balanceAmount);
		rebookBalance.setAction(rebookingActionId);
		rebookBalance.setRetainedAmount(retainedAmount);
		return rebookBalance;
	}

	/**
	 * On ne verifie pas ici si les taxes orig ou la fee d'origine ont été modifiées. en agregé le 0 force la balance en penalty.
	 * @param globalTravellerBalance
	 * @param globalTicket
	 * @param bookedGlobalTicket
	 */
	@Override
	protected void updateGlobalBalance(final GlobalBalance globalTravellerBalance, final Ticket globalTicket, final Ticket bookedGlobalTicket) {
		final float globalTravellerTaxBalance = determineTicketTaxBalanceAmount(globalTicket, bookedGlobalTicket);
		float retainedAmount = globalTravellerBalance.getRetainedAmount();
		float balanceAmount = globalTravellerBalance.getAmount();
		// On retranche.
		retainedAmount = retainedAmount + globalTravellerTaxBalance;
		balanceAmount = balanceAmount + globalTravellerTaxBalance;
		// Example: a retained amount of 10 and a tax difference of -30 give -20, so the action
		// becomes 4, a fee of 25 drops to 5 (a fee of 15 drops to 0), and the retained amount is
		// reset to 0. With a non-negative result, the action and retained fee already on the
		// balance stay as they were.
		if (retainedAmount < 0f) {
			globalTravellerBalance.setAction(4);
			final Amount globalTicketAmount = globalTicket.getAmount();
			final float globalTicketFee = globalTicketAmount.getRebookFee().getAmount();
			globalTravellerBalance.setRetainedFee(Math.max(0f, globalTicketFee - Math.abs(retainedAmount)));
			retainedAmount = 0f;
		}
		globalTravellerBalance.setRetainedAmount(retainedAmount);
		globalTravellerBalance.setAmount(balanceAmount);
		// Stores the tax difference of the global tickets, not that of any partial ticket.
		globalTravellerBalance.setTax(globalTravellerTaxBalance);
	}
}
