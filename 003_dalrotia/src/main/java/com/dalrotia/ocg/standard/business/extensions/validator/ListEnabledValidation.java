package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.List;

/**
 * Additional type of validation used to fulfill the list validation requirements.
 */
public interface ListEnabledValidation
{
	/**
	 * Checks if the specified object is valid with respect to the current rules.   
	 * 
	 * @param list list that need to be checked
	 * @param index index of the object in the list
	 * @param parameter
	 * @return true if everything is OK, false otherwise
	 */
	public boolean validate( List list, int index, Object parameter );
}
