package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.List;

/**
 * Request Filler dedicated to the segment details request
 */
public class SegmentRequestFiller extends RequestFiller {

  /**
   * Index into the tickets of the first PNR of the first trip; it stays 0 until setTicketIndex is
   * called.
   */
  private int ticketIndex;
  
  /**
   * {@inheritDoc}
   * @see RequestFiller#fillRequest(FareContext, Request, Entity) 
   */
  @Override
  public void fillRequest(FareContext context, Request request, Entity entity)
      throws FareBaseException {
    //nothing to do here
  }

  /**
   * {@inheritDoc}
   * @see RequestFiller#updateFromResponse(FareContext, Response, Entity)
   */
  @Override
  public void updateFromResponse(FareContext context, Response response,
      Entity entity) throws FareBaseException {
    //nothing to update from the response
  }

  /**
   * Attaches the segments of the given providers to a new itinerary of the ticket.
   * When a segment is not found in the requested itinerary, a Segment object is
   * created from the tattoo number (the backend id).
   * @param providers : segment providers
   * @param entity    : fare entity to update
   * @throws FareBaseException: if a problem occured
   */
  public void updateFromResponse(List<ProviderContext> providers, Entity entity) throws FareBaseException {
    //Get the ticket
    TripList tripList = (TripList)entity;
    // Only the first trip and its first PNR tickets are used; ticketIndex must be within that
    // ticket list.
    Ticket ticket = tripList.getTripAt(0).getPnrTicketsAt(0).getTicketAt(ticketIndex);
    //Create the itinerary
    Itinerary itinerary = new Itinerary();
    // Each call replaces the ticket's itinerary with a new one holding a single element.
    ticket.setItinerary(itinerary);
    //Create the element of the itinerary
    Element element = new Element();
    itinerary.addElement(element);
    Segment segment = null;
    String segmentBackendId = null;
    //Attach the segments to the element
    for (ProviderContext p : providers) {
      segmentBackendId = p.getBackendId();
      // Providers without a backend id are skipped; without a requested itinerary no segment is
      // attached and the element stays empty.
      if(segmentBackendId != null && tripList.getRequestedItinerary() != null) {
        // The backend id must be a decimal integer, or NumberFormatException escapes, which is not
        // a FareBaseException.
        segment = tripList.getRequestedItinerary().getSegment(Integer.parseInt(segmentBackendId));
        if(segment == null) {
          //The segment infos cannot be restored, so only the tattoo number (the backend id here) is stored
          segment = new Segment();
          segment.setTattooNumber(segmentBackendId);
        }
        // Segments are added in provider order; a repeated backend id adds the same segment again.
        element.addSegment(segment);
      }
    }
  }

  /**
   * @return the ticketIndex
   */
  public int getTicketIndex() {
    return ticketIndex;
  }

  /**
   * @param ticketIndex the ticketIndex to set
   */
  public void setTicketIndex(int ticketIndex) {
    this.ticketIndex = ticketIndex;
  }
}
