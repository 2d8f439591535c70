// Stand-in for the generated client class _MilesProcessingException of the open connector miles calculator web service, not here.
package com.dalrotia.ocg.generated.openconnectors.miles;

/**
 * Fault of the open connector miles service: the miles could not be computed.
 */
public class _MilesProcessingException extends Exception {

    private static final long serialVersionUID = 1L;
    private int code;

    /** Creates a fault with no code and no message. */
    public _MilesProcessingException() {
    }

    /**
     * @param code the error code of the fault
     * @param message the error text of the fault
     */
    public _MilesProcessingException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** @return the error code of the fault */
    public int getCode() {
        return code;
    }
}
