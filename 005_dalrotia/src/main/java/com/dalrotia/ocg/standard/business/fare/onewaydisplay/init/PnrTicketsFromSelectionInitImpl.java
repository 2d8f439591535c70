/*
 * Fills a PnrTickets entity from a selection data map: an amount from the first LIST_PNR_PRICE
 * entry and one Ticket per LIST_TRAVELLER_TYPE entry. Each ticket is initialised by
 * TicketFromSelectionInitImpl and is given the traveller group already on pnrTickets. That group
 * therefore has to be set before init is called if the tickets are to carry it.
 */
package com.dalrotia.ocg.standard.business.fare.onewaydisplay.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.init.AmountInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class PnrTicketsFromSelectionInitImpl implements InitInterface<PnrTickets> {

	protected DataMap m_input;

	public PnrTicketsFromSelectionInitImpl(DataMap fareInput) {
		m_input = fareInput;
	}

	@Override
	public void init(FareContext fareContext, PnrTickets pnrTickets) throws FareBaseException {
		Log.info(this, "init(FareContext fareContext, Entity pnrTicketsEntity)");

		// --- TravellerGroup
		TravellerGroup travellerGroup = pnrTickets.getTravellerGroup();
		// --- Amount
		Amount pnrTicketsAmount = null;
		DataList listPnrPrice = m_input.getDataList("LIST_PNR_PRICE");
		if (listPnrPrice != null) {
			// Only the first price entry is read and any further entries are ignored; a missing
			// list leaves the amount unset.
			DataMap pnrPrice = listPnrPrice.getDataMapAt(0);
			InitInterface<Amount> amountInitImpl = new AmountInitImpl(pnrPrice);
			pnrTicketsAmount = new Amount();
			pnrTicketsAmount.init(amountInitImpl , fareContext);
			pnrTickets.setAmount(pnrTicketsAmount);
		}
		// --- Ticket(s)
		DataList listTicket = m_input.getDataList("LIST_TRAVELLER_TYPE");
		if(listTicket != null){
			int nbOfTickets = listTicket.size();
			// Tickets are added in list order, one per entry; a missing list adds none.
			for(int ticketIndex = 0; ticketIndex < nbOfTickets; ticketIndex++) {
				DataMap ticketDataMap = listTicket.getDataMapAt(ticketIndex);
				InitInterface<Ticket> ticketInitImpl = new TicketFromSelectionInitImpl(ticketDataMap);
				Ticket ticket = new Ticket();
				// The group is set before ticket.init runs, and every ticket gets the same group
				// object read once above.
				ticket.setTravellerGroup(travellerGroup);
				ticket.init(ticketInitImpl, fareContext);
				pnrTickets.addTicket(ticket);
			}
		}
	}

}
