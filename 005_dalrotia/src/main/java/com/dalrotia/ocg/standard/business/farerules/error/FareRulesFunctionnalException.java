package com.dalrotia.ocg.standard.business.farerules.error;

import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;

/**
 * Custom exception class for Functional exceptions occurring during the FareRules component activity.
 * 
 */
public class FareRulesFunctionnalException extends FareFunctionalException implements FareRulesException {

    /**
     * Constructor of FareRulesFunctionnalException.
     * 
     * @param errorId Id corresponding to the error to be used.
     * @param errorMsg Error message to be used.
     * @param eventLogItem Log item to be used.
     */
    public FareRulesFunctionnalException(Integer errorId, String errorMsg, EventLogItem eventLogItem) {
        // Everything is passed unchanged to FareFunctionalException. This class only adds the
        // FareRulesException marker, so callers can catch all component errors through that
        // interface.
        super(errorId, errorMsg, eventLogItem);
    }

    /**
     * Constructor of FareRulesFunctionnalException.
     * 
     * @param errorId Id corresponding to the error to be used.
     * @param message Error message to be used.
     * @param exception Enclosed exception to be used to generate the custom exception.
     * @param eventLogItem Log item to be used.
     */
    public FareRulesFunctionnalException(Integer errorId, String message, Throwable exception, EventLogItem eventLogItem)
    {
        // Keeps the underlying throwable as well as the event log item.
        super(errorId, message, exception, eventLogItem);
    }
}
