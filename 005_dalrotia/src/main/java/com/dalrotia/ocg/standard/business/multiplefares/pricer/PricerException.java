package com.dalrotia.ocg.standard.business.multiplefares.pricer;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Base exception class <code>PricerException</code>; this class contains a generic nested exception.<br>
 * <i><b>Note:</b> Define an exception by extending this new class.</i>
 */
public class PricerException extends BaseException
{
	/**
	 * Constructor
	 * @param sTheMessage, The message part of the exception
	 * @param exception, The initial exception. 
	 */
	public PricerException(final String sTheMessage, final Throwable exception)
	{
		// The cause is kept as the nested exception. Null is accepted, as the one-argument
		// constructor passes it.
		super(sTheMessage, exception);
	}
	/**
	 * Constructor
	 * @param sTheMessage, The message part of the exception
	 */
	public PricerException(final String sTheMessage){
		// Message-only exceptions carry no nested exception.
		this(sTheMessage, null);
	}
	/**
	 * Constructor
	 */
	public PricerException(){
		// The no-argument base constructor runs implicitly first. Then the nested exception is
		// cleared.
		initialException = null;
	}
}
