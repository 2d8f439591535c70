package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/**
 * Thrown for a preprocessor class configured on a business component. The message carries the
 * business component ID, the class name and the reason.
 */
public class InvalidPreProcessorException extends ConnectorException
{

	private static final long serialVersionUID = 7610950321638813591L;

	/**
	 * Instantiates a <code>InvalidPreProcessorException</code>.
	 * 
	 * @param businessComponentID
	 *            Business component ID.
	 * @param className
	 *            Pre processor class name.
	 * @param reason
	 *            Invalidity reason.
	 */
	public InvalidPreProcessorException(
			String businessComponentID,
			String className,
			String reason)
	{
		super(build_message(businessComponentID, className, reason));
	}

	/**
	 * Instantiates a <code>InvalidPreProcessorException</code>.
	 * 
	 * @param businessComponentID
	 *            Business component ID.
	 * @param className
	 *            Pre processor class name.
	 * @param reason
	 *            Invalidity reason.
	 * @param cause
	 *            Exception inducing this one.
	 */
	public InvalidPreProcessorException(
			String businessComponentID,
			String className,
			String reason,
			Throwable cause)
	{
		super(build_message(businessComponentID, className, reason), cause);
	}

	/**
	 * With component "A", class "B" and reason "C", the message reads: Invalid preprocessor class
	 * 'B' for business component 'A': C. A null argument appears as the text null.
	 */
	private static String build_message(String businessComponentID, String className, String reason)
	{
		return "Invalid preprocessor class '" + className + "' for business component '"
				+ businessComponentID + "': " + reason;
	}

}
