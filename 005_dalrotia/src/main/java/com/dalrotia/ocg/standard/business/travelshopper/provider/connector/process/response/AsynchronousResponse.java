package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response;

import java.io.Serializable;

/**
 * Response used for the asynchronous execution of a {@link ProcessorCommand}.
 * Its content can be replaced once known.
 */
public class AsynchronousResponse extends ProcessorResponse
{
    private static final long serialVersionUID = 6920247223250415505L;

    public AsynchronousResponse(Serializable response)
    {
        super(response);
    }
    
    /**
     * Public here so the content can be replaced once the asynchronous result is known; the base
     * setter is only protected.
     */
    public void setResponse(Serializable response)
    {
        super.setResponse(response);
    }
}
