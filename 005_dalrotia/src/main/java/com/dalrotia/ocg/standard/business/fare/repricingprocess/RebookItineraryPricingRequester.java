package com.dalrotia.ocg.standard.business.fare.repricingprocess;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.RebookFarePriceCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.RebookFarePriceRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.RebookFarePriceResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookPriceItineraryTripResponse;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class is the sender of the Forms for Fares Rebooking request
 * <br>
 * See {@link RebookFarePriceRequest}
 */
class RebookItineraryPricingRequester
extends ItineraryPricingRequester
implements RebookFarePriceRequest
{
	/**
	 * Set only by the constructor. It is the value ignoreChangeAfterFaring returns.
	 */
	private boolean m_isBooking = false;
	
	/**
	 * Construct the request
	 * 
	 * @param isBooking	: true if in booking mode.
	 */
	RebookItineraryPricingRequester(boolean isBooking) {
		
		super();
		m_isBooking = isBooking;
	}
	
	/**
	 * Ignore change after faring indicator 
	 *
	 * <br> See {@link RebookFarePriceRequest#ignoreChangeAfterFaring()}
	 */
	@Override
	public boolean ignoreChangeAfterFaring()
	{
		// Changes after faring are ignored only in booking mode.
		return m_isBooking;
	}
	

	/**
     * Execute for rebooking
     */
    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {
    	Log.info(this,"execute()");
       
    	// Get command from context
    	RebookFarePriceCommand command = fareContext.getFareCommandFactory().newRebookFarePriceCommand();
       
    	// Execute the command to get the response
    	RebookFarePriceResponse response = command.execute(this, fareContext.getVerbHandler());
        
    	// Add number of segment used for the response list 
    	RebookPriceItineraryTripResponse tripResponse = new RebookPriceItineraryTripResponse(response, true);
    	// The segment counts come from m_numberOfSegmentsPerElementArray inherited from
    	// ItineraryPricingRequester. The caller receives the wrapper, not the raw command
    	// response.
    	response.setNumberOfSegmentsPerElement(m_numberOfSegmentsPerElementArray);
        
    	return tripResponse;
    }
    
   /**
	 * <b>Querent mode</b>.
	 * No tour code for rebooking.
	 * @see ItineraryPricingRequester#getTourCode()
	 */
	@Override
	public String getTourCode()
	{
		
		// Rebooking never sends a tour code, a discount or a discount type; all three overrides
		// return null.
		return null; 
	}
	
	/**
	 * <b>Querent mode</b>.
	 * No discount for rebooking.
	 * @see ItineraryPricingRequester#getDiscount()
	 */
	@Override
	public String getDiscount()
	{
		
		return null; 
	}
	
    /**
	 * No discount type for rebooking.
	 * 
	 * @see ItineraryPricingRequester#getDiscountType()
	 */
	@Override
	public String getDiscountType() 
	{
		
		return null;
	}
}
