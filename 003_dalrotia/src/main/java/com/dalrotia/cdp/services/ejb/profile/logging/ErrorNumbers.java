package com.dalrotia.cdp.services.ejb.profile.logging;

/**
 * Values passed as errorNumber to ErrorLogLevel.
 */
public final class ErrorNumbers
{
	/**
	 * Error received from the Common Services layer. 
	 */
	public static final int CSX_CANNED_ERROR_RECEIVED = 0;
	

	/**
	 * Cannot continue the process because the date has a faulty format. 
	 */
	public static final int CSX_UNABLE_TO_ADAPT_FROM_DSDATE = 1;
}
