/*
 * Walks the first trip of a trip list down to its PNR ticket groups and their tickets, calling a
 * command at each level. A false return from visitTrip or visitPnr stops descent below that node.
 * beforeVisit and afterVisit bracket the walk, so afterVisit runs even when visitTrip returns
 * false, unless a command throws. The default command lets every level through and does nothing
 * else.
 */
package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public class TripListVisitor
{

	private final TripList m_TripList;
	private TripListVisitorCommand m_Command;



	public TripListVisitor(final TripList tripList) 
	{
		this.m_TripList = tripList;
		// The default command gets a null context, so its getContext returns null.
		this.m_Command = new DefaultCmd(null);
	}

	public TripListVisitor(final TripList tripList, final TripListVisitorCommand command) 
	{
		this.m_TripList = tripList;
		this.m_Command = command;
	}

	/**
	 * 
	 * @param command
	 */
	public void setCommand(final TripListVisitorCommand command) 
	{
		// visit and its helpers call getCommand at each step, so a command replaced during a visit
		// is used from the next call on.
		this.m_Command = command;
	}

	/**
	 * 
	 * @return the visitor command
	 */
	public TripListVisitorCommand getCommand() 
	{
		return m_Command;
	}

	/**
	 * Visits the first trip of the trip list, its PNRs and their tickets.
	 */
	public void visit() throws FareBaseException
	{

		//
		// signals beginning of visit
		//
		getCommand().beforeVisit(getTripList());

		//
		// scroll TRIPS
		//
		Trip trip = getTripList().getTripAt(0);

		// Only index 0 is visited; further trips in the list are not walked.
		if (getCommand().visitTrip(trip, getTripList())) {

			// scroll PNRs
			int pnrTicketsCount = trip.getNumberOfPnrTickets();
			// The counts are read once before each loop.
			for (int i = 0; i < pnrTicketsCount; i++) 
			{
				PnrTickets pnr = trip.getPnrTicketsAt(i);
				processPnr(pnr, trip, getTripList());
			}
		}

		//
		// signals end of visit
		//
		getCommand().afterVisit(getTripList());

	}


	private void processPnr(final PnrTickets pnrTicket,final Trip trip,final TripList tripList) throws FareBaseException
	{

		if (getCommand().visitPnr(pnrTicket, trip, tripList)) 
		{

			// scroll TICKETs
			int ticketsCount = pnrTicket.getNumberOfTickets();
			for (int i = 0; i < ticketsCount; i++) 
			{
				Ticket ticket = pnrTicket.getTicketAt(i);
				processTicket(ticket, pnrTicket, trip, getTripList());
			}
		}

	}


	private void processTicket(final Ticket ticket,final PnrTickets pnrTicket, 
			                     final Trip trip, final TripList tripList) throws FareBaseException
	{
		getCommand().visitTicket(ticket, pnrTicket, trip, getTripList());

	}


	private TripList getTripList() 
	{
		return m_TripList;
	}



	/**
	 * Default visitor command (does nothing)    
	 */
	public static class DefaultCmd implements TripListVisitorCommand
	{
		/**
		 * Exposed only to subclasses through getContext.
		 */
		private FareContext m_Context;

		public DefaultCmd(final FareContext context) 
		{
			m_Context = context;
		}
		public void beforeVisit(final TripList tripList) throws FareBaseException 
		{		}

		public boolean visitTrip(final Trip trip, final TripList tripList) throws FareBaseException 
		{
			return true;
		}

		public boolean visitPnr(final PnrTickets pnr, final Trip trip, final TripList tripList) throws FareBaseException 
		{
			return true;
		}
		public void visitTicket(final Ticket ticket, final PnrTickets pnr, 
				                    final Trip trip, final TripList tripList) throws FareBaseException 
  		{	}

		public void afterVisit(final TripList tripList) throws FareBaseException 
		{	}

		protected FareContext getContext()
		{
			return m_Context;
		}

	} // end of class DefaultCmd




}
