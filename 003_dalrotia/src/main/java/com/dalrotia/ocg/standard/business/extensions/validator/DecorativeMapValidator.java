/*
 * Wraps a validator that implements MapValidation and forwards every map operation to it through
 * getValidator() from DecorativeValidator: entry handler, per-tag nested validators, order and
 * activation flags, tag decoration, recognized tags and child parameters. This class holds no map
 * state of its own, so every setting read or written through it lives in the wrapped validator.
 * Each forwarding method checks at call time that the wrapped validator is non-null and a
 * MapValidation, and throws UnsupportedOperationException otherwise. The one-argument constructor
 * hands this decorator to the wrapped validator as its entry validation handler.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Iterator;

/**
 * This class shall be the base class for all decorative validator that decorates a map validator.
 * <p>
 * It behaves in all cases exactly like the wrapped map validator, to which all map operations are delegated,
 * except that it registers itself as the entry validation handler of the wrapped map validator.
 * 
 */
public abstract class DecorativeMapValidator extends DecorativeValidator implements MapValidation {

	/**
	 * Leaves the wrapped validator null and registers no entry handler. Until a validator is
	 * supplied through setValidator, every forwarding method below throws. setValidator only
	 * stores the validator, so the handler registration happens only in the other constructor.
	 */
	public DecorativeMapValidator()
	{
		super();
	}
	
	/**
	 * Shared by every forwarding method, so all failures of the wrapped-validator check read the
	 * same.
	 */
	private static final String EXCEPTION_MESSAGE = "Base object is not MapValidation.";

	/**
	 * Public constructor by inheritance.
	 * @param basicValidator The basic type validator. It must be a non-null map validator.
	 * @throws UnsupportedOperationException if the validator is null or not implementing {@link MapValidation}.
	 */
	public DecorativeMapValidator(ObjectValidator basicValidator)
	{
		// The validator is stored before the check below, but a failing check throws and aborts
		// construction, so no instance keeps a non-map validator from this path.
		super(basicValidator);
		// The instanceof test is also false for null, so a null argument takes the throwing
		// branch.
		if (basicValidator != null && basicValidator instanceof MapValidation)
		{
			((MapValidation)basicValidator).setValidateEntryHandler(this);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Replaces the handler on the wrapped validator. Passing another handler here therefore undoes
	 * the constructor's registration of this decorator.
	 */
	public void setValidateEntryHandler(MapEntryValidation validateEntryHandler)
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			((MapValidation)getValidator()).setValidateEntryHandler(validateEntryHandler);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Right after the one-argument constructor, this returns this decorator itself, unless
	 * setValidateEntryHandler has been called since.
	 */
	public MapEntryValidation getValidateEntryHandler()
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).getValidateEntryHandler();
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Plain forwarding of one entry. Subclasses override the three-argument form to add steps
	 * around it, as FlatListMapValidator does.
	 */
	public boolean validateEntry(String tag, Object value)
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).validateEntry(tag, value);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	public boolean validateEntry(String tag, Object value, ValidatorParameter parameters)
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).validateEntry(tag, value, parameters);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Returns whatever nested validator the wrapped validator resolves for the tag.
	 */
	public ObjectValidator getValidator(String tag)
	{		
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).getValidator(tag);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	public void addValidator(String tag, ObjectValidator nestedValidator)
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			((MapValidation)getValidator()).addValidator(tag, nestedValidator);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Same as the two-argument form, but also passes the mandatory flag to the wrapped validator.
	 */
	public void addValidator(String tag, ObjectValidator nestedValidator, boolean mandatory)
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			((MapValidation)getValidator()).addValidator(tag, nestedValidator, mandatory);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Read from the wrapped validator, so setting it on either object gives the same value here.
	 */
	public boolean isEnforcedOrder()
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).isEnforcedOrder();
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	public void setEnforcedOrder(boolean enforcedOrder) {
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			((MapValidation)getValidator()).setEnforcedOrder(enforcedOrder);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Read from the wrapped validator. FlatValidatorFactory turns this flag on for the map
	 * decorators it builds.
	 */
	public boolean isActivatingAllValidators()
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).isActivatingAllValidators();
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	public void setActivatingAllValidators(boolean useInvalid)
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			((MapValidation)getValidator()).setActivatingAllValidators(useInvalid);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Subclasses override this to change how a tag is turned into the map key that is looked up.
	 */
	public String decorateTag(String tag, ValidatorParameter parameter) 
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).decorateTag(tag, parameter);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	public void setTagDecoration(String decoration, ValidatorParameter parameter) 
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			((MapValidation)getValidator()).setTagDecoration(decoration, parameter);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * FlatMapValidator uses this iterator together with the count below to spot the single-tag
	 * case.
	 */
	public Iterator getRecognizedTags() 
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).getRecognizedTags();
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	public int getNumberRecognizedTags() 
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).getNumberRecognizedTags();
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}

	/**
	 * Builds the parameter passed to nested validators for the given owner object.
	 */
	public ValidatorParameter buildParameterUsedByChildren(Object owner, ValidatorParameter baseParameter) 
	{
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			return ((MapValidation)getValidator()).buildParameterUsedByChildren(owner, baseParameter);
		}
		else
		{
			throw new UnsupportedOperationException(EXCEPTION_MESSAGE);
		}
	}
}
