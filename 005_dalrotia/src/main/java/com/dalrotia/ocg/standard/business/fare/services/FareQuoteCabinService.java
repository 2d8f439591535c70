/*
 * When the site parameter SITE_USE_BACKEND_CABIN is true and the fare command of the trip list is
 * 0, walks every trip, PNR ticket group, ticket and ticket segment data. Each segment data's cabin
 * is overwritten with the first input cabin of its segment. If either condition fails, the trip
 * list is left untouched. Null trips, PNR tickets and tickets are skipped, as are segment data
 * whose segment or first input cabin is null; those keep their existing cabin.
 */
package com.dalrotia.ocg.standard.business.fare.services;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

/**
 * Retrieves the priced Cabin on Backend and displays it on final trips
 *
 */
public class FareQuoteCabinService implements BusinessPostProcessingService {

	public void postProcess(FareContext context, TripList tripList) throws FareBaseException {

        // The parameter is read once per call, before any traversal, so a false value skips the
        // whole walk.
        boolean useBackendCabin = FareDatabaseHandler.getBooleanParameter(
                context.getSiteContext(), "SITE_USE_BACKEND_CABIN");

        int fareCommand = tripList.getFareCommandsImplementation().getFareCommand();

        // Both conditions are required. For example, with the parameter true but a fare command of
        // 1, no cabin is changed.
        if (useBackendCabin && fareCommand == 0)
        {
            for (int iTrip = 0; iTrip < tripList.getNumberOfTrips(); iTrip++)
            {
                Trip trip = tripList.getTripAt(iTrip);
                if (trip != null)
                {
                    for (int iPNRTicket = 0; iPNRTicket < trip.getNumberOfPnrTickets(); iPNRTicket++)
                    {
                        PnrTickets PNRTicket = trip.getPnrTicketsAt(iPNRTicket);
                        if (PNRTicket!=null)
                        {
                            for (int iTicket=0; iTicket<PNRTicket.getNumberOfTickets(); iTicket++)
                            {
                                Ticket ticket = PNRTicket.getTicketAt(iTicket);
                                if (ticket!=null)
                                {
                                    for (int iTicketSegment=0; iTicketSegment<ticket.getNumberOfTicketSegmentData(); iTicketSegment++)
                                    {
                                        TicketSegmentData tsData = ticket.getTicketSegmentDataAt(iTicketSegment);
                                        setInputCabinAsPricedCabin(tsData);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
	}

    /**
     * Sets the cabin of the ticket segment data to the first input cabin of its segment
     *
     * @param tsData
     */
    private void setInputCabinAsPricedCabin(TicketSegmentData tsData)
    {
        Segment segment = tsData.getSegment();
        if (segment!=null)
        {
            // Only the input cabin at index 0 is used; any later input cabins of the segment have
            // no effect on the result.
            Cabin inputCabin = segment.getInputCabinAt(0);
            if (inputCabin!=null)
            {
                // The cabin is replaced outright, so any cabin already set on this segment data by
                // pricing is lost.
                tsData.setCabin(inputCabin);
            }
        }
    }
}
