/*
 * Exception that carries only a message string, passed unchanged to BaseException.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.util.exceptions.BaseException;

public class RgInvalidInputException extends BaseException {

	public RgInvalidInputException(String msg) {
		super(msg);
	}

}
