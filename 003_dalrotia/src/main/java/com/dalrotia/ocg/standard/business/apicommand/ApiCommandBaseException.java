/*
 * Root of the API command exceptions, built on BusinessBaseException. Each constructor passes only
 * the error code, an optional severity and an optional cause to the superclass. The variants that
 * take an ErrorList then record the same code there, so the error reaches both the thrown object
 * and the caller's list. Details such as a field to highlight or a DataMap go only into that list.
 * getMessage is overridden so it never returns null.
 */
package com.dalrotia.ocg.standard.business.apicommand;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BusinessBaseException;

/**
 * Base exception for all API commands Also contain the list of all exception code
 * 
 * 
 */
public class ApiCommandBaseException extends BusinessBaseException {

	/**
	 * These are public statics on the base type, so they can also be read through any subclass
	 * name, e.g. ApiCommandFatalException.CONNECTION_PROBLEM.
	 */
	public static final int NOT_ALL_MANDATORY_ELEMENT_FOR_THE_API = 22;

	public static final int CONNECTION_PROBLEM = 4002;

	public ApiCommandBaseException(int errorCode) {
		super(errorCode);
	}

	public ApiCommandBaseException(Throwable e, int errorCode) {
		super(e, errorCode);
	}

	public ApiCommandBaseException(int errorCode, String severity) {
		super(errorCode, severity);
	}

	public ApiCommandBaseException(Throwable e, int errorCode, String severity) {
		super(e, errorCode, severity);
	}

	public ApiCommandBaseException(int errorCode, ErrorList errorList) {
		super(errorCode);
		// Java runs super first, so the list entry is added only after the superclass is built. A
		// null errorList then makes this constructor throw NullPointerException.
		errorList.add(errorCode, new DataList());
	}

	public ApiCommandBaseException(Throwable e, int errorCode, ErrorList errorList) {
		super(e, errorCode);
		errorList.add(errorCode, new DataList());
	}

	public ApiCommandBaseException(int errorCode, String severity, ErrorList errorList) {
		super(errorCode, severity);
		errorList.add(errorCode, severity, new DataList());
	}

	public ApiCommandBaseException(Throwable e, int errorCode, String severity, ErrorList errorList) {
		super(e, errorCode, severity);
		errorList.add(errorCode, severity, new DataList());
	}

	public ApiCommandBaseException(int errorCode, ErrorList errorList, String fieldToHighLight) {
		super(errorCode);
		// The highlight field goes to the list in place of the empty DataList that the plain
		// variants pass.
		errorList.add(errorCode, fieldToHighLight);
	}

	public ApiCommandBaseException(Throwable e, int errorCode, ErrorList errorList, String fieldToHighLight) {
		super(e, errorCode);
		errorList.add(errorCode, fieldToHighLight);
	}

	public ApiCommandBaseException(int errorCode, String severity, ErrorList errorList, String fieldToHighLight) {
		super(errorCode, severity);
		errorList.add(errorCode, severity, fieldToHighLight);
	}

	public ApiCommandBaseException(Throwable e, int errorCode, String severity, ErrorList errorList, String fieldToHighLight) {
		super(e, errorCode, severity);
		errorList.add(errorCode, severity, fieldToHighLight);
	}

	public ApiCommandBaseException(int errorCode, ErrorList errorList, DataMap dmParams) {
		super(errorCode);
		// dmParams goes to the list with a fresh DataList and the flag true; ErrorList decides
		// what that flag does.
		errorList.add(errorCode, dmParams, new DataList(), true);
	}

	public ApiCommandBaseException(Throwable e, int errorCode, ErrorList errorList, DataMap dmParams) {
		super(e, errorCode);
		errorList.add(errorCode, dmParams, new DataList(), true);
	}

	public ApiCommandBaseException(String message) {
		super(message);
	}

	/**
	 * Return the exceptionMessage or a default message : "No exception initialised" if null
	 * 
	 * 
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		String message;
		message = super.getMessage();
		// With this fallback, callers can log or concatenate the result without a null check.
		if (message == null) {
			message = "No exception initialised";
		}
		return message;
	}

	/**
	 * Call the super class method to set the severity
	 * 
	 * @param errorCode
	 * @see com.dalrotia.ocg.util.exceptions.BusinessBaseException#setSeverity(int)
	 */
	@Override
	protected void setSeverity(int errorCode) {
		super.setSeverity(errorCode);
	}
}
