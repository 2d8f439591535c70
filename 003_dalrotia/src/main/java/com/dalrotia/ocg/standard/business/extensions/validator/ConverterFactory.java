package com.dalrotia.ocg.standard.business.extensions.validator;

/** 
 * Convenience class to create decorated converters from a factory.  
 * <p>
 * This factory can be used for to copy all the properties of an validator factory in a new 
 * one with added converters. 
 * 
 * @see com.dalrotia.ocg.standard.business.extensions.validator.Converter
 */
public class ConverterFactory extends DecorativeFactory {
		
	//  ============================================================
	/** Creates a factory without a base factory */
	public ConverterFactory() {
	}

	
	//  ============================================================
	/**
	 * Builds the factory based on the properties of another factory.
	 * @param parent the current factory.
	 */
	public ConverterFactory(ValidatorFactory parent) {
		super(parent);
	}

    //************************************************************************************************
    /**
     * @see com.dalrotia.ocg.standard.business.extensions.validator.DecorativeFactory#decorateValidator(com.dalrotia.ocg.standard.business.extensions.validator.ObjectValidator)
     */
    protected ObjectValidator decorateValidator(ObjectValidator validator) {
        // Map and list validators are checked before DecorativeValidator, so they get their
        // specific converters even when already decorated.
        if (validator instanceof MapValidation) {
            ObjectValidator converter = new MapConverter(validator);
            ((Converter) converter).copyProperties(); 
            return converter;
        }
        if (validator instanceof ListValidation) {
            ObjectValidator converter = new ListConverter(validator);
            ((Converter) converter).copyProperties(); 
            return converter;
        }
        // Other validators that are already decorated are returned unchanged and not wrapped a
        // second time.
        if (validator instanceof DecorativeValidator) {
            return validator;
        }

        // Each new converter has copyProperties called on it before it is returned.
        ObjectValidator converter = new Converter(validator);
        ((Converter) converter).copyProperties(); 
        return converter;
    }
}
