/*
 * Visits trips, PNRs and tickets in a trip list and gives each one's amount a new rebook fee set
 * to zero miles. visitTrip and visitPnr return true; visitTicket returns nothing.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.TripListVisitor;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

/**
 * Command which resets the rebook fee in miles to zero on trips, PNRs and tickets.
 *
 */
public class ZeroRebookFeeCmd extends TripListVisitor.DefaultCmd {

	public ZeroRebookFeeCmd(FareContext context) {
		super(context);
	}
	
	public boolean visitPnr(PnrTickets pnr, Trip trip, TripList tripList) throws FareBaseException {
		setRebookFeeInMilesToZero(pnr.getAmount());
		return true;
	}

	public void visitTicket(Ticket ticket, PnrTickets pnr, Trip trip, TripList tripList) throws FareBaseException {
		setRebookFeeInMilesToZero(ticket.getAmount());
	}	

	public boolean visitTrip(Trip trip, TripList tripList) throws FareBaseException {
		setRebookFeeInMilesToZero(trip.getAmount());
		return true;
	}	

	/**
	 * Attaches a new Amount instead of changing the existing rebook fee, so any earlier fee
	 * object, and anything else that still references it, is left untouched.
	 */
	private void setRebookFeeInMilesToZero(Amount amount) {
		Amount rebookFee = new Amount();
		amount.setRebookFee(rebookFee);
		// Setting miles after attaching still works, because the amount holds the same rebookFee
		// object reference.
		rebookFee.setMiles(MilesHelper.create(0));
	}
}
