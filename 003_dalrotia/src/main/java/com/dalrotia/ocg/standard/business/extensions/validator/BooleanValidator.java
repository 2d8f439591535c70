/*
 * Boolean validator on ObjectValidator: canHandle selects the inputs, doValidate checks them and
 * convertToModel turns them into Boolean. isStrictTypeValidation switches all three between
 * accepting only Boolean objects and also accepting strings.
 */
package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * This class is the implementation of a <i>boolean</i> validator using a within-memory constant.
 *
 */
public class BooleanValidator extends ObjectValidator
{
	/**
	 * A single shared instance is returned as the type model by every BooleanValidator.
	 */
	static final Boolean s_booleanModel = Boolean.FALSE;

	public Object getTypeModel()
	{
		return s_booleanModel;
	}

	/**
	 * A Boolean always passes. In non-strict mode any String also passes; doValidate checks it.
	 * Null is always rejected.
	 */
	public boolean canHandle(Object object)
	{
		if (object instanceof Boolean)
		{
			return true;
		}
		else
		{
			return !isStrictTypeValidation() && object instanceof String;
		}
	}

	/**
	 * In non-strict mode a String passes only if it is "true" or "false", ignoring case.
	 */
	public boolean doValidate(Object object, ValidatorParameter parameters)
	{
		if (!isStrictTypeValidation() && object instanceof String)
		{
			String value = (String) object;
			// No trimming is done: "TRUE" and "False" pass, but " true" with a space does not.
			return "true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value);
		}
		else
		{
			// I cannot do more than the canHandle method already does by... calling it.
			return canHandle(object);
		}
	}

	/**
	 * A String gives Boolean.TRUE only for "true" (ignoring case); null or any other type yields
	 * null.
	 */
	public Object convertToModel(Object object)
	{
		if (object instanceof Boolean)
		{
			return object;
		}
		else if (object instanceof String)
		{
			// Any other string, such as "yes", becomes FALSE rather than null. Only strings that
			// passed doValidate therefore convert faithfully.
			return Boolean.valueOf((String) object);
		}
		return null;
	}
}
