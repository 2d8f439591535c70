/*
 * Reads one traveller's collect or refund balance out of a rebooking trip-list response and writes
 * it into a balance entity. A mode flag, switched by two package-level setters, decides whether
 * every amount, tax total and tax detail comes from the collected or the refunded side of the
 * response. The instance keeps the flag between calls, so the caller must set it before each
 * update. All reads use the response's current recommendation and traveller indices, and only
 * refund mode also fills reusable and refundable amounts. Request filling does nothing here.
 */
package com.dalrotia.ocg.standard.business.fare.rebooking.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookPriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.AbstractBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;

/**
 * Fills a collect or refund balance from a rebooking response.
 */
public class RebookBalanceFiller extends RequestFiller {
	
	private static final Logger s_logger = LoggerFactory.getLogger(RebookBalanceFiller.class);

    /**
     * Indicates if this is a collect (positive) or a refund (negative) balance that needs filling.
     */
    private boolean m_collectFlag = false;
    
    /**
     * Switches to refund mode, which is also the state a new instance starts in.
     */
    void setReadRefund() {
    	m_collectFlag = false;
    }
    
    /**
     * Switches to collect mode, which stays in effect for every later update until setReadRefund
     * is called.
     */
    void setReadCollect(){   
    	m_collectFlag = true;
    }
    
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#fillRequest(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.fare.request.Request, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	@Override
	public void fillRequest(FareContext fareContext, Request request, Entity entity) {

	}
	
	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.fare.request.RequestFiller#updateFromResponse(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.access.Response, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	
	@Override
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
		
		// Responses of any other type leave the entity untouched.
		if (!(response instanceof RebookTripListResponse)) {
			return;
		}
		
		s_logger.info("updateFromResponse() setting balances");
		
		float amount;
		
		// The entity must be an AbstractBalance, otherwise this cast fails.
		AbstractBalance balance = (AbstractBalance)entity;
		
		RebookTripListResponse rebookResponse = (RebookTripListResponse)response;
		
		// Both indices come from the response's current position and are reused for every read
		// below, so the balance describes one recommendation and one traveller only.
		int recommendationIndex = rebookResponse.getCurrentRecommendationIndex();
		int ticketImageIndex= rebookResponse.getCurrentTravellerIndex();
		
		// Example: in collect mode the collected fare total for the current recommendation and
		// traveller is converted to float and stored as the balance amount; in refund mode the
		// refunded total is used instead.
		amount = (m_collectFlag) ?rebookResponse.getPassengerTotalCollectedFareAmount(recommendationIndex, ticketImageIndex).floatValue()
				: rebookResponse.getPassengerTotalRefundedFareAmount(recommendationIndex, ticketImageIndex).floatValue();
		balance.setAmount(amount);
		
		Float taxAmount = null;
		if(m_collectFlag){
			taxAmount =new Float(rebookResponse.getPassengerTotalCollectedTaxAmount(recommendationIndex, ticketImageIndex).floatValue());
		}else{
			taxAmount =new Float(rebookResponse.getPassengerTotalRefundedTaxAmount(recommendationIndex, ticketImageIndex).floatValue());
			
			// -1 means the amount is not available
			double reusableAmount = getTravellerReusableAmount(rebookResponse);
			// When the helper returns -1 the setter is skipped, so the balance keeps whatever
			// reusable amount it already held.
			if (reusableAmount != -1) {
				Float floatReusableAmount = new Float(reusableAmount);
				balance.setReusableAmount(floatReusableAmount);
			}
			
			// Same rule as the reusable amount: a result of -1 skips the setter.
			double refundableAmount = getTravellerRefundable(rebookResponse);
			if (refundableAmount != -1) {
				Float floatRefundableAmount = new Float(refundableAmount);
				balance.setRefundableAmount(floatRefundableAmount);
			}
		}
		balance.setTax(taxAmount);
		
		// tax details
        int numberOfTaxes = (m_collectFlag) ?rebookResponse.getNumberOfPassengerCollectedTaxes(recommendationIndex, ticketImageIndex)
                :rebookResponse.getNumberOfPassengerRefundedTaxes(recommendationIndex, ticketImageIndex);
        
        if (numberOfTaxes > 0)
        {
            // One Tax is built per index from 0 to numberOfTaxes - 1, using the code and amount
            // from the side the flag selects, given its status and passed to addTaxDetail in index
            // order; a count of zero adds nothing.
            for (int taxIndex = 0; taxIndex < numberOfTaxes; taxIndex++)
            {
            	String status =  (m_collectFlag) ? rebookResponse.getPassengerCollectedTaxStatus(recommendationIndex, ticketImageIndex, taxIndex) 
            			: rebookResponse.getPassengerRefundedTaxStatus(recommendationIndex, ticketImageIndex, taxIndex);
            	
                Tax tax = new Tax((m_collectFlag)?rebookResponse.getPassengerCollectedTaxCode(recommendationIndex, ticketImageIndex, taxIndex)
                		:rebookResponse.getPassengerRefundedTaxCode(recommendationIndex, ticketImageIndex, taxIndex),
                        (m_collectFlag)?rebookResponse.getPassengerCollectedTaxAmount(recommendationIndex, ticketImageIndex, taxIndex)
                        		:rebookResponse.getPassengerRefundedTaxAmount(recommendationIndex, ticketImageIndex, taxIndex));
                
                tax.setStatus(status);
                balance.addTaxDetail(tax);
            }
        }
        
		// The balance is marked as a reprice when the response does not require revalidation; this
		// cast requires the response to also be a RebookPriceItineraryTripResponse.
		balance.setIsReprice(!((RebookPriceItineraryTripResponse)response).requiresRevalidate());
	}

	/**
	 * Reads the reusable amount at the response's current recommendation and traveller, the same
	 * position updateFromResponse uses.
	 */
	double getTravellerReusableAmount(RebookTripListResponse response) {
		return response.getPassengerReusableAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
	}
	
    double getTravellerRefundable(RebookTripListResponse response){
        return response.getPassengerRefundableAmount(response.getCurrentRecommendationIndex(), response.getCurrentTravellerIndex());
    }

}
