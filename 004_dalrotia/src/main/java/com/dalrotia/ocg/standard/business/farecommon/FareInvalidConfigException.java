/*
 * Functional fare exception for invalid configuration, carrying an event log item. The
 * message-only and message-with-cause constructors tag it with the invalid-config error id, and
 * the event-only and cause-only constructors reach them with a fixed default message.
 */
package com.dalrotia.ocg.standard.business.farecommon;

import com.dalrotia.ocg.standard.business.fare.CommonMessages;

public class FareInvalidConfigException extends FareFunctionalException {

    private static final String DEFAULT_MESSAGE = "A functional error has been returned by API and do not need a specific handling => default error message 4002 will be mapped";

    public FareInvalidConfigException(EventLogItem eventLogItem){
        this(DEFAULT_MESSAGE, eventLogItem);
    }

    /**
     * Only this constructor lets the caller choose the error id instead of the invalid-config one.
     */
    public FareInvalidConfigException(Integer errorId, String errorMsg, EventLogItem eventLogItem){
        super(errorId, errorMsg, eventLogItem);
    }

    public FareInvalidConfigException(Throwable e, EventLogItem eventLogItem){
        this(DEFAULT_MESSAGE, e, eventLogItem);
    }

    public FareInvalidConfigException(String message, EventLogItem eventLogItem){
        super(CommonMessages.INVALID_CONFIG, message, eventLogItem);
    }

    public FareInvalidConfigException(String message, Throwable e, EventLogItem eventLogItem){
        super(CommonMessages.INVALID_CONFIG, message, e, eventLogItem);
    }

}
