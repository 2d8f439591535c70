/*
 * Ticket-pricing filler for balanced rebooking that keeps all behavior of
 * TicketRebookingPricingRequestFiller except handleFareCalculation, which it overrides with an
 * empty body.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

/**
 * Its implicit public constructor calls the parent's protected one, so unlike the parent it is
 * created with new rather than through getInstanceOf.
 */
public class RebookBalancedTicketPricingRequestFiller extends TicketRebookingPricingRequestFiller{

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.filler.TicketPricingRequestFiller#handleFareCalculation(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Ticket, com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse)
	 */
	@Override
	protected void handleFareCalculation(FareContext fareContext, Ticket ticket, TripListResponse response) throws FareBaseException {
		// no fare calculation handling for balanced rebooking
	}

}
