package com.dalrotia.ocg.standard.business.riogrande.datacheck;

/**
 * Sets back-end constants.
 * 
 */
public interface Constants {

	/**
	 * Error code of the Rio Grande xml request
	 */
	public static final int ERROR_REQUEST_INVALID = 10003;
}
