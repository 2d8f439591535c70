package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiException;

public class UnknownHostApiException extends ApiException
{
    /**
     * Unlike the final siblings that fix true and 0, this class is open to subclassing and takes
     * the flag and code from the caller.
     */
    private static final long serialVersionUID = 3736217209431241840L;

    /**
     * Instantiate a <code>UnknownHostApiException</code> without any messages.
     */
    public UnknownHostApiException()
    {
        // Flag, code and message are all left to ApiException's no-arg constructor.
        super();
    }

    /**
     * Instantiate a <code>UnknownHostApiException</code> with a message.
     *
     * @param message Detail and reason of the exception throw
     */
    public UnknownHostApiException(String message)
    {
        // Flag and code are left to the message-only ApiException constructor.
        super(message);
    }

    /**
     * Instantiate a <code>UnknownHostApiException</code> with an error code and a message.
     *
     * @param errorCode Error code of the exception thrown
     * @param message   Detail and reason of the exception throw
     */
    public UnknownHostApiException(int errorCode, String message)
    {
        super(errorCode, message);
    }

    /**
     * Instantiate a <code>UnknownHostApiException</code> with a failFast property, an error code and a message.
     *
     * @param failFast  Fail fast property of this exception
     * @param errorCode Error code of the exception thrown
     * @param message   Detail and reason of the exception throw
     */
    public UnknownHostApiException(boolean failFast, int errorCode, String message)
    {
        super(failFast, errorCode, message);
    }

    /**
     * Instantiate a <code>UnknownHostApiException</code> with a failFast property and a message.
     *
     * @param failFast Fail fast property of this exception
     * @param message  Detail and reason of the exception throw
     */
    public UnknownHostApiException(boolean failFast, String message)
    {
        // The error code is left to the matching ApiException constructor.
        super(failFast, message);
    }

    /**
     * Instantiate a <code>UnknownHostApiException</code> with a failFast property, an error code, a message and a cause.
     *
     * @param failFast  Fail fast property of this exception
     * @param errorCode Error code of the exception thrown
     * @param message   Detail and reason of the exception throw
     * @param cause     Initial cause of the exception, if there one
     */
    public UnknownHostApiException(boolean failFast, int errorCode, String message, Throwable cause)
    {
        // The only form that sets every property, including the cause.
        super(failFast, errorCode, message, cause);
    }

    /**
     * Instantiate a <code>UnknownHostApiException</code> with a message and a cause.
     *
     * @param message Detail and reason of the exception throw
     * @param cause   Initial cause of the exception, if there one
     */
    public UnknownHostApiException(String message, Throwable cause)
    {
        // The fail-fast flag and code come from the matching ApiException constructor.
        super(message, cause);
    }
}
