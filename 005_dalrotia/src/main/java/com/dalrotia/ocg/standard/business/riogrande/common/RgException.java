/*
 * Carries RIOGRANDE functional errors as a FareFunctionalException, adding constructors that
 * supply a default error id and event log item. The message-only constructors chain into the
 * fuller ones, so each such exception gets RgMessages.NO_RECO_FOUND_API as its id, the shared
 * s_defaultEventLogItem and a "RIOGRANDE -- " prefix; for example "timeout" is passed on as
 * "RIOGRANDE -- timeout".
 */
package com.dalrotia.ocg.standard.business.riogrande.common;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.riogrande.RgMessages;

public class RgException extends FareFunctionalException {

    public static final Integer s_defaultFareInternalErrorId = RgMessages.NO_RECO_FOUND_API;
    /**
     * One EventLogItem instance, created when the class loads, is shared by every exception built
     * through the two message-only constructors.
     */
    public static final EventLogItem s_defaultEventLogItem = new EventLogItem(
            11, "OLD RIOGRANDE PACKAGE");

    public RgException(String p_logMessage) {
        this(s_defaultFareInternalErrorId, "RIOGRANDE -- " + p_logMessage,
                s_defaultEventLogItem);
    }

    public RgException(String p_logMessage, Throwable p_nested) {
        this(s_defaultFareInternalErrorId, "RIOGRANDE -- " + p_logMessage,
                p_nested, s_defaultEventLogItem);
    }

    public RgException(Integer p_errorId, String p_logMessage,
            EventLogItem p_eventLogItem) {
        super(p_errorId, p_logMessage, p_eventLogItem);
    }

    public RgException(Integer p_errorId, String p_logMessage,
            Throwable p_nested, EventLogItem p_eventLogItem) {
        super(p_errorId, p_logMessage, p_nested, p_eventLogItem);
    }

    /**
     * The superclass is built first through the three-argument constructor, then the API error
     * code and description are attached with setApiSubError.
     */
    public RgException(Integer p_errorId, String p_logMessage,
            EventLogItem p_eventLogItem, Integer p_apiErrorCode,
            String p_apiErrorDescription) {
        this(p_errorId, p_logMessage, p_eventLogItem);
        setApiSubError(p_apiErrorCode, p_apiErrorDescription);
    }

}
