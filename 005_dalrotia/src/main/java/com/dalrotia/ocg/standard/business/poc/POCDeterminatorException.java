/*
 * Checked exception carrying only a message and no cause, so callers of computePOC must catch or
 * declare it.
 */
package com.dalrotia.ocg.standard.business.poc;

/**
 * Raised when the POC of a request cannot be accepted.
 *
 */
public class POCDeterminatorException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message the reason
     */
    public POCDeterminatorException(String message) {
        super(message);
    }
}
