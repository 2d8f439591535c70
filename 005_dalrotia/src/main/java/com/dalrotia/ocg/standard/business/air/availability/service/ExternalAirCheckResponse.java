package com.dalrotia.ocg.standard.business.air.availability.service;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.io.Serializable;

/**
 * external air check response.
 * 
 * 
 */
public interface ExternalAirCheckResponse extends Serializable {

   /**
     * is the check successful.
     * @return 
     * true if successful.
     */
    boolean isCheckSuccessful();
    
    /**
     * return the destination list (LIST_DESTINATION) which is modified during the checks.
     * @return 
     * the destination list.
     */
    DataList getDestinationList();

    /**
     * return the nls error list (ERROR_LIST response element).
     * @return 
     * error list
     */
    ErrorList getErrorList();
}
