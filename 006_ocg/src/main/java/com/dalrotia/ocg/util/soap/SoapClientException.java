/*
 * Reports that a SOAP call could not complete: transport errors, unreadable replies and SOAP
 * faults, with the underlying cause kept where there is one.
 */
package com.dalrotia.ocg.util.soap;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Thrown when a SOAP request cannot be sent or its reply is a fault.
 */
public class SoapClientException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the description of the fault
     */
    public SoapClientException(String message)
    {
        super(message);
    }

    /**
     * @param message the description of the fault
     * @param cause the underlying fault
     */
    public SoapClientException(String message, Throwable cause)
    {
        // Keeps the underlying exception as the cause, so its stack trace stays available.
        super(message, cause);
    }
}
