package com.dalrotia.ocg.standard.business.farecommon.extern;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * An error for a business service call
 */
public class BusinessServiceException extends BaseException {
    
    /**
     * Creates a new <code>BusinessServiceException</code> instance.
     * 
     * @param serviceName the name of the service (used for the error message)
     * @param cause the original exception
     */
    public BusinessServiceException(String serviceName, Throwable cause) {
        // The message quotes the service name, e.g. Technical error while calling service 'x'. A
        // null name appears as 'null'.
        super("Technical error while calling service '" + serviceName + "'", cause);
    }
}
