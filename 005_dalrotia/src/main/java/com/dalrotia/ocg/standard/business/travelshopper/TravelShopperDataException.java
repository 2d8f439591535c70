package com.dalrotia.ocg.standard.business.travelshopper;

import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;

/**
 * Adapts an EntityPath to the parent's String-path constructors. fieldPath must be non-null,
 * because every constructor calls getPath() on it.
 */
public class TravelShopperDataException extends TravelShopperDataFieldPathException {

	private static final long serialVersionUID = 8231557715866611851L;

	/** 
	 * Instantiates a <code>TravelShopperDataException</code> with a message field path.
	 * 
	 * @param message The message of the exception.
	 * @param fieldPath The complete field path with the data that fail
	 *                  the data validation. 
	 */
	public TravelShopperDataException(final String message, final EntityPath fieldPath) {
		super(message, fieldPath.getPath());
	}

	/**
	 * Instantiates a <code>TravelShopperDataException</code> with a message field path.
	 * 
	 * @param fieldPath The complete field path with the data that fail
	 *                  the data validation. 
	 */
	public TravelShopperDataException(final EntityPath fieldPath) {
		// Without an explicit error code, the parent sets the error number to 10003.
		super(fieldPath.getPath());
	}

	/**
	 * Instantiates a <code>TravelShopperDataException</code> with a error code.
	 * 
	 * @param fieldPath The complete field path with the data that fail
	 *                  the data validation. 
	 * @param error The error code to set 
	 */
	public TravelShopperDataException(final EntityPath fieldPath, final int error) {
		// Passing 0 as error makes getErrorNumber fall back to the base number 9102.
		super(fieldPath.getPath(), error);
	}

	/**
	 * Instantiates a <code>TravelShopperDataException</code> with a error code.
	 * 
	 * @param message The message of the exception.
	 * @param fieldPath The complete field path with the data that fail
	 *                  the data validation. 
	 * @param error The error code to set 
	 */
	public TravelShopperDataException(final String message, final EntityPath fieldPath, final int error) {
		super(message, fieldPath.getPath(), error);
	}
}
