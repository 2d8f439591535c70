package com.dalrotia.ocg.standard.business.extensions.validator;

/**
 * This class is the implementation of a <i>double</i> validator using a within-memory constant.
 *
 */
public class DoubleValidator extends ObjectValidator
{
	/**
	 * A single shared instance is returned as the type model by every DoubleValidator.
	 */
	static final Double s_doubleModel = new Double(0.0);
	
	public Object getTypeModel()
	{
		return s_doubleModel;
	}

	public boolean canHandle(Object object)
	{
		if (object instanceof Number)
		{
			return true;
		}
		else
		{
			return false;
		}		
	}

	/**
	 * Any Number is accepted. A String is accepted only in non-strict mode and only if
	 * Double.parseDouble succeeds, so "1e3", "NaN" and " 2.5 " pass. Null yields false.
	 */
	public boolean doValidate(Object object, ValidatorParameter parameters)
	{
		if (object instanceof Number)
		{
			return true;
		}
		else if (!isStrictTypeValidation() && object instanceof String)
		{
			// Convert the string into a double value.
			try
			{
				Double.parseDouble((String) object);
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
			return false;
		}		
	}

	/**
	 * Null or a non-numeric object yields null. A String that does not parse throws
	 * NumberFormatException, so validate before converting.
	 */
	public Object convertToModel(Object object)
	{
		if (object != null)
		{
			if (object instanceof String)
			{
				return Double.valueOf((String)object);
			}
			else if (object instanceof Double)
			{
				return object;
			}
			else if (object instanceof Number)
			{
				return new Double(((Number)object).doubleValue());
			}
		}
		return null;
	}
}
