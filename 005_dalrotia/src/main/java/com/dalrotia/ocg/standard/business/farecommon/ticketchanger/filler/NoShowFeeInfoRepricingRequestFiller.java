/*
 * Copies the current traveller's no-show fee from a rebook response onto an Amount. When the
 * response gives a no-show tax code, it attaches collection information saying the fee is
 * collected as a tax on the ticket. The request side does nothing.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectAs;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionDocumentType;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.util.log.Log;

/**
 * Holds no state; the itinerary and traveller positions are read from the response on each call.
 */
public class NoShowFeeInfoRepricingRequestFiller extends RequestFiller {
    

    /**
     * Noop
     * 
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.business.fare.request.Request,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void fillRequest(FareContext fareContext, Request request,
            Entity entity) throws FareBaseException {
    }

    /**
     * Updates the no show fee from the response. The no show fee has no tax
     * amount; only a tax code is provided, which is set as collection
     * information on the amount.
     * 
     * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext,
     *      com.dalrotia.ocg.standard.access.Response,
     *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response,
            Entity entity) throws FareBaseException {
        // Any other response type leaves the entity untouched.
        if (!(response instanceof RebookTripListResponse)) {
            return;
        }
        Log.info(this, "updateFromResponse() setting the no show fee");

        // A non-Amount entity raises FareTechnicalException with code -1, but only once the
        // response check has passed.
        if (entity instanceof Amount == false) {
            throw new FareTechnicalException(new Integer(-1),
                    "Invalid class cast. ");
        }

        Amount noShowFee = (Amount) entity;
        RebookTripListResponse rebookTripListResponse = (RebookTripListResponse) response;
        int itineraryIndex = rebookTripListResponse
                .getCurrentRecommendationIndex();
        int ticketImageIndex = rebookTripListResponse.getCurrentTravellerIndex();
        double value;
        value = rebookTripListResponse.getPassengerNoShowFeeAmount(
                itineraryIndex, ticketImageIndex);
        // The double fee is narrowed to float.
        noShowFee.setAmount((float) value);
        // The tax is overwritten with -1.0 on every call, whatever the entity held before.
        noShowFee.setTax(-1.0F);

        // Without a tax code, any collection information already on the amount is kept, not
        // cleared.
        if (rebookTripListResponse.getPassengerNoShowTaxCode(ticketImageIndex) != null) {
            CollectionInfo collectionInformation = new CollectionInfo();
            collectionInformation.setDocumentType(CollectionDocumentType.TICKET);
            collectionInformation.setCollectAs(CollectAs.TAX);
            collectionInformation.setTaxCode(rebookTripListResponse
                    .getPassengerNoShowTaxCode(ticketImageIndex));
            noShowFee.setCollectionInformation(collectionInformation);
        }

    }

}
