package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * This class is the implementation of an <i>int</i> validator using a within-memory constant.
 *
 */
public class IntegerValidator extends ObjectValidator {

	/**
	 * A single shared instance is returned as the type model by every IntegerValidator.
	 */
	static final Integer s_integerModel = new Integer(0);
	
	public Object getTypeModel()
	{
		return s_integerModel;
	}

	/**
	 * In strict mode only Integer, Long and Short pass. Otherwise any String (unparsed) and any
	 * Number, such as Double 1.5, also pass. Null is always rejected.
	 */
	public boolean canHandle(Object object)
	{
		if (object instanceof Integer)
		{
			return true;
		}
		else if (object instanceof Long)
		{
			return true;
		}
		else if (object instanceof Short)
		{
			return true;
		}
		else if (!isStrictTypeValidation())
		{
			// Even Strings that cannot be recognized as an int are accepted since we try to parse such a string
			// when necessary. So, a string is a valid int. We let the doValidate method do it, since parsing can be
			// costly when we operate iteratively and for nothing.
			if (object instanceof String)
			{
				return true;
			}
			else if (object instanceof Number)
			{
				return true;
			}
			else
			{
				return false;
			}		
		}
		else
		{
			return false;
		}		
	}

	public boolean doValidate(Object object, ValidatorParameter parameters)
	{
		if (!isStrictTypeValidation())
		{
			if (object instanceof String)
			{
				// Convert the string into an integer value.
				try
				{
					// Integer.parseInt rejects out-of-range values and decimals, so "2147483648"
					// and "1.0" both fail here.
					Integer.parseInt((String) object);
					return true;
				}
				// Catch a type conversion exception and return false. 
				// An exception other than NumberFormatException raised by another layer should not be ignored.
				catch (NumberFormatException nfe)
				{
					return false;
				}
			}
			else
			{
				// I cannot do more than the canHandle method already does by... calling it.
				return canHandle(object);
			}
		}
		else
		{
			// I cannot do more than the canHandle method already does by... calling it.
			return canHandle(object);
		}
	}

	/**
	 * A Number is narrowed with intValue, so Long 4294967297 becomes 1 and Double 1.9 becomes 1. A
	 * String that does not parse throws NumberFormatException, and null yields null.
	 */
	public Object convertToModel(Object object)
	{
		if (object != null)
		{
			if (object instanceof String)
			{
				return new Integer((String)object);
			}
			else if (object instanceof Integer)
			{
				return object;
			}
			else if (object instanceof Number)
			{
				return new Integer(((Number)object).intValue());
			}
		}
		return null;
	}
}
