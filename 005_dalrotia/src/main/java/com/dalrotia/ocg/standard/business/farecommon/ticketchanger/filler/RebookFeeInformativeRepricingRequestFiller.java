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
* Filler implementation to fill an amount with the rebook fee
*/

public class RebookFeeInformativeRepricingRequestFiller extends RequestFiller {

	/**
	 * The override of the <code>fillRequest</code> method in the RequestFiller
	 * class. Nothing is filled in the request by this implementation.
	 * 
	 * @param fareContext
	 *            Reference to the fare context object containing the pnr
	 *            information
	 * @param request
	 *            The reference to the request that needs to be filled
	 * @param entity
	 *            The reference to the entity to which the filler is attached
	 * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.fare.request.Request,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	
	public void fillRequest(FareContext fareContext, Request request, Entity entity)  {
		
		
		// No request filling required for the Rebook fee amount
	}

	/** 
	 * The override of the <code>updateFromResponse</code> method in the
	 * RequestFiller class. Sets the rebook fee amount and, when present, its
	 * tax code collection information from a rebook response into the
	 * attached amount.
	 * 
	 * @param fareContext
	 *            Reference to the fare context object containing the pnr
	 *            information
	 * @param response
	 *            The reference to the response the values are read from
	 * @param entity 
	 *            The reference to the entity to which the filler is attached
	 * @throws FareBaseException
	 *            if the entity is not an {@link Amount}
	 * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.access.Response,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity)	throws FareBaseException
	{
		// Any other response type is skipped without error, so this filler can stay attached to
		// entities that are also updated from other responses.
		if(!(response instanceof RebookTripListResponse)){
			return;
		}
		
		Log.info(this, "updateFromResponse() setting rebook fee");

		// Only an Amount entity can receive the rebook fee
		if (entity instanceof Amount){ 
			
			Amount amount = (Amount)entity; 
			
			RebookTripListResponse rebookResponse = (RebookTripListResponse)response;
			
			// Both indexes are the response's current position, so the fee is read for that one
			// recommendation and traveller only.
			int recommendationIndex = rebookResponse.getCurrentRecommendationIndex();
			int ticketImageIndex = rebookResponse.getCurrentTravellerIndex();

			// Get the rebook fee
			double amountValue = rebookResponse.getPassengerRebookFeeAmount(recommendationIndex, ticketImageIndex);

			// The fee is narrowed from double to float, so digits beyond float precision are
			// rounded away.
			amount.setAmount((float)amountValue);

			// Tax is reset to -1 on every update, whatever value the amount held before.
			amount.setTax(-1);

			// Collection information is set only when the response has a tax code for this
			// traveller; otherwise any collection information already on the amount is left
			// untouched.
			if (rebookResponse.getPassengerRebookFeeTaxCode(ticketImageIndex) != null) {
				CollectionInfo collectionInformation = new CollectionInfo();
				collectionInformation.setDocumentType(CollectionDocumentType.TICKET);
				collectionInformation.setCollectAs(CollectAs.TAX);
				collectionInformation.setTaxCode(rebookResponse.getPassengerRebookFeeTaxCode(ticketImageIndex));
				amount.setCollectionInformation(collectionInformation);
			}

			return;
		} else {
			// A non-Amount entity is reported as a technical exception, but only for a rebook
			// response, because other responses return earlier.
			throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
		}
	}

}
