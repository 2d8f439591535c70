/*
 * Ticket-level initialiser that returns AmountTestInitImpl for price maps, so REBOOK_FEE entries
 * in the ticket data get read.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.init;

import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TicketRebookingTestInitImpl extends TicketRebookingInitImpl {

    public TicketRebookingTestInitImpl(DataMap a_ticket) {
	super(a_ticket);
    }

    protected InitInterface getAmountInitImpl(DataMap a_travelerPrice) {
	return new AmountTestInitImpl(a_travelerPrice);
    }

}
