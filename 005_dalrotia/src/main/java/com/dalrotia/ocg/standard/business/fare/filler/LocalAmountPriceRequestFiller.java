/*
 * Copies one passenger's base fare from a trip list response into an Amount entity, using a single
 * shared instance. The response's current recommendation index and current traveller index choose
 * which fare is read, so both must be set before updateFromResponse is called. fillRequest adds
 * nothing to the request.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

public final class LocalAmountPriceRequestFiller extends RequestFiller
{
    private static final LocalAmountPriceRequestFiller m_instance = new LocalAmountPriceRequestFiller();

    private LocalAmountPriceRequestFiller()
    {
    }

    public static final LocalAmountPriceRequestFiller getInstanceOf()
    {
        return (m_instance);
    }

    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
    }

    public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
    {
        Amount amount = (Amount) entity;
        TripListResponse tripListResponse = (TripListResponse) response;
        int recoIndex = tripListResponse.getCurrentRecommendationIndex();
        int travellerIndex = tripListResponse.getCurrentTravellerIndex();

        // The base fare is stored as the amount without tax and narrowed to float, so any
        // precision beyond float is lost.
        amount.setAmountWithoutTax((float) tripListResponse.getPassengerBaseFareAmount(recoIndex, travellerIndex));

        /** Fill type currency */
        String currency = tripListResponse.getPassengerBaseFareCurrency(recoIndex, travellerIndex);

        if (currency != null)
        {
            // The currency code is turned into a currency attribute through the context's decode
            // cache. When the response gives no currency, the amount's currency attribute is left
            // as it was.
            amount.setCurrencyAttribute(fareContext.getDecodeCache().getCurrency(currency));
        }
    }
}
