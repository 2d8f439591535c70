package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;

/**
 * FillerFactoryInterface interface.
 * It should be concretized by special-purpose Internal fillers Factories
 */
public interface FillerFactoryInterface {
	/**
	 * Get filler for fillFareOptions external request in initial ticket part.
	 * @return the filler
	 */
	public abstract RequestFiller getTicketFiller();
	/**
	 * Get filler for fillNeededTicketRequest external request in Search unused
	 * ticket part.
	 * @param selectTicket Boolean. If false then no extended stat is needed
	 * @return the filler
	 */
	public abstract RequestFiller getPnrTicketsFiller(boolean selectTicket);
	
	/**
	 * Get filler for pricing with balanced
	 * @return the filler
	 */
	public abstract RequestFiller getRebookTicketFillerWithBalance();

	/**
	 * Get filler for travellers info in a list
	 * @return the filler
	 */
	public abstract RequestFiller getTravellerInfoFiller();
}
