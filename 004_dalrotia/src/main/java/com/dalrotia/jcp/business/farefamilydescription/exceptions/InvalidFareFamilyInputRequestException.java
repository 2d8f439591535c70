/*
 * Fail-fast exception for an invalid fare family input request, carrying a description and error
 * codes but no cause.
 */
package com.dalrotia.jcp.business.farefamilydescription.exceptions;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;

public class InvalidFareFamilyInputRequestException extends FailFastException {
	public InvalidFareFamilyInputRequestException(String errorDescription, int... errorCodes) {
		super(errorDescription,errorCodes);
	}
}
