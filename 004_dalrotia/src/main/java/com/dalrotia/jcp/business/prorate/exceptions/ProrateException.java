/*
 * A prorate failure built on FailFastException. It carries either a prepared ErrorList or any
 * number of integer error codes, such as those in ErrorConstants, which are passed straight to the
 * parent.
 */
package com.dalrotia.jcp.business.prorate.exceptions;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;
import com.dalrotia.ocg.framework.error.ErrorList;

/**
 * Generic exception for prorate entity.
 */
public class ProrateException extends FailFastException {

    private static final long serialVersionUID = -4351375442485094275L;

    public ProrateException(final String message, final ErrorList errorList) {
        super(message, errorList);
    }

    /**
     * Varargs also accepts zero codes, giving an exception with only a message.
     */
    public ProrateException( final String message, final int... errors)
    {
        super(message,errors);
    }
}
