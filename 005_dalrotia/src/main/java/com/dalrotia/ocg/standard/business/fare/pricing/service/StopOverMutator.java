/*
 * Shifts stop-over indicators one transportation segment earlier within a ticket: each
 * transportation fare segment takes the indicator of the segment after it, and the last one is
 * cleared. For three transportation segments holding A, B and C, the result is B, C and null. A
 * segment whose successor is not a transportation segment keeps its own indicator. The ticket is
 * changed in place and returned.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.service;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TransportationTicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.EntityMutator;

public class  StopOverMutator implements EntityMutator<Ticket> {
	
	private static final Logger s_logger = LoggerFactory.getLogger(StopOverMutator.class);	

	@Override
	public Ticket mutate(Ticket ticket) {
		
		if (s_logger.isInfoEnabled()) {
			s_logger.info("Moving up each stopover indicator one segment in the response");
		}
		
		// Loop on every fare segment info
		int n = ticket.getFareSegmentInfosSize();
		
		// Ascending order matters: segment i+1 is read at step i before step i+1 overwrites it, so
		// going backwards would copy values that were already shifted.
		for (int i=0; i<n; i++) {
			
			TicketFareSegmentInfo currentFareSegmentInfo = ticket.getFareSegmentInfoAt(i);
			TicketSegmentInfo currentSegmentInfo = currentFareSegmentInfo.getSegmentInfo();
			
			if(currentSegmentInfo instanceof TransportationTicketSegmentInfo) {
	
				TransportationTicketSegmentInfo currentTransSegmentInfo = (TransportationTicketSegmentInfo) currentSegmentInfo;
	
				if (i+1 < n) {
					
					TicketFareSegmentInfo nextFareSegmentInfo = ticket.getFareSegmentInfoAt(i+1);
					TicketSegmentInfo nextSegmentInfo = nextFareSegmentInfo.getSegmentInfo();
					
					// If the next segment is not a transportation segment, the current indicator
					// is left as it was rather than cleared.
					if (nextSegmentInfo instanceof TransportationTicketSegmentInfo) {
	
						String nextStopOverIndicator = ((TransportationTicketSegmentInfo) nextSegmentInfo).getStopoverIndicator();
						currentTransSegmentInfo.setStopoverIndicator(nextStopOverIndicator);
					}
				} else {
					// Only the final fare segment reaches here, so the last transportation segment
					// always ends with no indicator.
					currentTransSegmentInfo.setStopoverIndicator(null);
				}
			}
		}
		return ticket;
	}
}
