package com.dalrotia.ocg.standard.business.middleware.shopper.process;

/**
 * Thrown when the processor failed for some unexpected reason but it may
 * not happen at the next allocated processor.
 * 
 */
public class ErraticProcessException extends ProcessException
{
    /**
     * The serial version UID (mandatory for serializable classes)
     */
    private static final long serialVersionUID = -2578394282412428257L;

    /**
     * Constructor
     * 
     * @param message Failure description
     */
    public ErraticProcessException(String message) {
        // Marks a failure that may not recur on the next allocated processor, as opposed to a
        // plain ProcessException.
        super(message);
    }

    /**
     * Constructor with exception cause on failure.
     * 
     * @param message Failure description
     * @param cause Cause of the failure
     */
    public ErraticProcessException(String message, Throwable cause) {
        super(message, cause);
    }
}
