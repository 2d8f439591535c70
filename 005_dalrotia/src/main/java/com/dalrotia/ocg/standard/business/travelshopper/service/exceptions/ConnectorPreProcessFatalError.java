package com.dalrotia.ocg.standard.business.travelshopper.service.exceptions;

/**
 * This exception must be thrown when during the preprocessing of the connector input
 * an unexpected error occurred (unexpected = a runtime exception not handled by the
 * default connector pre-processor)
 */
public class ConnectorPreProcessFatalError extends ServiceException
{
	private static final long serialVersionUID = -611250796470720175L;
	
	public ConnectorPreProcessFatalError(String connectorID, Throwable cause)
    {
        // cause must be non-null since its message is read here; a cause without a message yields
        // the text "null" at the end.
        super("Connector '" + connectorID + "' caused an unexpected error during the input preprocessing: " +
            cause.getMessage(), cause);
    }
}
