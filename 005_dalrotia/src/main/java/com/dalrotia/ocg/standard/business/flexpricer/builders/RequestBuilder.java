package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.concurrent.ConcurrentCall;

/**
 * Builder of flex pricer requests
 */
public interface RequestBuilder {

    /**
     * Builds a concurrent call from the given fare shopper
     */
    ConcurrentCall build(FareShopper fs) throws FareTechnicalException,
            FareFunctionalException;

    /**
     * Builds an array of values representing all travellers id
     * 
     * @return an array containing each travellerId
     */
    int[] getTravellerIdArray();

}
