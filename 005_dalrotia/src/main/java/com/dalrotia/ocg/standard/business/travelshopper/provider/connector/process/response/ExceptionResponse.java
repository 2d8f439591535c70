package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.response;

/**
 * The exception response wraps an exception
 * thrown during processing.
 */
public class ExceptionResponse extends ProcessorResponse
{
    private static final long serialVersionUID = -6214102977580094111L;

    /**
     * Throwable is Serializable, so the exception itself becomes the content.
     */
    public ExceptionResponse(Throwable exception)
    {
        super(exception);
    }
}
