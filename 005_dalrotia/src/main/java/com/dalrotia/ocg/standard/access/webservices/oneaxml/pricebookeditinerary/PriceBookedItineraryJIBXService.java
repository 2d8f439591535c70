package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary;

import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;

/**
 * One version of the booked itinerary pricing message: builds its JiBX query from the request and
 * its response from the JiBX reply.
 */
public interface PriceBookedItineraryJIBXService {

    /**
     * @param request
     *            the booked itinerary pricing request
     * @return the JiBX query of this message version
     */
    Object buildRequest(PriceBookedItineraryRequest request);

    /**
     * @return the JiBX class the reply is unmarshalled to
     */
    Class getReplyClass();

    /**
     * @param xmlStrAdapter
     *            the adapter holding the reply
     * @return the priced tickets of the reply, with its errors and warnings
     * @throws ApiException
     *             if the reply cannot be unmarshalled
     */
    PriceBookedItineraryResponse buildResponse(JIBXToXMLStringAdapter xmlStrAdapter) throws ApiException;
}
