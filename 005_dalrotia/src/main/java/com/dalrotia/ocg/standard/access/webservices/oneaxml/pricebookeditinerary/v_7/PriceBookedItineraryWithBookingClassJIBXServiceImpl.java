/*
 * Fits the 12.4 service to the 07.3 message. It replaces only the query factory, the reply class
 * and the response wrapper with their 07.3 versions. The filling of options, discounts, carrier
 * and currency is inherited unchanged.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_7;

import com.dalrotia.jcp.access.oneaxml.fare.PricePNRWithBookingClass;
import com.dalrotia.jcp.access.oneaxml.fare.PricePNRWithBookingClassReply;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceBookedItineraryResponse;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;

/**
 * Fare_PricePNRWithBookingClass 07.3, the message of the old implementation: the query is filled
 * as in the later version, in the message classes of this version.
 */
public class PriceBookedItineraryWithBookingClassJIBXServiceImpl extends
        com.dalrotia.ocg.standard.access.webservices.oneaxml.pricebookeditinerary.v_12.PriceBookedItineraryWithBookingClassJIBXServiceImpl {

    /**
     * {@inheritDoc}
     */
    @Override
    protected PricePNRWithBookingClass newQuery() {
        // The inherited buildRequest calls this method, so the 07.3 query receives exactly the
        // same groups as the 12.4 one.
        return new PricePNRWithBookingClass();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class getReplyClass() {
        return PricePNRWithBookingClassReply.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PriceBookedItineraryResponse buildResponse(JIBXToXMLStringAdapter xmlStrAdapter) throws ApiException {
        // Wraps the reply in the 07.3 response, which matches the class that getReplyClass gives.
        return new PriceBookedItineraryWithBookingClassResponseImpl(
                (PricePNRWithBookingClassReply) xmlStrAdapter.getResponseAsXmlObject());
    }
}
