package com.dalrotia.ocg.standard.business.fare.concurrent;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Set on a faring response when a concurrent fare query cannot run, for example when dispatch
 * would select ProcessSplitConcurrentFare.
 */
public class ConcurrentFareProcessCallException extends BaseException
{

    /**
     * Default constructor for ConcurrentFareProcessCallException.
     * 
     */
    public ConcurrentFareProcessCallException()
    {
        super();
    }

    /**
     * Constructor for ConcurrentFareProcessCallException.
     * 
     * @param message
     */
    public ConcurrentFareProcessCallException(String message)
    {
        super(message);
    }

    /**
     * Constructor for ConcurrentFareProcessCallException.
     * 
     * @param message
     * @param rootCause
     */
    public ConcurrentFareProcessCallException(String message, Throwable rootCause)
    {
        super(message, rootCause);
    }
    
}
