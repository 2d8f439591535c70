package com.dalrotia.ocg.standard.business.farerules.error;

import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

/**
 * Custom exception class for technical exceptions occurring during the FareRules component activity.
 * 
 */
public class FareRulesTechnicalException extends FareTechnicalException implements FareRulesException {
    /**
     * Constructor of FareRulesTechnicalException.
     * 
     * @param errorId Error Id corresponding to the error to be used.
     * @param errorMsg Error message to be used.
     */
    public FareRulesTechnicalException(Integer errorId, String errorMsg) {
        // Unlike the functional exception, technical exceptions carry no event log item.
        super(errorId, errorMsg);
    }

    /**
     * Constructor of FareRulesTechnicalException.
     * 
     * @param errorId ID corresponding to the error to be used.
     * @param message Error message to be used.
     * @param exception Root exception to be used.
     */
    public FareRulesTechnicalException(Integer errorId, String message, Throwable exception) {
        // Keeps the root exception so its cause is not lost.
        super(errorId, message, exception);
    }
}
