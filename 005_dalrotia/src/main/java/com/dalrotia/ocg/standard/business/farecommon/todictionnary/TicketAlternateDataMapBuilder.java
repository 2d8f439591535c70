/*
 * Converts a Ticket into the alternate DataMap layout: a traveller list, traveller type, ticket
 * count, and two single-entry price lists built by the alternate amount builder. When the ticket
 * has no traveller info, it falls back to the standard ticket builder to fill LIST_TRAVELLER.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TicketAlternateDataMapBuilder implements DataMapBuilderInterface<Ticket> {
	private final static DataMapBuilderInterface<Ticket> m_instance = new TicketAlternateDataMapBuilder();

	protected TicketAlternateDataMapBuilder() {
		super();
	}

	public static DataMapBuilderInterface<Ticket> getInstanceOf() {
		return m_instance;
	}

	/**
	 * @param ticket the ticket to convert
	 * @param context the build context
	 * @return a DataMap corresponding to a Ticket
	 */
	public DataMap build(Ticket ticket, DataMapBuilderContext context){
		DataMap aTicket = new DataMap();

		// LIST_TRAVELLER
		if (ticket.hasTravellerInfo()) {
			// Travellers are converted in iterator order by the alternate traveller builder, one
			// map per traveller.
			DataList listTraveller = new DataList();
			Ticket.TravellerInfoIterator l_travellerInfoIterator = ticket.travellerInfoIterator();

			while (l_travellerInfoIterator.hasNext()) {
				listTraveller.add(TravellerInfoAlternateDatamapBuilder
						.getInstanceOf().build(l_travellerInfoIterator.next(),
								context));
			}
			aTicket.put("LIST_TRAVELLER", listTraveller);
		}
		else {
			// Without traveller info, the standard ticket builder adds its own traveller list to
			// this map.
			TicketDataMapBuilder.getInstanceOf().addListTravellerDictionary(aTicket, ticket, context);
		}

		// TRAVELLER_TYPE
		DataMap travellerType =
			CodeDescriptorDataMapBuilder.getInstanceOf().build(ticket.getTravellerTypeAttribute(), context);
		// TRAVELLER_TYPE is always written, so the ticket must have a traveller-type attribute for
		// the builder.
		aTicket.put("TRAVELLER_TYPE", travellerType);

		// NUMBER
		aTicket.put("NUMBER", Integer.valueOf(ticket.getNumberOfSuchTickets()));

		// LIST_TRAVELLER_PRICE
		DataList listTravellerPrice = new DataList(1);
		// The list is sized for one entry and holds the ticket amount.
		listTravellerPrice.add(
			AmountAlternateDataMapBuilder.getInstanceOf().build(ticket.getAmount(), context));
		aTicket.put("LIST_TRAVELLER_PRICE", listTravellerPrice);

		// LIST_TRAVELLER_TYPE_PRICE
		DataList listTravellerTypePrice = new DataList(1);
		// The traveller-type amount is computed with the context's settings, so it may differ from
		// the ticket amount above.
		listTravellerTypePrice.add(
			AmountAlternateDataMapBuilder.getInstanceOf().build(ticket.getTravellerTypeAmount(context.settings()), context));
		aTicket.put("LIST_TRAVELLER_TYPE_PRICE", listTravellerTypePrice);

		return aTicket;
	}

}
