package com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket;

import com.dalrotia.ocg.standard.access.interfaces.ticket.ITSTManipulationInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;

/**
 * TST lookup by index; getTSTInfo accepts indices bounded by getNumberOfTSTs.
 */
public interface TicketUpdateInterface extends ITSTManipulationInterface {

	/*
	 * Gets the number of ticketing tattoos
	 */
	public int getNumberOfTSTs();

	/*
	 * Gets the information associated with on TST by index
	 */
	public TSTInfo getTSTInfo(int index);
	
}
