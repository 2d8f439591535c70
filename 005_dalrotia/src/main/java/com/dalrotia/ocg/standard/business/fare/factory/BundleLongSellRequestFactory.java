/*
 * Chooses which bundle long-sell request to build for an element. It prefers the round-trip
 * variant when the element has more than one part and can be initialised with the fare context,
 * and otherwise falls back to the enhanced default built from the same arguments.
 */
package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.ocg.standard.business.familypricer.request.EnhancedBundleLongSellRequestImpl;
import com.dalrotia.ocg.standard.business.familypricer.request.EnhancedBundleLongSellRequestInterface;
import com.dalrotia.ocg.standard.business.familypricer.request.InternaRoundTripBundleLongSellRequestImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.util.log.Log;

public class BundleLongSellRequestFactory 
{
	/**
	 * Enhanced long sell for bundle request factory 
	 * @param ctx
	 * @param element
	 * @param requestedDepartureCityCode
	 * @param numberOfSeats
	 * @return a longsell request
	 */
	public static EnhancedBundleLongSellRequestInterface newInstance(FareContext ctx, Element element, String requestedDepartureCityCode, int numberOfSeats)
	{
		// An element of size one or less goes straight to the default; a null element throws
		// NullPointerException here.
		if(element.size() > 1)
		{
			InternaRoundTripBundleLongSellRequestImpl req = new InternaRoundTripBundleLongSellRequestImpl(element,requestedDepartureCityCode,numberOfSeats);
			try
			{
				// The element given to the constructor is passed again to initialize.
				req.initialize(ctx, element);
				return req;
			}
			catch (FareTechnicalException fte)
			{
				// cannot initialize, return default implementation
				Log.warning(BundleLongSellRequestFactory.class, "Cannot initialize InternaRoundTripBundleLongSellRequestImpl, return default implementation", fte);
				// The failure is logged as a warning and the partly built request is discarded, so
				// callers do not see the FareTechnicalException.
				return new EnhancedBundleLongSellRequestImpl(element, requestedDepartureCityCode, numberOfSeats);
			}			
		}
		
		return new EnhancedBundleLongSellRequestImpl(element, requestedDepartureCityCode, numberOfSeats);
	}
}
