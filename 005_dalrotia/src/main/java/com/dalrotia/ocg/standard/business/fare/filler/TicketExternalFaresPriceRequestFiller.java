/*
 * Copies pricing results from a TripListResponse onto a Ticket, and leaves request filling empty.
 * updateFromResponse first reads the ticket indicator and fare type for the response's current
 * traveller and recommendation. It then picks the ticket amount from the travellers that share the
 * ticket signature. Next, for every flight segment of the current recommendation, it moves the
 * response's segment cursors and builds a TicketSegmentData for the matching itinerary segment.
 * TicketSegmentDataPriceRequestFiller fills that data from those cursors, and when the context
 * process is 0 each priced cabin also goes through an upsell/downsell check.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.check.UpsellDownsellCheck;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;

/**
 * Holds no instance state, so the one eagerly built instance returned by getInstanceOf can be
 * shared by every caller.
 */
public class TicketExternalFaresPriceRequestFiller extends RequestFiller
{
    // #field 
    private static final TicketExternalFaresPriceRequestFiller m_instance = new TicketExternalFaresPriceRequestFiller();        


    /**
     * Constructor
     * <p>
     * 
     */
    private TicketExternalFaresPriceRequestFiller() 
    {
    }
    
    /**
     * getInstanceOf
     * <p>     
     * @return an instance of TicketExternalFaresPriceRequestFiller
     */
    public static TicketExternalFaresPriceRequestFiller getInstanceOf()
    {
        return m_instance;
    }
    
    /**
     * fillRequest
     * <p>     
     * @param fareContext
     * @param request
     * @param entity
     */
    public void fillRequest( FareContext fareContext, Request request, Entity entity )
    {
    }

    /**
     * updateFromResponse
     * <p>     
     * @param fareContext
     * @param response
     * @param entity
     */
    public void updateFromResponse( FareContext fareContext,  Response response, Entity entity )
        throws FareBaseException
    {
        Log.info( this, "updateFromResponse()" );
        
        Ticket ticket = (Ticket)entity;
        TripListResponse tripListResponse = (TripListResponse)response;
        int currentRecommendation = tripListResponse.getCurrentRecommendationIndex();
        
        // The indicator and fare type are written to the ticket before the traveller check below,
        // so a ticket whose signature matches nobody still keeps them when that exception is
        // thrown.
        String currentTravellerTicketIndicator = 
                tripListResponse.getPassengerSoldTicketedIndicator( 
                        tripListResponse.getCurrentTravellerIndex(),
                        tripListResponse.getCurrentRecommendationIndex() );
        ticket.setTicketIndicator( currentTravellerTicketIndicator );
        
        String currentTravellerFareType = 
                tripListResponse.getPassengerFareType( tripListResponse.getCurrentTravellerIndex(),
                                                       tripListResponse.getCurrentRecommendationIndex() );
        // The raw fare-type code from the response is turned into a CodeDescriptor through the
        // context's decode cache before it is stored.
        CodeDescriptor currentTravellerFareTypeCD = fareContext.getDecodeCache().getTravellerType( currentTravellerFareType );
        ticket.setFareTypeAttribute( currentTravellerFareTypeCD );
      
        // pricing information set to the highest amount among travellers of the ticket's fare type
        Iterator ticketSignatureIterator = ticket.getTravellerGroup().ticketSignatureIterator( ticket.getTicketSignature() );

        // Set on the first iteration; if the signature yields no traveller it stays false and
        // triggers the exception after the loop.
        boolean foundATraveller = false;
        // Once true it stays true. Before that, the first same-type traveller wins whatever its
        // amount, so an other-type 200 followed by a same-type 100 leaves 100.
        boolean typeAmountFound = false;
        String ticketTravellerType = ticket.getFareType();
        while( ticketSignatureIterator.hasNext() )
        {
            foundATraveller = true;
            Traveller traveller = (Traveller) ticketSignatureIterator.next();
            Amount travellerAmount = traveller.getAmount( currentRecommendation );
            
            // The first traveller sets the amount whatever its type, and the first traveller whose
            // type equals the ticket's fare type, ignoring case, replaces it. After that, only a
            // strictly higher amount from a traveller of that type replaces it. Example: same-type
            // travellers at 100 then 150 give 150, and a later other-type traveller at 200 is ignored.
            boolean sameType = ticketTravellerType.compareToIgnoreCase(traveller.getType()) == 0;
            // The null test admits only the first traveller. An amount already on the ticket
            // before this loop counts as set, so then only same-type travellers can change it.
            if 
            ( 
                ticket.getAmount()== null 
                || 
                (sameType 
                    && (!typeAmountFound || ticket.getAmount().getAmount() < travellerAmount.getAmount())) 
            )
            {
                ticket.setAmount( travellerAmount );
                typeAmountFound = typeAmountFound || sameType;
            }
        }
        
        // An empty signature iteration ends here with a FareSystemException, before any segment
        // data is built.
        if (! foundATraveller)
        { 
            throw new FareSystemException( "No traveller found with this ticketSignature" );
        }
       
        // ticket segment data  
        Itinerary itinerary = ticket.getItinerary();
        // Without an itinerary the method stops after pricing, so no segment data is added and no
        // cabin check runs.
        if( itinerary != null )
        {
            // cabin data
            for( int elementIndex = 0; elementIndex < tripListResponse.getNumberOfRecommendedSegments( currentRecommendation );  elementIndex ++ )
            {
                // The inner bound depends on elementIndex, so each recommended segment can hold a
                // different number of flight segments.
                for( int segmentIndex = 0; segmentIndex < tripListResponse.getNumberOfFlightSegments( currentRecommendation, elementIndex ); segmentIndex++ )
                {
                    // Both cursors must be set before the segment filler runs, because its getters
                    // read getCurrentRecommendedSegmentIndex and getCurrentFlightSegmentIndex.
                    // After the loops they stay on the last pair visited.
                    tripListResponse.setCurrentRecommendedSegmentIndex( elementIndex );
                    tripListResponse.setCurrentFlightSegmentIndex( segmentIndex );
                    Segment theSegment = null;
                        // Itinerary elements and their segments are looked up with the same
                        // indexes as the response, so both must list segments in the same order.
                        theSegment = ticket.getItinerary().getElement(elementIndex).getSegment( segmentIndex );
                    // the TicketSegmentData need to be associated to a segment
                    // without this eTicket cannot exist
                    if( theSegment == null )
                    {
                        throw new FareSystemException( "Unable to get the segment associated to the TicketSegmentData" );
                    }
                    TicketSegmentData newTicketSegmentData = new TicketSegmentData( theSegment );
                    TicketSegmentDataPriceRequestFiller filler = TicketSegmentDataPriceRequestFiller.getInstanceOf();
                    filler.updateFromResponse( fareContext, tripListResponse, newTicketSegmentData );
                    // The data is added only after it is filled, so an exception from the segment
                    // filler leaves it off the ticket.
                    ticket.addTicketSegmentData( newTicketSegmentData );
                    
                    // process 0 means faring
                    boolean isFaring = (fareContext.getProcess() == 0);

                    if (isFaring) {
                        String pricedCabin = newTicketSegmentData.getCabin().getCode();
                        // A new check is made for each segment and is given the whole itinerary
                        // together with that one segment's priced cabin.
                        UpsellDownsellCheck upsellDownsellCheck = new UpsellDownsellCheck(fareContext);
                        upsellDownsellCheck.checkPricedCabin(itinerary, pricedCabin);
                    }
                }                 
            }                          
        }       
    }
}
