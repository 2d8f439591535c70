package com.dalrotia.ocg.standard.business.travelshopper.service.exceptions;

/**
 * This exception must be thrown when during the post processing of the connector results
 * an unexpected error occurred (unexpected = a runtime exception not handled by the
 * default connector post-processor)
 */
public class ConnectorPostProcessFatalError extends ServiceException
{
    public ConnectorPostProcessFatalError(String connectorID, Throwable cause)
    {
        // cause must be non-null since its message is read here; a cause without a message yields
        // the text "null".
        super("Connector '" + connectorID + "' caused an unexpected error during the output postprocessing: " +
            cause.getMessage(), cause);
    }
}
