package com.dalrotia.ocg.standard.business.multiplefares.pricer;

/**
 * Exception thrown when something wrong is detected
 *
 */
public class UnexpectedException extends PricerException {
	
	
	/**
	 * Constructor
	 * @param description			The description
	 * @param initialException		The initial exception
	 */
	public UnexpectedException(String description, Throwable initialException){
		// Same chaining as ServerException. Callers tell the two apart only by type.
		super(description, initialException);
	}
}
