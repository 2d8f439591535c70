package com.dalrotia.ocg.standard.business.multiplefares.pricer;

/**
 * Exception thrown when a server call fails
 */
public class ServerException extends PricerException {
	
	
	/**
	 * Constructor
	 * @param description			The description
	 * @param initialException		The initial exception
	 */
	public ServerException(String description, Throwable initialException){
		// The cause is passed through unchanged and may be null.
		super(description, initialException);
	}
}
