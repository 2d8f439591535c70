package com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.AwardTicketListInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.AwardAccountResponseElement;

/**
 * The Interface AwardQuotationResponse.
 * 
 */
public interface AwardQuotationResponse 
extends AwardTicketListInterface,
        Response 
{

    /**
     * At group level: used when mileage or upgrade details can be carried.
     * out. The content of the response is broken down by frequent flyers, or where there is none specified for all passengers
     * 
     * @param position the position
     * @return the group of Award Account elements.
     */
    public AwardAccountResponseElement getAwardAccountResponseElement(int position);
    
    /**
     * Returns the size of the group.
     * 
     * @return number of frequent flyers.
     */
    public int getNumberOfAwardAccountResponseElement();
}
