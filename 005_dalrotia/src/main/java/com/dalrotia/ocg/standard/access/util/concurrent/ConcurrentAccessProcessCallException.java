package com.dalrotia.ocg.standard.access.util.concurrent;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Exception raised when something goes wrong when executing a list of requests concurrently.
 */
public class ConcurrentAccessProcessCallException extends BaseException {

	/**
	 * Default constructor.
	 */
	public ConcurrentAccessProcessCallException()
	{
		super();
	}

	/**
	 * Instanciates the exception with a specific message.
	 * @param _message - the message
	 */
	public ConcurrentAccessProcessCallException(String _message)
	{
		// Used when executeQueries is called with no queries.
		super(_message);
	}

	/**
	 * Instanciates the exception with a specific message and the initial exception (cause).
	 * @param _message - the message
	 * @param _root - the root exception
	 */
	public ConcurrentAccessProcessCallException(String _message, Throwable _root)
	{
		// The sender failure (maximum load, fatal, time out) is kept as the cause so it stays
		// reachable.
		super(_message, _root);
	}
}
