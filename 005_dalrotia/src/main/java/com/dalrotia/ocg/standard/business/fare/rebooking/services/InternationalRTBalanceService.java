/*
 * Produces international round-trip balances in two stages. computeTicketBalance gives each
 * partial ticket a plain Balance built from the base-fare difference only. The inherited
 * RTBalanceService.setGlobalBalances then sums these per traveller over the first two trip
 * elements. The updateGlobalBalance override adds the signed tax difference between the global new
 * and booked tickets to the summed amount and retained amount. A negative retained total becomes
 * action 4, with the deficit taken from the rebook fee.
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

public class InternationalRTBalanceService extends RTBalanceService {

	/**
	 * Constructor
	 * @param fareContext
	 */
	public InternationalRTBalanceService(final FareContext fareContext) {
		super(fareContext);
	}

	@Override
	protected AbstractBalance computeTicketBalance(final Ticket newTicket, final Ticket bookedTicket, final Object discriminantCode)
			throws FareInvalidConfigException {
		Log.info(this, "computeTicketBalance(Ticket newTicket, Ticket bookedTicket, String fareFamilyCode");
		// The result must stay a Balance, because setGlobalBalances casts each partial traveller
		// balance to Balance before summing.
		final float balanceAmount = determineTicketBaseFareBalanceAmount(newTicket, bookedTicket); // ici on recalcule la balance, on ne reprend pas celle de bookedElementTicket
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
		// Example: a summed retained amount of 30 and a tax difference of -50 give -20, so a fee
		// of 60 becomes 40 and the retained amount becomes 0. Otherwise the retained fee keeps the
		// ticket fee that setGlobalBalances passed to the GlobalBalance constructor.
		if (retainedAmount < 0f) {
			globalTravellerBalance.setAction(4);
			final Amount globalTicketAmount = globalTicket.getAmount();
			final float globalTicketFee = globalTicketAmount.getRebookFee().getAmount();
			globalTravellerBalance.setRetainedFee(Math.max(0f, globalTicketFee - Math.abs(retainedAmount)));
			retainedAmount = 0f;
		}
		globalTravellerBalance.setRetainedAmount(retainedAmount);
		// The tax difference changes the amount and the retained amount but, unlike the
		// full-balance variant, is not stored as tax.
		globalTravellerBalance.setAmount(balanceAmount);
	}
}
