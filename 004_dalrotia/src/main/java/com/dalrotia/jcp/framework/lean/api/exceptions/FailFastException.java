/*
 * Unchecked exception that carries an ErrorList, either given whole or built from error ids.
 * Because it is unchecked, it can pass up through callers without throws clauses. Whoever catches
 * it still gets its errors through ErrorListCoded.
 */
package com.dalrotia.jcp.framework.lean.api.exceptions;

import com.dalrotia.jcp.framework.lean.api.ErrorListCoded;
import com.dalrotia.ocg.framework.error.ErrorList;

/**
 * An error that stops the processing of a service at once; it carries the errors to report. It is
 * unchecked, so that it goes up through the callers unto the one that reports the errors.
 */
public class FailFastException extends RuntimeException implements ErrorListCoded
{
    private static final long serialVersionUID = 1L;

    private ErrorList m_errorList;

    /**
     * @param message The exception message
     * @param errorList The errors to report
     */
    public FailFastException(String message, ErrorList errorList)
    {
        super(message);
        m_errorList = errorList;
    }

    /**
     * @param message The exception message
     * @param errors The ids of the errors to report
     */
    public FailFastException(String message, int... errors)
    {
        // Delegates with a null cause, so both id-based constructors build the list the same way.
        this(message, null, errors);
    }

    /**
     * @param message The exception message
     * @param cause The exception cause
     * @param errors The ids of the errors to report
     */
    public FailFastException(String message, Throwable cause, int... errors)
    {
        super(message, cause);
        m_errorList = new ErrorList();
        // Ids are added in the order given; with no ids the list is empty, not null.
        for (int i = 0; i < errors.length; i++)
        {
            m_errorList.add(errors[i]);
        }
    }

    public ErrorList getErrorList()
    {
        return m_errorList;
    }
}
