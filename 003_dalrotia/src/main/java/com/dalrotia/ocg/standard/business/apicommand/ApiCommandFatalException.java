/*
 * Exception for the fatal kind of failure among the API command exceptions. It forwards all
 * arguments unchanged to the matching ApiCommandBaseException constructor and holds no state of
 * its own. Its class is the only thing that sets it apart, so a handler can single it out with its
 * own catch clause.
 */
package com.dalrotia.ocg.standard.business.apicommand;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ApiCommandFatalException extends ApiCommandBaseException {

	public ApiCommandFatalException(int errorCode) {
		super(errorCode);
	}

	public ApiCommandFatalException(Throwable e, int errorCode) {
		super(e, errorCode);
	}

	public ApiCommandFatalException(int errorCode, String severity) {
		super(errorCode, severity);
	}

	public ApiCommandFatalException(Throwable e, int errorCode, String severity) {
		super(e, errorCode, severity);
	}

	/**
	 * The list entry is added during construction, so creating this exception, even without
	 * throwing it, already changes errorList.
	 */
	public ApiCommandFatalException(int errorCode, ErrorList errorList) {
		super(errorCode, errorList);
	}

	public ApiCommandFatalException(Throwable e, int errorCode, ErrorList errorList) {
		super(e, errorCode, errorList);
	}

	public ApiCommandFatalException(int errorCode, String severity, ErrorList errorList) {
		super(errorCode, severity, errorList);
	}

	public ApiCommandFatalException(Throwable e, int errorCode, String severity, ErrorList errorList) {
		super(e, errorCode, severity, errorList);
	}

	/**
	 * fieldToHighLight reaches only the ErrorList entry; the exception object itself never holds
	 * it.
	 */
	public ApiCommandFatalException(int errorCode, ErrorList errorList, String fieldToHighLight) {
		super(errorCode, errorList, fieldToHighLight);
	}

	public ApiCommandFatalException(Throwable e, int errorCode, ErrorList errorList, String fieldToHighLight) {
		super(e, errorCode, errorList, fieldToHighLight);
	}

	public ApiCommandFatalException(int errorCode, String severity, ErrorList errorList, String fieldToHighLight) {
		super(errorCode, severity, errorList, fieldToHighLight);
	}

	public ApiCommandFatalException(Throwable e, int errorCode, String severity, ErrorList errorList, String fieldToHighLight) {
		super(e, errorCode, severity, errorList, fieldToHighLight);
	}

	public ApiCommandFatalException(int errorCode, ErrorList errorList, DataMap dmParams) {
		super(errorCode, errorList, dmParams);
	}

	public ApiCommandFatalException(Throwable e, int errorCode, ErrorList errorList, DataMap dmParams) {
		super(e, errorCode, errorList, dmParams);
	}

	/**
	 * Leaves every ErrorList untouched; only the message text reaches the superclass.
	 */
	public ApiCommandFatalException(String message) {
		super(message);
	}

}
