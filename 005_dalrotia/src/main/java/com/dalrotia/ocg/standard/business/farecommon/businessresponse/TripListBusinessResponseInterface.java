package com.dalrotia.ocg.standard.business.farecommon.businessresponse;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * Interface of the {@link TripListBusinessResponse} depicting that its response is formed by two Objects: The
 * TripList and the ErrorList.
 * 
 */
public interface TripListBusinessResponseInterface {
    /**
     * Gets the trip list.
     * 
     * @return the trip list
     */
    TripList getTripList();

    /**
     * Gets the error list.
     * 
     * @return the error list
     */
    ErrorList getErrorList();

}
