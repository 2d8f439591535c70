package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.InformativePricingFunctionalResponse;

/**
 * The reply of an informative pricing without PNR.
 */
public interface FareInformativePricingResponse extends Response {

    /**
     * @return the pricing groups read from the reply
     */
    InformativePricingFunctionalResponse getFunctionalResponse();
}
