/*
 * Signals a failure while managing a system, built from a message, a cause or both, all passed on
 * to BaseException's constructors.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.config.system;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Something goes wrong while managing a {@link System}.
 * 
 */
public class UnmanageableSystemException extends BaseException {

	private static final long serialVersionUID = 3387106953376105928L;
	
	public UnmanageableSystemException(String message) {
		super(message);
	}
	
	public UnmanageableSystemException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Delegates with the fixed message "Unmanageable system." so a caller wrapping another
	 * exception need supply only its cause.
	 */
	public UnmanageableSystemException(Throwable cause) {
		this("Unmanageable system.", cause);
	}

}
