/*
 * Sends the entry of any cryptic request as a single screen query and returns the reply as a plain
 * EnhancedCrypticResponse, without parsing it; EnhancedPriceItineraryResponseImpl sends its ticket
 * image and fare notes entries through it. The superclass execute calls buildRequest to make the
 * data map that is sent and buildResponse to wrap the reply.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.cryptic.EnhancedCrypticResponse;
import com.dalrotia.ocg.standard.access.cryptic.GetScreenQuery;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Sends one cryptic entry and returns the whole reply screen, its following pages included, as
 * an {@link EnhancedCrypticResponse}.
 */
public class EnhancedCrypticCommand extends CrypticCommand<CrypticRequest, EnhancedCrypticResponse>
{
    protected DataMap buildRequest(CrypticRequest request, VerbHandler verbHandler) throws FunctionalException
    {
        String entry = request.getEntry();
        // A null or empty entry fails here with a type 2 message, before anything is sent.
        if (entry == null || entry.length() == 0)
        {
            throw new FunctionalException(new Message(2, NOT_ALL_MANDATORY_ELEMENT_FOR_THE_API,
                    "Mandatory element <command/> is missing"));
        }
        return GetScreenQuery.newGetScreenQuery(entry).getDataMap();
    }

    protected EnhancedCrypticResponse buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException
    {
        return new EnhancedCrypticResponse("Cryptic_GetScreen_Reply", dmOut, verbHandler);
    }
}
