package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * This class is a validator that validates a map containing a wrapped object structure.
 * <p>
 * The base validator is a {@link MapValidation} validator. As of now, no test is performed to know if the base validator can handle flatten maps.
 * 
 */
public class FlatMapValidator extends DecorativeMapValidator {

	/**
	 * Leaves the wrapped validator null, so every delegated operation throws until setValidator
	 * provides a MapValidation.
	 */
	public FlatMapValidator()
	{
		super();
	}

	/**
	 * @param baseValidator The basic type validator.
	 * @throws UnsupportedOperationException if the validator is null or not implementing {@link MapValidation}.
	 */
	public FlatMapValidator(ObjectValidator baseValidator)
	{
		super(baseValidator);
		if (!(baseValidator instanceof MapValidation))
		{
			throw new ClassCastException("baseValidator must implement MapValidation interface: " + (baseValidator != null ? baseValidator.getClass().getName() : "(null)"));
		}
	}

	/**
	 * With exactly one recognized tag, an object this validator cannot handle itself is validated
	 * as the value of that single entry, using child parameters built for it. Every other case
	 * delegates the whole object to the wrapped validator.
	 */
	public boolean doValidate(Object object, ValidatorParameter parameters)
	{
		if (getNumberRecognizedTags() == 1)
		{
			String tag = (String)getRecognizedTags().next();
			try
			{
				boolean canHandle = canHandle(object);
				if (!canHandle)
				{
					ValidatorParameter parametersUsedByChild = ((MapValidation)getValidator()).buildParameterUsedByChildren(object, parameters);
					return validateEntry(tag, object, parametersUsedByChild);
				}
			}
			catch (ClassCastException e)
			{
				canHandle(object);
			}
		}
		// If we can handle this object itself or cannot have access to the single tag or have several tags...
		if (getValidator() != null && getValidator() instanceof MapValidation)
		{
			// Calls doValidate directly, bypassing the wrapped validator's validate method.
			return getValidator().doValidate(object, parameters);
		}		
		else
		{
			throw new UnsupportedOperationException("Base object is not MapValidation.");
		}
	}

	/**
	 * Converts an object to its target model representation.
	 * @param object The object to convert to model (not used).
	 * @return A new map built by the collection factory.
	 */
	public Object convertToModel(Object object) {
		// The argument is ignored, and a new map is always returned.
		return getCollectionFactory().getMap();
	}

	protected boolean additionalValidate(Object object, ValidatorParameter parameters)
	{
		return true;
	}

}
