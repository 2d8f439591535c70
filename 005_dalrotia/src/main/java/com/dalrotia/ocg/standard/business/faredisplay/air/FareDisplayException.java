package com.dalrotia.ocg.standard.business.faredisplay.air;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

/**
 * Fare Display request system exception.
 */
public class FareDisplayException extends FareBaseException {

    /** Generated UID. */
    private static final long serialVersionUID = -181270616857150299L;

    /**
     * Default Constructor.
     */
    public FareDisplayException() {
        super();
    }

    /**
     * Default Constructor.
     * 
     * @param message
     *            any explicit message.
     */
    public FareDisplayException(final String message) {
        super(message);
    }

    /**
     * Default Constructor.
     * 
     * @param message
     *            any explicit message.
     * @param original
     *            the original exception.
     */
    public FareDisplayException(final String message, final Throwable original) {
        // The cause is passed up to FareBaseException so it stays attached to this exception.
        super(message, original);
    }

}
