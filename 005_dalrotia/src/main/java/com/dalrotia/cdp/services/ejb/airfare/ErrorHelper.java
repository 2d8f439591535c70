/*
 * Builds a new ErrorList holding one AFA error at index 0 with the given code; addError,
 * addWarning and addInfo differ only in the type letter E, W or I.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import com.dalrotia.cdp.domain.errors.ErrorList;

public class ErrorHelper {

	/**
	 * Each call returns a new list, so a caller that sets it replaces any earlier entries.
	 */
	private static ErrorList addErrorList(String errType, String errCode) {
		ErrorList errorList = new ErrorList();
		com.dalrotia.cdp.domain.errors.Error objError = new com.dalrotia.cdp.domain.errors.Error();
		objError.setType(errType);
		objError.setComponent("AFA");
		objError.setCode(errCode);
		errorList.getList().setItem(0, objError);
		return errorList;
	}

	public static ErrorList addError(String errCode) {
		return addErrorList("E", errCode);
	}

	public static ErrorList addWarning(String errCode) {
		return addErrorList("W", errCode);
	}

	public static ErrorList addInfo(String errCode) {
		return addErrorList("I", errCode);
	}

}
