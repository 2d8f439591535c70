package com.dalrotia.ocg.standard.access;

/**
 * Codes used in the Messages raised by the access tier. The values run consecutively from 0x805D.
 */
public interface AccessErrors {
	/** Initialisation error code */
	public static final int INITIALIZATION_ERROR = 0x805D;
	/** Configuration error code */
	public static final int CONFIGURATION_ERROR = 0x805E;
	/** Internal error code */
	public static final int INTERNAL_ERROR = 0x805F;

	public static final int COMMAND_NOT_IMPLEMENTED = 0x8060;

}
