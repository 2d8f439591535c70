package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Collection;
import java.util.Map;

/** 
 * An adapter which converts the business object based on the conversion logic of the base validator and store the 
 * converted object into the appropriate object for an higher container level:
 * 
 * <ul>
 * <li> If the owner is a Map and the parameter.getTag() is not null, the converted object is put in the map using the tag name.
 * <li> If the owner is a Collection and the converted object is a Map, the converted object is added to the collection.
 * <li> In any other case, the converted object is not stored.
 * </ul>
 * 
 * If the validator that this validator wraps is a container, it's likely to be a ListValidator or a MapValidator and the  
 * appropriate conversion will be already applied and a converter instance should not be used.
 * 
 * During the additionalPreValidate method the converted object, its tag and its owner are stored in the parameter object. 
 * The additionalPostValidate method looks for the converted object and based on the
 * conversion rule, it will try to put the converted object into the appropriate list or map.
 * 
 * @see ConverterFactory A convenience factory to create this validator and copy validator properties
 * @see DecorativeValidator  For a full details of decorative validators
 */
public class Converter extends DecorativeValidator {
	
	/** The converted object key name in the parameter */
	public static final String CONVERTED = "converted";
	/** The converted object owner in the parameter */
	public static final String CONVERTED_OWNER = "converted_owner";	
	/** The converted object tag in the parameter */	
	public static final String CONVERTED_TAG = "converted_tag";	
	
	//************************************************************************************************
	/**
	 * Creates a converter.
	 */
	public Converter() {
		// Goes through super because this class's own setter ignores its argument.
		super.setAlwaysInvokingDecoration(true);
	}
		
	//  ============================================================
	/**
	 * Creates a converter for the base validator
	 * @param baseValidator the base validator instance
	 */
	public Converter(ObjectValidator baseValidator) {
		
		super(baseValidator);
		
		super.setAlwaysInvokingDecoration(true);		
	}


	/**
     * Converts the object and records it with its tag and owner in the parameter.
     */
    protected boolean additionalPreValidate(
        Object object,
        ValidatorParameter parameter) {

		// Cleared first so values recorded by an earlier validation with the same parameter are
		// never stored again in post-validation.
		parameter.setConvertedObject(null);
		parameter.setConvertedTag(null);
		parameter.setConvertedOwner(null);		

        // The output owner takes precedence over the owner.
        Object owner = parameter.getOutputOwner();
		
		if (owner == null) {
			owner = parameter.getOwner();
		}
		
		// convert only if there is an owner for this converter.
		if (owner != null) {

		    // Conversion uses the wrapped validator's rules; a null result records nothing.
		    Object objectToMap = getValidator().convertToModel(object);
		
			if (objectToMap != null) {
				String tag = parameter.getTag();
				// A Map owner needs a tag to store under; a Collection owner only accepts
				// converted Maps. Any other combination records nothing and leaves the output
				// untouched.
				if (owner instanceof Map && tag != null) {
					parameter.setConvertedObject(objectToMap);
					parameter.setConvertedTag(tag);
					parameter.setConvertedOwner(owner);
					parameter.setOutput(objectToMap);
				}
				else {
					if (owner instanceof Collection && objectToMap instanceof Map) {
						parameter.setConvertedObject(objectToMap);
						parameter.setConvertedOwner(owner);
						parameter.setOutput(objectToMap);
					}
				}
			}
		}
		// Always true: conversion never makes validation fail.
		return true;
	}

	//************************************************************************************************
	/** Nothing to validate. */
	protected boolean additionalValidate(Object object, ValidatorParameter parameter) {
			return true;
	}


	//************************************************************************************************
	/**
	 * Checks if its decorating should always be invoked. Because this adapter only converts the object and does
	 * not validates it, it should always be invoked if the inner validator fails. The inner validator is executed 
	 * anyway.
	 * @return true
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.DecorativeValidator#isAlwaysInvokingDecoration()
	 */
	public boolean isAlwaysInvokingDecoration() {
		// Fixed to true; setAlwaysInvokingDecoration ignores its argument so this cannot be turned
		// off.
		return true;
	}

	//************************************************************************************************
	/**
	 * Irrelevant method because this validator always invokes its
	 * decoration. 
	 * 
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.DecorativeValidator#isAlwaysInvokingDecoration()
	 */
	public void setAlwaysInvokingDecoration(boolean alwaysInvokingDecoration) {
	}


	//************************************************************************************************
	/** Checks if its decorating should always be invoked.
	 * Even if the object is null or not valid the object must be converted anyway and the validation results
	 * shall be passed upward.
	 * 
	 * @return true
	 */
	public boolean isPassingNotification() {
		// Fixed to true so conversion still happens and results are passed upward for null or
		// invalid objects.
		return true;
	}
	
	//************************************************************************************************
	/**
	 * Stores the converted object recorded during the pre-validation into its owner.
	 */
	protected boolean additionalPostValidate(
		Object object,
		ValidatorParameter parameter) {

	    //============================================================
	    // If a converted object exits then map it to the correct parent component
	    //============================================================
	    Object owner = parameter.getConvertedOwner();

	    // Storing happens here, after the inner validator ran, using only what pre-validation
	    // recorded.
	    if (owner != null) {
		    Object objectToMap = parameter.getConvertedObject();

		    if (objectToMap != null) {
			    String tag = parameter.getConvertedTag();
			    // Map.put replaces any entry under the same tag, while Collection.add appends, so
			    // validating twice into a list adds the map twice.
			    if (owner instanceof Map && tag != null)  {
			        ((Map)owner).put(tag, objectToMap);		    
			    }
			    else if (owner instanceof Collection && objectToMap instanceof Map) {
			        ((Collection)owner).add(objectToMap);		    
			    }
		    }
		    else {
		        // nothing was converted: clear the output
		        parameter.setOutput(null);
		    }
	    }
		return true;
	}
}
