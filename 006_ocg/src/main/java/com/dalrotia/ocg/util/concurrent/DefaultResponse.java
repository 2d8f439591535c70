/*
 * Mutable response that holds a serializable payload and the request it answers, as
 * Factory.createResponse fills them.
 */
package com.dalrotia.ocg.util.concurrent;

import java.io.Serializable;

/**
 * Plain {@link Response}: a payload and the request it answers.
 */
public class DefaultResponse implements Response
{
    private static final long serialVersionUID = 1L;

    private Serializable m_response;
    /**
     * Lets a caller match a response to its request, since the sender returns responses in
     * completion order.
     */
    private Request m_request;

    public void setResponse(Serializable obj)
    {
        m_response = obj;
    }

    public Object getResponse()
    {
        return m_response;
    }

    public void setRequest(Request req)
    {
        m_request = req;
    }

    public Request getRequest()
    {
        return m_request;
    }
}
