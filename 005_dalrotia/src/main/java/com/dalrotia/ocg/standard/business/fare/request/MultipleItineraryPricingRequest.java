/*
 * Sends a group of itinerary pricing requests as one multiple-price command, built by the
 * context's fare command factory and run on its verb handler. The instance itself is passed as the
 * request, so whatever its inherited ItineraryPricingRequester state holds at call time is what
 * gets priced.
 */
package com.dalrotia.ocg.standard.business.fare.request;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.util.log.Log;

/**
 * MultipleItineraryPricingRequest is in chage to process all the itinerary pricing
 * requests that have to be sent as a groupe of requests.
 *
 */
public class MultipleItineraryPricingRequest extends ItineraryPricingRequester
{
    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {
        Log.info(this, "execute()");
        MultiplePriceItineraryCommand multipleItineraryCommand = fareContext.getFareCommandFactory().newMultiplePriceItineraryCommand();

        MultiplePriceItineraryResponse multipleItineraryResponse = multipleItineraryCommand.execute( this, fareContext.getVerbHandler());
        
        PriceItineraryTripResponse itineraryPricingResponse = new PriceItineraryTripResponse(multipleItineraryResponse);
        // The per-element segment counts come from the inherited m_numberOfSegmentsPerElementArray
        // and are set on the raw response after the wrapper has been created from it.
        multipleItineraryResponse.setNumberOfSegmentsPerElement( m_numberOfSegmentsPerElementArray );
        
        return itineraryPricingResponse;
    }
}
