/*
 * Reports a PDF file name that is not a plain name ending in ".pdf"; it carries only a message.
 */
package com.dalrotia.ocg.util.pdfdoc;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Thrown when the file name of a PDF document is not a plain file name ending in ".pdf".
 */
public class BadFilenameException extends BaseException
{
    private static final long serialVersionUID = 1L;

    /**
     * @param message the description of the fault
     */
    public BadFilenameException(String message)
    {
        super(message);
    }
}
