/*
 * Computes an international ticket balance in one step as a GlobalBalance. The base-fare
 * difference sets the action id and an initial retained amount, then the signed tax difference is
 * added to both the amount and the retained amount. A negative retained total forces action 4, is
 * taken out of the new ticket's rebook fee (floored at zero), and leaves a retained amount of 0.
 * setTripBalances and the empty setGlobalBalances come from GlobalBalanceService.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.util.log.Log;

public class InternationalGlobalBalanceService extends GlobalBalanceService {

	/**
	 * Constructor
	 *
	 * @param fareContext
	 */
	public InternationalGlobalBalanceService(final FareContext fareContext) {
		super(fareContext);
	}

	@Override
	protected AbstractBalance computeTicketBalance(final Ticket newTicket, final Ticket bookedTicket, final Object discriminantCode) throws FareInvalidConfigException {
		Log.info(this, "computeTicketBalance(Ticket newTicket, Ticket bookedTicket, String fareFamilyCode");
		final float balanceAmount = determineTicketBaseFareBalanceAmount(newTicket, bookedTicket);
		final int rebookingActionId = determineTicketBalanceAction(balanceAmount, discriminantCode);
		// The action id is chosen from the base-fare difference before taxes are added, so the tax
		// difference can change it only through the negative-retained branch below.
		float retainedAmount = determineInternationalTicketBalanceRetainedAmount(balanceAmount, rebookingActionId);

		// Determine TaxBalance
		final float taxBalanceAmount = determineTicketTaxBalanceAmount(newTicket, bookedTicket);

		// Here, we always retain the equivalent of balance taxAmount + fee
		// Amount
		retainedAmount = retainedAmount + taxBalanceAmount;
		final float globalBalanceAmount = balanceAmount + taxBalanceAmount;
		final float baseTicketFee = newTicket.getAmount().getRebookFee().getAmount();
		float globalRetainedFee = baseTicketFee;
		int globalRebookingActionId = rebookingActionId;
		// Example: a retained amount of 10 with a tax difference of -30 gives -20; a fee of 25
		// becomes 5, a fee of 15 becomes 0, and the retained amount is stored as 0.
		if (retainedAmount < 0f) {
			globalRebookingActionId = 4;
			globalRetainedFee = Math.max(0f, baseTicketFee - Math.abs(retainedAmount));
			retainedAmount = 0f;
		}

		final GlobalBalance rebookBalance = new GlobalBalance(globalRetainedFee);
		rebookBalance.setAmount(globalBalanceAmount);
		rebookBalance.setTax(determineTicketTaxBalanceAmount(newTicket, bookedTicket)); // (avec le signe)
		rebookBalance.setAction(globalRebookingActionId);
		rebookBalance.setRetainedAmount(retainedAmount);
		return rebookBalance;
	}

}
