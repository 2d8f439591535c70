package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Collection;

/**
 * Decorates a validator to make it accept any kind of object and further 
 * convert it into a {@link java.util.List}. The base validator still need to accept
 * {@link java.util.List} as a valid input, and just get it converted before passing
 * to it.
 */
public class ListConverter
		extends Converter
		implements ListValidation
{

	public ListConverter()
	{
		super();
	}

	public ListConverter( ObjectValidator baseValidator )
	{
		super( baseValidator );
	}

	@Override
	protected boolean additionalPostValidate( Object object, ValidatorParameter parameter )
	{
		// An empty converted collection is replaced by null before the base post-validation runs,
		// so an empty list is treated like no value at all.
		Object objectToMap = parameter.getConvertedObject();
		if ( objectToMap != null
		     && objectToMap instanceof Collection
		     && ( (Collection)objectToMap ).size() == 0 )
		{
			parameter.setConvertedObject( null );
		}
		return super.additionalPostValidate( object, parameter );
	}

	/*
	 * @see ListValidation#setElementValidator(ObjectValidator)
	 */
	public void setElementValidator( ObjectValidator elementValidator )
	{
		// Every ListValidation method is delegated to the base validator, which must itself
		// implement ListValidation. If it does not, or no base validator was given to the
		// constructor, the call throws UnsupportedOperationException.
		if ( getValidator() != null
				&& getValidator() instanceof ListValidation )
		{
			( (ListValidation)getValidator() ).setElementValidator( elementValidator );
		}
		else
		{
			throw new UnsupportedOperationException( "Base validator is not ListValidation." );
		}
	}

	/*
	 * @see ListValidation#getElementValidator()
	 */
	public ObjectValidator getElementValidator()
	{
		if ( getValidator() != null
				&& getValidator() instanceof ListValidation )
		{
			return ( (ListValidation)getValidator() ).getElementValidator();
		}
		else
		{
			throw new UnsupportedOperationException( "Base validator is not ListValidation." );
		}
	}

	/*
	 * @see ListValidation#getElementValidator( int index )
	 */
	public ObjectValidator getElementValidator( int index )
	{
		if ( getValidator() != null
				&& getValidator() instanceof ListValidation )
		{
			return ( (ListValidation)getValidator() ).getElementValidator( index );
		}
		else
		{
			throw new UnsupportedOperationException( "Base validator is not ListValidation." );
		}
	}

	/*
	 * @see ListValidation#setElementValidator( int index ,  ObjectValidator elementValidator )
	 */
	public void setElementValidator( int index, ObjectValidator elementValidator )
	{
		if ( getValidator() != null
				&& getValidator() instanceof ListValidation )
		{
			( (ListValidation)getValidator() ).setElementValidator( index, elementValidator );
		}
		else
		{
			throw new UnsupportedOperationException( "Base validator is not ListValidation." );
		}
	}

	/**
	 * @see ListValidation#addElementValidator(ObjectValidator)
	 */
	public int addElementValidator( ObjectValidator elementValidator )
	{
		// The returned count comes from the base validator, so it counts only the base's
		// positional validators.
		if ( getValidator() != null
				&& getValidator() instanceof ListValidation )
		{
			return ( (ListValidation)getValidator() ).addElementValidator( elementValidator );
		}
		else
		{
			throw new UnsupportedOperationException( "Base validator is not ListValidation." );
		}
	}
}
