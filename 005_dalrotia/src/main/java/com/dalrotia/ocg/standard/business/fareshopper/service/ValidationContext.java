package com.dalrotia.ocg.standard.business.fareshopper.service;

import com.dalrotia.ocg.standard.business.fareshopper.FareShopperDataFieldPathException;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;

import java.util.Collection;

/**
 * A context used to do validation. Contains an ErrorList with all errors
 * and the current path to be able to generate the localization in the message and data structure.
 * 
 */
public class ValidationContext 
{
	/**
	 * The error list containing all the errors that have been encountered.
	 */		
	public ErrorList errors;
	
	/**
	 * The context constructor.
	 * @param errors The error list to use for the context (cannot be null).
	 */
	public ValidationContext( ErrorList errors )
	{
		// The list is not checked for null here; the error methods would fail on a null list.
		this.errors = errors;
	}
	
	/**
	 * The current path in the request taken to reach this step of the validation.
	 */
	public EntityPath path = new EntityPath();
	
	/**
	 * Adds an error to the current error list, computing the localization information
	 * from the {@link #path} field to report the location where this error has been
	 * encountered correctly. An error with the same ID already in the list receives
	 * the error fields instead.
	 * @param msg The message.
	 * @param error The error number.
	 */
	public void error( String msg, int error )
	{
		// Add error
		com.dalrotia.ocg.standard.business.middleware.error.Error e = new FareShopperDataFieldPathException( msg, this.path.getPath(), error ).map();
		// Errors with the same ID are merged. Only the new error fields are appended, and the new
		// message is dropped, so the list keeps one entry per ID.
		com.dalrotia.ocg.standard.business.middleware.error.Error already = this.errors.getError( e.getErrorId() );
		if (already == null) this.errors.add(e, true);
		else already.addListErrorField( e.getErrorFields() );
	}	
	
	/**
	 * Adds an error to the current error list, using the given paths as the
	 * localization information of the error. An error with the same ID already
	 * in the list receives the error fields instead.
	 * @param msg The message.
	 * @param error The error number.
	 * @param additional The paths concerning the error, given as a {@link EntityPath} collection.
	 */
	public void error( String msg, int error, Collection additional )
	{
		// Add error
		com.dalrotia.ocg.standard.business.middleware.error.Error e = new FareShopperDataFieldPathException( msg, additional, error ).map();
		// This uses the same merge rule as the path-based variant, with the given paths as the
		// fields.
		com.dalrotia.ocg.standard.business.middleware.error.Error already = this.errors.getError( e.getErrorId() );
		if (already == null) this.errors.add(e, true);
		else already.addListErrorField( e.getErrorFields() );
	}
}
