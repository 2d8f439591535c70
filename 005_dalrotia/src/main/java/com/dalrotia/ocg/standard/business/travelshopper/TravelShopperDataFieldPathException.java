package com.dalrotia.ocg.standard.business.travelshopper;

import java.util.ArrayList;
import java.util.Collection;

/** 
 * Exception thrown by the TravelShopper during the process
 * when some input data is not set or set with an invalid value.
 * 
 * @see TravelShopperDataException
 */
public class TravelShopperDataFieldPathException extends TravelShopperException {

	private static final long serialVersionUID = 8381323775722961701L;
	/** 
	 * The collection containing the complete field paths with the data that fail
	 * the data validation. 
	 */
	private Collection m_fieldPaths = new ArrayList();

	/**
	 * Error number reported by getErrorNumber. Constructors without a code set 10003, and 0 means
	 * the base number is used.
	 */
	private int m_error;

	/**
	 * Instantiates a <code>TravelShopperDataFieldPathException</code> with a message field path.
	 * 
	 * @param message The message of the exception.
	 * @param fieldPath The complete field path with the data that fail
	 *                  the data validation. 
	 */
	public TravelShopperDataFieldPathException(final String message, final String fieldPath) {
		super("Invalid input data: " + message);
		// The path is stored as given. Null and duplicate paths are kept.
		m_fieldPaths.add(fieldPath);
		m_error = 10003;		
	}

	/**
	 * Instantiates a <code>TravelShopperDataFieldPathException</code> with a message field path.
	 * 
	 * @param fieldPath The complete field path with the data that fail
	 *                  the data validation. 
	 */
	public TravelShopperDataFieldPathException(final String fieldPath) {
		super("Invalid input data");
		m_fieldPaths.add(fieldPath);
		m_error = 10003;
	}

	/**
	 * Instantiates a <code>TravelShopperDataFieldPathException</code> with a error code.
	 * 
	 * @param fieldPath The complete field path with the data that fail
	 *                  the data validation. 
	 * @param error The error code to set 
	 */
	public TravelShopperDataFieldPathException(final String fieldPath, final int error) {
		super("Invalid input data");
		m_fieldPaths.add(fieldPath);
		m_error = error;		
	}

	/**
	 * Instantiates a <code>TravelShopperDataFieldPathException</code> with a error code.
	 * 
	 * @param message The message of the exception.
	 * @param fieldPath The complete field path with the data that fail
	 *                  the data validation. 
	 * @param error The error code to set 
	 */
	public TravelShopperDataFieldPathException(final String message, final String fieldPath, final int error) {
		super("Invalid input data: " + message);
		m_fieldPaths.add(fieldPath);
		m_error = error;		
	}

	/**
	 * Appends further invalid paths without removing duplicates, so the same path can appear twice
	 * in the mapped Error.
	 */
	public void addErrorField(String path) {
		m_fieldPaths.add(path);
	}
	
	@Override
	public int getErrorNumber() {
	    // Falls back to the generic error number when the error is 0
		return m_error!=0?m_error:super.getErrorNumber();
	}

	@Override
	protected Collection getErrorFields() {
	    // The base class returns a fresh list on each call, so adding to it changes no shared
	    // state. Base fields come first, then these paths in insertion order.
	    Collection c = super.getErrorFields();
	    c.addAll(m_fieldPaths);
		return c;
	}
}
