/*
 * Exception for the API kind of failure among the API command exceptions: each constructor hands
 * its arguments unchanged to the ApiCommandBaseException constructor of the same shape and adds no
 * state. The type is the only thing that sets it apart, so a catch on the base type still takes
 * it. Constructors that take an ErrorList also append an entry to that list as a side effect.
 */
package com.dalrotia.ocg.standard.business.apicommand;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ApiCommandApiException extends ApiCommandBaseException {

	public ApiCommandApiException(int errorCode) {
		super(errorCode);
	}

	public ApiCommandApiException(Throwable e, int errorCode) {
		super(e, errorCode);
	}

	public ApiCommandApiException(int errorCode, String severity) {
		super(errorCode, severity);
	}

	public ApiCommandApiException(Throwable e, int errorCode, String severity) {
		super(e, errorCode, severity);
	}

	/**
	 * The base constructor calls errorList.add, so a null list throws NullPointerException. The
	 * list is changed here, at construction time, even if this exception is never thrown.
	 */
	public ApiCommandApiException(int errorCode, ErrorList errorList) {
		super(errorCode, errorList);
	}

	public ApiCommandApiException(Throwable e, int errorCode, ErrorList errorList) {
		super(e, errorCode, errorList);
	}

	public ApiCommandApiException(int errorCode, String severity, ErrorList errorList) {
		super(errorCode, severity, errorList);
	}

	public ApiCommandApiException(Throwable e, int errorCode, String severity, ErrorList errorList) {
		super(e, errorCode, severity, errorList);
	}

	public ApiCommandApiException(int errorCode, ErrorList errorList, String fieldToHighLight) {
		super(errorCode, errorList, fieldToHighLight);
	}

	public ApiCommandApiException(Throwable e, int errorCode, ErrorList errorList, String fieldToHighLight) {
		super(e, errorCode, errorList, fieldToHighLight);
	}

	public ApiCommandApiException(int errorCode, String severity, ErrorList errorList, String fieldToHighLight) {
		super(errorCode, severity, errorList, fieldToHighLight);
	}

	public ApiCommandApiException(Throwable e, int errorCode, String severity, ErrorList errorList, String fieldToHighLight) {
		super(e, errorCode, severity, errorList, fieldToHighLight);
	}

	/**
	 * dmParams ends up only in the ErrorList entry, never in the exception object.
	 */
	public ApiCommandApiException(int errorCode, ErrorList errorList, DataMap dmParams) {
		super(errorCode, errorList, dmParams);
	}

	public ApiCommandApiException(Throwable e, int errorCode, ErrorList errorList, DataMap dmParams) {
		super(e, errorCode, errorList, dmParams);
	}

	/**
	 * Adds no ErrorList entry; only the text reaches the superclass.
	 */
	public ApiCommandApiException(String message) {
		super(message);
	}

}
