/*
 * Exception for faults in reading or resolving a schema, built either from a message or from a
 * wrapped cause.
 */
package com.dalrotia.ocg.util.xml.schema;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Thrown when an XML schema cannot be read or resolved.
 */
public class ParsingException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the description of the fault
     */
    public ParsingException(String message)
    {
        super(message);
    }

    /**
     * @param cause the underlying fault
     */
    public ParsingException(Throwable cause)
    {
        // The message is the cause's toString (class name plus its message), or the text null when
        // no cause is given.
        super(String.valueOf(cause), cause);
    }
}
