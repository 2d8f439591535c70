/*
 * Mutable request that carries a serializable payload and the destination naming its receiver; its
 * priority is always 0.
 */
package com.dalrotia.ocg.util.concurrent;

import java.io.Serializable;

/**
 * Plain {@link Request}: a payload and a destination.
 */
public class DefaultRequest implements Request
{
    private static final long serialVersionUID = 1L;

    /**
     * The setter takes only Serializable payloads, and getRequest hands the payload back as an
     * Object.
     */
    private Serializable m_request;
    private String m_destination;

    public void setRequest(Serializable obj)
    {
        m_request = obj;
    }

    public Object getRequest()
    {
        return m_request;
    }

    public void setDestination(String destination)
    {
        m_destination = destination;
    }

    public String getDestination()
    {
        return m_destination;
    }

    public int getPriority()
    {
        return 0;
    }
}
