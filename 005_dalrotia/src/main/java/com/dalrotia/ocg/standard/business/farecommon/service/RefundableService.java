/*
 * Marks each ticket segment of the first trip as refundable or not, according to whether its
 * booking class appears in the site parameter SITE_REFUNDABLE_RBDS. It walks the trip's PNR ticket
 * groups, their tickets and each ticket's segment data, setting the indicator in place. When the
 * parameter is null, nothing changes. A failure to read the parameter is rethrown as an unchecked
 * MissingResourceException.
 */
package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.MissingResourceException;

public class RefundableService implements BusinessPostProcessingService {

	@Override
	public void postProcess(FareContext context, TripList tripList) {
		Log.info(this, "processRefundable()");
		SiteContext siteContext = context.getSiteContext();
		// Only the first trip is processed; other trips in the list keep their current indicators.
		Trip trip = tripList.getFirstTrip();
		try {
			String refundableRbds = siteContext
					.getStringParameter("SITE_REFUNDABLE_RBDS");
			if (refundableRbds != null) {
				Recommendation.PnrTicketsIterator pnrTickets = trip
						.pnrTicketsIterator();
				while (pnrTickets.hasNext()) {
					PnrTickets.TicketIterator tickets = pnrTickets.next()
							.ticketIterator();
					while (tickets.hasNext()) {
						Ticket.TicketSegmentDataIterator ticketSegmentIt = tickets
								.next().ticketSegmentDataIterator();
						while (ticketSegmentIt.hasNext()) {
							TicketSegmentData tsd = ticketSegmentIt.next();
							// The check is a substring search, not a list lookup. With
							// SITE_REFUNDABLE_RBDS set to "YBM", an RBD of "B" is found at index 1
							// and marked refundable, while "Q" gives -1. The false branch also
							// clears any indicator set earlier.
							if (refundableRbds.indexOf(tsd.getRbd()) != -1) {
								tsd.setRefundableIndicator(true);
							} else {
								tsd.setRefundableIndicator(false);
							}
						}
					}
				}
			}
		} catch (RemoteException ex) {
			// Both lookup failures become a MissingResourceException naming this class and the
			// parameter key, so callers get an unchecked exception instead of the checked ones.
			throw new MissingResourceException(
					"Unable to retrieve refundable classes of service: " + ex.getMessage(),
					RefundableService.class.getName(), "SITE_REFUNDABLE_RBDS");
		} catch (KeyNotFoundException ex) {
			throw new MissingResourceException(
					"Unable to retrieve refundable classes of service: " + ex.getMessage(),
					RefundableService.class.getName(), "SITE_REFUNDABLE_RBDS");
		}
	}
}
