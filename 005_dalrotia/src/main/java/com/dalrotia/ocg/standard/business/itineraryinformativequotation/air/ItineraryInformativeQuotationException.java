/*
 * Fare exception type for itinerary informative quotation, created through FareBaseException's
 * no-argument constructor with no message or cause.
 */
package com.dalrotia.ocg.standard.business.itineraryinformativequotation.air;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

public class ItineraryInformativeQuotationException extends FareBaseException {
	
	
	public ItineraryInformativeQuotationException()
	{
		super();
		
	}
	
	/** auto generated */
    private static final long serialVersionUID = -1140293930673888552L;

}
