package com.dalrotia.ocg.standard.business.middleware.shopper.process;

import com.dalrotia.ocg.util.exceptions.BaseException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Process exception thrown when the processor cannot identify timeout error but from a fatal error
 * encountered by one or several provider connectors.
 * 
 */
public class FatalProcessException extends ProcessException
{
	/**
	 * The serial version UID (mandatory for serializable classes)
	 */
	private static final long serialVersionUID = -1906188259241722732L;
	
	/**
	 * The exceptions that occurred during the process operations
	 */
	private Collection m_exceptions;
	
	/**
	 * The main constructor
	 * 
	 * @param exceptions The exceptions that occurred during the process operations
	 */
	public FatalProcessException(Collection exceptions) {
		// The message is built once from the collection here, so later changes to the collection
		// don't alter it. A null collection throws NullPointerException.
		super(createMessage(exceptions));
		m_exceptions = exceptions;
	}
	
	/**
	 * Create a message from the exception list
	 * 
	 * @param exceptions The exceptions that occurred during the process operations
	 * @return The detailed message for all the exceptions in the list
	 */
	protected static String createMessage(Collection exceptions) {
		StringBuilder builder = new StringBuilder("Some provider connector processes have failed: ");
		// Every entry must be a Throwable. Entries are joined with " ; ", so two failures give
		// "Some provider connector processes have failed: A ; B".
		for(Iterator it = exceptions.iterator() ; it.hasNext() ; ) {
			Throwable t = (Throwable) it.next();
			builder.append(createMessage(t));
			if( it.hasNext() ) {
				builder.append(" ; ");
			}
		}
		return builder.toString();
	}
	
	/**
	 * Create a message for a single exception that will handle the initial exception if the exception is a base exception.
	 * 
	 * @param t The exception where to get the message
	 * @return The message
	 */
	private static String createMessage(Throwable t) {
		String msg = t.getMessage();
		Throwable cause = null;
		
		// For a BaseException, getInitialException is used as the cause instead of getCause.
		if( t instanceof BaseException ) {
			cause = ((BaseException) t).getInitialException();
		}
		else {
			cause = t.getCause();
		}
		
		// Recursion stops at a null cause or at a throwable that names itself as its cause. Each
		// level is appended as " [Caused by: ...]".
		if( cause != null && cause != t ) {
			msg += " ["+"Caused by: "+createMessage(cause)+"]";
		}
		
		return msg;
	}

	/**
	 * Constructor with a specific message.
	 * 
	 * @param message The message associated to the exception
	 * @param cause The exception causing one of the shoppers to fail
	 */
	public FatalProcessException(String message, Throwable cause) {
		// This constructor leaves m_exceptions null, so getExceptions returns null for such
		// instances.
		super(message, cause);
	}
	
	/**
	 * Get the exception list
	 * 
	 * @return The exception list given at construction time
	 */
	public Collection getExceptions() {
		return m_exceptions;
	}
}
