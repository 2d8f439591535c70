/*
 * Orders a PNR's tickets so that ADT tickets come first, then CHD, then INF, with every other
 * traveller type last. One pass per standard type fills the first list, a final pass collects the
 * rest, and orderTickets joins the two lists.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders;

import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;

import java.util.ArrayList;
import java.util.List;

public class TicketSorter {
	
	/**
	 * The order of this list sets the output order, and isStandard checks against it, so adding a
	 * type here moves its tickets from the tail into the ordered head.
	 */
	private final List<String> travellerTypes;

	public TicketSorter() {
		this.travellerTypes = new ArrayList<String>();
		travellerTypes.add("ADT");
		travellerTypes.add("CHD");
		travellerTypes.add("INF");
	}
	
	public List<Ticket> orderTickets(PnrTickets pnrTickets) {
		Tuple<List<Ticket>, List<Ticket>> partitions = partitionByType(pnrTickets);
		List<Ticket> standardTickets = partitions.getFirst();
		List<Ticket> nonstandardTickets = partitions.getSecond();
		
		// Sized to the ticket count because each ticket lands in exactly one partition: a type
		// matches at most one list entry, and anything unmatched goes to the tail.
		List<Ticket> result = new ArrayList<Ticket>(pnrTickets.getNumberOfTickets());
		result.addAll(standardTickets);
		result.addAll(nonstandardTickets);
		return result;
	}
	
	private Tuple<List<Ticket>, List<Ticket>> partitionByType(PnrTickets pnrTickets) {
		List<Ticket> standard = new ArrayList<Ticket>();
		List<Ticket> nonstandard = new ArrayList<Ticket>();
		
		for (String ptc : travellerTypes) {
			addToStandardList(pnrTickets, standard, ptc);
		}
		
		for (int i = 0; i < pnrTickets.getNumberOfTickets(); i++) {
			Ticket ticket = pnrTickets.getTicketAt(i);

			// A null traveller type is not in the list, so such tickets go to the tail and keep
			// their original order.
			if (!isStandard(ticket.getTravellerType())) {
				nonstandard.add(ticket);
			}
		}
		
		return new Tuple<List<Ticket>, List<Ticket>>(standard, nonstandard);
	}

	/**
	 * Keeps input order within one type: with ptc CHD and tickets [CHD1, ADT1, CHD2], this appends
	 * CHD1 then CHD2.
	 */
	private void addToStandardList(PnrTickets pnrTickets, List<Ticket> tickets, String ptc) {
		for (int i = 0; i < pnrTickets.getNumberOfTickets(); i++) {
			Ticket ticket = pnrTickets.getTicketAt(i);
			
			if (ptc.equals(ticket.getTravellerType())) tickets.add(ticket);
		}
	}

	private boolean isStandard(String travellerType) {
		return travellerTypes.contains(travellerType);
	}
	
}
