/*
 * Fail-fast exception for the stand-alone fare rules command, carrying a message, a cause and any
 * error codes.
 */
package com.dalrotia.jcp.business.farerules.exceptions;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;

public class StandAloneFareRulesCommandException  extends FailFastException {

	public StandAloneFareRulesCommandException(String m, Throwable t, int... errorCodes) {
		super(m, t, errorCodes);
	}
}
