/*
 * Lets a caller replace the inherited collections of tickets to protect and tickets to remove
 * through plain setters.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process;

import java.util.Collection;

public class OrchestratedTicketCleaningStrategy extends TicketCleaningStrategy {
	static final long serialVersionUID = 1L;

	public void setTicketsToProtect(Collection ticketsToProtect) {
		this.ticketsToProtect = ticketsToProtect;
	}

	public void setTicketsToRemove(Collection ticketsToRemove) {
		this.ticketsToRemove = ticketsToRemove;
	}
}
