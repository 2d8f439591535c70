/*
 * Exception that carries the responses a Sender collected before its time limit, so a caller can
 * still use them.
 */
package com.dalrotia.ocg.util.concurrent;

import java.util.List;

/**
 * Thrown by a {@link Sender} when the responses did not all come back in time. It holds the responses received
 * before the time-out.
 */
public class TimeOutException extends Exception
{
    private static final long serialVersionUID = 1L;

    private final List m_responses;

    /**
     * @param responses the responses received before the time-out
     */
    public TimeOutException(List responses)
    {
        // With three responses the message reads "Time out: 3 response(s) received"; a null list
        // counts as 0.
        super("Time out: " + (responses == null ? 0 : responses.size()) + " response(s) received");
        // The list is kept as given.
        m_responses = responses;
    }

    /**
     * @return the responses received before the time-out
     */
    public List getResponses()
    {
        return m_responses;
    }
}
