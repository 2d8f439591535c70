/*
 * Exception for the command kind of failure among the API command exceptions. It has the same
 * fifteen constructor signatures as ApiCommandBaseException; each forwards its arguments unchanged
 * and adds no fields. Because only the type differs, a catch clause can take this kind alone,
 * while a catch on the base type takes it along with its siblings.
 */
package com.dalrotia.ocg.standard.business.apicommand;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ApiCommandCommandException extends ApiCommandBaseException {

	public ApiCommandCommandException(int errorCode) {
		super(errorCode);
	}

	public ApiCommandCommandException(Throwable e, int errorCode) {
		super(e, errorCode);
	}

	public ApiCommandCommandException(int errorCode, String severity) {
		super(errorCode, severity);
	}

	public ApiCommandCommandException(Throwable e, int errorCode, String severity) {
		super(e, errorCode, severity);
	}

	/**
	 * The base constructor appends errorCode to errorList, so the list must be non-null. The list
	 * is changed before any throw happens.
	 */
	public ApiCommandCommandException(int errorCode, ErrorList errorList) {
		super(errorCode, errorList);
	}

	public ApiCommandCommandException(Throwable e, int errorCode, ErrorList errorList) {
		super(e, errorCode, errorList);
	}

	public ApiCommandCommandException(int errorCode, String severity, ErrorList errorList) {
		super(errorCode, severity, errorList);
	}

	public ApiCommandCommandException(Throwable e, int errorCode, String severity, ErrorList errorList) {
		super(e, errorCode, severity, errorList);
	}

	/**
	 * fieldToHighLight is stored only in the ErrorList entry; the exception object itself never
	 * holds it.
	 */
	public ApiCommandCommandException(int errorCode, ErrorList errorList, String fieldToHighLight) {
		super(errorCode, errorList, fieldToHighLight);
	}

	public ApiCommandCommandException(Throwable e, int errorCode, ErrorList errorList, String fieldToHighLight) {
		super(e, errorCode, errorList, fieldToHighLight);
	}

	public ApiCommandCommandException(int errorCode, String severity, ErrorList errorList, String fieldToHighLight) {
		super(errorCode, severity, errorList, fieldToHighLight);
	}

	public ApiCommandCommandException(Throwable e, int errorCode, String severity, ErrorList errorList, String fieldToHighLight) {
		super(e, errorCode, severity, errorList, fieldToHighLight);
	}

	/**
	 * dmParams likewise reaches only errorList, together with an empty DataList.
	 */
	public ApiCommandCommandException(int errorCode, ErrorList errorList, DataMap dmParams) {
		super(errorCode, errorList, dmParams);
	}

	public ApiCommandCommandException(Throwable e, int errorCode, ErrorList errorList, DataMap dmParams) {
		super(e, errorCode, errorList, dmParams);
	}

	/**
	 * This variant touches no ErrorList; the message text alone goes to the superclass.
	 */
	public ApiCommandCommandException(String message) {
		super(message);
	}

}
