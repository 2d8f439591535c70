/*
 * Signals a failure while managing the linkages of a system, built from a message, a cause or
 * both, all passed on to BaseException's constructors.
 */
package com.dalrotia.ocg.standard.business.middleware.shopper.config.system;

import com.dalrotia.ocg.util.exceptions.BaseException;

/**
 * Something goes wrong while managing the linkages of a {@link System}.
 * 
 */
public class UnmanageableSystemLinkageException extends BaseException {

	private static final long serialVersionUID = 7403118440202394264L;
	
	public UnmanageableSystemLinkageException(String message) {
		super(message);
	}
	
	public UnmanageableSystemLinkageException(String message, Throwable cause) {
		super(message, cause);
	}
	
	/**
	 * Delegates with the fixed message "Unmanageable system linkage." so a caller wrapping another
	 * exception need supply only its cause.
	 */
	public UnmanageableSystemLinkageException(Throwable cause) {
		this("Unmanageable system linkage.", cause);
	}

}
