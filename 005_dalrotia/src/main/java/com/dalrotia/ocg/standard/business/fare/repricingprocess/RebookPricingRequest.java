package com.dalrotia.ocg.standard.business.fare.repricingprocess;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * Rebooking pricing request. Not supported: both the constructor and
 * {@link #execute(FareContext)} throw {@link UnsupportedOperationException}.
 */
public class RebookPricingRequest extends PriceRequest
{

	
	
	/**
	 * @param fareCommandImplementation	: Forms For Fares pricing request commands
	 * @param tripList  : the list of trip to be processed
	 * @param isBooking	: true if in booking mode
	 *	
	 * @throws UnsupportedOperationException always, this request is not supported
	 */
	public RebookPricingRequest(FareCommandsCommon fareCommandImplementation, TripList tripList, boolean isBooking) 
	{
		// Java requires the parent constructor to run first, so it completes before the exception.
		// No instance is ever handed back to the caller.
		super(fareCommandImplementation, tripList, isBooking);
		throw new UnsupportedOperationException("WEBEFF 2291840 - AC deprecated code not supported");
		
	}

	/**
	 * 
	 * @param fareContext	: Context...
	 * @return never returns
	 * 
	 * @throws UnsupportedOperationException always, this request is not supported
	 */
	@Override
	public Response execute(FareContext fareContext) throws FareTechnicalException, FareFunctionalException
	{
		// The constructor always throws, so no normally constructed instance can reach this
		// method.
		throw new UnsupportedOperationException("WEBEFF 2291840 - AC deprecated code not supported");
	}

}
