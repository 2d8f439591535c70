package com.dalrotia.ocg.standard.business.farecommon.todictionnary.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Utility class for {@link Ticket} DataMap creation.
 */
public final class TicketDataMapBuilderUtil {

	/**
	 * Add WAIVER_INFORMATION to given Data Map if it exists in Ticket.
	 * 
	 * @param fromTicket Ticket where we could get WAIVER_INFORMATION data
	 * @param toDataMap DataMap in which we add WAIVER_INFORMATION if needed
	 * @see WaiverInformationDataMapBuilderUtil
	 */
	public static void addWaiverInformation(final Ticket fromTicket, final DataMap toDataMap) {
		// Only the waiver part of the ticket is read; a null waiver leaves the map unchanged,
		// while a null ticket fails here.
		WaiverInformationDataMapBuilderUtil.addWaiverInformation(fromTicket.getWaiverInformation(), toDataMap);
	}

}
