/*
 * Computes an international one-way ticket balance as a GlobalBalance, reusing the parent's trip
 * container and its empty trip-list aggregation. The action id comes from the base-fare difference
 * alone. The signed tax difference is then added to both the stored amount and the retained
 * amount. A negative retained total switches the action to 4 and is deducted from the new ticket's
 * rebook fee, floored at zero. Unlike the global variant, no tax value is stored on the balance.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.util.log.Log;

public class InternationalOWBalanceService extends OWBalanceService {

	/**
	 * Constructor
	 * @param fareContext
	 */
	public InternationalOWBalanceService(final FareContext fareContext) {
		super(fareContext);
	}

	@Override
	protected AbstractBalance computeTicketBalance(final Ticket newTicket, final Ticket bookedTicket, final Object discriminantCode)
			throws FareInvalidConfigException {
		Log.info(this, "computeTicketBalance(Ticket newTicket, Ticket bookedTicket, String fareFamilyCode");
		final float balanceAmount = determineTicketBaseFareBalanceAmount(newTicket, bookedTicket);
		final int rebookingActionId = determineTicketBalanceAction(balanceAmount, discriminantCode);
		float retainedAmount = determineInternationalTicketBalanceRetainedAmount(balanceAmount, rebookingActionId);

		final float taxBalanceAmount = determineTicketTaxBalanceAmount(newTicket, bookedTicket);
		// Here, we always retain the equivalent of balance taxAmount + fee
		// Amount
		retainedAmount = retainedAmount + taxBalanceAmount;
		final float globalBalanceAmount = balanceAmount + taxBalanceAmount;
		final float baseTicketFee = newTicket.getAmount().getRebookFee().getAmount();

		float globalRetainedFee = baseTicketFee;
		int globalRebookingActionId = rebookingActionId;
		// Example: a base retained amount of 5 and a tax difference of -20 give -15, so a fee of
		// 40 becomes 25 and the retained amount becomes 0. With a tax difference of +20, the
		// retained amount is 25 and both the action and the fee of 40 stay unchanged.
		if (retainedAmount < 0f) {
			globalRebookingActionId = 4;
			globalRetainedFee = Math.max(0f, baseTicketFee - Math.abs(retainedAmount));
			retainedAmount = 0f;
		}

		// TODO a déplacer dans la méthode abstraite
		final GlobalBalance rebookBalance = new GlobalBalance(globalRetainedFee);
		rebookBalance.setAmount(globalBalanceAmount);
		rebookBalance.setAction(globalRebookingActionId);
		rebookBalance.setRetainedAmount(retainedAmount);
		return rebookBalance;
	}

}
