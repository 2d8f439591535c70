/*
 * FailFastException subtype built from a message and any number of int error ids, passed unchanged
 * to the parent constructor.
 */
package com.dalrotia.jcp.business.retrievepricingoptions.exceptions;

import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;

public class InvalidInputException  extends FailFastException{

    public static final String INVALID_INPUT = "1234";

    public InvalidInputException(final String error, int... errorIds ) {
	    super( error, errorIds);
    }
}
