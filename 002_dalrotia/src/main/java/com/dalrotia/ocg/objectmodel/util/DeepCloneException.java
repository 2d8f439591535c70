/*
 * Checked exception that callers must catch or declare; each constructor passes its message and
 * cause unchanged to Exception.
 */
package com.dalrotia.ocg.objectmodel.util;

public class DeepCloneException extends Exception {
    public DeepCloneException() {
        super();
    }
    
    public DeepCloneException(String message) {
        super(message);
    }
    
    public DeepCloneException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public DeepCloneException(Throwable cause) {
        super(cause);
    }
    
}
