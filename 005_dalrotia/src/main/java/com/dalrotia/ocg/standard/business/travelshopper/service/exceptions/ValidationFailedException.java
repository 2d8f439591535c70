/*
 * Wraps the ErrorList gathered during input validation in an exception with a fixed message,
 * making sure at construction that the list holds at least one error.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.exceptions;

import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;

/**
 * The validation of the input has failed.
 * 
 */

public class ValidationFailedException extends ServiceException {

	private static final long serialVersionUID = -1321564175781106233L;
	
	private ErrorList m_errors;

    /**
     * Constructor with errors
     */
	public ValidationFailedException(ErrorList errors) {
		super("Input validation failed");
		m_errors = errors;
        // An empty list gets error 10003 added so that getErrors() returns at least one entry. A
        // null list would throw NullPointerException here.
        if (m_errors.getElementCount() == 0)
        {
            m_errors.add(10003); 
        }
	}
	
    /*
     * Getters
     */
    public ErrorList getErrors()
    {
        return m_errors;
    }

}
