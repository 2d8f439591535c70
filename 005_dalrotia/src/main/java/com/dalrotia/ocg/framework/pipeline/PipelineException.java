/*
 * Checked exception that PipelineManager throws when a pipeline cannot be declared, found or
 * created, and that pipelines may throw from process.
 */
package com.dalrotia.ocg.framework.pipeline;

/**
 * A pipeline cannot be set up or fails on the results it is given.
 */
public class PipelineException extends Exception
{
    public PipelineException(String message)
    {
        super(message);
    }

    public PipelineException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
