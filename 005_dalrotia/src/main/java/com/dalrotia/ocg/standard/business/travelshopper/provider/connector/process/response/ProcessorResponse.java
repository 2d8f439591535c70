package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response;

import java.io.Serializable;

/**
 * Base class of the responses returned by a processor.
 * 
 */
public abstract class ProcessorResponse implements Serializable
{
    private static final long serialVersionUID = 8403536618598939977L;
    /**
     * Single content slot shared by all subclasses; it may be null.
     */
    private Serializable m_response;

    /**
     * Construct a new <code>ProcessorResponse</code>. The response
     * must implement the serializable interface.
     * 
     * @param response The response content.
     */
    public ProcessorResponse(Serializable response)
    {
        m_response = response;
    }

    /**
     * @return the response content.
     */
    public Serializable getResponse()
    {
        return m_response;
    }

    /**
     * Protected so that only subclasses can replace the content; AsynchronousResponse makes it
     * public.
     */
    protected void setResponse(Serializable response)
    {
        m_response = response;
    }
}
