/*
 * Fail-fast exception for the fare family description command, carrying a message, a cause and any
 * error codes.
 */
package com.dalrotia.jcp.business.farefamilydescription.exceptions;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;

public class FareFamilyDescriptionCommandException extends FailFastException {

	public FareFamilyDescriptionCommandException(String m, Throwable t, int... errorCodes) {
		super(m, t, errorCodes);
	}
}
