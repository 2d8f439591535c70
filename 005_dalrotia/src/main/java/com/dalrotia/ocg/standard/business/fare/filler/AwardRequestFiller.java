/*
 * Contract for turning a TripList into award quotation requests: fillRequest takes the trip list
 * and getRequestArray returns the request array.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationRequestInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

public interface AwardRequestFiller
{
	public void fillRequest( TripList tripList );
	
	public AwardQuotationRequestInterface[] getRequestArray(); 
	
}
