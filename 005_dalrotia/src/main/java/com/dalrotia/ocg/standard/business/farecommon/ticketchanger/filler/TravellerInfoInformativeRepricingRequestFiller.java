package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;

/**
* Filler implementation for a TravellerInfo object. It fills nothing in the
* request; on update it sets the traveller's {@link Amount} for the current
* recommendation and whether the repricing is a revalidation.
*/

public class TravellerInfoInformativeRepricingRequestFiller extends RequestFiller {

	private static final Logger s_logger = LoggerFactory
			.getLogger(TravellerInfoInformativeRepricingRequestFiller.class);
	
	// Static instance 
	private static final TravellerInfoInformativeRepricingRequestFiller m_instance = new TravellerInfoInformativeRepricingRequestFiller();

	/**
	 * The constructor is private, so getInstance is the only way to obtain this filler; the class
	 * holds no per-call fields, so the one instance is shared by every entity.
	 */
	private TravellerInfoInformativeRepricingRequestFiller(){
	}

	/**
	 * Method to get static instance
	 * 
	 * @return static instance of request filler
	 */
	public static TravellerInfoInformativeRepricingRequestFiller getInstance(){
		return m_instance;
	}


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
		
		// No request filling required for a TravellerInfo here
	}

	/** 
	 * The override of the <code>updateFromResponse</code> method in the
	 * RequestFiller class. Sets the amount and the revalidation flag of the
	 * attached traveller info from a rebook response.
	 * 
	 * @param fareContext
	 *            Reference to the fare context object containing the pnr
	 *            information
	 * @param response
	 *            The reference to the response the values are read from
	 * @param entity 
	 *            The reference to the entity to which the filler is attached
	 * @throws FareBaseException
	 *            if the entity is not a {@link TravellerInfo} or the response
	 *            is not a {@link RebookTripListResponse}
	 * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.access.Response,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity)	throws FareBaseException
	{
		// A null entity or response is ignored, whereas a wrong entity or response type throws.
		if(entity==null || response==null){
			return;
		}
		s_logger.info("updateFromResponse()");

		// Only a TravellerInfo entity is handled
		if (entity instanceof TravellerInfo){ 
			
			TravellerInfo travInfo = (TravellerInfo)entity; 
			// Unlike the rebook fee filler, a response of another type is an error here rather
			// than being skipped.
			if(response instanceof RebookTripListResponse)
			{
				RebookTripListResponse rebookResponse = (RebookTripListResponse)response;
				
				// The amount comes from the traveller already set on the entity, picked by the
				// current recommendation index, so getTraveller() must not return null.
				Amount amount = travInfo.getTraveller().getAmount(rebookResponse.getCurrentRecommendationIndex());

				travInfo.setAmount(amount);				
				
				// The revalidation flag is read for the current recommendation and traveller pair,
				// the same position used for the amount above.
				boolean isRevalidation = rebookResponse.isRevalidation(rebookResponse.getCurrentRecommendationIndex(), rebookResponse.getCurrentTravellerIndex());

				travInfo.setRepriceIsRevalidation(isRevalidation);				
			}
			else
			{
				throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
			}
		} else {
			throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
		}
	}

}
