/*
 * Checked exception for a mail that could not be built or sent; it always carries the underlying
 * cause.
 */
package com.dalrotia.ocg.util.mail;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Thrown when a mail cannot be built or sent; the initial exception tells why.
 */
public class MailException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the description of the fault
     * @param cause the underlying fault
     */
    public MailException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
