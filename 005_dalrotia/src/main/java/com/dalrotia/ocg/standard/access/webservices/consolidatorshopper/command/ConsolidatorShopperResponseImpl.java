/*
 * Wraps a single response object of any type and returns it unchanged from getResponse.
 */
package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiResponse;
import com.dalrotia.ocg.standard.access.webservices.WebserviceAbstractResponse;

public class ConsolidatorShopperResponseImpl extends WebserviceAbstractResponse implements FareConsolidatorApiResponse {

    /**
     * Stored exactly as passed to the constructor, null included.
     */
    Object m_response;

    public ConsolidatorShopperResponseImpl( Object response ) {

        m_response = response;
    }

    public Object getResponse() {

        return m_response;
    }

}
