package com.dalrotia.ocg.standard.business.flexpricer.concurrent;

import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;

/**
 * Exception in case of failure during the complete execution and handling
 * process with the concurrent framework. Used to distinguish failure during
 * concurrent processes from other failures.
 */
public class ConcurrentCallException extends FareTechnicalException {

    /**
     * Constructor when root exception exists.
     * @param errorId The error ID.
     * @param errorMsg The error message.
     * @param rootException The root exception.
     */
    public ConcurrentCallException(Integer errorId, String errorMsg,
            Throwable rootException) {
        // The framework failure (load overflow, fatal, time-out) is kept as the cause, so the
        // original exception stays reachable.
        super(errorId, errorMsg, rootException);
    }

    /**
     * Constructor when root exception does not exist.
     * @param errorId The error ID.
     * @param errorMsg The error message.
     */
    public ConcurrentCallException(Integer errorId, String errorMsg) {
        // Used for preconditions checked here, such as no filler or no query, where there is no
        // underlying exception.
        super(errorId, errorMsg);
    }


}
