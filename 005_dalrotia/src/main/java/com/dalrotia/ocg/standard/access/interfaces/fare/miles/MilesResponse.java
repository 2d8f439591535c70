/*
 * Carries the error status of a miles call and exposes it through the Response message queries. An
 * error code of -1 means no error is recorded. The exception constructor maps a not-implemented
 * exception to code 0 and a processing exception to its own code and message, and rejects any
 * other exception type with IllegalArgumentException. The hasMessage and per-type message queries
 * answer only for type 2.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.generated.openconnectors.miles._MilesProcessingException;
import com.dalrotia.ocg.generated.openconnectors.miles._NotImplementedException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;

/**
 * Response class for a response
 */
class MilesResponse implements Response
{
    private static final long serialVersionUID = 4898784321691193351L;
    
    /**
     * Every hasMessage check requires a code of 0 or more, so the default -1 reports no message.
     */
    private int m_ErrorCode = -1;
    private String m_ErrorMsg;

    public final static int NOT_IMPLEMENTED = 0;

    protected MilesResponse()
    {
    }

    protected MilesResponse(Exception exception)
    {
        if (exception instanceof _NotImplementedException)
        {
            // Only the code is set on this path, so hasMessage(2) becomes true while
            // getMessageStatus still returns null because no message text exists.
            setErrorCode(NOT_IMPLEMENTED);
        }
        else if (exception instanceof _MilesProcessingException)
        {
            final _MilesProcessingException mpe = (_MilesProcessingException)exception;

            setErrorCode(mpe.getCode());
            setErrorMsg(mpe.getMessage());
        }
        else
        {
            throw new IllegalArgumentException("Unexpected exception type: " + exception.getClass().getName());
        }
    }

    protected void setErrorCode(int errorCode)
    {
        m_ErrorCode = errorCode;
    }
    
    public boolean isFunctionalException()
    {
    	// Only codes above 1000 count; for example 1001 gives true, while 1000, 0 and -1 give
    	// false.
    	return m_ErrorCode > 1000;
    }

    protected void setErrorMsg(String errorMsg)
    {
        m_ErrorMsg = errorMsg;
    }

    protected int getErrorCode()
    {
        return m_ErrorCode;
    }

    protected String getErrorMsg()
    {
        return m_ErrorMsg;
    }

    @Override
    public boolean hasMessage(int type)
    {
        return type == 2 && m_ErrorCode >= 0;
    }

    @Override
    public boolean hasMessage(int type, int code)
    {
        return type == 2 && m_ErrorCode >= 0 && code == m_ErrorCode;
    }
    
    @Override
    public Message getMessageStatus()
    {
        // Without a message the status is null, even when an error code is set.
        if (m_ErrorMsg == null)
            return null;
        return new Message(2, m_ErrorCode, m_ErrorMsg);
    }
    
    @Override
    public Message[] getMessagesStatus()
    {
        // Always a one-element array, whose element is null when no message is set.
        return new Message[] { getMessageStatus() };
    }
    
    @Override
    public Message[] getMessagesStatus(int type)
    {
        return type == 2 ? new Message[] { getMessageStatus() } : new Message[0];
    }

    @Override
    public Message[] getMessagesStatus(int type, int code)
    {
        // With error code 5, for example, getMessagesStatus(2, 5) returns the single status and
        // getMessagesStatus(2, 6) an empty array.
        return type == 2 && code == m_ErrorCode ? new Message[] { getMessageStatus() } : new Message[0];
    }
}
