package com.dalrotia.ocg.standard.access;

/**
 * This message extends message and host a generic error.
 * 
 */
public class MessageAccessGenericError extends Message {

    // instance fields ------------------------------------------------------------------
    
    /**
     * The generic error data.
     */
    private AccessGenericError m_accessGenericError;

    // instance constructor -------------------------------------------------------------
    
    /**
     * Constructor.
     * @param accessGenericError The generic error.
     * @param messageType The message type.
     * @param messageCode The message code.
     * @param message The message.
     * @throws IllegalArgumentException if accessGenericError is null.
     * @see Message#Message(int, int, String).
     */
    public MessageAccessGenericError(AccessGenericError accessGenericError, 
        int messageType, int messageCode, String message) {
        
        // The superclass must be constructed first, so the null check can only come after it.
        super(messageType, messageCode, message);
        
        // Because null is rejected here, getAccessGenericError never returns null.
        if (null == accessGenericError) {
            throw new IllegalArgumentException("A MessageAccessGenericError cannot host a null AccessGenericError.");
        }
        
        m_accessGenericError = accessGenericError;
    }

    
    // accessors ------------------------------------------------------------------------
    
    /**
     * Return the generic error.
     * @return the generic error.
     */
    public AccessGenericError getAccessGenericError() {
        return m_accessGenericError;
    }

}
