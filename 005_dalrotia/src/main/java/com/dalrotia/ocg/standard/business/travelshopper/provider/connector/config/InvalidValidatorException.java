package com.dalrotia.ocg.standard.business.travelshopper.provider.connector.config;

import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ConnectorException;

/**
 * Thrown for a validator class configured on a business component. The message carries the
 * business component ID, the class name and the reason.
 */
public class InvalidValidatorException extends ConnectorException
{

	private static final long serialVersionUID = 7534310329728803594L;

	/**
	 * Instantiates a <code>InvalidValidatorException</code>.
	 * 
	 * @param businessComponentID
	 *            Business component ID.
	 * @param className
	 *            Validator class name.
	 * @param reason
	 *            Invalidity reason.
	 */
	public InvalidValidatorException(
			String businessComponentID,
			String className,
			String reason)
	{
		super(build_message(businessComponentID, className, reason));
	}

	/**
	 * Instantiates a <code>InvalidValidatorException</code>.
	 * 
	 * @param businessComponentID
	 *            Business component ID.
	 * @param className
	 *            Validator class name.
	 * @param reason
	 *            Invalidity reason.
	 * @param cause
	 *            Exception inducing this one.
	 */
	public InvalidValidatorException(
			String businessComponentID,
			String className,
			String reason,
			Throwable cause)
	{
		super(build_message(businessComponentID, className, reason), cause);
	}

	/**
	 * With component "A", class "B" and reason "C", the message reads: Invalid validator class 'B'
	 * for business component 'A': C. A null argument appears as the text null.
	 */
	private static String build_message(String businessComponentID, String className, String reason)
	{
		return "Invalid validator class '" + className + "' for business component '"
				+ businessComponentID + "': " + reason;
	}

}
