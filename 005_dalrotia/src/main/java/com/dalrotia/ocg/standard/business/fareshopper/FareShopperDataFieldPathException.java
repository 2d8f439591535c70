package com.dalrotia.ocg.standard.business.fareshopper;

import java.util.Collection;

/** This exception is thrown when incorrect data is detected during the processing. It may be used to replace InvalidDataException when the field paths are known. */
public class FareShopperDataFieldPathException extends FareShopperException {

	private static final long serialVersionUID = -1485738619767429646L;

	/** The associated error, if specified, or 0. */
	private int m_error;

	public FareShopperDataFieldPathException(String p_message, String p_errorField) {
		super("Invalid input data: " + p_message);
		addErrorField(p_errorField);
		// Constructors without an explicit error number use 10003.
		m_error = 10003;
	}

	public FareShopperDataFieldPathException(String p_message, Collection p_errorFields) {
		super("Invalid input data: " + p_message);
		addErrorFields(p_errorFields);
		m_error = 10003;
	}

	public FareShopperDataFieldPathException(String p_errorField) {
		super("Invalid input data");
		addErrorField(p_errorField);
		m_error = 10003;
	}

	public FareShopperDataFieldPathException(Collection p_errorFields) {
		super("Invalid input data");
		addErrorFields(p_errorFields);
		m_error = 10003;
	}

	public FareShopperDataFieldPathException(String p_errorField, int p_error) {
		super("Invalid input data");
		addErrorField(p_errorField);
		// An explicit p_error of 0 is not kept as 0: getErrorNumber then falls back to the base
		// number.
		m_error = p_error;
	}

	public FareShopperDataFieldPathException(Collection p_errorFields, int p_error) {
		super("Invalid input data");
		addErrorFields(p_errorFields);
		m_error = p_error;
	}

	public FareShopperDataFieldPathException(String p_message, String p_errorField, int p_error) {
		super("Invalid input data: " + p_message);
		addErrorField(p_errorField);
		m_error = p_error;
	}

	public FareShopperDataFieldPathException(String p_message, Collection p_errorFields, int p_error) {
		super("Invalid input data: " + p_message);
		addErrorFields(p_errorFields);
		m_error = p_error;
	}

	/** @see com.dalrotia.ocg.standard.business.fareshopper.FareShopperException#getErrorNumber() */
	@Override
	public int getErrorNumber() {
		// 0 means no specific error, so the base class number is returned instead.
		if (m_error != 0) {
			return m_error;
		} else {
			return super.getErrorNumber();
		}
	}

	/** Adds a field path into the error fields */
	public Collection addErrorField(String p_errorField) {
		Collection errorFields = super.getErrorFields();
		// getErrorFields creates the list on first use, so this never hits a null list. Duplicates
		// and null paths are kept as given.
		errorFields.add(p_errorField);
		return errorFields;
	}

	/** Adds a collection of field paths into the error fields */
	public Collection addErrorFields(Collection p_errorFields) {
		Collection allErrorFields = super.getErrorFields();
		// A null p_errorFields collection makes addAll throw a NullPointerException.
		allErrorFields.addAll(p_errorFields);
		return allErrorFields;
	}

}
