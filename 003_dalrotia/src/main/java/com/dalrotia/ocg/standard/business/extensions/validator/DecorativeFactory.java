package com.dalrotia.ocg.standard.business.extensions.validator;

import java.util.Iterator;

/** 
 * An abstract class for decoratived factories.
 * <p>
 * This factory can be implemented for to copy all the properties of an validator factory in a new 
 * one with added functionality. It will recreate validators from those returned by
 * the factory and decorate them by applying the {@link #decorateValidator(ObjectValidator)}
 * method.
 * 
 * If a new validator type is added to the standard validator factory, this new concrete
 * factory class also needs maintenance.  
 */
public abstract class DecorativeFactory extends ValidatorFactory {
	
	/** The parent factory from which all properties are replicated */
	ValidatorFactory parent = null;

	/** Builds a decorative factory without parent. */
	protected DecorativeFactory() {}
	
	//  ============================================================
	/**
	 * Builds the factory based on the properties of another factory.
	 * @param parent the current factory.
	 */
	public DecorativeFactory(ValidatorFactory parent) {
		// Every getter delegates to parent, so it must be set here or through setBaseFactory
		// before any validator is requested.
		this.parent = parent;
	}
	
	//  ============================================================
	/**
	 * The validator decoration method. 
	 * <p>
	 * Implementations of this method should create a new decorative validator containing the base
	 * validator already created
	 * 
	 * @param validator the base validator to decorate
	 * @return the decorated validator
	 */
	protected abstract ObjectValidator decorateValidator(ObjectValidator validator);
	
	
	//  ============================================================
	/**
	 * Gets a generic object validator which you can use for any object.
	 * 
	 * @return a validator not checking anything
	 */
    public ObjectValidator getDefaultValidator() {
        // Each getter builds the validator from parent and then wraps it with decorateValidator.
        ObjectValidator baseValidator = parent.getDefaultValidator();
        return decorateValidator(baseValidator);
    }

	//  ============================================================
	/**
	 * Gets a string validator
	 * @return a validator to validate String objects
	 */
    public ObjectValidator getStringValidator() {
        return decorateValidator(parent.getStringValidator());
    }

	//  ============================================================
	/**
	 * Gets a long validator
	 * @return a validator to validate Long objects
	 */
    public ObjectValidator getLongValidator() {
        return decorateValidator(parent.getLongValidator());
    }

	//  ============================================================
	/**
	 * Gets a short validator
	 * @return a validator to validate Short objects
	 */
    public ObjectValidator getShortValidator() {
        return decorateValidator(parent.getShortValidator());
    }

	//  ============================================================
	/**
	 * Gets a integer validator
	 * @return a validator to validate Integer objects
	 */
    public ObjectValidator getIntegerValidator() {
        return decorateValidator(parent.getIntegerValidator());
    }
	
	//  ============================================================
	/**
	 * Gets a date validator
	 * @return a validator to validate Date objects
	 */    
    public ObjectValidator getDateValidator() {
        return decorateValidator(parent.getDateValidator());
    }
	
	//  ============================================================
	/**
	 * Gets a boolean validator
	 * @return a validator to validate Boolean objects
	 */    
    public ObjectValidator getBooleanValidator() {
        return decorateValidator(parent.getBooleanValidator());
    }
	
	//  ============================================================
	/**
	 * Gets a float validator
	 * @return a validator to validate Float objects
	 */    
    public ObjectValidator getFloatValidator() {
        return decorateValidator(parent.getFloatValidator());
    }

	
	//  ============================================================
	/**
	 * Gets a double validator
	 * @return a validator to validate Double objects
	 */    
    public ObjectValidator getDoubleValidator() {
        return decorateValidator(parent.getDoubleValidator());
    }

	//  ============================================================
	/**
	 * Gets a pattern validator which used the regexp pattern to validate string objects
	 * 
	 * @param baseValidator the validator to apply the pattern to
	 * @param pattern the pattern to validate objects
	 * @return a pattern validator
	 */    
    public ObjectValidator getPatternValidator(ObjectValidator baseValidator, String pattern) {
        // baseValidator goes to parent unchanged; only the resulting pattern validator is
        // decorated.
        return decorateValidator(parent.getPatternValidator(baseValidator, pattern));
    }


	//  ============================================================
	/**
	 * Gets an enumerated validator
	 * @param baseValidator the validator to apply the enumeration to
	 * @param values an iterator containing the values on which enumerate the set of values	 
	 * @return a enumeration validator which validate object to be one of the indictaed enumeated values.
	 */    
    public ObjectValidator getEnumeratedValidator(ObjectValidator baseValidator, Iterator values) {
        // The iterator is handed to parent, which may consume it.
        return decorateValidator(parent.getEnumeratedValidator(baseValidator, values));
    }

	//  ============================================================
	/**
	 * Gets a Map validator
	 * @return a map validator
	 */    
    public ObjectValidator getMapValidator() {
        return decorateValidator(parent.getMapValidator());
    }

	//  ============================================================
	/**
	 * Gets a List validator
	 * @return a list validator
	 */    
    public ObjectValidator getListValidator() {
        return decorateValidator(parent.getListValidator());
    }

	//  ============================================================
	/**
	 * Creates a List of Map.
	 * @return a list of map executablevalidation.
	 */    
    public ObjectValidator getListMapValidator() {
        // The list of maps comes from parent as one validator, and only that outer validator is
        // decorated here.
        return decorateValidator(parent.getListMapValidator());
    }

	//**********************************************************
	/**
	 * Sets the property StrictTypeValidation in the parent and in the decorative factory.
	 *  
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.ValidatorFactory#setStrictTypeValidation(boolean)
	 */
	public synchronized void setStrictTypeValidation(boolean strictTypeValidation) {
		// Parent is updated first, then this factory; the lock is held on this factory only, not
		// on parent.
		parent.setStrictTypeValidation(strictTypeValidation);
		super.setStrictTypeValidation(strictTypeValidation);
	}

    //  ============================================================
    /**
     * Sets the base factory for decoration.
     * @param parent the parent obejct factory to decorate
     */
    public void setBaseFactory(ValidatorFactory parent) {
        // Only validators requested after this call come from the new parent.
        this.parent = parent;
    }
    
    //  ============================================================
    /**
     * @return the base factory
     */
    public ValidatorFactory getBaseFactory() {
        return parent;
    }
    
	//**********************************************************
	/**
	 * Gets the collection factory from the base factory
	 * @return the collection factory from the base factory
	 * @see com.dalrotia.ocg.standard.business.extensions.validator.ValidatorFactory#getCollectionFactory()
	 */
	public CollectionFactory getCollectionFactory() {
		// The collection factory always comes from parent, not from this factory.
		return parent.getCollectionFactory();
	}

}
