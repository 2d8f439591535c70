/*
 * Always fail-fast: the parent gets true and only the first given code, while this class keeps the
 * full code list and the raising class.
 */
package com.dalrotia.ocg.util.api;

/**
 * {@link ApiException} for an error that no retry can mend, such as a wrong parameter: it names the class that
 * raised it and carries its error codes.
 */
public class ApiFailFastException extends ApiException
{
	private static final long serialVersionUID = 1L;

	private final Class<?> m_caller;
	private final int[] m_errorCodes;

	/**
	 * @param message the detail message
	 * @param caller the VerbHandler or plug-in class raising it
	 * @param errCodes the error codes
	 */
	public ApiFailFastException(String message, Class<?> caller, int... errCodes)
	{
		// For example codes 12 and 40 make getError return 12; with no codes it returns 0 and
		// getErrorCodes an empty array.
		super(true, errCodes.length > 0 ? errCodes[0] : 0, message);
		m_caller = caller;
		m_errorCodes = errCodes;
	}

	/**
	 * @return the class that raised the error
	 */
	public Class<?> getCaller()
	{
		return m_caller;
	}

	/**
	 * @return the error codes
	 */
	public int[] getErrorCodes()
	{
		return m_errorCodes;
	}
}
