package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * TripList visitor
 */
public interface TripListVisitorCommand 
{
	/**
	 * Called once for the visit TripList
	 * @param tripList
	 * @throws FareBaseException 
	 */
	void beforeVisit (final TripList tripList) throws FareBaseException; 


	/**
	 * Called for the visited trip in tripList
	 * @param trip
	 * @param tripList
	 * @return true if trip should be processed (PNRs below nodeTrip)
	 * @throws FareBaseException 
	 */
	boolean visitTrip(final Trip trip, final TripList tripList) throws FareBaseException; 


	/**
	 * Called for all PNRs in trip.  
	 * @param pnr
	 * @param trip
	 * @param tripList
	 * @return true if pnr should be processed (Tickets below nodePNR)
	 * @throws FareBaseException 
	 */
	boolean visitPnr(final PnrTickets pnr, final Trip trip, final TripList tripList) throws FareBaseException; 

	/**
	 * Processes a ticket (called for all Tickets below nodePNR if true is returned by visitPnr)
	 * @param ticket
	 * @param pnr
	 * @param trip
	 * @param tripList
	 * @throws FareBaseException 
	 */
	void visitTicket (final Ticket ticket, final PnrTickets pnr, final Trip trip, final TripList tripList) throws FareBaseException; 


	/**
	 * Called once for the visited TripList
	 * @param tripList
	 * @throws FareBaseException 
	 */
	void afterVisit (final TripList tripList) throws FareBaseException; 

}
