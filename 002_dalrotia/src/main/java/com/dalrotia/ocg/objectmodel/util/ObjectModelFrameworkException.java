package com.dalrotia.ocg.objectmodel.util;

/**
 * Thrown if problems arise in the object model classes.
 */
public class ObjectModelFrameworkException extends RuntimeException {

    /**
     * Creates an <code>ObjectModelFrameworkException</code>.
     */
    public ObjectModelFrameworkException() {
        // Extends RuntimeException, so it can propagate through methods that declare no throws
        // clause.
        super();
    }

    /**
     * Creates an <code>ObjectModelFrameworkException</code>.
     * 
     * @param message exception message
     */
    public ObjectModelFrameworkException(String	message) {
        super(message);
    }
    
    /**
     * Creates an <code>ObjectModelFrameworkException</code>.
     * 
     * @param message exception message
     * @param cause   Throwable
     */
    public ObjectModelFrameworkException(String	message, Throwable cause) {
        // The cause is kept for getCause and for stack traces.
        super(message, cause);
    }
    
    /**
     * Creates an <code>ObjectModelFrameworkException</code>.
     * 
     * @param cause   Throwable
     */
    public ObjectModelFrameworkException(Throwable cause) {
        super(cause);
    }

}
