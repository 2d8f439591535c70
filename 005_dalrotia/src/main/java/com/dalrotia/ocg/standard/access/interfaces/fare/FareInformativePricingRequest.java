package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.interfaces.informativepricing.InformativePricingRequestCommonInterface;

/**
 * The pricing options of an informative pricing, built over the informative pricing request.
 */
public interface FareInformativePricingRequest extends CommonFaringPricingRequest {

    /**
     * @return the informative pricing request the options are read from
     */
    InformativePricingRequestCommonInterface getInformativePricingRequest();
}
