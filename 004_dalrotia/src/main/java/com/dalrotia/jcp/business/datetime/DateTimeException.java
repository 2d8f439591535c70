package com.dalrotia.jcp.business.datetime;

import com.dalrotia.jcp.framework.lean.api.ErrorListCoded;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Every constructor attaches the same error list holding code 4000, whatever the message or cause.
 */
public class DateTimeException
extends     BaseException
implements 	ErrorListCoded
{

    // -----------------------------------------------------------------------
    // ATTRIBUTES
    // -----------------------------------------------------------------------

    /** Exception serial UID */
    private static final long serialVersionUID = 4616933370331033098L;
    /** ErrorList associated to this exception */
    private ErrorList m_errorList = null;

    // -----------------------------------------------------------------------
    // CONSTRUCTORS
    // -----------------------------------------------------------------------

    /** Default constructor */
    public DateTimeException()
    {

        super();
        // Set in each constructor, so instances built here return a non-null list from
        // getErrorList.
        m_errorList = getTechnicalError();
    }

    /**
     * @param message
     *            The exception message
     */
    public DateTimeException(final String message)
    {
        super(message);
        m_errorList = getTechnicalError();
    }

    /**
     * @param message
     *            The exception message
     * @param cause
     *            The exception cause
     */
    public DateTimeException(final String message, final Throwable cause)
    {
        super(message, cause);
        m_errorList = getTechnicalError();
    }

    // -----------------------------------------------------------------------
    // METHODS
    // -----------------------------------------------------------------------

    /**
     * @see com.dalrotia.jcp.framework.lean.api.ErrorListCoded#getErrorList()
     */
    public ErrorList getErrorList()
    {
        return m_errorList;
    }

    // -----------------------------------------------------------------------
    // INTERNAL METHODS
    // -----------------------------------------------------------------------

    /**
     * Get a technical failure error
     * @return The errorList which contains the error
     */
    ErrorList getTechnicalError()
    {
        // A fresh list per exception, so adding errors to one instance leaves others untouched.
        final ErrorList errors = new ErrorList();
        // The same code for all three constructors; message and cause do not affect it.
        errors.add(4000);
        return errors;
    }

}
