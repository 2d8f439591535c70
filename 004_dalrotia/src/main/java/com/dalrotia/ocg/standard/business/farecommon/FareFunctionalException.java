/*
 * Adds an event log item to the fare error id, message and optional cause, so handlers of a
 * functional failure can read back the module and event case it concerns through getEventLogItem.
 */
package com.dalrotia.ocg.standard.business.farecommon;

/**
 * Functional exception of the Fare component, carrying the related event log item
 */
public class FareFunctionalException extends FareBaseException {
    private EventLogItem m_eventLogItem;

    public FareFunctionalException(Integer errorId, String errorMsg, EventLogItem eventLogItem){
        super(errorId, errorMsg);
        m_eventLogItem = eventLogItem;
    }

    public FareFunctionalException(Integer errorId, String message, Throwable exception, EventLogItem eventLogItem) {
        super(errorId, message, exception);
        m_eventLogItem = eventLogItem;
    }

    public EventLogItem getEventLogItem(){
        return m_eventLogItem;
    }
}
