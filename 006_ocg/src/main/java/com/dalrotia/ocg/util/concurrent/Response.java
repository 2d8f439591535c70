package com.dalrotia.ocg.util.concurrent;

import java.io.Serializable;

/**
 * The answer of a {@link Receiver} to a {@link Request}.
 */
public interface Response extends Serializable
{
    /**
     * @param obj the payload of the response
     */
    public void setResponse(Serializable obj);

    /**
     * @return the payload of the response
     */
    public Object getResponse();

    /**
     * @param req the request this response answers
     */
    public void setRequest(Request req);

    /**
     * @return the request this response answers
     */
    public Request getRequest();
}
