package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Iterator;
import java.util.Map;

/**
 * This class is a validator that validates a list of objects when the list is flattened inside a map.
 * <p>
 * The base validator must not only be a {@link ListValidation} validator, but also must handle itself
 * the successively flatten lists as well as the maps that were obtained using
 * {@link MapValidation#decorateTag(String, ValidatorParameter)}.   
 * <p>
 * The base validator can be a FlatListMapValidator. Entries {tag_1, ... tag_n} are recognized.
 * 
 */
public class FlatListValidator extends DecorativeValidator implements ListValidation {

	
	protected FlatListValidator() {
	}
	
	/**
	 * Constructs a FlatList Validator around a base validator.
	 * The validator <b>must</b> implement {@link ListValidation}, since the target of this validator is to obtain
	 * from another structure a list by flattening the way it is organized.
	 * In particular, its element validator <b>must</b> implement {@link MapValidation}, including the method 
	 * {@link MapValidation#decorateTag(String, ValidatorParameter)}. 
	 *  
	 * @param baseValidator The basic type validator.
	 * @throws ClassCastException if the validator is null or not implementing {@link ListValidation}.
	 */
	public FlatListValidator(ObjectValidator baseValidator)
	{
		super(baseValidator);
		// Null also fails instanceof and is reported as "(null)", although the base constructor
		// has already stored it.
		if (!(baseValidator instanceof ListValidation))
		{
			throw new ClassCastException("baseValidator must implement ListValidation interface: " + (baseValidator != null ? baseValidator.getClass().getName() : "(null)"));
		}
	}
	
	/**
	 * The owner in the parameters must be a Map. Every element is validated against that same map,
	 * each under a different tag decoration. A null owner yields false without looking at
	 * anything.
	 */
	public boolean doValidate(Object object, ValidatorParameter parameters)
	{
		Object owner = parameters.getOwner();
		// Connect the owner instance to the additional validator parameters.
		if (owner != null)
		{
			// Create the parameter that will be given to the children.
			ValidatorParameter parameterUsedByChildren = new ValidatorParameter();
			// Extend any given parameter, and indicate itself as the owner.
			parameterUsedByChildren.setOwnerParameter(parameters); 
			parameterUsedByChildren.setOwner(this);
			
			// When given, maxOccurs is taken as the element count without checking that the map
			// holds the entries.
			Integer maxOccurs = parameters.getMaxOccurs();
			String suffixRoot = parameters.getSuffixRoot();
			parameterUsedByChildren.setOutputOwner(parameters.getOwner());

			// Performs the loop over the elements of the given list to validate.
			boolean result = true;
			
			// The probe sets the tag decoration on the caller's parameters, which are left holding
			// the last probed decoration.
			int lastOne = findLastIndexInList((Map) owner, parameters, suffixRoot, maxOccurs);

			// Perform the loop for all the elements that could be found.
			for (int _i = 0; _i < lastOne; _i++)
			{
				((MapValidation)getElementValidator()).setTagDecoration(buildTagDecoration(_i, suffixRoot), parameterUsedByChildren);
				// Calls doValidate directly, bypassing the element validator's validate method.
				boolean currentResult = getElementValidator().doValidate(owner, parameterUsedByChildren);
				result = currentResult && result;
			}
			// Indicate that the object was entirely validated outside the parent (if needed).
			parameters.setUsingResult(Boolean.TRUE);
			return result;
		}
		return false;
	}

	public Object convertToModel(Object object) 
	{
		if (object == null){
			// A null object converts to a new list from the collection factory instead of
			// delegating.
			return getCollectionFactory().getList();
		} else { 
			return getValidator().convertToModel(object);
		}
	}

	/**
	 * Without maxOccurs, this probes decorations "_1", "_2", and so on, and stops at the first one
	 * where none of the element's recognized tags appears in the map. A gap ends the list: with
	 * "_1" and "_3" present, the count is 1.
	 */
	private int findLastIndexInList(Map map, ValidatorParameter parameters, String suffixRoot, Integer maxOccurs)
	{
		// Count the number of elements to decompose. This number is limited to 100.
		if (maxOccurs == null)
		{
			int lastOne = 0;
			MapValidation mapValidation = ((MapValidation)getElementValidator());
			for (int _i = 0; _i < 100; _i++)
			{
				mapValidation.setTagDecoration(buildTagDecoration(_i, suffixRoot), parameters);
				Iterator tags = mapValidation.getRecognizedTags();
				boolean isThere = false;
				while (!isThere && tags.hasNext())
				{
					String tag = (String) tags.next();
					String decoratedTag = mapValidation.decorateTag(tag, parameters);
					isThere = isThere || map.containsKey(decoratedTag);
				}
				if (!isThere)
				{
					lastOne = _i;
					break;
				}
			}
			return lastOne;
		}
		else
		{
			return maxOccurs.intValue();
		}
	}

	private String buildTagDecoration(int _i, String suffixRoot)
	{
		// The index is 0-based and the suffix 1-based: index 0 gives "_1", and index 0 with root
		// "_2" gives "_2_1".
		return suffixRoot == null ? "_" + (_i + 1) : suffixRoot + "_" + (_i + 1);
	}

	/**
	 * Always false, whatever the wrapped validator or setAcceptingNullObjects says.
	 */
	public boolean isAcceptingNullObjects()
	{
		// Null objects are not valid objects in this case.
		return false;
	}

	public void setElementValidator(ObjectValidator elementValidator)
	{
		if (getValidator() != null && getValidator() instanceof ListValidation)
		{
			((ListValidation)getValidator()).setElementValidator(elementValidator);
		}		
		else
		{
			throw new UnsupportedOperationException("Base validator is not ListValidation.");
		}
	}

	public ObjectValidator getElementValidator()
	{
		if (getValidator() != null && getValidator() instanceof ListValidation)
		{
			return ((ListValidation)getValidator()).getElementValidator();
		}		
		else
		{
			throw new UnsupportedOperationException("Base validator is not ListValidation.");
		}
	}

	public ObjectValidator getElementValidator(int index)
	{
		if (getValidator() != null && getValidator() instanceof ListValidation)
		{
			return ((ListValidation)getValidator()).getElementValidator(index);
		}		
		else
		{
			throw new UnsupportedOperationException("Base validator is not ListValidation.");
		}
	}

	public void setElementValidator(int index, ObjectValidator elementValidator)
	{
		if (getValidator() != null && getValidator() instanceof ListValidation)
		{
			((ListValidation)getValidator()).setElementValidator(index, elementValidator);
		}		
		else
		{
			throw new UnsupportedOperationException("Base validator is not ListValidation.");
		}
	}

	public int addElementValidator(ObjectValidator elementValidator)
	{
		if (getValidator() != null && getValidator() instanceof ListValidation)
		{
			return ((ListValidation)getValidator()).addElementValidator(elementValidator);
		}		
		else
		{
			throw new UnsupportedOperationException("Base validator is not ListValidation.");
		}
	}

	protected boolean additionalValidate(Object object, ValidatorParameter parameters)
	{
		return true;
	}

}
