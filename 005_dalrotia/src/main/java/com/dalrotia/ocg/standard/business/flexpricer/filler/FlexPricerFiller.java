package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

//@formatter:off
/**
 * Common interface of the fillers that update an entity from a FareDrivenResponse.
 *
 * @param <T> the type of entity these fillers affect
 */
//@formatter:on
interface FlexPricerFiller<T extends Entity>
{

    /**
     * This method sets object information from FareDrivenResponse information.
     * 
     * @param flexPricerContext - the flex pricer context
     * @param flexPricerResponse the flexPricer response
     * @param t the object to be built
     * @param flexPricerCache - indexes
     * @param flexPricerRequest the flexPricer request
     * @throws FareBaseException
     */
    void updateFromResponse(FlexPricerContext flexPricerContext, FareDrivenResponse flexPricerResponse, T t,
            FlexPricerCache flexPricerCache, FlexPricerRequest flexPricerRequest) throws FareBaseException;

}
