/*
 * Prices several itineraries in one grouped call. The object itself, as an
 * ItineraryPricingRequester, is the request the multiple-price command reads. The command's
 * response is wrapped as a PriceItineraryTripResponse. The steps match those of
 * MultipleItineraryPricingRequest.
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

public class MultipleItineraryPricingFollowUpRequest extends ItineraryPricingRequester
{
    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {
        Log.info(this, "execute()");
        MultiplePriceItineraryCommand l_multiplePriceCommand = fareContext.getFareCommandFactory().newMultiplePriceItineraryCommand();

        MultiplePriceItineraryResponse l_multiplePriceItineraryResponse = l_multiplePriceCommand.execute( this, fareContext.getVerbHandler());
        
        PriceItineraryTripResponse l_itineraryPricingResponse = new PriceItineraryTripResponse(l_multiplePriceItineraryResponse);
        // The inherited segments-per-element array is attached after wrapping, and it is set on
        // the raw response the wrapper was built from, not on the wrapper itself.
        l_multiplePriceItineraryResponse.setNumberOfSegmentsPerElement(m_numberOfSegmentsPerElementArray);
        return l_itineraryPricingResponse;
    }
}
