/*
 * Builds the tickets of a PnrTickets from the request. When a list has been supplied through
 * setListTicketFromRequest, it makes one ticket per list entry, each carrying that entry's
 * traveller type code and applicable fees. When no list was set, it makes a single ticket typed
 * "ANY". Every ticket is initialized with one TicketInitImpl built from the fare request and trip
 * list, and the setter must be called before init to have any effect.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

public class PnrTicketsInitImpl implements InitInterface<PnrTickets> {

	DataMap m_fareRequest;
	DataList m_listTicketFromRequest = null;
	TripList m_tripList;

	/**
	 * Logger for this class
	 */
	protected static Logger getLogger() {
		return LoggerFactory.getLogger(PnrTicketsInitImpl.class);
	}

	public PnrTicketsInitImpl(final DataMap fareRequest, final TripList tripList) {
		m_fareRequest = fareRequest;
		m_tripList = tripList;
	}

	@Override
	public void init(final FareContext fareContext, final PnrTickets pnrTickets) throws FareBaseException {

		getLogger().info("init()"); //$NON-NLS-1$

		// One ticket initializer is created per init call and reused for every ticket.
		final InitInterface<Ticket> ticketInitImpl = getTicketInitImpl();

		// A non-null but empty list produces no ticket at all, whereas a null list produces the
		// single ANY ticket.
		if (m_listTicketFromRequest != null) {

			final DataList travellerTypeList = m_listTicketFromRequest;
			final Iterator travellerTypeIter = travellerTypeList.iterator();
			DataMap travellerTypeMap;
			while (travellerTypeIter.hasNext()) {

				travellerTypeMap = (DataMap)travellerTypeIter.next();
				// Each entry must hold a TRAVELLER_TYPE map whose CODE becomes the ticket's type.
				final String travellerType = travellerTypeMap.getDataMap("TRAVELLER_TYPE")
						.getString("CODE");
				final DataList travellerTypeApplicableFees = travellerTypeMap.getDataList("LIST_FEE");
				final Ticket ticket = new Ticket(
						new Amount(),
						new CodeDescriptor(travellerType));

				ticket.init(ticketInitImpl, fareContext);
				// The ticket is added before its fees, which are then attached to the same object.
				pnrTickets.addTicket(ticket);

				if (travellerTypeApplicableFees != null) {

					final Iterator travellerTypeApplicableFeesIter = travellerTypeApplicableFees.iterator();
					while (travellerTypeApplicableFeesIter.hasNext()) {

						final DataMap travellerTypeApplicableFeesItem =
								(DataMap)travellerTypeApplicableFeesIter
										.next();
						final FeeInitImpl feeInitImpl = new FeeInitImpl(
								travellerTypeApplicableFeesItem);
						// Each fee starts as ApplicableFee(0) and is filled by a FeeInitImpl from
						// its own list item.
						final ApplicableFee fee = new ApplicableFee(0);
						feeInitImpl.init(fareContext, fee);
						ticket.addApplicableFee(fee);
					}
				}
			}
		} else {
			final Ticket ticket = new Ticket(
					new Amount(),
					new CodeDescriptor("ANY"));
			ticket.init(ticketInitImpl, fareContext);
			pnrTickets.addTicket(ticket);
		}
	}

	/**
	 * The method is protected and not final, so a subclass can supply a different ticket
	 * initializer.
	 */
	protected InitInterface<Ticket> getTicketInitImpl() {
		return new TicketInitImpl(m_fareRequest, m_tripList);
	}

	/**
	 * @param listTicketFromRequest
	 *            the listTicketFromRequest to set
	 */
	public void setListTicketFromRequest(final DataList listTicketFromRequest) {
		m_listTicketFromRequest = listTicketFromRequest;
	}

}
