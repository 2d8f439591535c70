package com.dalrotia.ocg.standard.business.mgdspricer;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;

/**
 * An MGDS exception thrown when an error occurs on MGDSPRICER specific
 * module
 * 
 */

public class MgdsShopperException extends FareBaseException {
    /** Unique Serial Version UID to serialize instances */
    private static final long serialVersionUID = -7404592073447999212L;

    /**
     * Default constructor
     */
    public MgdsShopperException() {
    }

    /**
     * Overloaded constructor
     * 
     * @param msg
     *            The message of the exception
     */
    public MgdsShopperException(String msg) {
        // The message is handed to FareBaseException unchanged.
        super(msg);
    }

    /**
     * Overloaded constructor
     * 
     * @param msg
     *            The message to be displayed
     * @param throwable
     *            The throwable causing the exception
     */
    public MgdsShopperException(String msg, Throwable throwable) {
        // The cause is passed along with the message so the originating throwable stays attached
        // to this exception.
        super(msg, throwable);
    }

}
