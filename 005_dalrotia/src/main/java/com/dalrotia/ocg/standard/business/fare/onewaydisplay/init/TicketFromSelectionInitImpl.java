/*
 * Fills a Ticket from one traveller-type entry of a selection map. The traveller type code is
 * decoded through the context's decode cache, and the first LIST_TRAVELLER_PRICE entry, if
 * present, becomes the ticket's amount. PnrTicketsFromSelectionInitImpl creates one of these per
 * ticket.
 */
package com.dalrotia.ocg.standard.business.fare.onewaydisplay.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.init.AmountInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class TicketFromSelectionInitImpl implements InitInterface<Ticket> {

	private DataMap m_input;
	
	public TicketFromSelectionInitImpl(DataMap ticket) {
		m_input = ticket;
	}
	
	@Override
	public void init(FareContext fareContext, Ticket ticket) throws FareBaseException{
		Log.info(this, "init(FareContext fareContext, Entity ticketEntity)");
		
		// --- TravellerTypeAtribute
		DataMap travellerType = m_input.getDataMap("TRAVELLER_TYPE");
		// The entry must hold a TRAVELLER_TYPE map, since its CODE is read directly. Whatever
		// descriptor the decode cache returns for that code is stored as the attribute.
		String travellerTypeCode = travellerType.getString("CODE");
		CodeDescriptor travellerTypeCD = fareContext.getDecodeCache().getTravellerType(travellerTypeCode);
		ticket.setTravellerTypeAttribute(travellerTypeCD);

		// --- Amount
		Amount travellerPriceAmount = null;
		DataList listTravellerPrice = m_input.getDataList("LIST_TRAVELLER_PRICE");
		if(listTravellerPrice != null){
			// Only the first traveller price counts; with no LIST_TRAVELLER_PRICE the ticket's
			// amount is left as it was.
			DataMap travellerPrice = listTravellerPrice.getDataMapAt(0);
			InitInterface<Amount> amountInitImpl = new AmountInitImpl(travellerPrice);
			travellerPriceAmount = new Amount();
			travellerPriceAmount.init(amountInitImpl , fareContext);
			ticket.setAmount(travellerPriceAmount);
		}
	}
}
