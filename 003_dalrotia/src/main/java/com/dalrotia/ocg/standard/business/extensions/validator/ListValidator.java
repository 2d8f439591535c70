package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The kind of validator that could be used for lists.
 * Users can define validators that will check the elements from a list according to
 * certain rules that are designed for that certain position. 
 * <p>
 * Using this validator is possible to have lists made from different kinds of objects or
 *  with a certain structrure imposed.
 * </p>
 */
public class ListValidator
		extends ObjectValidator
		implements ListValidation
{

	/**
	 * Container to keep the validators for a list of objects
	 */
	private List m_elementValidatorList = null;

	/**
	 * The validator executed on all elements in the list.
	 */
	private ObjectValidator m_elementValidator;

	public ListValidator()
	{
		this( null );
	}

	/**
	 * @param elementValidator the validator executed on all elements in the list
	 */
	public ListValidator( ObjectValidator elementValidator )
	{
		m_elementValidator = elementValidator;
	}

	/**
	 * Overwrites the parent behavior to add checking for contained objects.
	 */
	public boolean doValidate( Object object, ValidatorParameter parameter )
	{
		// In non-strict mode a non-list value is wrapped in a one-element list and validated
		// again. The second call does not wrap again, because convertToModel returns a List
		// unchanged. A null object is returned as is, so it falls through and fails.
		if ( !isStrictTypeValidation() )
		{
			Object convertedList = convertToModel( object );
			if ( convertedList != object )
			{
				return doValidate( convertToModel( object ), parameter );
			}
		}

		if ( object instanceof List )
		{
			boolean result = true;
			// Every element is validated, even after an earlier one fails. validateItem is kept on
			// the left of the && so that short-circuiting never skips it.
			for ( int i = 0; i < ( (List)object ).size(); i++ )
			{
				result = validateItem( (List)object, i, parameter ) && result;
			}
			return result;
		}
		else
		{
			return false;
		}
	}

	/**
	 * This allows using {@link ListEnabledValidation} for validating items in a list
	 * @param list the array that needs to be checked
	 * @param index the position of the object that has to be checked
	 * @param parameter pre-calculated parameter
	 * @return the reault of the validation
	 */
	public boolean validateItem( List list, int index, ValidatorParameter parameter )
	{
		// An element with no validator for its position passes.
		if ( getElementValidator( index ) != null )
		{
			// A ListEnabledValidation receives the whole list and the index, so it can check an
			// element against its neighbours.
			if ( getElementValidator( index ) instanceof ListEnabledValidation )
			{
				return ( (ListEnabledValidation)getElementValidator( index ) ).validate( list, index, parameter );
			}
			else
			{
				return getElementValidator( index ).validate( list.get( index ), parameter );
			}
		}
		else
		{
			return true;
		}
	}

	@Override
	public Object getTypeModel()
	{
		return Collections.EMPTY_LIST;
	}

	public void setElementValidator( ObjectValidator elementValidator )
	{
		m_elementValidator = elementValidator;
	}

	public ObjectValidator getElementValidator()
	{
		return m_elementValidator;
	}

	/**
	 * Once any positional validator is added, the single element validator is no longer used.
	 * Positions past the positional list get null and pass unchecked. For example, with two
	 * positional validators and a list of three, the third element is accepted as is.
	 */
	public ObjectValidator getElementValidator( int index )
	{
		if ( m_elementValidatorList == null
				|| getValidatorList().size() == 0 )
		{
			return getElementValidator();
		}
		else
		{
			if ( index < getValidatorList().size() )
			{
				return (ObjectValidator)getValidatorList().get( index );
			}
			else
			{
				return null;
			}
		}
	}

	public void setElementValidator( int index, ObjectValidator elementValidator )
	{
		// ArrayList.set needs index < current size, otherwise it throws IndexOutOfBoundsException.
		// Add a validator at a position before replacing it.
		getValidatorList().set( index, elementValidator );
	}
	
	public int addElementValidator( ObjectValidator elementValidator )
	{
		getValidatorList().add( elementValidator );
		// The first add returns 1, so the new validator's index is the returned value minus 1.
		return getValidatorList().size();
	}

	/**
	 * 
	 * @return the list containing all the validators for the elements inside in the list that needs to be checked
	 */
	private List getValidatorList()
	{
		if ( m_elementValidatorList == null )
		{
			m_elementValidatorList = new ArrayList();
		}
		return m_elementValidatorList;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator#convertToModel(java.lang.Object)
	 */
	public Object convertToModel( Object object )
	{
		if ( object != null
				&& !( object instanceof List ) )
		{
			return Collections.singletonList( object );
		}
		else
		{
			return object;
		}
	}
}
