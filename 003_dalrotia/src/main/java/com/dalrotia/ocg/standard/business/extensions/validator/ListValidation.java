package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * Defines the interface used for the list validation. The list should either
 * contain the same type of elements or have a pre-determined structure. 
 */
public interface ListValidation
{
	/** 
	 * Used to set the validator class for elements in the list.
	 * 
	 * @param elementValidator
	 */
	public void setElementValidator( ObjectValidator elementValidator );
	
	/** 
	 * Returns the element validator used to check the list rules
	 * @return
	 */
	public ObjectValidator getElementValidator();
	
	/** 
	 * Returns the element validator used to check the rule of the object 
	 * placed on the chosen index in the list 
	 * 
	 * @param index
	 * @return
	 */
	public ObjectValidator getElementValidator( int index );

	/**
	 * 
	 * @param index index at which the new validator should be set
	 * @param elementValidator the new validator
	 */
	public void setElementValidator( int index, ObjectValidator elementValidator );

	/**
	 * 
	 * @param elementValidator the new validator
	 * @return the number of element validators after the addition
	 */	
	public int addElementValidator( ObjectValidator elementValidator );
	
}
