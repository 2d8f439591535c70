/*
 * Wraps a base validator that must implement MapValidation and forwards every map configuration
 * and entry call to it, so the wrapper can stand wherever a MapValidation is expected. Each
 * forwarding method reads the wrapped validator through the inherited getValidator(). It throws
 * UnsupportedOperationException when that validator is null or is not a MapValidation, so calls
 * only work once a suitable base is set. Settings made through the wrapper change the base's own
 * state. After validation, an empty Map left as the converted object is replaced by null before
 * the inherited post-validation runs.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Iterator;
import java.util.Map;

/**
 * Decorates a validator to make it accept any kind of object and further
 * convert it into a {@link Map}. The base validator still need to accept
 * {@link Map} as a valid input, and just get it converted before passing to it.
 */
class MapConverter
		extends Converter
		implements MapValidation
{
	/**
	 * Every forwarding method uses this as the text of its UnsupportedOperationException.
	 */
	private static final String EXCEPTION_MESSAGE = "Base object is not MapValidation.";

	public MapConverter()
	{
		super();
	}

	/**
	 * Nothing here checks that baseValidator implements MapValidation; each forwarding method
	 * checks it again on every call.
	 */
	public MapConverter( ObjectValidator baseValidator )
	{
		super( baseValidator );
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#setValidateEntryHandler(com.dalrotia.ocg.standard.business.extensions.validator.MapEntryValidation)
	 */
	public void setValidateEntryHandler( MapEntryValidation handler )
	{
		// Replacing the handler redirects the base's entry checks: with a MapValidator base,
		// validateEntry and the tag lookups in doValidate go through this handler instead of the
		// base itself.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			( (MapValidation)getValidator() ).setValidateEntryHandler( handler );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#getValidateEntryHandler()
	 */
	public MapEntryValidation getValidateEntryHandler()
	{
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			return ( (MapValidation)getValidator() ).getValidateEntryHandler();
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#validateEntry(java.lang.String,
	 *      java.lang.Object)
	 */
	public boolean validateEntry( String tag, Object object )
	{
		// The two-argument form passes no parameter down; a MapValidator base hands it to its
		// handler with a null parameter, so no tag or value is recorded.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			return ( (MapValidation)getValidator() ).validateEntry( tag, object );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapEntryValidation#validateEntry(java.lang.String,
	 *      java.lang.Object,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
	 */
	public boolean validateEntry( String tag, Object object, ValidatorParameter parameter )
	{
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			return ( (MapValidation)getValidator() ).validateEntry( tag, object, parameter );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#getValidator(java.lang.String)
	 */
	public ObjectValidator getValidator( String tag )
	{
		// Unlike the inherited no-argument getValidator(), which returns the wrapped validator,
		// this overload asks the base for the validator registered under tag.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			return ( (MapValidation)getValidator() ).getValidator( tag );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#addValidator(java.lang.String,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator)
	 */
	public void addValidator( String tag, ObjectValidator validator )
	{
		// Registers on the base, not on this wrapper; a MapValidator base stores it as not
		// mandatory and replaces any earlier validator under the same tag.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			( (MapValidation)getValidator() ).addValidator( tag, validator );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#addValidator(java.lang.String,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator,
	 *      boolean)
	 */
	public void addValidator( String tag, ObjectValidator validator, boolean mandatory )
	{
		// With a MapValidator base, a mandatory tag missing from the map makes validation fail and
		// sends a -2 invalid notification from that tag's validator.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			( (MapValidation)getValidator() ).addValidator( tag, validator, mandatory );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#isEnforcedOrder()
	 */
	public boolean isEnforcedOrder()
	{
		// A MapValidator base always answers false here.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			return ( (MapValidation)getValidator() ).isEnforcedOrder();
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#setEnforcedOrder(boolean)
	 */
	public void setEnforcedOrder( boolean enforcedOrder )
	{
		// A MapValidator base rejects this with its own UnsupportedOperationException, so the call
		// fails even though the guard passes.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			( (MapValidation)getValidator() ).setEnforcedOrder( enforcedOrder );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#isActivatingAllValidators()
	 */
	public boolean isActivatingAllValidators()
	{
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			return ( (MapValidation)getValidator() ).isActivatingAllValidators();
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#setActivatingAllValidators(boolean)
	 */
	public void setActivatingAllValidators( boolean activatingAllValidators )
	{
		// On a MapValidator base, true switches doValidate to running every registered tag
		// validator, including tags absent from the map.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			( (MapValidation)getValidator() ).setActivatingAllValidators( activatingAllValidators );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapEntryValidation#decorateTag(java.lang.String,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
	 */
	public String decorateTag( String tag, ValidatorParameter parameter )
	{
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			// A MapValidator base returns the tag unchanged.
			return ( (MapValidation)getValidator() ).decorateTag( tag, parameter );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#setTagDecoration(java.lang.String
	 *      ,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
	 */
	public void setTagDecoration( String decoration, ValidatorParameter parameter )
	{
		// A MapValidator base ignores the decoration.
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			( (MapValidation)getValidator() ).setTagDecoration( decoration, parameter );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#getRecognizedTags()
	 */
	public Iterator getRecognizedTags()
	{
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			// The iterator comes from the base's tag map, so its order is that map's iteration
			// order.
			return ( (MapValidation)getValidator() ).getRecognizedTags();
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#getNumberRecognizedTags()
	 */
	public int getNumberRecognizedTags()
	{
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			return ( (MapValidation)getValidator() ).getNumberRecognizedTags();
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.Converter#additionalPostValidate(java.lang.Object,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
	 */
	protected boolean additionalPostValidate( Object object, ValidatorParameter parameter )
	{
		// parameter must be non-null, since it is dereferenced before any check.
		Object objectToMap = parameter.getConvertedObject();
		// Example: an empty HashMap as the converted object becomes null, while a map with one
		// entry or any non-Map value is kept; the inherited post-validation then sees the adjusted
		// value.
		if ( objectToMap != null
				&& objectToMap instanceof Map
				&& ( (Map)objectToMap ).size() == 0 )
		{
			parameter.setConvertedObject( null );
		}
		return super.additionalPostValidate( object, parameter );
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.MapValidation#buildParameterUsedByChildren(java.lang.Object,
	 *      com.dalrotia.ocg.standard.business.extensions.validator.ValidatorParameter)
	 */
	public ValidatorParameter buildParameterUsedByChildren( Object object, ValidatorParameter parameter )
	{
		if ( getValidator() != null
				&& getValidator() instanceof MapValidation )
		{
			// A MapValidator base builds a fresh parameter whose owner is the base itself, not
			// this wrapper, and whose output owner is the incoming parameter's output.
			return ( (MapValidation)getValidator() ).buildParameterUsedByChildren( object, parameter );
		}
		else
		{
			throw new UnsupportedOperationException( EXCEPTION_MESSAGE );
		}
	}
}
