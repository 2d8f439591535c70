package com.dalrotia.ocg.standard.business.farecommon.service;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * Services associated with pre processing of the fare response.
 */
public interface BusinessPreProcessingService {
    /**
     * The pre processing method to be implemented in the actual services.
     * 
     * @param fareContext the fares context
     * @param tripList trips current trip list
     * @exception FareBaseException For an exception is thrown when an issue is encountered in the processing.
     */
    public void preProcess(FareContext fareContext, TripList tripList) throws FareBaseException;
}
