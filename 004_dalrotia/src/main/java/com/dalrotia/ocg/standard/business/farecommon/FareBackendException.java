/*
 * Reports a functional error returned by a backend API that needs no specific handling, carrying
 * the event log item to record. Constructors without an explicit id use the common error id, and
 * those without a message use a fixed default text. The last constructor also attaches an API
 * sub-error code and message, which callers read back through getApiSubError.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;

/**
 * FareBackendException
 * 
 *         Exception related to backend specific detected failures without exposing specific messages
 */
public class FareBackendException extends FareFunctionalException{

    private static final String DEFAULT_MESSAGE = "A functional error has been returned by API and do not need a specific handling => default error message 4002 will be mapped"; 

    public FareBackendException(EventLogItem eventLogItem){
        this(DEFAULT_MESSAGE, eventLogItem);
    }

    public FareBackendException(Throwable e, EventLogItem eventLogItem){
        this(DEFAULT_MESSAGE, e, eventLogItem);
    }

    public FareBackendException(String message, EventLogItem eventLogItem){
        super(CommonMessages.COMMON_ERROR, message, eventLogItem);
    }

    public FareBackendException(String message, Throwable e, EventLogItem eventLogItem){
        super(CommonMessages.COMMON_ERROR, message, e, eventLogItem);
    }

    /**
     * Lets the caller replace the common error id with its own while keeping the message, cause
     * and event log item.
     */
    public FareBackendException(Integer errorId, String message, Throwable exception, EventLogItem eventLogItem){
        super(errorId, message, exception, eventLogItem);
    }

    public FareBackendException(Integer errorId, String message, Throwable exception, EventLogItem eventLogItem, Integer apiErrorId, String apiErrorMsg){
        super(errorId, message, exception, eventLogItem);
        setApiSubError(apiErrorId, apiErrorMsg);
    }

}
