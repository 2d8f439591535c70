package com.dalrotia.ocg.util.api.exception;

import com.dalrotia.ocg.util.api.ApiFailFastException;

/**
 * Exception to be thrown when a parameter type is invalid. 
 *
 */
public class BadParameterTypeException extends ApiFailFastException
{
	private static final String ERROR_MESSAGE = "Incorrect value or type for parameter: "; 
	
	/**
	 * Instantiates a new exception
	 * @param param_id name of parameter that caused the error
	 * @param caller the caller VerbHandler/Plugin class
	 * @param errCodes error codes and all related
	 */
	public BadParameterTypeException(String param_id, Class<?> caller, int ... errCodes) {
		// The message is the fixed prefix plus the name, e.g. "count" gives "Incorrect value or
		// type for parameter: count". errCodes may be empty.
		super(ERROR_MESSAGE + param_id, caller, errCodes);
		
	}
}
