package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * Services associated with post processing of the fare response.
 * <p>
 * Example of a post processing operation: augmenting the response with CO2 related data.
 */
public interface BusinessPostProcessingService {
    /**
     * The post processing method to be implemented in the actual services.
     * 
     * @param fareContext the fares context
     * @param tripList trips current trip list
     * @exception FareBaseException For an exception is thrown when an issue is encountered in the processing.
     */
    public void postProcess(FareContext fareContext, TripList tripList) throws FareBaseException;
}
