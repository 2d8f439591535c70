package com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.RequestElement;
import java.util.Date;

/**
 * The ticketing date the fares are priced for.
 */
public interface TicketingDateRequestElement extends RequestElement {
	/**
	 * Returns the ticketing date, or null for today.
	 */
	public Date getTicketingDate();
}
