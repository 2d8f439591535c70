/*
 * Turns a PnrTickets entity into the PNR pricing DataMap, replacing the parent's build entirely
 * rather than extending it. Each ticket is converted by the PNR pricing ticket builder into
 * LIST_TRAVELLER_TYPE, the overall amount by the PNR pricing amount builder into a one-element
 * LIST_PNR_PRICE, and the miscellaneous documents into LIST_TSM. The SATURNE_FARE and
 * PRICED_PAX_ONLY flags are added only when their conditions hold.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.MiscellaneousDocument;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.PnrTicketsDataMapBuilder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class PnrTicketsPnrPricingDataMapBuilder extends PnrTicketsDataMapBuilder {

	private static final PnrTicketsPnrPricingDataMapBuilder	m_instance	= new PnrTicketsPnrPricingDataMapBuilder();

	private PnrTicketsPnrPricingDataMapBuilder() {
	}

	public static DataMapBuilderInterface< PnrTickets > getInstanceOf() {
		return m_instance;
	}

	@Override
	public DataMap build( PnrTickets pnrTickets, DataMapBuilderContext context ) {
		// A fresh map is built here instead of calling super.build, so none of the parent's keys
		// appear in the result.
		DataMap pnrDataMap = new DataMap();
		DataList listTravellerType = new DataList();

		DataMapBuilderInterface< Ticket > ticketDataMapBuilder = TicketPnrPricingDataMapBuilder.getInstanceOf();
		PnrTickets.TicketIterator ticketIter = pnrTickets.ticketIterator();
		while ( ticketIter.hasNext() ) {
			// One entry is added per ticket, in iterator order; with no tickets the list is still
			// put, empty.
			listTravellerType.add( ticketDataMapBuilder.build( ticketIter.next(), context ) );
		}
		pnrDataMap.put( "LIST_TRAVELLER_TYPE", listTravellerType );

		// PNR Price
		DataList listPnrPrice = new DataList();

		DataMapBuilderInterface< Amount > amountPnrPricingDataMapBuilder = AmountPnrPricingDataMapBuilder.getInstanceOf();

		DataMap pnrTicketsAmountDM = amountPnrPricingDataMapBuilder.build( pnrTickets.getAmount(), context );
		// Only one price is produced, yet it is wrapped in a list.
		listPnrPrice.add( pnrTicketsAmountDM );
		pnrDataMap.put( "LIST_PNR_PRICE", listPnrPrice );

		// set the SATURNE FARE indicator
		if ( pnrTickets.isSaturneDiscountRequested() ) {
			// SATURNE_FARE appears only when the discount was requested, and then holds the fare
			// value whether it is true or false.
			pnrDataMap.put( "SATURNE_FARE", new Boolean( pnrTickets.getSaturneFare() ) );
		}

		// set the priced pax only attribute
		if ( pnrTickets.isPricedPaxOnly() ) {
			// This flag is written only as true.
			pnrDataMap.put( "PRICED_PAX_ONLY", Boolean.TRUE );
		}

		// build list of MisceLlaneousDocuments (TSM)
		DataList listTsm = buildListTsm( pnrTickets );
		if ( listTsm != null ) {
			pnrDataMap.put( "LIST_TSM", listTsm );
		}

		return pnrDataMap;

	}

	/**
	 * Returns one map with TYPE and ID per miscellaneous document, or null when there are none, so
	 * that the caller leaves LIST_TSM out.
	 */
	private DataList buildListTsm( PnrTickets pnrTickets ) {
		// build list of MisceLlaneousDocuments (TSM)
		if ( pnrTickets.hasMiscellaneousDocuments() ) {
			// The list is created with a starting capacity equal to the document count.
			DataList listTsm = new DataList( pnrTickets.getNumberOfMiscellaneousDocument() );

			for ( MiscellaneousDocument miscDoc : pnrTickets.getListMiscellaneousDocument() ) {
				DataMap miscDocDM = new DataMap();
				miscDocDM.put( "TYPE", miscDoc.getDocumentType() );
				miscDocDM.put( "ID", miscDoc.getDocumentNumber() );

				listTsm.add( miscDocDM );
			}

			return listTsm;
		}

		return null;
	}

}
