/*
 * Unchecked exception, so methods throwing it need no throws clause; each constructor passes its
 * message and cause unchanged to RuntimeException.
 */
package com.dalrotia.ocg.objectmodel.util;

public class CloneNotSupportedRunTimeException extends RuntimeException {
    public CloneNotSupportedRunTimeException() {
        super();
    }
    
    public CloneNotSupportedRunTimeException(String message) {
        super(message);
    }
    
    public CloneNotSupportedRunTimeException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public CloneNotSupportedRunTimeException(Throwable cause) {
        super(cause);
    }
    
}
