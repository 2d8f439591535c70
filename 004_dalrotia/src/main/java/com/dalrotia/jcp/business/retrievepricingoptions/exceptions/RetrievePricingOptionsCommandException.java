/*
 * FailFastException subtype that keeps the underlying cause along with the message and int error
 * ids, all handed to the parent.
 */
package com.dalrotia.jcp.business.retrievepricingoptions.exceptions;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;

public class RetrievePricingOptionsCommandException extends FailFastException{

	public RetrievePricingOptionsCommandException(final String error, Throwable cause, int... errorIds) {
		super(error, cause, errorIds);

	}

}
