package com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation;

import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.TravellerRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedGroupOfItineraries;
import com.dalrotia.ocg.standard.access.interfaces.informativepricing.itineraries.RequestedSegment;

/**
 * The Interface AwardQuotationRequestInterface.
 */
public interface AwardQuotationRequestInterface 
extends RequestedGroupOfItineraries,
        TravellerRequestElement, 
        AwardAccountRequestElement, 
        Request
{
	/**
	 * @return the group of Award Account.
	 */
	public AwardAccountRequestElement[] getAwardAccountGroup();
	
	/**
	 * @return the group of travellers
	 */
	public TravellerRequestElement[] getTravellerRequestElements();

	/**
	 * Used when the award was carried out on several flights with the same
     * conditions. All the flights and dates have to be entered in the request.
     * !: optional can be null
     * 
	 * @return the elements referred by this quotation response 
	 */
	public RequestedSegment[] getAssociatedSegment();
	
}
