package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/**
 * Thrown for a post processor class configured on a connector. The message carries the connector
 * ID, the class name and the reason.
 */
public class InvalidPostProcessorException extends ConnectorException
{

	private static final long serialVersionUID = 6025493380044354847L;

	/**
	 * Instantiates a <code>InvalidPostProcessorException</code>.
	 * 
	 * @param connectorID
	 *            Provider connector ID.
	 * @param className
	 *            Post processor class name.
	 * @param reason
	 *            Invalidity reason.
	 */
	public InvalidPostProcessorException(String connectorID, String className, String reason)
	{
		super(build_message(connectorID, className, reason));
	}

	/**
	 * Instantiates a <code>InvalidPostProcessorException</code>.
	 * 
	 * @param connectorID
	 *            Provider connector ID.
	 * @param className
	 *            Post processor class name.
	 * @param reason
	 *            Invalidity reason.
	 * @param cause
	 *            Exception inducing this one.
	 */
	public InvalidPostProcessorException(
			String connectorID,
			String className,
			String reason,
			Throwable cause)
	{
		super(build_message(connectorID, className, reason), cause);
	}

	/**
	 * With connector "A", class "B" and reason "C", the message reads: Invalid post processor
	 * class 'B' for connector 'A': C. A null argument appears as the text null.
	 */
	private static String build_message(String connectorID, String className, String reason)
	{
		return "Invalid post processor class '" + className + "' for connector '" + connectorID
				+ "': " + reason;
	}

}
